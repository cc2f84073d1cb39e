/*
 * Holds the filter choices and loaded data for a speaker store screen, and fetches that data
 * through Retrofit with RxJava. loadShopData zips four requests (emotions, speaker types, filtered
 * speakers and VIP state); once all four arrive it rebuilds the option lists, publishes the filter
 * result and sets status. updateMethod, updateType and updateStyle store one filter value and
 * refetch only the speaker list. The detail methods share speakerInfo: loadSpeakerInfo replaces
 * it, and fillSpeakerInfo, applyFreeData and claimFreeSpeaker then change that same object, so
 * they need it loaded first.
 */
package app.melvilin;

import android.annotation.SuppressLint;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.MelviLin.ChanceFreeResponse;
import com.torsazo.baselib.entity.MelviLin.MoodData;
import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotionResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerWordResponse;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerResponse;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerTypeResponse;
import com.torsazo.baselib.network.RetrofitHelper;
import com.tencent.bugly.crashreport.CrashReport;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.login.state.LoginHolder;
import app.model.ClassifyItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MelviLinViewModel extends ViewModel {

    /**
     * The value -1 for method and type, and null for style, mean that nothing has been chosen yet.
     * applyDefaults replaces them with the first entry of the matching option list.
     */
    public int method = -1;
    public int type = -1;
    public String style;

    /**
     * Written with postValue, so the new value reaches observers later on the main thread. A
     * getValue call made right after setFilterData can still return the old data.
     */
    public MutableLiveData<SpeakerByFilterResponse.FilterSpeakerData> filterData;

    public List<ClassifyItem> methodOptions;
    public List<ClassifyItem> typeOptions;
    public List<ClassifyItem> styleOptions;
    /**
     * status receives the value 1 after loadShopData succeeds. errorMessage receives the
     * throwable's message when loadShopData or reloadSpeakers fails.
     */
    public MutableLiveData<Integer> status;
    public MutableLiveData<String> errorMessage;
    public OrderData orderData;
    public StoreSpeakerResponse.SpeakerInfo speakerInfo;
    public VipStateResponse.VipState vipState;

    public SpeakerWordResponse.SpeakerWord speakerWord;

    public SpeakerByFilterResponse.StorePackageVOList storePackage;

    public List<SpeakerEmotionResponse.SpeakerEmotion> emotions;

    /**
     * claimFreeSpeaker and checkFreeChance report failures here rather than to their own callback,
     * so setErrorCallback must run before either of them is used.
     */
    public CommonListener.OnErrorCallback errorCallback;

    public MelviLinViewModel() {
        this.filterData = new MutableLiveData<>();
        this.methodOptions = new ArrayList<>();
        this.typeOptions = new ArrayList<>();
        this.styleOptions = new ArrayList<>();
        this.status = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();

        // initOptions must come first because applyDefaults reads index 0 of each option list, and
        // that read throws on an empty list.
        initOptions();
        applyDefaults();
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public List<ClassifyItem> getTypeOptions() {
        return typeOptions;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns LiveData owned by the LoginHolder singleton, not by this model.
     */
    public MutableLiveData<String> getCurrentLanguage() {
        return LoginHolder.getInstance().getLoginEvents();
    }

    public List<SpeakerEmotionResponse.SpeakerEmotion> getEmotions() {
        return emotions;
    }

    public SpeakerWordResponse.SpeakerWord getSpeakerWord() {
        return this.speakerWord;
    }

    public SpeakerByFilterResponse.StorePackageVOList getStorePackage() {
        return storePackage;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    /**
     * Each list is reset to its single "all" entry. Server types and styles are appended later by
     * addTypeOptions and setEmotions, so calling this again drops them until the next load.
     */
    public void initOptions() {
        methodOptions.clear();
        typeOptions.clear();
        styleOptions.clear();

        // The second argument is the code that applyDefaults and the filter request use. With this
        // order the default method code is 2.
        methodOptions.add(new ClassifyItem("全部方式", 2, 0));
        methodOptions.add(new ClassifyItem("付费解锁", 3, 0));
        methodOptions.add(new ClassifyItem("SVIP免费", 1, 0));
        methodOptions.add(new ClassifyItem("VIP免费", 0, 0));

        // With this entry first, the default type code is 0. Server types are appended after it
        // with their own ids.
        typeOptions.add(new ClassifyItem("全部类型", 0, 2));

        // applyDefaults reads this entry's getDescription as the default style string.
        styleOptions.add(new ClassifyItem("全部风格", ""));

    }

    /**
     * Only fields still at their sentinel are filled, so choices already made are kept. For
     * example, method -1 becomes 2 and type -1 becomes 0, while a method of 3 stays 3.
     */
    public void applyDefaults() {
        if (method == -1)
            method = methodOptions.get(0).getCode();

        if (type == -1)
            type = typeOptions.get(0).getCode();

        if (style == null)
            style = styleOptions.get(0).getDescription();
    }


    public void loadShopData() {
        applyDefaults();
        // zip emits only after all four requests succeed; the first failure goes to the error
        // handler and none of the state below changes. Each source observes on the main thread, so
        // the combiner changes the lists on the main thread.
        Observable.zip(
                RetrofitHelper.getStoreApi().getSpeakerEmotionList().observeOn(AndroidSchedulers.mainThread()),
                RetrofitHelper.getStoreApi().getStoreSpeakerType().observeOn(AndroidSchedulers.mainThread()),
                RetrofitHelper.getStoreApi().getSpeakerByFilter(method, type, style).observeOn(AndroidSchedulers.mainThread()),
                RetrofitHelper.getVipApi().getVipState().observeOn(AndroidSchedulers.mainThread()),
                (speakerEmotionResponse, storeSpeakerTypeResponse, speakerByFilterResponse, vipStateResponse) -> {

                    // Resetting first keeps repeated loads from duplicating the appended type and
                    // style options.
                    this.initOptions();
                    this.setEmotions(speakerEmotionResponse.getData());
                    this.addTypeOptions(storeSpeakerTypeResponse.getData());
                    // The filter data is posted, while status is set directly in the subscriber.
                    this.getFilterData().postValue(speakerByFilterResponse.getData());
                    this.setVipState(vipStateResponse.getData());
                    // The returned 1 is the value the subscriber writes into status.
                    return 1;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i ->
                        {
                            // Set directly because this callback already runs on the main thread.
                            status.setValue(i);
                        },
                        e -> {
                            errorMessage.setValue(e.getMessage());
                        }
                );

    }

    /**
     * Returns true when nothing is loaded yet or when both the speaker list and the package list
     * are empty. One non-empty list makes it false.
     */
    public boolean isFilterEmpty() {
        SpeakerByFilterResponse.FilterSpeakerData data = getFilterData().getValue();
        return null == data || (!FileUtils.listNotEmpty(data.getSpeakerVOList())
                && !FileUtils.listNotEmpty(data.getStorePackageVOList()));
    }

    /**
     * Sends the current method, type and style as they stand, with no call to applyDefaults; the
     * constructor has already replaced the sentinels. The type and style options stay unchanged.
     */
    public void reloadSpeakers() {
        RetrofitHelper.getStoreApi().getSpeakerByFilter(method, type, style)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> setFilterData(response.getData()),
                        e -> {
                            errorMessage.setValue(e.getMessage());
                        });

    }

    /**
     * Only code 200 counts as success. The word data is stored before onLoadFinish, so the
     * callback can read it through getSpeakerWord.
     */
    public void loadSpeakerWordCount(int id, CommonListener.LoadDataCallback3 callback) {

        RetrofitHelper.getStoreApi().getSpeakerWordCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            if (response.getCode() == 200) {
                                setSpeakerWord(response.getData());
                                callback.onLoadFinish();
                            } else
                                callback.onError(response.getMessage());
                        },
                        e -> {
                            callback.onError(e.getMessage());
                        });
    }

    /**
     * Reads the first 19 characters as a local date-time of the form yyyy-MM-dd'T'HH:mm:ss and
     * returns it as yyyy-MM-dd HH:mm:ss, dropping anything after those 19 characters. Null input
     * returns an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(String data) {
        //处理 时间数据
        if (data == null)
            return "";

        String trimmedMessage = "timeFormat: data=" + data.substring(0, 19);
        @SuppressLint("SimpleDateFormat") DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat df2 = null;
        Date dd2 = null;
        try {
            Date dd1 = df1.parse(data.substring(0, 19));
            // Date.toString prints English day and month names, so the round trip is parsed back
            // with the UK locale to match them.
            dd2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(dd1.toString());
            df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String resultMessage = "timeFormat: data 1=" + df2.format(dd2);
        return df2.format(dd2);
    }

    public List<ClassifyItem> getStyleOptions() {
        return styleOptions;
    }

    public MutableLiveData<Integer> getStatus() {
        return status;
    }

    public StoreSpeakerResponse.SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public MutableLiveData<SpeakerByFilterResponse.FilterSpeakerData> getFilterData() {
        return filterData;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * The order channel is always "official". onLoading runs when subscribe is called, before the
     * request. The order is stored before onLoadFinish so the callback can read getOrderData.
     */
    public void generateOrder(int id, String storeType, CommonListener.LoadDataCallback2 callback) {
        RetrofitHelper.getStoreApi().generateOrder(id, storeType, "official")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(callback::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.getCode() != 200) {
                                callback.onError(response.getMessage());
                            } else {
                                this.setOrderData(response.getData());
                                callback.onLoadFinish();
                            }
                        },
                        e ->
                        {
                            callback.onError(e.getMessage());
                        }
                );
    }

    /**
     * Each filter update sends its own request, so changing two filters fetches twice.
     */
    public void updateType(int type) {
        this.type = type;
        reloadSpeakers();
    }

    public List<ClassifyItem> getMethodOptions() {
        return methodOptions;
    }

    public void updateMethod(int method) {
        this.method = method;
        reloadSpeakers();
    }

    public void updateStyle(String style) {
        this.style = style;
        reloadSpeakers();
    }

    /**
     * Any emitted response calls onLoadFinish without looking at its contents. Only an Rx error
     * reaches onError.
     */
    public void checkPayment(String id, CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getStoreApi().checkPayment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        e -> {
                            callback.onLoadFinish();
                        },
                        e -> {
                            callback.onError(e.getMessage());
                        });
    }

    /**
     * Each server type becomes an option whose code is its id. In loadShopData this runs right
     * after initOptions, so the list becomes the "all" entry followed by the server types.
     */
    public void addTypeOptions(List<StoreSpeakerTypeResponse.StoreSpeakerType> types) {
        for (StoreSpeakerTypeResponse.StoreSpeakerType storeSpeakerType : types) {
            typeOptions.add(new ClassifyItem(storeSpeakerType.getName(), storeSpeakerType.getId(), 2));
        }

    }

    public void setStorePackage(SpeakerByFilterResponse.StorePackageVOList storePackage) {
        this.storePackage = storePackage;
    }

    /**
     * Requires a loaded speakerInfo with at least one price package; the store id comes from the
     * first package. On failure errorCallback is called, not callback.
     */
    public void claimFreeSpeaker(CommonListener.OnFinishCallback callback) {
        StoreSpeakerResponse.SpeakerInfo info = getSpeakerInfo();
        int id = info.getStorePricePackage().get(0).getStoreId();
        int speakerId = info.getId();
        RetrofitHelper.getStoreApi().orderForFree(id)
                .flatMap(
                        response ->
                        {

                            // These flags are set as soon as the free order emits, whatever its
                            // content, and before the refreshed info is requested.
                            info.setHasOwn(true);
                            info.setCanGetVoiceForFree(false);
                            return RetrofitHelper.getStoreApi().getStoreSpeakerInfo(speakerId);
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info1 ->
                {
                    //更新到期数据
                    StoreSpeakerResponse.SpeakerInfo date = info1.getData();
                    // Only the end time is copied from the refreshed info into the existing
                    // object; the rest of the response is not kept. With no user record the old
                    // date stays.
                    if (date.getUserStoreSpeakerVO() != null)
                        info.setFreeGetToDate(formatTime(date.getUserStoreSpeakerVO().getEndTime()));
                    callback.onFinish();
                }, e -> {
                    errorCallback.onError();
                });
    }

    public void setErrorCallback(CommonListener.OnErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * speakerInfo is replaced only on code 200; other codes leave the previous object in place.
     */
    public void loadSpeakerInfo(int id, CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getStoreApi().getStoreSpeakerInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            if (response.getCode() == 200) {
                                setSpeakerInfo(response.getData());
                                callback.onLoadFinish();
                            } else
                                callback.onError(response.getMessage());
                        },
                        e -> {
                            callback.onError(e.getMessage());
                        });
    }

    /**
     * Uses the store id of the first price entry and always asks with the value 1. Any emitted
     * response updates speakerInfo, whatever its code.
     */
    public void checkFreeChance(SpeakerByFilterResponse.StorePackageVOList packageList, CommonListener.OnFinishCallback callback) {
        int storeId = packageList.getStorePriceVOList().get(0).getStoreId();
        RetrofitHelper.getStoreApi().checkChanceForFree(storeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            String message = "checkChanceForFree: code " + response.getCode();
                            applyFreeData(response.getData());
                            callback.onFinish();
                        }
                        ,
                        e -> {
                            errorCallback.onError();
                        }
                );
    }

    /**
     * Changes the speakerInfo already loaded, so loadSpeakerInfo must have succeeded.
     * buildPackageMoods also needs the emotions from loadShopData.
     */
    public void fillSpeakerInfo(SpeakerByFilterResponse.StorePackageVOList packageList, int speackerId) {
        // 填充数据
        StoreSpeakerResponse.SpeakerInfo info = getSpeakerInfo();
        // The value -1 is written every time a package is filled in.
        info.setVipAuth(-1);

        //显示价格
        info.setStorePricePackage(packageList.getStorePriceVOList());

        //设置包的类型
        info.setPackageType(packageList.getType());

        //设置心情
        info.setMoodList(buildPackageMoods(packageList));

        //设置包的endType
        info.setEndType(packageList.getEndType());

        //设置Id
        info.setStoreSpeakerId(speackerId);

        // 处理时间
        //显示免费到期时间
        if (info.getUserStoreSpeakerVO() != null) {
            // hasOwn is only ever set to true here; without a user record it keeps its earlier
            // value.
            info.setFreeGetToDate(formatTime(info.getUserStoreSpeakerVO().getEndTime()));
            info.setHasOwn(true);
        }
        setSpeakerInfo(info);

    }

    /**
     * Copies the formatted end time and sets canGetVoiceForFree to match getAcquired.
     */
    public final void applyFreeData(ChanceFreeResponse.FreeData data) {
        StoreSpeakerResponse.SpeakerInfo info = getSpeakerInfo();
        info.setVoiceEndTime(formatTime(data.getEndTime()));
        if (data.getAcquired())
            info.setCanGetVoiceForFree(true);
        else
            info.setCanGetVoiceForFree(false);
        setSpeakerInfo(info);
    }

    /**
     * The first entry is a default mood using the chosen speaker's demo. Then each listed speaker
     * whose speaker string contains the current one and an "@" is added. For example, speaker
     * "abc@happy" with name "X|Happy" gives mood name "Ha" and English key "happy".
     */
    public List<MoodData> buildSpeakerMoods(SpeakerByFilterResponse.SpeakerVOList speakerList) {
        String curSpeaker = speakerList.getSpeaker();
        List<MoodData> moods = new ArrayList<>();
        //默认存在
        MoodData moodData = new MoodData();
        moodData.setDefault(true);
        moodData.setDemoUrl(speakerList.getDemoUrl());
        moods.add(moodData);
        // Observable.from over a list runs synchronously, so moods is complete before the image
        // loop below. The containment test is a substring match, so a shorter current speaker can
        // match several speakers.
        Observable.from(getFilterData().getValue().getSpeakerVOList())
                .filter(speaker1 ->
                        speaker1.getSpeaker().contains(curSpeaker) && speaker1.getSpeaker().contains("@"))
                .map(speaker -> {
                    MoodData data = new MoodData();
                    String name[] = speaker.getName().split("\\|");
                    data.setMoodName(name[1].substring(0, 2));
                    data.setMoodEnName(speaker.getSpeaker().split("@")[1]);
                    data.setSpeaker(speaker.getSpeaker());
                    data.setDemoUrl(speaker.getDemoUrl());
                    return data;
                }).toList().subscribe((Action1<List<MoodData>>) moods::addAll);

        // An image is looked up for every mood but the default one, which has no mood key. Errors
        // go to the crash reporter instead of being thrown, so one mood without a match leaves
        // only its image unset.
        for (MoodData mood : moods.subList(1, moods.size())) {
            // The key after the first "@" must equal the emotion key exactly, and the first match
            // wins.
            Observable.from(getEmotions())
                    .filter(emotion ->
                            emotion.getEmotion().equals(mood.getSpeaker().split("@")[1]))
                    .first()
                    .subscribe(emotion -> {

                                mood.setMoodImgUrl(emotion.getImageUrl());
                            },
                            (Action1<Throwable>) CrashReport::postCatchedException);
        }
        return moods;
    }

    /**
     * Same shape as buildSpeakerMoods, but it takes every "@" speaker in the package with no
     * current-speaker filter. The default demo comes from the package's first speaker, so an empty
     * package list throws.
     */
    public List<MoodData> buildPackageMoods(SpeakerByFilterResponse.StorePackageVOList package1) {
        List<MoodData> moods = new ArrayList<>();
        MoodData packageMood = new MoodData();
        packageMood.setDefault(true);
        packageMood.setDemoUrl(package1.getStorePackageSpeakerVOList().get(0).getDemoUrl());
        moods.add(packageMood);

        Observable.from(package1.getStorePackageSpeakerVOList())
                .filter(speaker ->
                        speaker.getSpeaker().contains("@"))
                .map(speaker -> {
                    MoodData data = new MoodData();
                    String name[] = speaker.getName().split("\\|");
                    data.setMoodName(name[1].substring(0, 2));
                    data.setMoodEnName(speaker.getSpeaker().split("@")[1]);
                    data.setDemoUrl(speaker.getDemoUrl());
                    data.setSpeaker(speaker.getSpeaker());
                    return data;
                }).toList()
                .subscribe((Action1<List<MoodData>>) moods::addAll);

        // Same image lookup as in buildSpeakerMoods, with errors sent to the crash reporter.
        for (MoodData mood : moods.subList(1, moods.size())) {
            Observable.from(getEmotions())
                    .filter(emotion ->
                            emotion.getEmotion().equals(mood.getSpeaker().split("@")[1]))
                    .first()
                    .subscribe(emotion -> mood.setMoodImgUrl(emotion.getImageUrl()),
                            (Action1<Throwable>) CrashReport::postCatchedException);
        }
        return moods;
    }

    /**
     * Both loadSpeakerInfo and fillSpeakerInfo go through this setter; fillSpeakerInfo passes back
     * the same object it changed.
     */
    public void setSpeakerInfo(StoreSpeakerResponse.SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    /**
     * Posts rather than sets, so it can be called from any thread.
     */
    public void setFilterData(SpeakerByFilterResponse.FilterSpeakerData filterData) {
        this.filterData.postValue(filterData);
    }

    public void setVipState(VipStateResponse.VipState vipState) {
        this.vipState = vipState;
    }

    public void setSpeakerWord(SpeakerWordResponse.SpeakerWord speakerWord) {
        this.speakerWord = speakerWord;
    }


    /**
     * Stores the list and appends one style option per emotion, built from its display name and
     * key. Nothing is cleared here, so initOptions must run first to avoid duplicates.
     */
    public void setEmotions(List<SpeakerEmotionResponse.SpeakerEmotion> emotions) {
        this.emotions = emotions;
        for (SpeakerEmotionResponse.SpeakerEmotion emotion : emotions) {
            styleOptions.add(new ClassifyItem(emotion.getEmotionName(), emotion.getEmotion()));
        }
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }
}
