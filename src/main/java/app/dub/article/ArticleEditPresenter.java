/*
 * Backs an article dubbing editor as a ViewModel: it loads an article, turns its stored,
 * optionally zipped ttsJson into a flat list of ArticleWord entries, writes editor span edits back
 * into that list, and saves it as nested paragraph, sentence and word JSON. The flat articleWords
 * list is the state most methods share; the code treats it as one entry per editor character, so
 * span offsets and selection positions index it directly, and reconstructWords regroups it when
 * saving. Speaker lists copied from NetDataCache are deduplicated, split into base speakers and
 * emotion variants, and grouped by several categories for pickers. Network calls run on RxJava io
 * threads and report back on the main thread through callbacks, chaining segmentation, save,
 * price, demo play and compose requests.
 */
package app.dub.article;

import android.text.Spanned;
import android.text.TextUtils;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.base.NetDataCache;
import com.torsazo.baselib.encrypt.AesEncryptUtils;
import com.torsazo.baselib.encrypt.CompressUtil;
import com.torsazo.baselib.entity.Article.Articles;
import com.torsazo.baselib.entity.Article.ArticlesResponse;
import com.torsazo.baselib.entity.Article.MyAlbumResponse;
import com.torsazo.baselib.entity.Audio.AudiosResponse;
import com.torsazo.baselib.entity.Audio.TtsComposeResponse;
import com.torsazo.baselib.entity.PlayDemo.PlayData;
import com.torsazo.baselib.entity.PlayDemo.PlayResponse;
import com.torsazo.baselib.entity.Price.PriceResponse;
import com.torsazo.baselib.entity.UserData.HistoryResponse;
import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.baselib.entity.UserData.SpeakerClassifyData;
import com.torsazo.baselib.entity.UserData.SpeakerEmotionData;
import com.torsazo.baselib.entity.UserData.SpeakerInfoResponse;
import com.torsazo.baselib.entity.UserData.SpeakerTypeResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.Word.ArticleWord;
import com.torsazo.baselib.entity.Word.WordPronResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;
import com.torsazo.baselib.entity.tts.ArticleWordResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import app.dubbing.LoadCallback;
import app.dubbing.NamesCallback;
import app.dubbing.ResultCallback;
import app.text.span.LabeledImageSpan;
import app.text.span.TextImageSpan;
import app.text.span.WordSymbolSpan;
import app.text.DrawableImageSpan;
import app.text.DrawableTextSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ArticleEditPresenter extends ViewModel {

    /**
     * Shared cache that loadFromCache copies user, album, VIP, history and speaker data from;
     * loadDubData and refreshUserDataCache ask it to refresh first.
     */
    public NetDataCache dataCache = NetDataCache.getInstance();
    public VipStateResponse.VipState vipState;
    public UserInfoResponse.UserData userData;
    public List<HistoryResponse.UseHistory> history;
    public List<MyAlbumResponse.MyAlbum> albums;
    public PriceResponse.Price price;
    public CommonDataResponse composeResult;
    /**
     * Category name to speakers for the picker; a LinkedHashMap, so groups keep the order
     * groupSpeakerCategories first inserts them in, even when a later step replaces the list under
     * an existing name.
     */
    public Map<String, ArrayList<Speaker>> speakerGroups = new LinkedHashMap<>();
    /**
     * Base speaker name to its emotion variants, filled by groupSpeakersByEmotion with the
     * default-emotion variant placed first.
     */
    public Map<String, ArrayList<Speaker>> emotionSpeakerGroups = new LinkedHashMap<>();
    public List<SpeakerClassifyData> speakerClassifies;
    /**
     * Speakers whose display name has no emotion suffix, derived from availableSpeakers by
     * refreshSpeakers; the category groupings draw from this list.
     */
    public List<Speaker> speakers = new CopyOnWriteArrayList<>();
    /**
     * Every cached speaker after duplicate uids are removed; selection lookups and emotion
     * grouping use this list. Copy-on-write lists let loops remove or add while iterating over a
     * snapshot.
     */
    public List<Speaker> availableSpeakers = new CopyOnWriteArrayList<>();
    public List<SpeakerTypeResponse.SpeakerType> speakerTypes = new CopyOnWriteArrayList<>();
    /**
     * Speaker details by id, filled by fetchSpeakerInfo; getSpeakerInfo returns null for ids not
     * fetched yet.
     */
    public Map<Integer, SpeakerInfoResponse.SpeakerInfo> speakerInfoCache = new HashMap<>();
    /**
     * Pronunciation response by word text, filled by fetchWordPron and read by applySpans to
     * decide whether an edited pinyin is one of the known readings.
     */
    public Map<String, WordPronResponse> wordPronCache = new HashMap<>();
    /**
     * Group name to speaker uids; each entry of a value list is either a uid string or a map
     * holding the uid under originSpeaker, and groupSpeakersByOrigin handles both.
     */
    public Map<String, List<Object>> speakerGroupMap;
    public Articles article;
    /**
     * Article words in paragraph, sentence, word order, including mute spaces and placeHolder
     * entries that keep the list aligned with editor characters.
     */
    public List<ArticleWord> articleWords = new CopyOnWriteArrayList<>();
    /**
     * Currently chosen speaker, held in LiveData so views observe changes; getSelectedSpeaker
     * defaults it to the first available speaker.
     */
    public MutableLiveData<Speaker> selectedSpeakerSubject = new MutableLiveData<>();
    public PlayData currentPlay;
    /**
     * Demo clips stored by playNext and consumed from the front by pollPlayData.
     */
    public List<PlayData> playQueue;
    public List<SpeakerEmotionData> emotionData;
    public Subscription articleSubscription;
    public Subscription priceSubscription;
    public Subscription audioSubscription;
    /**
     * Playback speed written into otherJson; overwritten from the stored params whenever
     * setArticle parses an article.
     */
    public Double speed = 1.0;
    public String subtitleUrl;
    /**
     * Saved into otherJson; set true after a successful compose and reset to false whenever the
     * text is re-segmented.
     */
    public boolean editedArticle = false;

    public Articles getArticle() {
        return article;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    public boolean isEditedArticle() {
        return editedArticle;
    }

    /**
     * Parses otherJson into ArticleParams and attaches them to the article; parseTtsJson reads the
     * compress type from these params, so this must run first, as setArticle guarantees. speed and
     * editedArticle are replaced by the stored values.
     */
    public final void parseArticleParams() {
        ArticlesResponse.ArticleParams articleParams = JSON.parseObject(getArticle().getOtherJson(), new TypeReference<ArticlesResponse.ArticleParams>() {
        });
        getArticle().setArticleParams(articleParams);
        speed = articleParams.getSpeed();
        setEditedArticle(articleParams.isEditedArticle());
    }

    /**
     * Rebuilds articleWords from the stored ttsJson, a JSON array of paragraphs, each an array of
     * sentence objects whose originWord array holds the words. Each word is tagged with its
     * paragraph, sentence and word indices, and extra space and placeHolder entries are added so
     * the list lines up with spaces and line breaks in the editor.
     */
    public final void parseTtsJson() {
        Articles article = getArticle();
        int compress = article.getArticleParams().getCompressType();
        String jsonString = article.getTtsJson();
        // Compress type 1 means ttsJson is zipped, matching the compress_type that buildOtherJson
        // writes when saving.
        if (compress == 1) {
            jsonString = CompressUtil.unzipString(article.getTtsJson());
        }
        // An empty string returns before the clear below, so the previous articleWords stay in
        // place.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        articleWords.clear();
        try {
            JSONArray paragraphJsonArray = new JSONArray(jsonString);
            if (paragraphJsonArray.length() == 0) {
                // the new article
                return;
            }
            for (int paragraph = 0; paragraph < paragraphJsonArray.length(); paragraph++) {
                JSONArray paragraphJson = paragraphJsonArray.getJSONArray(paragraph);
                for (int sentence = 0; sentence < paragraphJson.length(); sentence++) {
                    JSONObject sentenceJson = paragraphJson.getJSONObject(sentence);
                    JSONArray wordJsonArray = sentenceJson.getJSONArray("originWord");
                    int wordLength = wordJsonArray.length();
                    for (int word = 0; word < wordLength; word++) {
                        JSONObject wordJson = wordJsonArray.getJSONObject(word);
                        ArticleWord articleWord = parseArticleWord(wordJson);
                        articleWord.setParagraph(paragraph);
                        articleWord.setSentence(sentence);
                        articleWord.setWordIndex(word);
                        articleWords.add(articleWord);
                        // A mute space inside the text is followed by a placeHolder at the next
                        // word index.
                        if (isSpaceWord(articleWord)) {
                            //为了响应事件占位
                            ArticleWord articleWordPlaceHolder = createPlaceholderWord();
                            articleWordPlaceHolder.setParagraph(paragraph);
                            articleWordPlaceHolder.setSentence(sentence);
                            articleWordPlaceHolder.setWordIndex(word + 1);
                            articleWords.add(articleWordPlaceHolder);
                        }
                        // After a paragraph's last word that is not itself a space, a mute space
                        // and a placeHolder are appended under the next sentence index. Example:
                        // one sentence with words a and b gives a(0,0,0), b(0,0,1), space(0,1,1),
                        // placeHolder(0,1,2).
                        if (sentence == paragraphJson.length() - 1 && word == wordLength - 1 && !isSpaceWord(articleWord)) {
                            ArticleWord space = createSpaceWord();
                            space.setParagraph(paragraph);
                            space.setSentence(sentence + 1);
                            space.setWordIndex(word);
                            //为了响应事件占位
                            ArticleWord articleWordPlaceHolder = createPlaceholderWord();
                            articleWordPlaceHolder.setParagraph(paragraph);
                            articleWordPlaceHolder.setSentence(sentence + 1);
                            articleWordPlaceHolder.setWordIndex(word + 1);
                            articleWords.add(space);
                            articleWords.add(articleWordPlaceHolder);
                        }
                    }
                }
            }
            String log = "parseTts: articleContent=" + articleWords.toString();
        } catch (JSONException e) {
            ExceptionUtil.uploadLogToBugly(e);
            e.printStackTrace();
        }
    }

    public List<List<List<ArticleWord>>> groupedWords;

    /**
     * Regroups articleWords into paragraph, sentence and word lists by their stored indices and
     * keeps the result in groupedWords for getSelectionIndex. The paragraph count comes from the
     * last word's paragraph and each paragraph's sentence count from its own last word, so
     * articleWords must be non-empty and every paragraph index up to the last needs at least one
     * word. A sentence index with no words yields an empty list.
     */
    public final List<List<List<ArticleWord>>> reconstructWords() {
        ArticleWord lastWord = articleWords.get(articleWords.size() - 1);
        int paragraphLength = lastWord.getParagraph();
        // reconstruct words split by paragraph, to double array
        List<List<ArticleWord>> paragraphTemp = new ArrayList<>();
        for (int paragraph = 0; paragraph <= paragraphLength; paragraph++) {
            List<ArticleWord> perParagraphWord = new ArrayList<>();
            for (ArticleWord word : articleWords) {
                if (word.getParagraph() == paragraph) {
                    perParagraphWord.add(word);
                }
            }
            paragraphTemp.add(perParagraphWord);
        }
        // reconstruct words, split word by paragraph and sentence, to triple array
        List<List<List<ArticleWord>>> articleContent2D = new ArrayList<>();
        for (int paragraph = 0; paragraph <= paragraphLength; paragraph++) {
            // Example: a paragraph whose last entry has sentence 1 gets two sentence lists, 0 and
            // 1, each filtered from that paragraph's words.
            int sentenceLength = paragraphTemp.get(paragraph).get(paragraphTemp.get(paragraph).size() - 1).getSentence();
            List<List<ArticleWord>> sentenceTemp = new ArrayList<>();
            for (int sentence = 0; sentence <= sentenceLength; sentence++) {
                List<ArticleWord> perParagraphWord = new ArrayList<>();
                for (ArticleWord word : paragraphTemp.get(paragraph)) {
                    if (word.getSentence() == sentence) {
                        perParagraphWord.add(word);
                    }
                }
                sentenceTemp.add(perParagraphWord);
            }
            articleContent2D.add(sentenceTemp);
        }
        groupedWords = articleContent2D;
        return articleContent2D;

    }

    /**
     * Rebuilds originContent from articleWords: each placeHolder becomes a line separator and
     * every other entry contributes its word text, giving the text that
     * playFirstAfterArticleUpdate compares with the editor.
     */
    public final void rebuildOriginContent() {
        StringBuilder builder = new StringBuilder();
        for (ArticleWord word : articleWords) {
            if (word.getText_attr() != null && word.getText_attr().equals("placeHolder")) {
                builder.append(getLineSeparator());
            } else {
                builder.append(word.getWord());
            }
        }
        getArticle().setOriginContent(builder.toString());
    }

    public final void refreshUserDataCache() {
        // Passes loadFromCache as the completion callback, so the fields here are reloaded once
        // the cache has refreshed.
        dataCache.updateUsrData(this::loadFromCache);
    }

    public MutableLiveData<Speaker> getSpeakerSubject() {
        return this.selectedSpeakerSubject;
    }

    public final List<SpeakerEmotionData> getEmotionData() {
        return emotionData;
    }

    public Map<String, ArrayList<Speaker>> getSpeakerGroups() {
        return speakerGroups;
    }

    /**
     * Returns a new list of group names in the map's insertion order; empty when no groups exist.
     */
    public List<String> getSpeakerGroupNames() {
        List<String> speakerGroupNames = new ArrayList<>();
        if (!speakerGroups.isEmpty()) {
            speakerGroupNames.addAll(speakerGroups.keySet());
        }
        return speakerGroupNames;
    }

    public Map<String, List<Object>> getSpeakerGroupMap() {
        return speakerGroupMap;
    }

    public boolean isDubDataInit() {
        return dataCache.isDubDataInit();
    }

    /**
     * Keeps the first speaker for each uid and removes later ones with the same uid. The
     * copy-on-write list iterates over a snapshot, so removing inside the loop does not disturb
     * the iteration.
     */
    public final void removeDuplicateSpeakers() {
        HashSet<String> speakerSet = new HashSet<>();
        for (Speaker speaker : availableSpeakers) {
            if (speakerSet.contains(speaker.getSpeaker())) {
                //如果重复则删除
                availableSpeakers.remove(speaker);
            } else {
                speakerSet.add(speaker.getSpeaker());
            }
        }
    }

    /**
     * Creates an empty list for each speaker type name, replacing any list already stored under
     * that name, then appends each speaker to every type group it belongs to, so a speaker with
     * two types appears in both. Types of a speaker that are not in speakerTypes are ignored.
     */
    public final void groupSpeakersByType() {
        for (SpeakerTypeResponse.SpeakerType speakerType : speakerTypes) {
            speakerGroups.put(speakerType.getName(), new ArrayList<>());
        }
        for (Speaker speaker : speakers) {
            for (Speaker.SpeakerType speakerType : speaker.getSpeakerType()) {
                if (speakerGroups.containsKey(speakerType.getName())) {
                    ArrayList<Speaker> items = speakerGroups.get(speakerType.getName());
                    if (items == null) continue;
                    items.add(speaker);
                }
            }
        }
    }

    /**
     * Builds one group per name in speakerGroupMap, resolving each uid to the first speaker in
     * speakers with that uid; a null map, null entries and uids without a match are skipped.
     */
    public final void groupSpeakersByOrigin() {
        Map<String, List<Object>> map = getSpeakerGroupMap();
        if (map == null) return;
        for (String name : map.keySet()) {
            speakerGroups.put(name, new ArrayList<>());
            List<Object> speakerUid = map.get(name);
            if (speakerUid == null) continue;
            for (Object uidOrMap : speakerUid) {
                String uid = null;
                if (uidOrMap instanceof Map) {
                    //新接口，数据一致性坑人
                    uid = (String) ((Map<?, ?>) uidOrMap).get("originSpeaker");
                } else {
                    //旧接口
                    uid = (String) uidOrMap;
                }
                if (uid == null) continue;
                for (Speaker speaker : speakers) {
                    if (uid.equals(speaker.getSpeaker())) {
                        speakerGroups.get(name).add(speaker);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies every cached dataset into this object. updateSpeakers goes last because
     * refreshSpeakers returns early without speaker types, and its grouping reads the group map
     * and classifications set just before.
     */
    public final void loadFromCache() {
        setUserData(dataCache.getUserData());
        setAlbums(dataCache.getMyAlbum());
        setVipState(dataCache.getVipState());
        setEmotionData(dataCache.getSpeakerEmotionData());
        setHistory(dataCache.getHistoryData());
        setSpeakerClassifies(dataCache.getSpeakerClassifyData());
        setSpeakerGroupMap(dataCache.getSpeakerTypeMap());
        setSpeakerTypes(dataCache.getSpeakerTypeList());
        updateSpeakers(dataCache.getSpeakerList());
    }

    /**
     * Stores the fetched VIP state and calls onFinish on the main thread; a failure passes the
     * throwable's message to onError and is reported through ExceptionUtil.
     */
    public void fetchVipState(final ResultCallback callback) {
        RetrofitHelper.getVipApi()
                .getVipState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setVipState(response.getData());
                    callback.onFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public SpeakerInfoResponse.SpeakerInfo getSpeakerInfo(int speakerId) {
        return speakerInfoCache.get(speakerId);
    }


    /**
     * When the cache already holds dub data, loads it and signals finish at once, then refreshes
     * the cache in the background and reloads silently, passing on only errors. Otherwise it waits
     * for the cache to load before loading and signalling finish. A null callback is allowed in
     * both paths.
     */
    public void loadDubData(final CommonListener.LoadDataCallback3 loadCallback) {
        if (isDubDataInit()) {
            loadFromCache();
            if (loadCallback != null) loadCallback.onLoadFinish();
            dataCache.initDubViewData(new CommonListener.LoadDataCallback3() {
                @Override
                public void onError(String message) {
                    if (loadCallback != null) loadCallback.onError(message);
                }

                @Override
                public void onLoadFinish() {
                    loadFromCache();
                }
            });
        } else {
            dataCache.initDubViewData(new CommonListener.LoadDataCallback3() {
                @Override
                public void onError(String message) {
                    if (loadCallback != null) loadCallback.onError(message);
                }

                @Override
                public void onLoadFinish() {
                    loadFromCache();
                    if (loadCallback != null) loadCallback.onLoadFinish();
                }
            });
        }
    }

    /**
     * Mute, invisible space word with digital 200; wordToJson writes its space fields, and
     * isSpaceWord recognises it.
     */
    public ArticleWord createSpaceWord() {
        ArticleWord space = new ArticleWord();
        space.setWord(" ");
        space.setDigital(200);
        space.setText_attr("space");
        space.setMute(true);
        space.setVisible(false);
        return space;
    }

    public List<ArticleWord> getArticleWords() {
        return articleWords;
    }

    public final void setSpeakerClassifies(List<SpeakerClassifyData> speakerClassifies) {
        this.speakerClassifies = speakerClassifies;
    }

    /**
     * Sets the group named classifyName to the speakers listed in that classification's sub-list
     * whose name is the literal below, keeping list order and duplicates. The group is written
     * only when a classification with that name exists, and speakerClassifies must already be set.
     */
    public final void groupSpeakersByCategory(String classifyName) {
        ArrayList<Speaker> groupMember = new ArrayList<>();
        for (SpeakerClassifyData classify : speakerClassifies) {
            if (classify.getName().equals(classifyName)) {
                //一级分类结果
                for (SpeakerClassifyData.MediaSpeakerListVOList mediaList : classify.getMediaSpeakerListVOList()) {
                    //二级分类结果
                    if (mediaList.getName().equals("全部")) {
                        for (String firstItem : mediaList.getSpeakerList()) {
                            for (Speaker speaker : speakers) {
                                if (speaker.getSpeaker().equals(firstItem)) {
                                    groupMember.add(speaker);
                                }
                            }
                        }
                    }
                }
                // If several classifications carry this name, they share the same groupMember
                // list.
                speakerGroups.put(classify.getName(), groupMember);
            }
        }
    }

    public CommonDataResponse getComposeResult() {
        return composeResult;
    }

    /**
     * Lazily selects the first available speaker when none is selected; returns null only when
     * nothing is selected and no speaker is available. setValue here must run on the main thread,
     * as LiveData requires.
     */
    public Speaker getSelectedSpeaker() {
        if (selectedSpeakerSubject.getValue() == null && availableSpeakers.size() != 0) {
            selectedSpeakerSubject.setValue(availableSpeakers.get(0));
        }
        return selectedSpeakerSubject.getValue();
    }

    public PlayData getCurrentPlay() {
        return currentPlay;
    }

    public List<HistoryResponse.UseHistory> getHistory() {
        return history;
    }

    public List<MyAlbumResponse.MyAlbum> getAlbums() {
        return albums;
    }

    /**
     * Removes and returns the head of the play queue; null when the queue is unset or empty.
     */
    public PlayData pollPlayData() {
        PlayData playData = null;
        if (playQueue != null && !playQueue.isEmpty()) {
            playData = playQueue.get(0);
            playQueue.remove(0);
        }
        return playData;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    /**
     * Builds the otherJson saved with the article. A speaker must be selected, since its speed and
     * id are read from selectedSpeakerSubject without a null check. compress_type is 1 because
     * updateArticles and createNewArticle send ttsJson zipped.
     */
    public String buildOtherJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("speed", speed);
            json.put("speakerSpeed", selectedSpeakerSubject.getValue().getSpeakerSpeed()); // 默认给音色的原始速度
            json.put("speakerId", selectedSpeakerSubject.getValue().getId());
            json.put("bgmId", "");
            json.put("volume", 80);
            json.put("editedArticle", isEditedArticle());
            json.put("compress_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Null before the first successful demo play; passed to playFirst as the previous play id.
     */
    public String getCurrentPlayId() {
        return currentPlay != null ? currentPlay.getPlayId() : null;
    }


    /**
     * Fixed list of punctuation pause names sent with every save and new article.
     */
    public String getPunctuations() {
        return new JSONArray().put("semi_200").put("exclamation_200").put("question_200").put("comma_200").put("stop_200").put("pause_200").toString();
    }

    /**
     * The same separator splits editor text into paragraphs in buildWordRequests and stands in for
     * placeHolders in rebuildOriginContent, keeping the two consistent.
     */
    public final String getLineSeparator() {
        String separator = System.getProperty("line.separator");
        if (separator == null) {
            separator = "\\n";
        }
        return separator;
    }

    public List<Speaker> getAvailableSpeakers() {
        return availableSpeakers;
    }

    public Double getSpeed() {
        return speed;
    }

    /**
     * Groups availableSpeakers by the base name before the | in their display name, records the
     * part after it as the emotion and skips speakers whose uid contains 48k. A speaker with no |
     * gets the default emotion literal below and is inserted at the front of its group. Example:
     * names A|B and A give group A as [A, A|B] whichever comes first.
     */
    public final void groupSpeakersByEmotion() {
        emotionSpeakerGroups.clear();
        for (Speaker speaker : availableSpeakers) {
            if (speaker.getSpeaker().contains("48k")) {
                // 跳过48k音色
                continue;
            }
            // distinguish name from emotion
            // 温暖故事员@Qrj|故事 --> 故事
            String[] groupAndEmotion = speaker.getName().split("\\|");
            String group = groupAndEmotion[0].trim();
            String emotion;
            if (groupAndEmotion.length > 1) {
                emotion = groupAndEmotion[1].trim();
            } else {
                emotion = "通用";
            }
            speaker.setEmotionName(emotion);
            if (!emotionSpeakerGroups.containsKey(group)) {
                emotionSpeakerGroups.put(group, new ArrayList<>());
            }
            List<Speaker> speakerSubGroup = emotionSpeakerGroups.get(group);
            if (emotion.equals("通用")) {
                speakerSubGroup.add(0, speaker);
            } else {
                speakerSubGroup.add(speaker);
            }
        }
    }

    public final void setEmotionData(List<SpeakerEmotionData> emotionData) {
        this.emotionData = emotionData;
    }


    /**
     * Looks up the emotion group for a base speaker name, stripping any | suffix, and sets each
     * member's header image from emotionData where the emotion key after @ in its uid matches.
     * Returns the list stored in emotionSpeakerGroups itself, or null when the name has no group.
     */
    public ArrayList<Speaker> getEmotionSpeakers(String speakerName) {
        //上一个界面传递过来的名字不包括情感分组
        if (speakerName.contains("|")) {
            String[] split = speakerName.split("\\|");
            speakerName = split[0];
        }
        ArrayList<Speaker> speakers = null;
        if (emotionSpeakerGroups.containsKey(speakerName.trim())) {
            speakers = emotionSpeakerGroups.get(speakerName.trim());
        }
        List<SpeakerEmotionData> emotionHeaders = getEmotionData();
        if (speakers != null && emotionHeaders != null) {
            for (Speaker speaker : speakers) {
                String speakerStr = speaker.getSpeaker();
                String emotion = null;
                // Example: uid x@y yields emotion y; a uid without @ leaves the emotion null and
                // the speaker is skipped.
                String[] speakerStrings = speakerStr.split("@");
                if (speakerStrings.length > 1) {
                    emotion = speakerStrings[1];
                }
                if (TextUtils.isEmpty(emotion)) continue;
                for (SpeakerEmotionData emotionHeader : emotionHeaders) {
                    if (emotion.equals(emotionHeader.getEmotion())) {
                        speaker.setHeaderImage(emotionHeader.getImageUrl());
                    }
                }
            }
        }
        return speakers;
    }

    /**
     * Rebuilds speakers and every group from availableSpeakers. Nothing is cleared when
     * availableSpeakers or speakerTypes is empty, so earlier groups survive. Duplicates are
     * removed first, then speakers keeps only names without |, before emotion and category
     * grouping run.
     */
    public void refreshSpeakers() {
        if (availableSpeakers.isEmpty()) return;
        if (speakerTypes.isEmpty()) return;
        speakers.clear();
        speakerGroups.clear();
        removeDuplicateSpeakers();
        for (Speaker speaker : availableSpeakers) {
            if (hasEmotionSuffix(speaker)) continue;
            speakers.add(speaker);
        }
        groupSpeakersByEmotion();
        groupSpeakerCategories();
    }

    /**
     * Splits editor text into paragraphs on the line separator and wraps each, with a space
     * appended, in a JSON body under the key result. Example: ab, a separator, cd gives two bodies
     * holding ab and cd, each followed by a space. String.split treats the separator as a regex
     * and drops trailing empty paragraphs.
     */
    public final List<RequestBody> buildWordRequests(String articleContent) {
        String[] paragraph = articleContent.split(getLineSeparator());
        List<RequestBody> jsonRequestList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < paragraph.length; i++) {
            StringBuilder line = new StringBuilder(paragraph[i]);
            line.append(" ");
            JSONObject json = new JSONObject();
            try {
                json.put("result", line);
            } catch (JSONException enException) {
                enException.printStackTrace();
            }
            String log = "getWordRequestList: JSONObject=" + json.toString();
            RequestBody requestBody = toRequestBody(json.toString());
            jsonRequestList.add(requestBody);
        }
        return jsonRequestList;
    }

    /**
     * Selects the first available speaker whose name occurs inside mediaName, so a name carrying
     * an emotion suffix still matches its base speaker if that one comes first in the list. An
     * empty or null name changes nothing.
     */
    public void selectSpeakerByName(String mediaName) {
        if (TextUtils.isEmpty(mediaName)) return;
        for (Speaker speaker : availableSpeakers) {
            if (mediaName.contains(speaker.getName())) {
                selectedSpeakerSubject.setValue(speaker);
                break;
            }
        }
    }

    /**
     * Replaces availableSpeakers with the given list and regroups everything from it.
     */
    public void updateSpeakers(List<Speaker> list) {
        availableSpeakers.clear();
        availableSpeakers.addAll(list);
        refreshSpeakers();
    }

    public void setSpeakerTypes(List<SpeakerTypeResponse.SpeakerType> list) {
        speakerTypes.clear();
        speakerTypes.addAll(list);
    }

    /**
     * Builds the picker groups in a fixed order: origin groups, the hot list, types, then the
     * three paid tiers; a later step replaces the list stored under the same name but keeps its
     * original position in the map. Empty groups are then dropped and the rest sorted by display
     * order. Replacing a value under an existing key while iterating keySet is not a structural
     * change, so the iterator stays valid.
     */
    public final void groupSpeakerCategories() {
        groupSpeakersByOrigin();
        groupSpeakersByCategory("热榜");
        groupSpeakersByType();
        groupSpeakersByCategory("VIP");
        groupSpeakersByCategory("SVIP");
        groupSpeakersByCategory("付费");
        // remove empty list
        Iterator<String> iterator = speakerGroups.keySet().iterator();
        while (iterator.hasNext()) {
            String group = iterator.next();
            if (!FileUtils.listNotEmpty(speakerGroups.get(group))) {
                iterator.remove();
            } else {
                speakerGroups.put(group, sortByDisplayOrder(speakerGroups.get(group)));
            }
        }
    }

    /**
     * Calls onFinish at once when the info is cached; otherwise fetches it, caches it and then
     * calls onFinish on the main thread.
     */
    public void fetchSpeakerInfo(int speakerId, final ResultCallback callback) {
        if (speakerInfoCache.get(speakerId) != null) {
            callback.onFinish();
            return;
        }
        RetrofitHelper.getSpeakerApi()
                .getSpeakerInfo(speakerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    speakerInfoCache.put(speakerId, response.getData());
                    callback.onFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * Returns the available speaker with this id, or the first available speaker when none
     * matches; availableSpeakers must not be empty.
     */
    public final Speaker findSpeakerById(int speakerId) {
        //找不到时返回第一个音色
        Speaker findSpeaker = null;
        for (int index = 0; index < availableSpeakers.size(); index++) {
            if (speakerId == availableSpeakers.get(index).getId()) {
                findSpeaker = availableSpeakers.get(index);
                break;
            }
        }

        if (findSpeaker == null) findSpeaker = availableSpeakers.get(0);
        return findSpeaker;
    }

    /**
     * Speakers whose display name has a | are emotion variants and are left out of speakers.
     */
    public final boolean hasEmotionSuffix(Speaker speaker) {
        return speaker.getName().contains("|");
    }

    /**
     * Empty-text word tagged placeHolder: it occupies the position of a line break or space in the
     * editor, becomes a line separator in rebuildOriginContent and is dropped by buildTtsJson.
     */
    public ArticleWord createPlaceholderWord() {
        ArticleWord space = new ArticleWord();
        space.setWord("");
        space.setText_attr("placeHolder");
        return space;
    }


    /**
     * Returns a new list sorted by ascending displayOrder, or an empty list for null or empty
     * input. Observable.from over a list with no scheduler runs synchronously, so sortArray is
     * filled before the return.
     */
    public final ArrayList<Speaker> sortByDisplayOrder(ArrayList<Speaker> speakerList) {
        ArrayList<Speaker> sortArray = new ArrayList<>();
        if (!FileUtils.listNotEmpty(speakerList)) return sortArray;
        Observable.from(speakerList)
                .toSortedList((speaker, speaker1) -> speaker.getDisplayOrder() - speaker1.getDisplayOrder())
                .subscribe((Action1<List<Speaker>>) sortArray::addAll);
        return sortArray;
    }

    /**
     * When decryption fails, the result stays empty and only the audio host is returned. The trial
     * audio is on the API host (RetrofitHelper's setting).
     */
    public String decryptUrl(String encryptUrl) {
        String result = "";
        try {
            result = AesEncryptUtils.decrypt(encryptUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A trailing slash on the base URL is stripped once before the decrypted path is appended.
        result = RetrofitHelper.getBaseUrl().replaceAll("/$", "") + result;
        return result;
    }

    public void setPlayQueue(List<PlayData> list) {
        this.playQueue = list;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setAlbums(List<MyAlbumResponse.MyAlbum> albums) {
        this.albums = albums;
    }

    /**
     * Re-segments and saves the article, then fetches the compose price for the saved article and
     * the VIP state, storing each result in turn; the callback reports loading, finish or the
     * first error.
     */
    public void applySpans(final Spanned spanned, final LoadCallback callback) {
        updateArticleWords(spanned)
                .flatMap(response -> {
                    // The saved article replaces the current one here, so the price request below
                    // uses its id.
                    setArticle(response.getData());
                    return RetrofitHelper.getPriceApi().getComposePrice(article.getArticleId());
                })
                .flatMap(response -> {
                    setPrice(response.getData());
                    return RetrofitHelper.getVipApi().getVipState();
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    callback.onLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setVipState(response.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }


    /**
     * -1 means no speaker id, leaving the selection unchanged.
     */
    public void selectSpeakerById(int speakerId) {
        if (speakerId == -1) {
            return;
        }
        selectedSpeakerSubject.setValue(findSpeakerById(speakerId));
    }

    /**
     * Fetches readings of a word, caches the full response for applySpans and passes the data list
     * followed by the pron list to the callback. On error the callback is never called; the error
     * is only reported.
     */
    public void fetchWordPron(String word, final NamesCallback callback) {
        RetrofitHelper.getArticlesApi()
                .getWordPron("zh-cn", word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    wordPronCache.put(word, response);
                    List<String> names = new ArrayList<>();
                    if (FileUtils.listNotEmpty(response.getData())) {
                        names.addAll(response.getData());
                    }

                    if (FileUtils.listNotEmpty(response.getPron())) {
                        names.addAll(response.getPron());
                    }
                    callback.onNamesLoaded(names);
                }, throwable -> {
                    ExceptionUtil.uploadLogToBugly(throwable);
                });

    }

    public PriceResponse.Price getPrice() {
        return price;
    }

    public void selectSpeaker(Speaker speaker) {
        selectedSpeakerSubject.setValue(speaker);
    }

    public void setHistory(List<HistoryResponse.UseHistory> history) {
        this.history = history;
    }


    /**
     * Replaces articleWords with segmentation results, one response per paragraph in list order.
     * Only the first result list of each response is used as its sentences, and a response with no
     * result adds nothing for that paragraph. The last sentence loses its last entry before its
     * words are read; an empty sentence becomes a lone placeHolder at word 0.
     */
    public void applyWordResponses(List<ArticleWordResponse> response) {
        articleWords.clear();
        for (int paragraphIndex = 0; paragraphIndex < response.size(); paragraphIndex++) {
            List<List<ArticleWordResponse.Result>> resultWord = response.get(paragraphIndex).getResult();
            if (FileUtils.listNotEmpty(resultWord)) {
                List<ArticleWordResponse.Result> paragraph = resultWord.get(0);
                for (int sentenceIndex = 0; sentenceIndex < paragraph.size(); sentenceIndex++) {
                    List<ArticleWord> originWord = paragraph.get(sentenceIndex).getOriginWord();
                    // This removal happens before wordsLength is read, so a final sentence of one
                    // entry becomes empty and takes the placeHolder branch below.
                    if (sentenceIndex == paragraph.size() - 1) {
                        originWord.remove(originWord.size() - 1);
                    }
                    int wordsLength = originWord.size();
                    boolean isSpace = false;
                    if (wordsLength == 0) {
                        //as space place for placeholder
                        ArticleWord article = createPlaceholderWord();
                        article.setParagraph(paragraphIndex);
                        article.setSentence(sentenceIndex);
                        article.setWordIndex(0);
                        articleWords.add(article);
                    } else {
                        for (int wordIndex = 0; wordIndex < wordsLength; wordIndex++) {
                            //如果是段落的最后一个词
                            boolean isLastWord = sentenceIndex == paragraph.size() - 1 && wordIndex == wordsLength - 1;
                            ArticleWord word = originWord.get(wordIndex);
                            word.setParagraph(paragraphIndex);
                            word.setSentence(sentenceIndex);
                            word.setWordIndex(wordIndex);
                            //段落末尾的 | 或空格转为静音空格
                            if (isLastWord && (word.getWord().equals("|") || word.getWord().equals(" "))) {
                                ArticleWord space = word;
                                space.setWord(" ");
                                space.setDigital(200);
                                space.setRhythm(0);
                                space.setOriginRhythm(0);
                                space.setText_attr("space");
                                space.setMute(true);
                                space.setVisible(false);
                                space.setWordIndex(0);
                                // With other words before it, the converted space moves to the
                                // next sentence index at word 0.
                                if (wordsLength > 1) {
                                    space.setSentence(sentenceIndex + 1);
                                }
                                word = space;
                                isSpace = true;
                            }
                            articleWords.add(word);
                            //为了响应事件占位
                            if (isLastWord) {
                                ArticleWord articleWordPlaceHolder = createPlaceholderWord();
                                articleWordPlaceHolder.setParagraph(paragraphIndex);
                                articleWordPlaceHolder.setSentence(sentenceIndex);
                                articleWordPlaceHolder.setWordIndex(isSpace ? 1 : 0);
                                if (wordsLength > 1) {
                                    articleWordPlaceHolder.setSentence(sentenceIndex + 1);
                                }
                                articleWords.add(articleWordPlaceHolder);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one segmentation request per paragraph, gathers all responses with toList, rebuilds
     * articleWords from them and then saves the article. Nothing is sent until the returned
     * Observable is subscribed.
     */
    public Observable<ArticlesResponse> updateArticleWords(final Spanned spanned) {
        final List<RequestBody> articlesList = buildWordRequests(spanned.toString());
        String log = "updateArticleWord: jsonListSize=" + articlesList.size();
        return Observable.from(articlesList)
                .flatMap(new Func1<RequestBody, Observable<ArticleWordResponse>>() {
                    @Override
                    public Observable<ArticleWordResponse> call(RequestBody jsonRequest) {
                        return RetrofitHelper.getArticlesApi().updateArticlesWord(jsonRequest);
                    }
                })
                .toList()
                .flatMap(new Func1<List<ArticleWordResponse>, Observable<ArticlesResponse>>() {
                    @Override
                    public Observable<ArticlesResponse> call(List<ArticleWordResponse> list) {
                        // articleWords must be rebuilt before updateArticles, because the save
                        // serializes that list through getZippedTtsJson.
                        applyWordResponses(list);
                        return updateArticles(spanned);
                    }
                });
    }

    /**
     * Builds the multipart fields for saving the current article and returns the request. The
     * article and user data must be set. Building ttsJson writes the editor spans into
     * articleWords and regroups them, so this call also changes articleWords and groupedWords.
     * companyId comes from the first album or 0, and subtitleUrl is sent only once set.
     */
    public Observable<ArticlesResponse> updateArticles(Spanned spanned) {
        long articleId = getArticle().getArticleId();
        int albumId = FileUtils.listNotEmpty(getAlbums()) ? getAlbums().get(0).getId() : 0;
        String speakerName = (selectedSpeakerSubject.getValue() != null) ? selectedSpeakerSubject.getValue().getName() : "";
        String publishDate = formatDate(getArticle().getPublishAt());
        // create map
        Map<String, RequestBody> articlesMap = new HashMap<>();
        articlesMap.put("articleId", toRequestBody(articleId));
        articlesMap.put("companyId", toRequestBody(albumId));
        articlesMap.put("author", toRequestBody(getUserData().getName()));
        articlesMap.put("title", toRequestBody(getArticle().getTitle()));
        articlesMap.put("publishAt", toRequestBody(publishDate));
        articlesMap.put("otherJson", toRequestBody(buildOtherJson()));
        articlesMap.put("punctuations", toRequestBody(getPunctuations()));
        articlesMap.put("originContent", toRequestBody(spanned.toString()));
        // contentLength counts only the characters kept by removeNonAlnum.
        articlesMap.put("contentLength", toRequestBody(removeNonAlnum(spanned.toString()).length()));
        articlesMap.put("ttsJson", toRequestBody(getZippedTtsJson(spanned)));
        articlesMap.put("pauseMap", toRequestBody(getPauseMap()));
        articlesMap.put("source", toRequestBody("声音工坊"));
        articlesMap.put("speakerName", toRequestBody(speakerName));
        articlesMap.put("bgm", toRequestBody(""));
        if (getSubtitleUrl() != null) {
            articlesMap.put("subtitleUrl", toRequestBody(getSubtitleUrl()));
        }
        return RetrofitHelper.getArticlesApi().updateArticles(articleId, articlesMap);
    }

    public String getPauseMap() {
        return "break_prosody,phrase_prosody";
    }

    /**
     * Wraps the compose URL in a JSON body under compose_url to request the compose result.
     */
    public final Observable<TtsComposeResponse> requestComposeResult(String composeUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("compose_url", composeUrl);
        } catch (JSONException enException) {
            enException.printStackTrace();
        }
        RequestBody jsonRequest = toRequestBody(json.toString());
        return RetrofitHelper.getComposeApi().getComposeResult(jsonRequest);
    }

    public final Observable<AudiosResponse> updateAudios(TtsComposeResponse composeResponse) {
        // wav only for VIP type 1; mp3 otherwise, including when the VIP state is unknown.
        String format = getVipState() != null && getVipState().getType() == 1 ? "wav" : "mp3";
        // create map
        Map<String, RequestBody> audiosMap = new HashMap<>();
        audiosMap.put("articleId", toRequestBody(getArticle().getArticleId()));
        audiosMap.put("format", toRequestBody(format));
        audiosMap.put("ossFile", toRequestBody(composeResponse.getData().getOssFile()));
        audiosMap.put("size", toRequestBody(composeResponse.getData().getSize()));
        // getSelectedSpeaker may fall back to the first available speaker when none was chosen.
        audiosMap.put("speakerId", toRequestBody(getSelectedSpeaker().getId()));
        audiosMap.put("lengthOfTime", toRequestBody(composeResponse.getData().getLengthOfTime()));
        return RetrofitHelper.getComposeApi().updateAudios(audiosMap);
    }

    /**
     * Re-segments when the stored content is empty, differs from the editor text, or its length
     * differs from the word count. Otherwise it only saves and plays. Codes 101111 and 101108 map
     * to the "playCountOver" key and 429 to a rate-limit message. The same mapping is used in
     * playNext.
     */
    public void playFirstAfterArticleUpdate(int selection, Spanned spanned, final ResultCallback callback) {
        String articleContent = getArticle().getOriginContent();
        String log = "requestFirstDemo: inputLength=" + spanned.length() + "articleLength=" + articleWords.size();
        Observable<PlayResponse> playTrace;
        //内容有变化时需要重新分词
        if (TextUtils.isEmpty(articleContent) || !articleContent.equals(spanned.toString()) || spanned.length() != articleWords.size()) {
            // New segmentation discards earlier edits, so the composed flag is cleared before
            // saving.
            setEditedArticle(false);
            playTrace = playFirstAfterWordUpdate(selection, spanned);
        } else {
            playTrace = playFirstAfterArticleUpdate(selection, spanned);
        }
        playTrace
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        setCurrentPlay(response.getData());
                        callback.onFinish();
                    } else if (response.getCode() == 101111 || response.getCode() == 101108) {
                        callback.onError("playCountOver");
                    } else if (response.getCode() == 429) {
                        callback.onError("试听频繁，请稍后再试");
                    } else {
                        callback.onError(response.getMessage());
                    }
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * The selected word is read before saving, since articleWords is not rebuilt on this path. A
     * save returning no article becomes an error carrying the server message instead of a play
     * request.
     */
    public final Observable<PlayResponse> playFirstAfterArticleUpdate(int selection, Spanned spanned) {
        //文章内容没变时，无需重新分词
        ArticleWord selectionWord = getWordAt(selection);
        return updateArticles(spanned).flatMap(articlesResponse -> {
            setArticle(articlesResponse.getData());
            if (articlesResponse.getData() == null)
                return Observable.error(new Throwable(articlesResponse.getMessage()));
            return RetrofitHelper.getPlayDemoApi().playFirst(String.valueOf(getArticle().getArticleId()), String.valueOf(selectionWord.getParagraph()), String.valueOf(selectionWord.getSentence()), String.valueOf(selectionWord.getWordIndex()), getCurrentPlayId());
        });
    }

    /**
     * The selected word is read only after re-segmentation has replaced articleWords, so the
     * position maps to the new indices. A null article in the response leaves the previous article
     * in place, and its id is used.
     */
    public final Observable<PlayResponse> playFirstAfterWordUpdate(int selection, Spanned spanned) {
        return updateArticleWords(spanned).flatMap(articlesResponse -> {
            setArticle(articlesResponse.getData());
            ArticleWord selectionWord = getWordAt(selection);
            return RetrofitHelper.getPlayDemoApi().playFirst(String.valueOf(getArticle().getArticleId()), String.valueOf(selectionWord.getParagraph()), String.valueOf(selectionWord.getSentence()), String.valueOf(selectionWord.getWordIndex()), getCurrentPlayId());
        });
    }

    /**
     * 构建userInputService接口需要的ttsJson格式
     */
    public final String buildTtsJson(List<List<List<ArticleWord>>> articleContent) {
        JSONArray paragraphJsonArray = new JSONArray();
        for (List<List<ArticleWord>> paragraph : articleContent) {
            JSONArray perParagraphJsonArray = new JSONArray();
            for (List<ArticleWord> sentence : paragraph) {
                JSONObject perSentenceJsonObject = new JSONObject();
                JSONArray perWordJsonArray = new JSONArray();
                for (ArticleWord word : sentence) {
                    if (word.getText_attr() != null && word.getText_attr().equals("placeHolder")) { // skip for placeHolder
                    } else {
                        JSONObject charJsonObject = wordToJson(word);
                        perWordJsonArray.put(charJsonObject);
                    }
                }
                if (perWordJsonArray.length() == 0) {
                    JSONObject charJsonObject = wordToJson(createSpaceWord());
                    perWordJsonArray.put(charJsonObject);
                }
                try {
                    String log = "getTtsJson 1=" + perWordJsonArray.toString();
                    perSentenceJsonObject.put("originWord", perWordJsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                perParagraphJsonArray.put(perSentenceJsonObject);
            }
            paragraphJsonArray.put(perParagraphJsonArray);
        }
        String log = "getTtsJson final=" + paragraphJsonArray.toString();
        return paragraphJsonArray.toString();
    }

    /**
     * Wraps the String.valueOf text of any value as a JSON-typed body, so a null value is sent as
     * the text null.
     */
    public RequestBody toRequestBody(Object key) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(key));
    }

    /**
     * 把重读、停顿、节奏、多音字各类span的编辑结果写回文章词列表
     */
    public final void applySpans(Spanned spanned) {
        // Each span's start offset is used directly as the index into articleWords. For every span
        // kind, the first span beyond the list ends that kind's loop, so later spans of the same
        // kind are not applied.
        DrawableTextSpan[] drawableSpans = spanned.getSpans(0, spanned.length(), DrawableTextSpan.class);
        // One timestamp for the whole call, so every stress range marked in this pass shares the
        // same stresshover.
        long mtime = System.currentTimeMillis();
        if (drawableSpans.length != 0) {
            for (int i = 0; i < drawableSpans.length; i++) {
                DrawableTextSpan textSpan = drawableSpans[i];
                DrawableImageSpan imageSpan = textSpan.getImageSpan();
                // A stress range runs from the text span's start to its paired image span's start;
                // both end entries are set to a space and flagged as start and end of the stress.
                int spanStart = spanned.getSpanStart(textSpan);
                int imageStart = spanned.getSpanStart(imageSpan);
                if (spanStart + 1 > articleWords.size() || imageStart + 1 > articleWords.size())
                    break;
                articleWords.get(spanStart).setWord(" ");
                articleWords.get(imageStart).setWord(" ");
                articleWords.get(spanStart).setStartStressRead(true);
                articleWords.get(imageStart).setEndStressRead(true);
                //遍历所有选中文字，标记重读
                for (int j = spanStart; j <= imageStart; j++) {
                    articleWords.get(j).setIsStress(2);
                    articleWords.get(j).setStresshover(mtime);
                    articleWords.get(spanStart).setPlaceHolder(1);
                }
            }
        }

        TextImageSpan[] textImageSpans = spanned.getSpans(0, spanned.length(), TextImageSpan.class);
        if (textImageSpans.length != 0) {
            for (int i = 0; i < textImageSpans.length; i++) {
                TextImageSpan textImageSpan = textImageSpans[i];
                int spanStart = spanned.getSpanStart(textImageSpan);
                if (spanStart + 1 > articleWords.size()) break;
                articleWords.get(spanStart).setWord(" ");
                // The span text must be an integer pause value or parseInt throws; the entry
                // becomes a mute, invisible pause with that digital.
                articleWords.get(spanStart).setDigital(Integer.parseInt(textImageSpan.getText()));
                articleWords.get(spanStart).setMute(true);
                articleWords.get(spanStart).setMuteChange(true);
                articleWords.get(spanStart).setVisible(false);
                articleWords.get(spanStart).setPlaceHolder(textImageSpan.getPadding());
            }
        }

        LabeledImageSpan[] wordSpans = spanned.getSpans(0, spanned.length(), LabeledImageSpan.class);
        if (wordSpans.length != 0) {
            for (int i = 0; i < wordSpans.length; i++) {
                LabeledImageSpan wordSpan = wordSpans[i];
                int spanStart = spanned.getSpanStart(wordSpan);
                if (spanStart + 1 > articleWords.size()) break;
                articleWords.get(spanStart).setWord(" ");
                // Rhythm span: marginX is stored as the rhythm value and marginY as isPlaceHolder.
                articleWords.get(spanStart).setRhythmData(true);
                articleWords.get(spanStart).setRhythm(wordSpan.getMarginX());
                articleWords.get(spanStart).setPlaceHolder(wordSpan.getMarginY());
            }
        }

        WordSymbolSpan[] wordSymbolSpans = spanned.getSpans(0, spanned.length(), WordSymbolSpan.class);
        if (wordSymbolSpans.length != 0) {
            for (int i = 0; i < wordSymbolSpans.length; i++) {
                WordSymbolSpan wordSymbolSpan = wordSymbolSpans[i];
                int spanStart = spanned.getSpanStart(wordSymbolSpan);
                if (spanStart + 1 > articleWords.size()) break;
                ArticleWord articleWord = articleWords.get(spanStart);
                // The span's word replaces the entry text when they differ. toneStatus stays false
                // unless the cached readings for that word contain the chosen pinyin; without a
                // cached response only the pinyin and change flag are set.
                if (!articleWord.getWord().equals(wordSymbolSpan.getWord())) {
                    articleWords.get(spanStart).setWord(wordSymbolSpan.getWord());
                }
                String pinyin = wordSymbolSpan.getSymbol();
                articleWords.get(spanStart).setPinyin(pinyin);
                articleWords.get(spanStart).setIsChange(true);
                articleWords.get(spanStart).setToneStatus(false);
                //如果读音列表中包含更改过的拼音，则标记声调状态
                WordPronResponse pronResponse = wordPronCache.get(wordSymbolSpan.getWord());
                if (pronResponse != null) {
                    articleWords.get(spanStart).setPinyinNum(pronResponse.getData());
                    articleWords.get(spanStart).setPinyinTone(pronResponse.getTone());
                    articleWords.get(spanStart).setPinyinPron(pronResponse.getPron());
                    if (pronResponse.getPron() != null && pronResponse.getPron().contains(pinyin)) {
                        articleWords.get(spanStart).setToneStatus(true);
                    }
                }
            }
        }
    }

    /**
     * Runs the free compose chain: claims the free use, starts compose with the returned value,
     * requests the compose result, registers the audio, fetches its URL, then saves the article.
     * Subtitle URL and editedArticle are set before the final save so it includes them. A non-200
     * code from the free claim or the compose result ends the chain with its message in onError.
     */
    public void composeArticleFree(final Spanned spanned, final LoadCallback callback) {
        // 免费试用合成
        RetrofitHelper.getPriceApi()
                .paidFree(getArticle().getArticleId())
                .flatMap(response -> {
                    if (response.getCode() == 200) {
                        return RetrofitHelper.getComposeApi().compose(getArticle().getArticleId(), response.getData());
                    } else {
                        return Observable.error(new Throwable(response.getMessage()));
                    }
                }).flatMap(response -> {
            return requestComposeResult(response.getData());
        }).flatMap(response -> {
            if (response.getCode() == 200) {
                setSubtitleUrl(response.getData().getSrtUrl());
                return updateAudios(response);
            } else {
                return Observable.error(new Throwable(response.getMessage()));
            }
        }).flatMap(response -> {
            return RetrofitHelper.getComposeApi().getAudiosUrl(response.getData().getOssFile());
        }).flatMap(new Func1<CommonDataResponse, Observable<ArticlesResponse>>() {
            @Override
            public Observable<ArticlesResponse> call(CommonDataResponse response) {
                if (response.getData() != null) {
                    setComposeResult(response);
                    setEditedArticle(true);
                }
                return updateArticles(spanned);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
            callback.onLoading();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // On success the saved article is stored and the cached user data refreshed.
            setArticle(response.getData());
            refreshUserDataCache();
            callback.onLoadFinish();
        }, throwable -> {
            callback.onError(throwable.getMessage());
            ExceptionUtil.uploadLogToBugly(throwable);
        });
    }


    /**
     * 去除特殊符号，只保留 字母、数字、汉字。
     */
    public String removeNonAlnum(String article) {
        // Keeps ASCII letters, digits and the basic CJK range; the character class also lists the
        // parentheses, so ( and ) are kept too. Example: a,b(1) becomes ab(1), length 5.
        return article.replaceAll("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]", "");
    }

    /**
     * 根据 [段落, 句子, 词] 下标找到对应单词在文章中的位置
     *
     * @return int word's position
     */
    public int getSelectionIndex(List<Integer> sen) {
        // Maps a paragraph, sentence and word index to that word's position in articleWords
        // through groupedWords, which exists only after reconstructWords has run. Returns -1 for
        // fewer than three indices, no grouping, out-of-range indices or no match; indexOf returns
        // the first equal entry.
        if ((groupedWords != null) && (sen.size() >= 3)) {
            int paragraph = sen.get(0);
            int sentence = sen.get(1);
            int word = sen.get(2);
            String log = "getSelectionByIndex: sen=" + sen.toString();
            ArticleWord articleWord = null;
            try {
                if ((groupedWords.get(paragraph) != null) && (groupedWords.get(paragraph).get(sentence) != null))
                    articleWord = groupedWords.get(paragraph).get(sentence).get(word);
                String sizeLog = "getSelectionByIndex: articleContent2 size=" + groupedWords.size();
                if (articleWord == null) return -1;
            } catch (IndexOutOfBoundsException e) {
                return -1;
            }
            return articleWords.indexOf(articleWord);
        } else {
            return -1;
        }
    }

    public void setSpeakerGroupMap(Map<String, List<Object>> speakerGroupMap) {
        this.speakerGroupMap = speakerGroupMap;
    }

    /**
     * True only for mute entries tagged space, such as those from createSpaceWord; a space tag on
     * a non-mute entry does not count.
     */
    public final boolean isSpaceWord(ArticleWord articleWord) {
        return articleWord.isMute() && articleWord.getText_attr() != null && articleWord.getText_attr().equals("space");
    }

    /**
     * A null article is ignored and the current one kept; otherwise its stored params are parsed
     * at once so speed, editedArticle and the compress type are current.
     */
    public void setArticle(Articles articles) {
        if (articles == null) return;
        this.article = articles;
        parseArticleParams();
    }

    public void setComposeResult(CommonDataResponse composeResult) {
        this.composeResult = composeResult;
    }

    /**
     * Unsubscribes any of the three held subscriptions still active when the ViewModel is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (articleSubscription != null && !articleSubscription.isUnsubscribed()) {
            articleSubscription.unsubscribe();
            articleSubscription = null;
        }
        if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
            priceSubscription.unsubscribe();
            priceSubscription = null;
        }
        if (audioSubscription != null && !audioSubscription.isUnsubscribed()) {
            audioSubscription.unsubscribe();
            audioSubscription = null;
        }
    }

    /**
     * Fetches the next demo clips for a play id and stores them as the play queue; response codes
     * map to errors as in playFirstAfterArticleUpdate.
     */
    public void playNext(String playId, final ResultCallback callback) {
        RetrofitHelper.getPlayDemoApi()
                .playNext(playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        setPlayQueue(response.getData());
                        callback.onFinish();
                    } else if (response.getCode() == 101111 || response.getCode() == 101108) {
                        callback.onError("playCountOver");
                    } else if (response.getCode() == 429) {
                        callback.onError("试听频繁，请稍后再试");
                    } else {
                        callback.onError(response.getMessage());
                    }
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * With no words, sends a zipped empty array. Otherwise writes the editor spans into
     * articleWords, regroups them and zips the serialized JSON; the span pass must run first so
     * the JSON carries the edits.
     */
    public String getZippedTtsJson(Spanned spanned) {
        if (articleWords.isEmpty()) {
            return CompressUtil.zipString(new JSONArray().toString());
        } else {
            applySpans(spanned);
            return CompressUtil.zipString(buildTtsJson(reconstructWords()));
        }
    }

    /**
     * Serializes one word: pinyin, originPinyin, word, rhythm and originRhythm always, and each
     * group of edit fields only when its flag is set, under the keys parseArticleWord reads. A
     * missing digital is written as 200.
     */
    public final JSONObject wordToJson(ArticleWord word) {
        JSONObject charJsonObject = new JSONObject();
        try {
            charJsonObject.put("pinyin", word.getPinyin());
            charJsonObject.put("originPinyin", word.getOriginPinyin());
            charJsonObject.put("word", word.getWord());
            charJsonObject.put("rhythm", word.getRhythm());
            charJsonObject.put("originRhythm", word.getOriginRhythm());
            if (word.getRhythmData()) {
                charJsonObject.put("rhythmData", word.getRhythmData());
                charJsonObject.put("isPlaceHolder", word.isPlaceHolder());
            }
            if (word.getIsChange()) {
                charJsonObject.put("isChange", word.getIsChange());
                charJsonObject.put("pinyinPron", new JSONArray(word.getPinyinPron()));
                charJsonObject.put("pinyinTone", new JSONArray(word.getPinyinTone()));
                charJsonObject.put("pinyinNum", new JSONArray(word.getPinyinNum()));
                charJsonObject.put("toneStatus", word.getToneStatus());
            }
            if (word.getText_attr() != null && word.getText_attr().equals("space")) {
                charJsonObject.put("digital", word.getDigital() != null ? word.getDigital() : 200);
                charJsonObject.put("text_attr", word.getText_attr());
                charJsonObject.put("isMute", word.isMute());
                charJsonObject.put("visible", word.isVisible());
            }
            if (word.isMuteChange()) {
                charJsonObject.put("digital", word.getDigital() != null ? word.getDigital() : 200);
                charJsonObject.put("muteChange", word.isMuteChange());
                charJsonObject.put("isMute", word.isMute());
                charJsonObject.put("isPlaceHolder", word.isPlaceHolder());
            }
            if (word.getIsStress() == 2) {
                charJsonObject.put("isStress", word.getIsStress());
                charJsonObject.put("stresshover", word.getStresshover());
                charJsonObject.put("startStressRead", word.isStartStressRead());
                charJsonObject.put("endStressRead", word.isEndStressRead());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String log = "getWordJsonString=" + charJsonObject.toString();
        return charJsonObject;
    }

    /**
     * Creates an untitled article with a timestamped title, no content, an empty zipped ttsJson
     * and the current settings, then stores the returned article. buildOtherJson needs a selected
     * speaker. A non-200 code passes the server message to onError.
     */
    public void createNewArticle(final ResultCallback callback) {
        Map<String, RequestBody> articlesMap = new HashMap<>();
        String publishDate = formatDate(new Date());
        // Same empty-array value getZippedTtsJson sends for an article with no words.
        String ttsJson = CompressUtil.zipString(new JSONArray().toString());
        String author = getUserData() != null ? getUserData().getName() : "";

        String belongTo = "无标题文章" + System.currentTimeMillis();

        articlesMap.put("companyId", toRequestBody(FileUtils.listNotEmpty(getAlbums()) ? getAlbums().get(0).getId() : 0L));
        articlesMap.put("author", toRequestBody(author));
        articlesMap.put("title", toRequestBody(belongTo));
        articlesMap.put("publishAt", toRequestBody(publishDate));
        articlesMap.put("otherJson", toRequestBody(buildOtherJson()));
        articlesMap.put("punctuations", toRequestBody(getPunctuations()));
        articlesMap.put("contentLength", toRequestBody(0));
        articlesMap.put("ttsJson", toRequestBody(ttsJson));
        articlesMap.put("editor", toRequestBody(""));
        articlesMap.put("source", toRequestBody("声音工坊"));
        articlesMap.put("outLink", toRequestBody(""));
        articlesMap.put("coverImage", toRequestBody(""));
        articlesMap.put("bgm", toRequestBody(""));

        RetrofitHelper.getArticlesApi()
                .createNewArticles(articlesMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() != 200) {
                        callback.onError(response.getMessage());
                    } else {
                        setArticle(response.getData());
                        callback.onFinish();
                    }
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * Loads an article by id and rebuilds the word list and text from it before onLoadFinish; a
     * non-200 code reports the message and stops.
     */
    public void fetchArticle(long articleId, final CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getArticlesApi().getArticles(String.valueOf(articleId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if (response.getCode() != 200) {
                        callback.onError(response.getMessage());
                        return;
                    }
                    loadArticle(response.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * Order matters: setArticle parses the params that parseTtsJson needs for the compress type,
     * and rebuildOriginContent reads the words parseTtsJson produced. setArticle ignores a null
     * article, so the previous article is parsed again.
     */
    public void loadArticle(Articles articles) {
        setArticle(articles);
        parseTtsJson();
        rebuildOriginContent();
    }

    /**
     * Builds a word from its JSON, reading only keys that are present and non-null. Numeric and
     * boolean fields accept native values or strings; other types fall back to 0 for rhythm, 200
     * for digital and false for flags. Example: rhythm given as the string 3 gives 3, digital
     * given as true gives 200. A non-numeric string throws NumberFormatException.
     */
    public ArticleWord parseArticleWord(JSONObject wordJson) throws JSONException {
        ArticleWord articleWord = new ArticleWord();
        if (!wordJson.isNull("word")) {
            articleWord.setWord(wordJson.getString("word"));
        }
        if (!wordJson.isNull("pinyin")) {
            articleWord.setPinyin(wordJson.getString("pinyin"));
        }
        if (!wordJson.isNull("originPinyin")) {
            articleWord.setOriginPinyin(wordJson.getString("originPinyin"));
        }
        if (!wordJson.isNull("rhythm")) {
            articleWord.setRhythm(wordJson.get("rhythm") instanceof Integer ? wordJson.getInt("rhythm") : wordJson.get("rhythm") instanceof String ? Integer.parseInt(wordJson.getString("rhythm")) : 0);
        }
        if (!wordJson.isNull("text_attr")) {
            articleWord.setText_attr(wordJson.getString("text_attr"));
        }
        if (!wordJson.isNull("digital")) {
            articleWord.setDigital(wordJson.get("digital") instanceof Integer ? wordJson.getInt("digital") : wordJson.get("digital") instanceof String ? Integer.parseInt(wordJson.getString("digital")) : 200);
        }
        if (!wordJson.isNull("isMute")) {
            articleWord.setMute(wordJson.get("isMute") instanceof Boolean ? wordJson.getBoolean("isMute") : wordJson.get("isMute") instanceof String ? Boolean.parseBoolean(wordJson.getString("isMute")) : false);
        }
        if (!wordJson.isNull("isChange")) {
            articleWord.setIsChange(wordJson.get("isChange") instanceof Boolean ? wordJson.getBoolean("isChange") : wordJson.get("isChange") instanceof String ? Boolean.parseBoolean(wordJson.getString("isChange")) : false);
        }
        if (!wordJson.isNull("toneStatus") && wordJson.get("toneStatus") instanceof Boolean) {
            articleWord.setToneStatus(wordJson.getBoolean("toneStatus"));
        }
        if (!wordJson.isNull("pinyinPron") && wordJson.get("pinyinPron") instanceof JSONArray) {
            articleWord.setPinyinPron(parseStringList(wordJson.getJSONArray("pinyinPron")));
        }
        if (!wordJson.isNull("pinyinTone") && wordJson.get("pinyinTone") instanceof JSONArray) {
            articleWord.setPinyinTone(parseStringList(wordJson.getJSONArray("pinyinTone")));
        }
        if (!wordJson.isNull("pinyinNum") && wordJson.get("pinyinNum") instanceof JSONArray) {
            articleWord.setPinyinNum(parseStringList(wordJson.getJSONArray("pinyinNum")));
        }
        if (!wordJson.isNull("rhythmData")) {
            articleWord.setRhythmData(wordJson.get("rhythmData") instanceof Boolean ? wordJson.getBoolean("rhythmData") : wordJson.get("rhythmData") instanceof String ? Boolean.parseBoolean(wordJson.getString("rhythmData")) : false);
        }
        if (!wordJson.isNull("isReplace")) {
            articleWord.setIsReplace(wordJson.get("isReplace") instanceof Boolean ? wordJson.getBoolean("isReplace") : wordJson.get("isReplace") instanceof String ? Boolean.parseBoolean(wordJson.getString("isReplace")) : false);
        }
        if (!wordJson.isNull("isPlaceHolder") && wordJson.get("isPlaceHolder") instanceof Integer) {
            articleWord.setPlaceHolder(wordJson.getInt("isPlaceHolder"));
        }
        if (!wordJson.isNull("visible") && wordJson.get("visible") instanceof Boolean) {
            articleWord.setVisible(wordJson.getBoolean("visible"));
        }
        if (!wordJson.isNull("muteChange")) {
            articleWord.setMuteChange(wordJson.get("muteChange") instanceof Boolean ? wordJson.getBoolean("muteChange") : wordJson.get("muteChange") instanceof String ? Boolean.parseBoolean(wordJson.getString("muteChange")) : false);
        }
        if (!wordJson.isNull("isStress")) {
            // optInt coerces numeric strings and falls back to 2 for anything else.
            articleWord.setIsStress(wordJson.optInt("isStress", 2));
        }
        if (!wordJson.isNull("stresshover")) {
            articleWord.setStresshover(wordJson.optLong("stresshover", 0L));
        }
        if (!wordJson.isNull("startStressRead")) {
            articleWord.setStartStressRead(wordJson.optBoolean("startStressRead", false));
        }
        if (!wordJson.isNull("endStressRead")) {
            articleWord.setEndStressRead(wordJson.optBoolean("endStressRead", false));
        }
        String log = "parseArticleWord: word" + articleWord.toString();
        return articleWord;
    }

    /**
     * Each element must be a string; any other type throws ClassCastException.
     */
    public List<String> parseStringList(JSONArray pinyinPron1) throws JSONException {
        List<String> stringList = new ArrayList<>();
        for (int j = 0; j < pinyinPron1.length(); j++) {
            stringList.add((String) pinyinPron1.get(j));
        }
        return stringList;
    }

    /**
     * 下标越界时返回第一个词
     */
    public ArticleWord getWordAt(int selection) {
        // articleWords must not be empty, or the fallback get(0) throws.
        if ((selection < articleWords.size()) && selection >= 0) {
        } else {
            selection = 0;
        }
        return articleWords.get(selection);
    }

    public void setCurrentPlay(PlayData currentPlay) {
        // A null play is ignored, so the previous play id is kept for the next request.
        if (currentPlay != null) {
            this.currentPlay = currentPlay;
        }
    }

    public void setPrice(PriceResponse.Price price) {
        this.price = price;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    /**
     * Formats with millisecond precision in the Asia/Shanghai zone; a new formatter is created on
     * each call.
     */
    public String formatDate(Date appointDate) {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(zone);
        return df.format(appointDate);
    }

    public void setEditedArticle(boolean editedArticle) {
        this.editedArticle = editedArticle;
    }

    public void setUserData(UserInfoResponse.UserData userData) {
        this.userData = userData;
    }

    public void setVipState(VipStateResponse.VipState vipState) {
        this.vipState = vipState;
    }
}
