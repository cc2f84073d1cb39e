/*
 * Part of the API server stand-in (see StubServer): what the dub editor needs besides the
 * articles: word segmentation, pronunciations of polyphonic characters, the speakers with their
 * types, groups, emotions, history and demos (the one catalogue of data/speakers.json, which the
 * voice shop sells, and data/speaker-emotions.json), and the files the app downloads. Speech is not
 * synthesised: audio is a generated WAV whose length follows the text.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class DubApi {
    /** Characters that end a sentence in the segmentation. */
    public static final String SENTENCE_END = "。！？；!?;";

    /** Trial segments a user may play in a month. */
    public static final int TRIAL_LIMIT = 50;
    public static final String AES_KEY_SETTING = "api.aes.key";

    /** A trial segment: one sentence of an article from a word on. */
    static class Segment {
        String playId;
        ArticleApi.Article article;
        int paragraph;
        int sentence;
        int firstWord;
        int lastWord;
        int millis;
    }

    public static void register(StubServer server) {
        Map<User, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
        Map<String, Segment> segments = new ConcurrentHashMap<>();
        Map<Long, Long> transactions = new ConcurrentHashMap<>();
        Map<String, byte[]> files = new ConcurrentHashMap<>();

        server.route("POST", "tts/frontend/word", request -> {
            String paragraph = request.json().getAsJsonObject().get("result").getAsString();
            return map("result", List.of(segment(paragraph)));
        });
        server.route("GET", "tts/getWords", request -> {
            JsonObject words = JsonParser.parseString(StubServer.readData("polyphones.json")).getAsJsonObject();
            JsonElement word = words.get(request.query("word"));
            return word == null ? map("err_code", 0, "data", List.of(), "pron", List.of(), "tone", List.of())
                    : map("err_code", 0, "data", word.getAsJsonObject().get("data"),
                    "pron", word.getAsJsonObject().get("pron"), "tone", word.getAsJsonObject().get("tone"));
        });

        server.route("GET", "apis/tts-web-api/v1/speaker/usable2", request -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement speaker : speakers(server)) {
                JsonObject item = speaker.getAsJsonObject();
                item.addProperty("usable", usable(request.user, item));
                list.add(item);
            }
            return ok(list);
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerType", request -> {
            Map<String, Object> types = new LinkedHashMap<>();
            for (JsonElement speaker : speakers(server)) {
                for (JsonElement type : speaker.getAsJsonObject().getAsJsonArray("speakerType")) {
                    types.putIfAbsent(type.getAsJsonObject().get("name").getAsString(), type);
                }
            }
            return ok(new ArrayList<>(types.values()));
        });
        server.route("GET", "apis/tts-web-api/v1/mediaPlayer/getSpeakerByType", request -> {
            // 热榜: the three most played (emotions aside); VIP: member speakers; SVIP: super member; 付费: paid.
            List<JsonObject> all = new ArrayList<>();
            speakers(server).forEach(speaker -> all.add(speaker.getAsJsonObject()));
            List<String> hot = new ArrayList<>();
            all.stream().filter(speaker -> speaker.get("id").equals(speaker.get("storeSpeakerId")))
                    .sorted((a, b) -> b.get("playCount").getAsInt() - a.get("playCount").getAsInt()).limit(3)
                    .forEach(speaker -> hot.add(speaker.get("speaker").getAsString()));
            return ok(List.of(classify("热榜", hot), classify("VIP", uids(all, 0)), classify("SVIP", uids(all, 1)),
                    classify("付费", uids(all, 2, 3))));
        });
        server.route("GET", "apis/tts-web-api/v1/mediaPlayer/getUserSpeakerByType", request -> {
            // The user's own groups: recently used speakers (uids) and bought ones ({originSpeaker}).
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            List<Object> recent = new ArrayList<>();
            for (Map<String, Object> used : history.getOrDefault(request.user, List.of())) {
                recent.add(used.get("speaker"));
            }
            List<Object> bought = new ArrayList<>();
            for (JsonElement speaker : speakers(server)) {
                JsonObject item = speaker.getAsJsonObject();
                if (request.user.voice(item.get("id").getAsInt()) != null) {
                    bought.add(map("originSpeaker", item.get("speaker").getAsString()));
                }
            }
            return ok(map("最近使用", recent, "已购买", bought));
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerEmotionList", request -> {
            JsonArray emotions = JsonParser.parseString(StubServer.readData("speaker-emotions.json")).getAsJsonArray();
            emotions.forEach(emotion -> emotion.getAsJsonObject().addProperty("imageUrl", server.fileUrl("shop/emotion.png")));
            return ok(emotions);
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/useHistory2", request ->
                request.user == null ? fail(401, "请先登录") : ok(history.getOrDefault(request.user, List.of())));
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerInfo", request -> {
            JsonObject speaker = speaker(server, Integer.parseInt(request.query("speakerId")));
            if (speaker == null) {
                return fail(404, "发音人不存在");
            }
            int id = speaker.get("id").getAsInt();
            return ok(map("id", id, "speakerId", id, "speakerDesc", speaker.get("name").getAsString(),
                    "demoUrl", server.url() + "files/demo/" + id + ".wav"));
        });
        server.route("GET", "files/demo/(\\d+).wav", request -> new Raw(200, "audio/wav", wav(1000)));

        server.route("POST", "apis/tts-web-api/v1/playDemo/playFirst", request -> {
            ArticleApi.Article article = article(server, request, request.query("articleId"));
            if (article == null) {
                return fail(404, "文章不存在");
            }
            if (request.user.trialPlays >= TRIAL_LIMIT) {
                return fail(101111, "免费试听已超过本月上限");
            }
            List<List<List<JsonObject>>> words = words(article);
            int paragraph = Integer.parseInt(request.query("paragraphIndex"));
            int sentence = Integer.parseInt(request.query("sentenceIndex"));
            if (paragraph >= words.size() || sentence >= words.get(paragraph).size()) {
                return fail(400, "试听位置不存在");
            }
            request.user.trialPlays++;
            return ok(playData(segment(segments, article, words, paragraph, sentence,
                    Integer.parseInt(request.query("wordIndex")))));
        });
        server.route("POST", "apis/tts-web-api/v1/playDemo/playNext", request -> {
            Segment previous = segments.get(request.query("playId"));
            if (previous == null || previous.article.owner != request.user) {
                return fail(404, "试听不存在");
            }
            if (request.user.trialPlays >= TRIAL_LIMIT) {
                return fail(101111, "免费试听已超过本月上限");
            }
            // the next sentence, in this paragraph or the next one; none after the last
            List<List<List<JsonObject>>> words = words(previous.article);
            int paragraph = previous.paragraph;
            int sentence = previous.sentence + 1;
            while (paragraph < words.size() && sentence >= words.get(paragraph).size()) {
                paragraph++;
                sentence = 0;
            }
            if (paragraph >= words.size()) {
                return ok(List.of());
            }
            request.user.trialPlays++;
            return ok(List.of(playData(segment(segments, previous.article, words, paragraph, sentence, 0))));
        });
        server.route("GET", "files/trial/(\\w+).wav", request -> {
            Segment segment = segments.get(request.pathMatch.group(1));
            return segment == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "audio/wav", wav(segment.millis));
        });

        server.route("GET", "apis/tts-web-api/v1/buy/audio/price", request -> {
            ArticleApi.Article article = article(server, request, request.query("articleId"));
            return article == null ? fail(404, "文章不存在") : ok(price(server, article));
        });
        server.route("POST", "apis/tts-web-api/v1/buy/audio/pay/free", request -> {
            ArticleApi.Article article = article(server, request, request.query("articleId"));
            if (article == null) {
                return fail(404, "文章不存在");
            }
            Map<String, Object> price = price(server, article);
            if (request.user.vipState() == 2) {
                return fail(1002, "请先开通会员");
            }
            if (!(Boolean) price.get("usable")) {
                return fail(1003, "请先购买该声音");
            }
            if ((Boolean) price.get("isWordCountLimit") && (int) price.get("leftWordCount") < (int) price.get("contentLength")) {
                return fail(1004, "发音人可用字数不足");
            }
            if (request.user.freeCount() <= 0) {
                return fail(1001, "免费合成次数已用完");
            }
            request.user.composed();
            long transaction = 500000 + transactions.size() + 1;
            transactions.put(transaction, article.id);
            return ok(transaction);
        });
        server.route("GET", "apis/tts-web-api/v1/playDemo/compose", request -> {
            ArticleApi.Article article = article(server, request, request.query("articleId"));
            Long paid = transactions.remove(Long.parseLong(request.query("transactionId")));
            if (article == null || paid == null || paid != article.id) {
                return fail(403, "未支付");
            }
            // the composition is made now; tts/compose hands out its result
            List<List<List<JsonObject>>> words = words(article);
            int millis = 0;
            StringBuilder srt = new StringBuilder();
            int index = 0;
            for (List<List<JsonObject>> paragraph : words) {
                for (List<JsonObject> sentence : paragraph) {
                    int start = millis;
                    millis += duration(sentence);
                    srt.append(++index).append('\n').append(srtTime(start)).append(" --> ").append(srtTime(millis))
                            .append('\n').append(text(sentence).trim()).append("\n\n");
                }
            }
            String name = "audio/" + article.id + "-" + (files.size() + 1);
            files.put(name + ".wav", wav(millis));
            files.put(name + ".srt", srt.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return ok(server.url() + "tts/compose/" + name);
        });
        server.route("POST", "tts/compose", request -> {
            String url = request.json().getAsJsonObject().get("compose_url").getAsString();
            String name = url.substring(url.indexOf("tts/compose/") + 12);
            byte[] audio = files.get(name + ".wav");
            if (audio == null) {
                return fail(404, "合成任务不存在");
            }
            return map("code", 200, "message", "success", "data", map("ossFile", server.fileUrl(name + ".wav"), "size", audio.length,
                    "lengthOfTime", (audio.length - 44) / 8000, "srt_address", server.url() + "files/" + name + ".srt"));
        });
        server.route("POST", "apis/tts-web-api/v1/audios", request -> {
            Map<String, String> parts = ArticleApi.parts(request);
            ArticleApi.Article article = article(server, request, parts.get("articleId"));
            if (article == null || !files.containsKey(fileKey(server, parts.get("ossFile")))) {
                return fail(404, "文章不存在");
            }
            JsonObject speaker = speaker(server, Integer.parseInt(parts.get("speakerId")));
            Map<String, Object> audio = map("format", parts.get("format"), "ossFile", parts.get("ossFile"),
                    "size", Integer.parseInt(parts.get("size")), "lengthOfTime", Integer.parseInt(parts.get("lengthOfTime")),
                    "speakerId", speaker.get("id").getAsInt(), "speakerName", speaker.get("name").getAsString());
            article.audios.add(0, audio);
            used(history, request.user, speaker, JsonParser.parseString(article.text("otherJson")).getAsJsonObject().get("speed").getAsString());
            int length = (int) price(server, article).get("contentLength");
            StubServer.Voice voice = request.user.voice(speaker.get("storeSpeakerId").getAsInt());
            if (voice != null && voice.words > 0) {
                voice.wordsLeft -= length;
            }
            return ok(audio);
        });
        server.route("GET", "apis/tts-web-api/v1/audios/url", request -> {
            // an ossFile's address (the editor passes on what it got)
            String file = fileKey(server, request.query("ossFile"));
            return files.containsKey(file) ? ok(server.url() + "files/" + file) : fail(404, "文件不存在");
        });
        server.route("POST", "filetool/downloadMp3", request -> {
            String wav = fileKey(server, request.json().getAsJsonObject().get("videoUrl").getAsString());
            byte[] audio = files.get(wav);
            if (audio == null) {
                return fail(404, "文件不存在");
            }
            String mp3 = wav.replaceAll("\\.wav$", ".mp3");
            files.put(mp3, mp3((audio.length - 44) / 8));
            return ok(server.url() + "files/" + mp3);
        });
        server.route("GET", "tts/video", request -> {
            ArticleApi.Article article = article(server, request, request.query("articleId"));
            return article == null ? fail(404, "文章不存在") : ok(server.url() + "files/video/" + article.id
                    + ("true".equals(request.query("hasSrt")) ? "-srt" : "") + ".mp4");
        });
        server.route("GET", "files/video/(\\d+)(-srt)?.mp4", request -> {
            // the article's latest audio in an MP4 container (no picture)
            ArticleApi.Article article = server.articles.get(Long.parseLong(request.pathMatch.group(1)));
            byte[] audio = article == null || article.audios.isEmpty() ? null
                    : files.get(fileKey(server, (String) article.audios.get(0).get("ossFile")));
            return audio == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "video/mp4", mp4(audio));
        });
        server.route("GET", "files/(audio/.+)", request -> {
            byte[] file = files.get(request.pathMatch.group(1));
            return file == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "application/octet-stream", file);
        });
    }

    /** The key of a made file (audio/...) from its address. */
    static String fileKey(StubServer server, String url) {
        return url.replace(server.fileUrl(""), "");
    }

    /** The article of the id when it belongs to the request's user, else null. */
    static ArticleApi.Article article(StubServer server, Request request, String id) {
        ArticleApi.Article article = id == null ? null : server.articles.get(Long.parseLong(id));
        return article == null || request.user == null || article.owner != request.user ? null : article;
    }

    /** The stored ttsJson as [paragraph][sentence][word]. */
    static List<List<List<JsonObject>>> words(ArticleApi.Article article) throws IOException {
        String json = article.text("ttsJson");
        if (JsonParser.parseString(article.text("otherJson")).getAsJsonObject().get("compress_type").getAsInt() == 1) {
            json = new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(
                    java.util.Base64.getDecoder().decode(json))).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        List<List<List<JsonObject>>> words = new ArrayList<>();
        for (JsonElement paragraph : JsonParser.parseString(json).getAsJsonArray()) {
            List<List<JsonObject>> sentences = new ArrayList<>();
            for (JsonElement sentence : paragraph.getAsJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                sentence.getAsJsonObject().getAsJsonArray("originWord").forEach(word -> list.add(word.getAsJsonObject()));
                sentences.add(list);
            }
            words.add(sentences);
        }
        return words;
    }

    static String text(List<JsonObject> words) {
        StringBuilder text = new StringBuilder();
        words.forEach(word -> text.append(word.get("word").getAsString()));
        return text.toString();
    }

    /** 100 ms a spoken character, a silence's own length, 100 ms a pause step. */
    static int duration(List<JsonObject> words) {
        int millis = 0;
        for (JsonObject word : words) {
            if (word.has("isMute") && word.get("isMute").getAsBoolean()) {
                millis += word.has("digital") ? word.get("digital").getAsInt() : 200;
            } else if (word.has("rhythmData")) {
                millis += 100 * word.get("rhythm").getAsInt();
            } else if (!word.get("word").getAsString().isBlank()) {
                millis += 100;
            }
        }
        return Math.max(millis, 100);
    }

    static Segment segment(Map<String, Segment> segments, ArticleApi.Article article, List<List<List<JsonObject>>> words,
                           int paragraph, int sentence, int word) {
        List<JsonObject> list = words.get(paragraph).get(sentence);
        Segment segment = new Segment();
        segment.playId = java.util.UUID.randomUUID().toString().replace("-", "");
        segment.article = article;
        segment.paragraph = paragraph;
        segment.sentence = sentence;
        segment.firstWord = Math.min(word, list.size() - 1);
        segment.lastWord = list.size() - 1;
        segment.millis = duration(list.subList(segment.firstWord, list.size()));
        segments.put(segment.playId, segment);
        return segment;
    }

    static Map<String, Object> playData(Segment segment) throws IOException {
        return map("playId", segment.playId, "audioUrl", encrypt("/files/trial/" + segment.playId + ".wav"),
                "sentenceVos", List.of(map("startTime", "0", "endTime", String.valueOf(segment.millis / 1000.0),
                        "startIndex", List.of(segment.paragraph, segment.sentence, segment.firstWord),
                        "endIndex", List.of(segment.paragraph, segment.sentence, segment.lastWord))));
    }

    /** AES/ECB/PKCS5Padding with the shared key of the setting api.aes.key, as Base64. */
    public static String encrypt(String text) throws IOException {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    System.getProperty(AES_KEY_SETTING, "dubbing-aes-key0").getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The price of composing the article: its counted length, marks, and the speaker's word quota. */
    static Map<String, Object> price(StubServer server, ArticleApi.Article article) throws IOException {
        int pinyin = 0;
        int rhythm = 0;
        int mute = 0;
        for (List<List<JsonObject>> paragraph : words(article)) {
            for (List<JsonObject> sentence : paragraph) {
                for (JsonObject word : sentence) {
                    pinyin += word.has("isChange") && word.get("isChange").getAsBoolean() ? 1 : 0;
                    rhythm += word.has("rhythmData") && word.get("rhythmData").getAsBoolean() ? 1 : 0;
                    mute += word.has("muteChange") && word.get("muteChange").getAsBoolean() ? 1 : 0;
                }
            }
        }
        int length = article.text("originContent").replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "").length();
        JsonObject speaker = speaker(server, JsonParser.parseString(article.text("otherJson")).getAsJsonObject()
                .get("speakerId").getAsInt());
        StubServer.Voice voice = speaker == null ? null : article.owner.voice(speaker.get("storeSpeakerId").getAsInt());
        return map("articleId", article.id, "contentLength", length, "wordCount", length, "pinyinCount", pinyin,
                "rhythmDataCount", rhythm, "isMuteCount", mute, "isWordCountLimit", voice != null && voice.words > 0,
                "leftWordCount", voice == null ? 0 : voice.wordsLeft, "sumWordCount", voice == null ? 0 : voice.words,
                "usable", speaker == null || usable(article.owner, speaker), "freeCount", article.owner.freeCount(),
                "price", length, "totalAmount", length);
    }

    static String srtTime(int millis) {
        return String.format("%02d:%02d:%02d,%03d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }

    /** Silent MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono) lasting about the given time. */
    static byte[] mp3(int millis) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frame = 0; frame * 36 < millis; frame++) {
            out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x18, (byte) 0xC0});
            out.writeBytes(new byte[140]);
        }
        return out.toByteArray();
    }

    /** An MP4 file (ftyp, moov with its duration, mdat holding the audio). */
    static byte[] mp4(byte[] audio) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        be(mvhd, 0, 4);
        be(mvhd, 0, 4);
        be(mvhd, 0, 4);
        be(mvhd, 1000, 4);
        be(mvhd, (audio.length - 44) / 8, 4);
        be(mvhd, 0x00010000, 4);
        be(mvhd, 0x0100, 2);
        mvhd.writeBytes(new byte[10]);
        for (int value : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            be(mvhd, value, 4);
        }
        mvhd.writeBytes(new byte[24]);
        be(mvhd, 2, 4);
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        box(out, "moov", moov.toByteArray());
        box(out, "mdat", audio);
        return out.toByteArray();
    }

    static void box(ByteArrayOutputStream out, String type, byte[] content) {
        be(out, 8 + content.length, 4);
        out.writeBytes(type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        out.writeBytes(content);
    }

    static void be(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }

    /** Records that the user used a speaker (a composition). */
    public static void used(Map<User, List<Map<String, Object>>> history, User user, JsonObject speaker, String speed) {
        List<Map<String, Object>> list = history.computeIfAbsent(user, u -> new ArrayList<>());
        list.removeIf(used -> used.get("speakerId").equals(speaker.get("id").getAsInt()));
        list.add(0, map("speaker", speaker.get("speaker").getAsString(), "speakerId", speaker.get("id").getAsInt(),
                "speed", speed, "updateAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));
    }

    /**
     * The speakers of the seed data with the pictures the server serves, each followed by one speaker
     * per emotion ("code@emotion", "name|emotion name", id 100 times the speaker's plus its place);
     * storeSpeakerId is the speaker whose purchase they need.
     */
    public static JsonArray speakers(StubServer server) throws IOException {
        Map<String, String> emotionNames = new LinkedHashMap<>();
        for (JsonElement emotion : JsonParser.parseString(StubServer.readData("speaker-emotions.json")).getAsJsonArray()) {
            emotionNames.put(emotion.getAsJsonObject().get("emotion").getAsString(),
                    emotion.getAsJsonObject().get("emotionName").getAsString());
        }
        JsonArray speakers = new JsonArray();
        for (JsonElement element : JsonParser.parseString(StubServer.readData("speakers.json")).getAsJsonArray()) {
            JsonObject speaker = element.getAsJsonObject();
            int id = speaker.get("id").getAsInt();
            speaker.addProperty("headerImage", server.fileUrl("shop/" + speaker.get("headerImage").getAsString()));
            speaker.addProperty("storeSpeakerId", id);
            speakers.add(speaker);
            int place = 0;
            for (JsonElement emotion : speaker.getAsJsonArray("emotions")) {
                JsonObject variant = speaker.deepCopy();
                variant.addProperty("id", id * 100 + ++place);
                variant.addProperty("speaker", speaker.get("speaker").getAsString() + "@" + emotion.getAsString());
                variant.addProperty("name", speaker.get("name").getAsString() + "|" + emotionNames.get(emotion.getAsString()));
                speakers.add(variant);
            }
        }
        return speakers;
    }

    public static JsonObject speaker(StubServer server, int id) throws IOException {
        for (JsonElement speaker : speakers(server)) {
            if (speaker.getAsJsonObject().get("id").getAsInt() == id) {
                return speaker.getAsJsonObject();
            }
        }
        return null;
    }

    /** A paid speaker (vipAuth 2 or 3) is usable while the user owns it; the others always are. */
    public static boolean usable(User user, JsonObject speaker) {
        return speaker.get("vipAuth").getAsInt() < 2
                || user != null && user.voice(speaker.get("storeSpeakerId").getAsInt()) != null;
    }

    static List<String> uids(List<JsonObject> speakers, Integer... vipAuths) {
        List<String> uids = new ArrayList<>();
        speakers.stream().filter(speaker -> List.of(vipAuths).contains(speaker.get("vipAuth").getAsInt()))
                .forEach(speaker -> uids.add(speaker.get("speaker").getAsString()));
        return uids;
    }

    static Map<String, Object> classify(String name, List<String> uids) {
        return map("name", name, "mediaSpeakerListVOList", List.of(map("name", "全部", "speakerList", uids)));
    }

    /** One paragraph as sentences of one-character words; a sentence ends after 。！？；!?; */
    public static List<Map<String, Object>> segment(String paragraph) {
        List<Map<String, Object>> sentences = new ArrayList<>();
        List<Map<String, Object>> words = new ArrayList<>();
        for (int i = 0; i < paragraph.length(); i++) {
            String word = paragraph.substring(i, i + 1);
            words.add(map("word", word, "pinyin", "", "originPinyin", "", "rhythm", 0, "originRhythm", 0));
            if (SENTENCE_END.contains(word) || i == paragraph.length() - 1) {
                sentences.add(map("originWord", words));
                words = new ArrayList<>();
            }
        }
        return sentences;
    }

    /** A PCM WAV (8 kHz, 8 bit, mono) of a quiet tone lasting the given time. */
    public static byte[] wav(int millis) {
        int samples = 8 * millis;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (8 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }
}
