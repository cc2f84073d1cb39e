/*
 * Declares the shared names for a speech dialogue layer: fourteen int result codes, then a long
 * run of String keys whose values spell out exactly their own field names. No method, state or
 * logic lives here. The keys fall into loose groups by spelling and by the heading comments: plain
 * action names first, then CB_ keys under CB RESULT, then setting names under CONFIG, SYS CONFIG
 * and the ASR headings. Every field is a static final compile-time constant, so the compiler
 * copies each value into any class that uses it. A changed value therefore reaches those classes
 * only after they are recompiled.
 */
package com.torsazo.speech.sds;

/**
 * Every member is a public static final field, so no instance is needed to read any of them; the
 * class declares no constructor and keeps the implicit one.
 */
public class TorsazoSDSConstants {
    /**
     * Zero is the only success value. The other thirteen ints are distinct error codes running 1
     * through 13 with no gap, so a nonzero test alone separates success from every failure listed
     * here.
     */
    public static final int TORSAZO_SDS_SUCCESS = 0;
    public static final int TORSAZO_SDS_ERR_INVALID_PARAM = 1;
    public static final int TORSAZO_SDS_ERR_UNKNOWN_INTENT = 2;
    public static final int TORSAZO_SDS_ERR_INTERNAL_ERROR = 3;
    public static final int TORSAZO_SDS_ERR_BAD_STATE = 4;
    public static final int TORSAZO_SDS_ERR_NETWORK_ERROR = 5;
    public static final int TORSAZO_SDS_ERR_SERVER_ERROR = 6;
    public static final int TORSAZO_SDS_ERR_NO_SPEECH = 7;
    public static final int TORSAZO_SDS_ERR_GARBAGE = 8;
    public static final int TORSAZO_SDS_ERR_BAD_HOTWORD = 9;
    public static final int TORSAZO_SDS_ERR_BUF_FULL = 10;
    public static final int TORSAZO_SDS_ERR_LICENSE_DENIED = 11;
    public static final int TORSAZO_SDS_ERR_IGNORE = 12;
    /**
     * The highest code is 13, so a table indexed directly by these codes needs 14 slots, 0 through
     * 13.
     */
    public static final int TORSAZO_SDS_ERR_TIMEOUT = 13;

    /**
     * From here on each value equals its own field name, for example TORSAZO_SDS_INIT holds
     * "TORSAZO_SDS_INIT", so printing a value shows which constant it came from. As compile-time
     * constants, these Strings can also serve as case labels in a switch on a String.
     */
    public static final String TORSAZO_SDS_INIT = "TORSAZO_SDS_INIT";
    public static final String TORSAZO_SDS_START = "TORSAZO_SDS_START";
    /**
     * FEED_SPEECH and FEED_TEXT share the whole TORSAZO_SDS_FEED_ stem, so only the full string
     * tells them apart.
     */
    public static final String TORSAZO_SDS_FEED_SPEECH = "TORSAZO_SDS_FEED_SPEECH";
    public static final String TORSAZO_SDS_FEED_TEXT = "TORSAZO_SDS_FEED_TEXT";
    /**
     * Distinct from TORSAZO_SDS_FEED_TEXT, which also names text.
     */
    public static final String TORSAZO_SDS_TEXT = "TORSAZO_SDS_TEXT";
    public static final String TORSAZO_SDS_STOP = "TORSAZO_SDS_STOP";
    public static final String TORSAZO_SDS_PAUSE = "TORSAZO_SDS_PAUSE";
    public static final String TORSAZO_SDS_RESUME = "TORSAZO_SDS_RESUME";
    public static final String TORSAZO_SDS_CANCEL = "TORSAZO_SDS_CANCEL";
    /**
     * TORSAZO_SDS_RESET is a leading substring of TORSAZO_SDS_RESET_DIALOGUE_TYPE on the next
     * line, so a startsWith test for this key also accepts that one, while equals keeps them
     * apart.
     */
    public static final String TORSAZO_SDS_RESET = "TORSAZO_SDS_RESET";
    public static final String TORSAZO_SDS_RESET_DIALOGUE_TYPE = "TORSAZO_SDS_RESET_DIALOGUE_TYPE";
    public static final String TORSAZO_SDS_CLEAR = "TORSAZO_SDS_CLEAR";
    /**
     * No callback key starts with this value, because they read TORSAZO_SDS_CB_ rather than
     * TORSAZO_SDS_CALLBACK; a prefix test on this value matches only itself.
     */
    public static final String TORSAZO_SDS_CALLBACK = "TORSAZO_SDS_CALLBACK";
    public static final String TORSAZO_SDS_BUILD_MODEL = "TORSAZO_SDS_BUILD_MODEL";
    /**
     * TORSAZO_SDS_UPLOAD, a few lines down, is a leading substring of this value, so only an exact
     * comparison separates the two.
     */
    public static final String TORSAZO_SDS_UPLOAD_USER_INFO = "TORSAZO_SDS_UPLOAD_USER_INFO";
    public static final String TORSAZO_SDS_GET_PARAM = "TORSAZO_SDS_GET_PARAM";
    public static final String TORSAZO_SDS_SET_PARAM = "TORSAZO_SDS_SET_PARAM";
    public static final String TORSAZO_SDS_SEARCH_ASYNC = "TORSAZO_SDS_SEARCH_ASYNC";
    public static final String TORSAZO_SDS_SET_CACHE = "TORSAZO_SDS_SET_CACHE";
    /**
     * TORSAZO_SDS_PLAY is a leading substring of TORSAZO_SDS_PLAYBACK_COMPL on the next line even
     * though no underscore follows PLAY there, so a startsWith check on it matches both.
     */
    public static final String TORSAZO_SDS_PLAY = "TORSAZO_SDS_PLAY";
    public static final String TORSAZO_SDS_PLAYBACK_COMPL = "TORSAZO_SDS_PLAYBACK_COMPL";
    public static final String TORSAZO_SDS_CHECK_COMPL = "TORSAZO_SDS_CHECK_COMPL";
    public static final String TORSAZO_SDS_UPLOAD = "TORSAZO_SDS_UPLOAD";
    public static final String TORSAZO_SDS_READ = "TORSAZO_SDS_READ";
    /**
     * GET_SPEAKER, TORSAZO_SDS_SPEAKER and TORSAZO_SDS_UI_SPEAKER further down are three separate
     * strings, and none is a prefix of another.
     */
    public static final String TORSAZO_SDS_VERSION = "TORSAZO_SDS_VERSION";
    public static final String TORSAZO_SDS_GET_SPEAKER = "TORSAZO_SDS_GET_SPEAKER";

    // CB RESULT
    public static final String TORSAZO_SDS_CB_RESULT = "TORSAZO_SDS_CB_RESULT";
    /**
     * Distinct from TORSAZO_SDS_CB_RESULT above, so a handler matching one does not receive the
     * other.
     */
    public static final String TORSAZO_SDS_CB_SEARCH_RESULT = "TORSAZO_SDS_CB_SEARCH_RESULT";
    /**
     * Every key from TORSAZO_SDS_CB_RESULT through TORSAZO_SDS_CB_TYPE starts with TORSAZO_SDS_CB_
     * except TORSAZO_SDS_ERROR_CODE. A filter on that prefix gathers the callback keys and skips
     * that one. It also skips ENABLE_CB_PARTIAL and ENABLE_CB_VOLUME, which carry CB_ only in the
     * middle.
     */
    public static final String TORSAZO_SDS_CB_SPEECH = "TORSAZO_SDS_CB_SPEECH";
    /**
     * TORSAZO_SDS_CB_NLU is distinct from the setting keys TORSAZO_SDS_ONLINE_NLU,
     * TORSAZO_SDS_OFFLINE_NLU and TORSAZO_SDS_USE_ONLINE_NLU further down.
     */
    public static final String TORSAZO_SDS_CB_NLU = "TORSAZO_SDS_CB_NLU";
    public static final String TORSAZO_SDS_CB_INTENT = "TORSAZO_SDS_CB_INTENT";
    public static final String TORSAZO_SDS_CB_ERROR = "TORSAZO_SDS_CB_ERROR";
    /**
     * This sits among the callback keys but is a key name, not one of the int codes. The codes
     * themselves are the TORSAZO_SDS_ERR_ constants.
     */
    public static final String TORSAZO_SDS_ERROR_CODE = "TORSAZO_SDS_ERROR_CODE";
    public static final String TORSAZO_SDS_CB_INFO = "TORSAZO_SDS_CB_INFO";
    public static final String TORSAZO_SDS_CB_SPL = "TORSAZO_SDS_CB_SPL";
    /**
     * The partial and final transcript keys match up to the word after CB_, so code handling both
     * must compare the whole value.
     */
    public static final String TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT = "TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT";
    public static final String TORSAZO_SDS_CB_FINAL_TRANSCRIPT = "TORSAZO_SDS_CB_FINAL_TRANSCRIPT";
    public static final String TORSAZO_SDS_CB_VOLUME = "TORSAZO_SDS_CB_VOLUME";
    /**
     * These four silence keys pair LOCAL with REMOTE and START with END. The ASR settings such as
     * TORSAZO_SDS_LOCAL_START_SILENCE use the same words in another order, so the CB_ part is what
     * separates a callback key from a setting.
     */
    public static final String TORSAZO_SDS_CB_LOCAL_SILENCE = "TORSAZO_SDS_CB_LOCAL_SILENCE";
    public static final String TORSAZO_SDS_CB_REMOTE_SILENCE = "TORSAZO_SDS_CB_REMOTE_SILENCE";
    public static final String TORSAZO_SDS_CB_START_SILENCE = "TORSAZO_SDS_CB_START_SILENCE";
    public static final String TORSAZO_SDS_CB_END_SILENCE = "TORSAZO_SDS_CB_END_SILENCE";
    public static final String TORSAZO_SDS_CB_HOTWORD = "TORSAZO_SDS_CB_HOTWORD";
    /**
     * DETECTED_FRAME and DETECTED_DIFF_TIME share the TORSAZO_SDS_CB_DETECTED_ stem, and neither
     * is a prefix of the other.
     */
    public static final String TORSAZO_SDS_CB_DETECTED_FRAME = "TORSAZO_SDS_CB_DETECTED_FRAME";
    public static final String TORSAZO_SDS_CB_DETECTED_DIFF_TIME = "TORSAZO_SDS_CB_DETECTED_DIFF_TIME";
    /**
     * Both this key and TAIL_NON_HOTWORD_BYTES end in HOTWORD_BYTES. Neither begins with
     * TORSAZO_SDS_CB_HOTWORD, so a prefix test on that key does not catch them.
     */
    public static final String TORSAZO_SDS_CB_MATCHED_HOTWORD_BYTES = "TORSAZO_SDS_CB_MATCHED_HOTWORD_BYTES";
    public static final String TORSAZO_SDS_CB_TAIL_NON_HOTWORD_BYTES = "TORSAZO_SDS_CB_TAIL_NON_HOTWORD_BYTES";
    /**
     * PSM_KEYWORD, SEMANTIC_KEYWORD and the plain TORSAZO_SDS_CB_KEYWORD all end in KEYWORD, but
     * the plain one is not a prefix of the other two.
     */
    public static final String TORSAZO_SDS_CB_PSM_KEYWORD = "TORSAZO_SDS_CB_PSM_KEYWORD";
    public static final String TORSAZO_SDS_CB_SEMANTIC_KEYWORD = "TORSAZO_SDS_CB_SEMANTIC_KEYWORD";
    public static final String TORSAZO_SDS_CB_KEYWORD = "TORSAZO_SDS_CB_KEYWORD";
    public static final String TORSAZO_SDS_CB_TYPE = "TORSAZO_SDS_CB_TYPE";

    /**
     * Not a callback key despite its neighbours, since its value has no CB_ part. It also differs
     * from TORSAZO_SDS_HOTWORD.
     */
    public static final String TORSAZO_SDS_ASR_HOTWORD = "TORSAZO_SDS_ASR_HOTWORD";

    // CONFIG
    public static final String TORSAZO_SDS_BASE_DIR = "TORSAZO_SDS_BASE_DIR";
    /**
     * TORSAZO_SDS_BASE_DIR is a leading substring of this value, so only the _RW ending tells the
     * two apart.
     */
    public static final String TORSAZO_SDS_BASE_DIR_RW = "TORSAZO_SDS_BASE_DIR_RW";
    /**
     * LG_CONFIG_FILE and DM_CONFIG_FILE differ only in the two letters before _CONFIG_FILE.
     */
    public static final String TORSAZO_SDS_LG_CONFIG_FILE = "TORSAZO_SDS_LG_CONFIG_FILE";
    public static final String TORSAZO_SDS_DM_CONFIG_FILE = "TORSAZO_SDS_DM_CONFIG_FILE";
    public static final String TORSAZO_SDS_MODEL = "TORSAZO_SDS_MODEL";
    /**
     * TORSAZO_SDS_LANGUAGE differs from TORSAZO_SDS_UI_SYS_LANG and
     * TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC_LANG, and none of the three is a prefix of another.
     */
    public static final String TORSAZO_SDS_LANGUAGE = "TORSAZO_SDS_LANGUAGE";
    // SYS CONFIG
    public static final String TORSAZO_SDS_LOG_LEVEL = "TORSAZO_SDS_LOG_LEVEL";
    /**
     * VLOG_LEVEL contains LOG_LEVEL but does not start with TORSAZO_SDS_LOG_LEVEL, so a prefix
     * test on the log level key matches neither this key nor LOG_FILE.
     */
    public static final String TORSAZO_SDS_VLOG_LEVEL = "TORSAZO_SDS_VLOG_LEVEL";
    public static final String TORSAZO_SDS_LOG_FILE = "TORSAZO_SDS_LOG_FILE";
    public static final String TORSAZO_SDS_AUDIO_DUMP_DIR = "TORSAZO_SDS_AUDIO_DUMP_DIR";
    /**
     * The two DNS keys share the TORSAZO_SDS_DNS_ stem, and neither is a prefix of the other.
     */
    public static final String TORSAZO_SDS_DNS_LOOKUP_TIMEOUT = "TORSAZO_SDS_DNS_LOOKUP_TIMEOUT";
    public static final String TORSAZO_SDS_DNS_CACHE_TIME = "TORSAZO_SDS_DNS_CACHE_TIME";
    /**
     * CACHE_SIZE and the action name TORSAZO_SDS_SET_CACHE are separate strings that share only
     * the word CACHE.
     */
    public static final String TORSAZO_SDS_CACHE_SIZE = "TORSAZO_SDS_CACHE_SIZE";
    public static final String TORSAZO_SDS_APP_KEY = "TORSAZO_SDS_APP_KEY";
    public static final String TORSAZO_SDS_MIXED_AKM_ONLINE = "TORSAZO_SDS_MIXED_AKM_ONLINE";
    public static final String TORSAZO_SDS_THREAD_POOL_SIZE = "TORSAZO_SDS_THREAD_POOL_SIZE";
    public static final String TORSAZO_SDS_ENABLE_SSL = "TORSAZO_SDS_ENABLE_SSL";
    /**
     * The HOST_ keys on this line and the next three share the TORSAZO_SDS_HOST_ stem, with
     * LIVE_DECODING sitting between them, and none of them is a prefix of another.
     */
    public static final String TORSAZO_SDS_HOST_NAME = "TORSAZO_SDS_HOST_NAME";
    public static final String TORSAZO_SDS_LIVE_DECODING = "TORSAZO_SDS_LIVE_DECODING";
    public static final String TORSAZO_SDS_HOST_PROJECT = "TORSAZO_SDS_HOST_PROJECT";
    public static final String TORSAZO_SDS_HOST_ENVIRONMENT = "TORSAZO_SDS_HOST_ENVIRONMENT";
    public static final String TORSAZO_SDS_HOST_IP_MAP = "TORSAZO_SDS_HOST_IP_MAP";
    /**
     * Distinct from TORSAZO_SDS_HOST_IP_MAP above. The two share a suffix but not a value.
     */
    public static final String TORSAZO_SDS_SET_GET_HOST_IP_MAP = "TORSAZO_SDS_SET_GET_HOST_IP_MAP";
    public static final String TORSAZO_SDS_DEVICE_ID = "TORSAZO_SDS_DEVICE_ID";
    /**
     * TORSAZO_SDS_USER_ID differs from TORSAZO_SDS_USER_INFO_ID and TORSAZO_SDS_USER_HANDLE
     * further down.
     */
    public static final String TORSAZO_SDS_USER_ID = "TORSAZO_SDS_USER_ID";
    /**
     * These three end in _TIMEOUT like REMOTE_TIMEOUT, WAIT_TIMEOUT and others later in the file,
     * so a suffix test would gather all of them together.
     */
    public static final String TORSAZO_SDS_PING_TIMEOUT = "TORSAZO_SDS_PING_TIMEOUT";
    public static final String TORSAZO_SDS_CONNECT_TIMEOUT = "TORSAZO_SDS_CONNECT_TIMEOUT";
    public static final String TORSAZO_SDS_FETCH_TIMEOUT = "TORSAZO_SDS_FETCH_TIMEOUT";
    public static final String TORSAZO_SDS_NETWORK_MANAGER = "TORSAZO_SDS_NETWORK_MANAGER";
    public static final String TORSAZO_SDS_LAZY_LOADING = "TORSAZO_SDS_LAZY_LOADING";
    /**
     * Distinct from TORSAZO_SDS_SERVER_READY_TIMEOUT further down, although both name server
     * readiness.
     */
    public static final String TORSAZO_SDS_SKIP_SERVER_READY = "TORSAZO_SDS_SKIP_SERVER_READY";
    /**
     * TORSAZO_SDS_OFFLINE_KEYWORDS is a leading substring of TORSAZO_SDS_OFFLINE_KEYWORDS_EX, so a
     * startsWith test on this value also accepts that key.
     */
    public static final String TORSAZO_SDS_OFFLINE_KEYWORDS = "TORSAZO_SDS_OFFLINE_KEYWORDS";
    /**
     * AUTO_RECONNECT contains RECONNECT but does not start with TORSAZO_SDS_RECONNECT_, so a
     * prefix match on the two keys after it leaves this one out.
     */
    public static final String TORSAZO_SDS_AUTO_RECONNECT = "TORSAZO_SDS_AUTO_RECONNECT";
    public static final String TORSAZO_SDS_RECONNECT_ATTEMPTS = "TORSAZO_SDS_RECONNECT_ATTEMPTS";
    public static final String TORSAZO_SDS_RECONNECT_DELAY = "TORSAZO_SDS_RECONNECT_DELAY";
    // ASR
    public static final String TORSAZO_SDS_VAD_START_SILENCE = "TORSAZO_SDS_VAD_START_SILENCE";
    public static final String TORSAZO_SDS_VAD_END_SILENCE = "TORSAZO_SDS_VAD_END_SILENCE";
    /**
     * The LOCAL_ and REMOTE_ start and end silence settings follow the same word order as the VAD_
     * pair above, and each of the six is its own string.
     */
    public static final String TORSAZO_SDS_LOCAL_START_SILENCE = "TORSAZO_SDS_LOCAL_START_SILENCE";
    public static final String TORSAZO_SDS_LOCAL_END_SILENCE = "TORSAZO_SDS_LOCAL_END_SILENCE";
    public static final String TORSAZO_SDS_REMOTE_START_SILENCE = "TORSAZO_SDS_REMOTE_START_SILENCE";
    public static final String TORSAZO_SDS_REMOTE_END_SILENCE = "TORSAZO_SDS_REMOTE_END_SILENCE";
    public static final String TORSAZO_SDS_VAD_TYPE = "TORSAZO_SDS_VAD_TYPE";
    public static final String TORSAZO_SDS_ENABLE_CONTEXT_MATCH = "TORSAZO_SDS_ENABLE_CONTEXT_MATCH";
    /**
     * LOCAL_SPEECH_CI and LOCAL_SPEECH_THRESHOLD further down share the TORSAZO_SDS_LOCAL_SPEECH_
     * stem, and neither is a prefix of the other.
     */
    public static final String TORSAZO_SDS_LOCAL_SPEECH_CI = "TORSAZO_SDS_LOCAL_SPEECH_CI";
    public static final String TORSAZO_SDS_ENABLE_POM_DETECT = "TORSAZO_SDS_ENABLE_POM_DETECT";
    /**
     * IN_COORD_SYS and OUT_COORD_SYS differ only in IN versus OUT.
     */
    public static final String TORSAZO_SDS_IN_COORD_SYS = "TORSAZO_SDS_IN_COORD_SYS";
    public static final String TORSAZO_SDS_OUT_COORD_SYS = "TORSAZO_SDS_OUT_COORD_SYS";
    /**
     * PARTIAL_MATCH_KEYWORDS and PERFECT_MATCH_KEYWORDS both end in _MATCH_KEYWORDS, and neither
     * starts with TORSAZO_SDS_KEYWORDS.
     */
    public static final String TORSAZO_SDS_PARTIAL_MATCH_KEYWORDS = "TORSAZO_SDS_PARTIAL_MATCH_KEYWORDS";
    public static final String TORSAZO_SDS_PERFECT_MATCH_KEYWORDS = "TORSAZO_SDS_PERFECT_MATCH_KEYWORDS";
    /**
     * TORSAZO_SDS_NETWORK_BIND is a leading substring of both keys on the next two lines, so only
     * exact equality isolates it. TORSAZO_SDS_NETWORK_MANAGER shares just the NETWORK_ stem.
     */
    public static final String TORSAZO_SDS_NETWORK_BIND = "TORSAZO_SDS_NETWORK_BIND";
    public static final String TORSAZO_SDS_NETWORK_BIND_INTERFACE = "TORSAZO_SDS_NETWORK_BIND_INTERFACE";
    public static final String TORSAZO_SDS_NETWORK_BIND_IP = "TORSAZO_SDS_NETWORK_BIND_IP";

    // ASR
    public static final String TORSAZO_SDS_USER_INFO_ID = "TORSAZO_SDS_USER_INFO_ID";
    /**
     * One of several hotword keys, alongside TORSAZO_SDS_ASR_HOTWORD, TORSAZO_SDS_ONESHOT_HOTWORD,
     * TORSAZO_SDS_CB_HOTWORD and TORSAZO_SDS_UI_CUSTOM_HOTWORD. Each is its own string.
     */
    public static final String TORSAZO_SDS_HOTWORD = "TORSAZO_SDS_HOTWORD";
    public static final String TORSAZO_SDS_TO_CHILD_SERVICE = "TORSAZO_SDS_TO_CHILD_SERVICE";
    /**
     * ONESHOT_HOTWORD differs from TORSAZO_SDS_PSM_ONESHOT_MIX, which carries ONESHOT in its
     * middle.
     */
    public static final String TORSAZO_SDS_ONESHOT_HOTWORD = "TORSAZO_SDS_ONESHOT_HOTWORD";
    public static final String TORSAZO_SDS_LOCAL_SPEECH_THRESHOLD = "TORSAZO_SDS_LOCAL_SPEECH_THRESHOLD";
    /**
     * REMOTE_TIMEOUT shares the REMOTE_ stem with the REMOTE_ silence settings above but is not a
     * prefix of them.
     */
    public static final String TORSAZO_SDS_REMOTE_TIMEOUT = "TORSAZO_SDS_REMOTE_TIMEOUT";
    public static final String TORSAZO_SDS_MIX_ONLINE_TIMEOUT = "TORSAZO_SDS_MIX_ONLINE_TIMEOUT";
    public static final String TORSAZO_SDS_OFFLINE_ASR_TIMEOUT = "TORSAZO_SDS_OFFLINE_ASR_TIMEOUT";
    public static final String TORSAZO_SDS_WAIT_TIMEOUT = "TORSAZO_SDS_WAIT_TIMEOUT";
    /**
     * MIXED_RECOGNIZER, OFFLINE_RECOGNIZER and ALWAYS_ON_RECOGNIZER share the RECOGNIZER ending,
     * and none starts with another.
     */
    public static final String TORSAZO_SDS_MIXED_RECOGNIZER = "TORSAZO_SDS_MIXED_RECOGNIZER";
    public static final String TORSAZO_SDS_OFFLINE_RECOGNIZER = "TORSAZO_SDS_OFFLINE_RECOGNIZER";
    /**
     * ONLINE_ASR_MODE and OFFLINE_ASR_MODE differ only in ON versus OFF.
     */
    public static final String TORSAZO_SDS_ONLINE_ASR_MODE = "TORSAZO_SDS_ONLINE_ASR_MODE";
    public static final String TORSAZO_SDS_OFFLINE_ASR_MODE = "TORSAZO_SDS_OFFLINE_ASR_MODE";
    /**
     * Differs from TORSAZO_SDS_OFFLINE_CONTACTS by one letter. They are distinct keys and not
     * interchangeable.
     */
    public static final String TORSAZO_SDS_OFFLINE_CONTACT = "TORSAZO_SDS_OFFLINE_CONTACT";
    /**
     * Distinct from both TORSAZO_SDS_OFFLINE_KEYWORDS and TORSAZO_SDS_KEYWORDS, so a value set under
     * one is not found under the others.
     */
    public static final String TORSAZO_SDS_OFFLINE_KEYWORDS_EX = "TORSAZO_SDS_OFFLINE_KEYWORDS_EX";
    public static final String TORSAZO_SDS_KEYWORDS = "TORSAZO_SDS_KEYWORDS";
    public static final String TORSAZO_SDS_OFFLINE_APPS = "TORSAZO_SDS_OFFLINE_APPS";
    public static final String TORSAZO_SDS_OFFLINE_SONGS = "TORSAZO_SDS_OFFLINE_SONGS";
    public static final String TORSAZO_SDS_OFFLINE_ALBUMS = "TORSAZO_SDS_OFFLINE_ALBUMS";
    public static final String TORSAZO_SDS_OFFLINE_ARTISTS = "TORSAZO_SDS_OFFLINE_ARTISTS";
    public static final String TORSAZO_SDS_OFFLINE_VIDEOS = "TORSAZO_SDS_OFFLINE_VIDEOS";
    public static final String TORSAZO_SDS_OFFLINE_POI = "TORSAZO_SDS_OFFLINE_POI";
    public static final String TORSAZO_SDS_OFFLINE_PSM = "TORSAZO_SDS_OFFLINE_PSM";
    public static final String TORSAZO_SDS_LOCATION = "TORSAZO_SDS_LOCATION";
    public static final String TORSAZO_SDS_DISABLE_SILENCE = "TORSAZO_SDS_DISABLE_SILENCE";
    /**
     * VAD_ENERGY_THRESHOLD and VAD_SPEECH_THRESHOLD share the VAD_ stem and the _THRESHOLD ending;
     * LOCAL_SPEECH_THRESHOLD shares only the ending.
     */
    public static final String TORSAZO_SDS_VAD_ENERGY_THRESHOLD = "TORSAZO_SDS_VAD_ENERGY_THRESHOLD";
    public static final String TORSAZO_SDS_VAD_SPEECH_THRESHOLD = "TORSAZO_SDS_VAD_SPEECH_THRESHOLD";
    public static final String TORSAZO_SDS_ENABLE_REMOTE_SILENCE = "TORSAZO_SDS_ENABLE_REMOTE_SILENCE";
    public static final String TORSAZO_SDS_ENABLE_ENDLESS = "TORSAZO_SDS_ENABLE_ENDLESS";
    public static final String TORSAZO_SDS_ENABLE_NARROWBAND_SPEEX = "TORSAZO_SDS_ENABLE_NARROWBAND_SPEEX";
    /**
     * TORSAZO_SDS_VAD is a leading substring of every VAD_ key: START_SILENCE, END_SILENCE, TYPE,
     * ENERGY_THRESHOLD and SPEECH_THRESHOLD. A startsWith test on it therefore matches all six.
     */
    public static final String TORSAZO_SDS_VAD = "TORSAZO_SDS_VAD";
    public static final String TORSAZO_SDS_QA_PARAMS = "TORSAZO_SDS_QA_PARAMS";
    /**
     * PASS_THRU_KEYS and PASS_THRU_VALS form a pair that differs only in the last four letters.
     */
    public static final String TORSAZO_SDS_PASS_THRU_KEYS = "TORSAZO_SDS_PASS_THRU_KEYS";
    public static final String TORSAZO_SDS_PASS_THRU_VALS = "TORSAZO_SDS_PASS_THRU_VALS";
    /**
     * AUDIO_RECORD, AUDIO_CODEC_FORMAT, AUDIO_BUF, AUDIO_PLAY and AUDIO_DUMP_DIR share the
     * TORSAZO_SDS_AUDIO_ stem, and none is a prefix of another.
     */
    public static final String TORSAZO_SDS_AUDIO_RECORD = "TORSAZO_SDS_AUDIO_RECORD";
    public static final String TORSAZO_SDS_AUDIO_CODEC_FORMAT = "TORSAZO_SDS_AUDIO_CODEC_FORMAT";
    /**
     * TORSAZO_SDS_ALWAYS_ON is a leading substring of ALWAYS_ON_RECOGNIZER on the next line.
     * TORSAZO_SDS_UI_ALWAYS_ON is a separate key that does not start with it.
     */
    public static final String TORSAZO_SDS_ALWAYS_ON = "TORSAZO_SDS_ALWAYS_ON";
    public static final String TORSAZO_SDS_ALWAYS_ON_RECOGNIZER = "TORSAZO_SDS_ALWAYS_ON_RECOGNIZER";
    /**
     * This value is a leading substring of TORSAZO_SDS_ONLINE_ASR_MODE,
     * TORSAZO_SDS_ONLINE_ASR_TIMEOUT and every _GRPC key, so matching keys with startsWith instead
     * of equals would treat all of them as this one.
     */
    public static final String TORSAZO_SDS_ONLINE_ASR = "TORSAZO_SDS_ONLINE_ASR";
    public static final String TORSAZO_SDS_ONLINE_ASR_TIMEOUT = "TORSAZO_SDS_ONLINE_ASR_TIMEOUT";
    /**
     * TORSAZO_SDS_OFFLINE_ASR is a leading substring of both OFFLINE_ASR_TIMEOUT and
     * OFFLINE_ASR_MODE, so a startsWith test on it takes in all three.
     */
    public static final String TORSAZO_SDS_OFFLINE_ASR = "TORSAZO_SDS_OFFLINE_ASR";
    public static final String TORSAZO_SDS_ONLINE_TTS = "TORSAZO_SDS_ONLINE_TTS";
    public static final String TORSAZO_SDS_OFFLINE_TTS = "TORSAZO_SDS_OFFLINE_TTS";
    /**
     * MIX_ONLINE_TIMEOUT reads MIX_ rather than MIXED_, so a prefix test on TORSAZO_SDS_MIXED_
     * picks up this key and MIXED_TTS but misses that one.
     */
    public static final String TORSAZO_SDS_MIXED_GENERAL_ASR = "TORSAZO_SDS_MIXED_GENERAL_ASR";
    public static final String TORSAZO_SDS_MIXED_TTS = "TORSAZO_SDS_MIXED_TTS";
    public static final String TORSAZO_SDS_PSM_ONESHOT_MIX = "TORSAZO_SDS_PSM_ONESHOT_MIX";
    public static final String TORSAZO_SDS_CONCURRENT_PSM_MIX = "TORSAZO_SDS_CONCURRENT_PSM_MIX";
    /**
     * RETURN_RAW_PARTIAL and RETURN_RAW_FINAL share the TORSAZO_SDS_RETURN_RAW_ stem and differ
     * only in the last word.
     */
    public static final String TORSAZO_SDS_RETURN_RAW_PARTIAL = "TORSAZO_SDS_RETURN_RAW_PARTIAL";
    public static final String TORSAZO_SDS_RETURN_RAW_FINAL = "TORSAZO_SDS_RETURN_RAW_FINAL";
    public static final String TORSAZO_SDS_SEND_AUDIO_VIA_FWK = "TORSAZO_SDS_SEND_AUDIO_VIA_FWK";
    /**
     * Distinct from the callback key TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT; this one is an ENABLE_
     * setting name.
     */
    public static final String TORSAZO_SDS_ENABLE_CB_PARTIAL = "TORSAZO_SDS_ENABLE_CB_PARTIAL";
    public static final String TORSAZO_SDS_AUDIO_BUF = "TORSAZO_SDS_AUDIO_BUF";
    public static final String TORSAZO_SDS_NLU_DOMAIN = "TORSAZO_SDS_NLU_DOMAIN";
    public static final String TORSAZO_SDS_USE_ONLINE_NLU = "TORSAZO_SDS_USE_ONLINE_NLU";
    public static final String TORSAZO_SDS_ENABLE_DICTATION_MODE = "TORSAZO_SDS_ENABLE_DICTATION_MODE";
    public static final String TORSAZO_SDS_AVAIL_SERVICES = "TORSAZO_SDS_AVAIL_SERVICES";
    public static final String TORSAZO_SDS_TTS_ROBOT = "TORSAZO_SDS_TTS_ROBOT";
    /**
     * TTS_READ_SIZE does not start with TORSAZO_SDS_READ, the action name near the top, so the two
     * never match by prefix.
     */
    public static final String TORSAZO_SDS_TTS_READ_SIZE ="TORSAZO_SDS_TTS_READ_SIZE";
    /**
     * TORSAZO_SDS_RESULT is not a prefix of TORSAZO_SDS_CB_RESULT or TORSAZO_SDS_CB_SEARCH_RESULT,
     * and all three are separate keys.
     */
    public static final String TORSAZO_SDS_RESULT = "TORSAZO_SDS_RESULT";
    public static final String TORSAZO_SDS_TTS_PRODUCT = "TORSAZO_SDS_TTS_PRODUCT";
    public static final String TORSAZO_SDS_AUDIO_PLAY = "TORSAZO_SDS_AUDIO_PLAY";
    public static final String TORSAZO_SDS_QUERY_TYPE ="TORSAZO_SDS_QUERY_TYPE";
    public static final String TORSAZO_SDS_USER_HANDLE = "TORSAZO_SDS_USER_HANDLE";
    /**
     * APP_DATA_PATH and APP_DATA_VALUE pair up on the TORSAZO_SDS_APP_DATA_ stem; APP_KEY shares
     * only TORSAZO_SDS_APP_.
     */
    public static final String TORSAZO_SDS_APP_DATA_PATH = "TORSAZO_SDS_APP_DATA_PATH";
    public static final String TORSAZO_SDS_APP_DATA_VALUE = "TORSAZO_SDS_APP_DATA_VALUE";
    public static final String TORSAZO_SDS_ONLINE_SEMANTIC = "TORSAZO_SDS_ONLINE_SEMANTIC";
    /**
     * OFFLINE_DM is separate from TORSAZO_SDS_DM_CONFIG_FILE. OFFLINE_NLU and ONLINE_NLU below
     * differ only in OFF versus ON.
     */
    public static final String TORSAZO_SDS_OFFLINE_DM = "TORSAZO_SDS_OFFLINE_DM";
    public static final String TORSAZO_SDS_OFFLINE_NLU = "TORSAZO_SDS_OFFLINE_NLU";
    public static final String TORSAZO_SDS_ONLINE_NLU = "TORSAZO_SDS_ONLINE_NLU";
    /**
     * ONLINE_SEARCH, the action SEARCH_ASYNC and the callback key CB_SEARCH_RESULT all contain
     * SEARCH, and none is a prefix of another.
     */
    public static final String TORSAZO_SDS_ONLINE_SEARCH = "TORSAZO_SDS_ONLINE_SEARCH";
    public static final String TORSAZO_SDS_ONLINE_ONEBOX = "TORSAZO_SDS_ONLINE_ONEBOX";
    public static final String TORSAZO_SDS_INTERESTED_DOMAIN ="TORSAZO_SDS_INTERESTED_DOMAIN";
    /**
     * CONTROL_PARAM differs from ONLINE_CONTROL and from the GET_PARAM and SET_PARAM action names,
     * which share only the PARAM word.
     */
    public static final String TORSAZO_SDS_CONTROL_PARAM = "TORSAZO_SDS_CONTROL_PARAM";
    public static final String TORSAZO_SDS_ONLINE_CONTROL = "TORSAZO_SDS_ONLINE_CONTROL";
    public static final String TORSAZO_SDS_SPEED = "TORSAZO_SDS_SPEED";
    public static final String TORSAZO_SDS_SPEAKER = "TORSAZO_SDS_SPEAKER";
    /**
     * MIXED_CONTACT_ONLY starts with none of the ONLINE_ or OFFLINE_ contact keys.
     */
    public static final String TORSAZO_SDS_MIXED_CONTACT_ONLY = "TORSAZO_SDS_MIXED_CONTACT_ONLY";
    /**
     * TORSAZO_SDS_ONLINE_CONTACTS and TORSAZO_SDS_OFFLINE_CONTACTS differ only in the ON and OFF
     * part, so a typo here silently reads the other key.
     */
    public static final String TORSAZO_SDS_ONLINE_CONTACTS = "TORSAZO_SDS_ONLINE_CONTACTS";
    public static final String TORSAZO_SDS_OFFLINE_CONTACTS = "TORSAZO_SDS_OFFLINE_CONTACTS";
    /**
     * ONLINE_APPS and OFFLINE_APPS differ only in ON versus OFF, so reading one in place of the
     * other gives no error.
     */
    public static final String TORSAZO_SDS_ONLINE_APPS = "TORSAZO_SDS_ONLINE_APPS";
    /**
     * Starts with the value of TORSAZO_SDS_ONLINE_TTS, so only an exact match keeps the two apart.
     * The same holds for TORSAZO_SDS_OFFLINE_TTS_VOLUME and TORSAZO_SDS_OFFLINE_TTS.
     */
    public static final String TORSAZO_SDS_ONLINE_TTS_VOLUME ="TORSAZO_SDS_ONLINE_TTS_VOLUME";
    public static final String TORSAZO_SDS_OFFLINE_TTS_VOLUME = "TORSAZO_SDS_OFFLINE_TTS_VOLUME";
    /**
     * Distinct from the callback key TORSAZO_SDS_CB_VOLUME; this one is an ENABLE_ setting name.
     */
    public static final String TORSAZO_SDS_ENABLE_CB_VOLUME ="TORSAZO_SDS_ENABLE_CB_VOLUME";
    public static final String TORSAZO_SDS_ONLINE_SEND_FRAME_NUM = "TORSAZO_SDS_ONLINE_SEND_FRAME_NUM";
    /**
     * The UI_ keys from here through UI_CUSTOM_HOTWORD_VAL share the TORSAZO_SDS_UI_ stem. Within
     * them, UI_BEAMFORMING begins UI_BEAMFORMING_MODE and UI_CUSTOM_HOTWORD begins
     * UI_CUSTOM_HOTWORD_VAL, so those two pairs need exact comparison.
     */
    public static final String TORSAZO_SDS_UI_SYS_LANG = "TORSAZO_SDS_UI_SYS_LANG";
    public static final String TORSAZO_SDS_UI_BEAMFORMING_MODE = "TORSAZO_SDS_UI_BEAMFORMING_MODE";
    public static final String TORSAZO_SDS_UI_SPEAKER = "TORSAZO_SDS_UI_SPEAKER";
    public static final String TORSAZO_SDS_UI_BEAMFORMING = "TORSAZO_SDS_UI_BEAMFORMING";
    public static final String TORSAZO_SDS_UI_ALWAYS_ON = "TORSAZO_SDS_UI_ALWAYS_ON";
    public static final String TORSAZO_SDS_UI_CUSTOM_HOTWORD = "TORSAZO_SDS_UI_CUSTOM_HOTWORD";
    public static final String TORSAZO_SDS_UI_CUSTOM_HOTWORD_VAL = "TORSAZO_SDS_UI_CUSTOM_HOTWORD_VAL";
    /**
     * USE_OLD_CONTEXT shares only the word CONTEXT with the GRPC_CONTEXT keys below and with
     * ENABLE_CONTEXT_MATCH.
     */
    public static final String TORSAZO_SDS_USE_OLD_CONTEXT = "TORSAZO_SDS_USE_OLD_CONTEXT";
    public static final String TORSAZO_SDS_PROCESS_TIME = "TORSAZO_SDS_PROCESS_TIME";
    /**
     * Every key from here through TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC_LANG starts with this value,
     * except TORSAZO_SDS_SERVER_READY_TIMEOUT, which sits among them without that prefix.
     */
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC = "TORSAZO_SDS_ONLINE_ASR_GRPC";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_AUDIO_URL = "TORSAZO_SDS_ONLINE_ASR_GRPC_AUDIO_URL";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_SERVER = "TORSAZO_SDS_ONLINE_ASR_GRPC_SERVER";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_CONTEXT = "TORSAZO_SDS_ONLINE_ASR_GRPC_CONTEXT";
    /**
     * TORSAZO_SDS_ONLINE_ASR_GRPC_CONTEXT is a leading substring of this value, so only the _URL
     * ending tells the two apart.
     */
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_CONTEXT_URL = "TORSAZO_SDS_ONLINE_ASR_GRPC_CONTEXT_URL";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_REFERENCE = "TORSAZO_SDS_ONLINE_ASR_GRPC_REFERENCE";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_MODEL_TYPE = "TORSAZO_SDS_ONLINE_ASR_GRPC_MODEL_TYPE";
    /**
     * Neither this key nor TORSAZO_SDS_SKIP_SERVER_READY starts with the other, though both
     * contain SERVER_READY.
     */
    public static final String TORSAZO_SDS_SERVER_READY_TIMEOUT = "TORSAZO_SDS_SERVER_READY_TIMEOUT";
    /**
     * TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC is a leading substring of PUNC_LANG on the next line, so a
     * startsWith test on it accepts both.
     */
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC = "TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC";
    public static final String TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC_LANG = "TORSAZO_SDS_ONLINE_ASR_GRPC_PUNC_LANG";
    /**
     * TTS_MIX_STRATEGY does not begin with TORSAZO_SDS_MIXED_TTS. It shares only the
     * TORSAZO_SDS_TTS_ stem with TTS_ROBOT, TTS_READ_SIZE and TTS_PRODUCT.
     */
    public static final String TORSAZO_SDS_TTS_MIX_STRATEGY = "TORSAZO_SDS_TTS_MIX_STRATEGY";
    /**
     * No other key starts with TORSAZO_SDS_CONTACT_, so this one stays apart from the ONLINE_ and
     * OFFLINE_ contact keys and from MIXED_CONTACT_ONLY under any prefix test.
     */
    public static final String TORSAZO_SDS_CONTACT_CANDIDATES = "TORSAZO_SDS_CONTACT_CANDIDATES";
}
