/*
 * Backs the speaker shop screen by sending Retrofit requests as RxJava observables on the IO
 * scheduler and handling results on the Android main thread. Each result goes either into LiveData
 * (completion, speakerResult, errorSignal) or into a public field followed by a caller-supplied
 * callback. Speaker search state lives in the shared searchParams map and pageNum counter, which
 * the search, filter and paging methods all rewrite. populateCriteria builds the criteria lists
 * that applyFilters, trackSelectedFilters, clearSelections and getDomainItems later read.
 * loadShopData sends whatever searchParams holds, so refreshShop and reloadShop call
 * resetSearchParams before it.
 */
package app.melvilin;

import app.reporting.EventReporter;
import app.filter.ParamMapping;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Login.TokenResponse;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.MelviLin.HotVideo;
import com.torsazo.baselib.entity.MelviLin.OrderResponse;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaData;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.baselib.entity.MelviLin.ShopBanner;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotion;
import com.torsazo.baselib.entity.MelviLin.SpeakerWordResponse;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerType;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * State sits in public fields that callers may read directly or through getters. The two criteria
 * lists are CopyOnWriteArrayList, so iterating them while populateCriteria clears and refills them
 * does not throw ConcurrentModificationException.
 */
public class ShopViewModel extends ViewModel {

    public List<SpeakerEmotion> speakerEmotions;
    public SearchSpeaker searchSpeaker;
    public SearchSpeaker speaker;
    public SpeakerWordResponse.SpeakerWord speakerWord;
    public List<StoreSpeakerType> storeSpeakerTypes;
    public SearchSpeaker.ShopItem shopItem;
    public HotVideo hotVideo;
    public List<String> tags;
    public TokenResponse tokenResponse;
    public VipStateResponse.VipState vipState;
    /**
     * Receives the string "ok" from loadShopData, and only when all five of its responses succeed.
     */
    public MutableLiveData<Object> completion = new MutableLiveData<>();
    public List<ShopBanner> shopBanners;
    /**
     * Holds the first page of a speaker search, written through publishSpeaker by loadShopData and
     * searchWithParams; loadNextPage writes the speaker field instead.
     */
    public MutableLiveData<SearchSpeaker> speakerResult = new MutableLiveData<>();
    public OrderData orderData;
    /**
     * Shared error channel for loadShopData, paging and the LiveData-based searches; the
     * callback-based methods report errors through their callbacks.
     */
    public MutableLiveData<Throwable> errorSignal = new MutableLiveData<>();
    public SearchSpeaker urlSpeaker;
    /**
     * Only searchByVideoUrl stores its subscription here, so cancelRequest can cancel only that
     * request.
     */
    public Subscription subscription;
    public Map<String, String> hotVideoParams = new HashMap<>();
    /**
     * Zero-based page for hot videos, unlike the one-based pageNum used for speaker search.
     */
    public int hotVideoPage = 0;
    /**
     * The same map object is sent with every speaker search, so any key left by an earlier filter,
     * keyword or sort call goes out with later requests until something clears it.
     */
    public Map<String, String> searchParams = new HashMap<>();
    public List<SearchCriteriaData> criteriaList = new CopyOnWriteArrayList<>();
    public List<SearchCriteriaData> sortCriteriaList = new CopyOnWriteArrayList<>();
    /**
     * Mirrors the "pageNum" entry in searchParams as an int so that paging can add to it and roll
     * it back.
     */
    public int pageNum = 1;
    public String keyword = "";

    /**
     * Keeps the user's criteria selections, unlike reloadShop, although the request itself goes
     * out with reset parameters.
     */
    public void refreshShop() {
        resetSearchParams();
        loadShopData();
    }


    /**
     * For each criterion, reports the name of its first selected item under the key mapped from
     * the criterion key. A criterion with nothing selected adds no entry, and two criteria whose
     * keys map to the same name leave only the later one.
     */
    public final void trackSelectedFilters() {
        Map<String, String> params = new HashMap<>();
        for (SearchCriteriaData criteria : criteriaList) {
            for (SearchCriteriaItem item : criteria.getSearchList()) {
                if (item.isSelect()) {
                    String key = criteria.getKey();
                    params.put(ParamMapping.keyMap.get(key), item.getName());
                    break;
                }
            }
        }
        EventReporter.reportEventWithMap("shop_select", params);
    }

    /**
     * zip emits only when all five requests have returned, and a transport error in any one of
     * them fails the whole call. The combining function runs before observeOn, so the setters
     * below assign fields off the main thread.
     */
    public final void loadShopData() {
        Observable.zip(
                RetrofitHelper.getStoreApi().getSpeakerEmotionListV2(),
                RetrofitHelper.getStoreApi().getStoreSpeakerTypeV2(),
                RetrofitHelper.getStoreApi().getStoreSearchCriteria(),
                RetrofitHelper.getStoreApi().getStoreBanner(),
                RetrofitHelper.getStoreApi().searchSpeaker(searchParams),
                (emotionsResp, typesResp, criteriasResp, bannersResp, speakerResp) -> {
                    // Every response is checked before any setter runs, so a single failure leaves
                    // all fields as they were. The thrown exception is routed by Rx to the error
                    // handler below.
                    if (!emotionsResp.isOk()) {
                        throw new RuntimeException(emotionsResp.getMessage());
                    }
                    if (!typesResp.isOk()) {
                        throw new RuntimeException(typesResp.getMessage());
                    }
                    if (!criteriasResp.isOk()) {
                        throw new RuntimeException(criteriasResp.getMessage());
                    }
                    if (!bannersResp.isOk()) {
                        throw new RuntimeException(bannersResp.getMessage());
                    }
                    if (!speakerResp.isOk()) {
                        throw new RuntimeException(speakerResp.getMessage());
                    }

                    setSpeakerEmotions(emotionsResp.getData());
                    setStoreSpeakerTypes(typesResp.getData());
                    populateCriteria(criteriasResp.getData());
                    setShopBanners(bannersResp.getData());
                    // The cast fixes the generic type of this response's data so publishSpeaker
                    // can take it.
                    publishSpeaker((SearchSpeaker) speakerResp.getData());

                    return "ok";
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> completion.postValue(o),
                        e -> {
                            // postValue is used here and elsewhere, so observers receive the value
                            // on the main thread in a later pass, not synchronously.
                            errorSignal.postValue(e);
                        }
                );

    }


    /**
     * Also sets each criterion item back to its default selection, so the filter UI matches the
     * reset parameters.
     */
    public void reloadShop() {
        resetSearchParams();
        clearSelections();
        loadShopData();
    }

    public void loadNextPage(CommonListener.OnFinishCallback onFinishCallback) {
        // Pre-increments the page number, so pageNum 1 requests page 2. A failed request takes it
        // back, so the next attempt asks for the same page.
        searchParams.put("pageNum", String.valueOf(++pageNum));
        RetrofitHelper.getStoreApi().searchSpeaker(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (i.isOk()) {
                        // Later pages go to the speaker field and not speakerResult, so the caller
                        // reads getSpeaker inside onFinish.
                        setSpeaker(i.getData());
                        onFinishCallback.onFinish();
                    } else {
                        pageNum--;
                        errorSignal.postValue(new Throwable(i.getMessage()));
                    }
                }, t -> {
                    pageNum--;
                    errorSignal.postValue(t);
                });
    }

    /**
     * Removes the keyword and every filter key. After this call searchParams holds only
     * {"pageNum":"1","sort":"0"}.
     */
    public void resetSearchParams() {
        searchParams.clear();
        pageNum = 1;
        keyword = "";
        searchParams.put("pageNum", String.valueOf(1));
        searchParams.put("sort", String.valueOf(0));
    }

    public List<SpeakerEmotion> getSpeakerEmotions() {
        return speakerEmotions;
    }

    public SearchSpeaker getSearchSpeaker() {
        return searchSpeaker;
    }

    public SpeakerWordResponse.SpeakerWord getSpeakerWord() {
        return speakerWord;
    }

    public List<StoreSpeakerType> getStoreSpeakerTypes() {
        return storeSpeakerTypes;
    }

    public List<String> getTags() {
        return tags;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    /**
     * Fields are filled only by loadShopData's setters. speakerResult is set through postValue, so
     * its value can lag behind the other fields for a short time.
     */
    public boolean isDataReady() {
        return getSpeakerEmotions() != null &&
                getStoreSpeakerTypes() != null &&
                getCriteriaList() != null &&
                getShopBanners() != null &&
                getSpeakerResult().getValue() != null;
    }

    /**
     * Selects each item whose default flag is set, such as the leading item that populateCriteria
     * inserts. searchParams is left unchanged, so a search is needed to apply the change.
     */
    public void clearSelections() {
        if (criteriaList == null) {
            return;
        }
        for (SearchCriteriaData data : criteriaList) {
            List<SearchCriteriaItem> itemList = data.getSearchList();
            for (SearchCriteriaItem item : itemList) {
                item.setSelect(item.isDefaultValue());
            }
        }
    }

    public HotVideo getHotVideo() {
        return hotVideo;
    }

    public MutableLiveData<Object> getCompletion() {
        return completion;
    }

    public MutableLiveData<SearchSpeaker> getSpeakerResult() {
        return speakerResult;
    }

    public List<ShopBanner> getShopBanners() {
        return shopBanners;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * Stores the VIP data without checking the response code; only a transport error reaches
     * onError.
     */
    public void loadVipState(CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getVipApi().getVipState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    setVipState(r.getData());
                    loadDataCallback3.onLoadFinish();
                }, e -> {
                    loadDataCallback3.onError(e.getMessage());
                });
    }

    public SearchSpeaker getSpeaker() {
        return speaker;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<SearchCriteriaData> getCriteriaList() {
        return criteriaList;
    }

    /**
     * Keeps every filter and sort entry already in searchParams, adds or replaces "keyWord", and
     * goes back to page 1.
     */
    public void searchByKeyword(String keyword) {
        pageNum = 1;
        this.keyword = keyword;
        searchParams.put("keyWord", keyword);
        searchParams.put("pageNum", String.valueOf(pageNum));

        searchWithParams(searchParams);
    }

    /**
     * Finds the criterion by the display name that populateCriteria gave it. It returns that
     * criterion's live item list, so changes to it change criteriaList; if there is no match, a
     * new empty list comes back.
     */
    public List<SearchCriteriaItem> getDomainItems() {
        for (SearchCriteriaData data : criteriaList) {
            if (data.getName().equals("领域")) {
                return data.getSearchList();
            }
        }
        return new ArrayList<>();
    }

    public MutableLiveData<Throwable> getErrorSignal() {
        return errorSignal;
    }

    /**
     * Sends a JSON body {"videoUrl": url}. A JSONException is only printed, and the body is still
     * sent.
     */
    public void searchByVideoUrl(String url, CommonListener.LoadDataCallback3 loadDataCallback3) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = buildJsonBody(jsonObject.toString());
        subscription = RetrofitHelper.getStoreApi().searchSpeakerByUrl(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // Counts as found only when the response is OK and carries data; anything else
                    // reports the fixed message to the callback.
                    if (i.isOk() && i.getData() != null) {
                        setUrlSpeaker(i.getData());
                        loadDataCallback3.onLoadFinish();
                    } else {
                        loadDataCallback3.onError("暂未搜索到相关发音人");
                    }
                }, t -> {
                    loadDataCallback3.onError(t.getMessage());
                    ExceptionUtil.uploadLogToBugly(t);
                });
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * The parameter hides the field of the same name; every caller in this class passes the field
     * itself.
     */
    public void searchWithParams(Map<String, String> searchParams) {
        RetrofitHelper.getStoreApi().searchSpeaker(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> {
                            if (i.isOk()) {
                                publishSpeaker(i.getData());
                            } else {
                                errorSignal.postValue(new Throwable(i.getMessage()));
                            }
                        }, t -> {
                            errorSignal.postValue(t);
                        }
                );
    }


    /**
     * Nulls the field after unsubscribing, so a second call does nothing.
     */
    public void cancelRequest() {
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public SearchSpeaker getUrlSpeaker() {
        return urlSpeaker;
    }

    public void setUrlSpeaker(SearchSpeaker urlSpeaker) {
        this.urlSpeaker = urlSpeaker;
    }

    /**
     * Sends order requests with the fixed channel "official". doOnSubscribe sits after
     * subscribeOn, so onLoading runs on the thread that subscribes, which is the caller's thread.
     */
    public void createOrder(int id, String from, CommonListener.LoadDataCallback2 callback) {
        RetrofitHelper.getStoreApi().generateOrder(id, from, "official")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(callback::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends OrderResponse>>() {
                    @Override
                    public Observable<? extends OrderResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(i -> {
                    // Success here means code 200 exactly, not isOk as in the search methods.
                    if (i.getCode() != 200) {
                        callback.onError(i.getMessage());
                        return;
                    }
                    setOrderData(i.getData());
                    callback.onLoadFinish();
                }, t -> {
                    callback.onError(t.getMessage());
                    ExceptionUtil.uploadLogToBugly(t);
                });
    }

    public List<SearchCriteriaData> getSortCriteriaList() {
        return sortCriteriaList;
    }

    /**
     * Starts a hot-video search for the speaker at page 0, then chains the tag request on success.
     * hotVideo is stored before the tags arrive, so if the tag request fails, hotVideo is new
     * while tags still hold the old list.
     */
    public void loadHotVideosBySpeaker(String speaker, CommonListener.LoadDataCallback3 callback) {
        hotVideoParams.clear();
        hotVideoPage = 0;
        hotVideoParams.put("page", String.valueOf(hotVideoPage));
        hotVideoParams.put("speakerName", speaker);
        RetrofitHelper.getStoreApi().searchHotVideo(hotVideoParams)
                .flatMap(new Func1<BaseResponse<HotVideo>, Observable<BaseResponse<List<String>>>>() {
                    @Override
                    public Observable<BaseResponse<List<String>>> call(BaseResponse<HotVideo> hotVideoBaseResponse) {
                        if (hotVideoBaseResponse.getCode() == 200) {
                            setHotVideo(hotVideoBaseResponse.getData());
                            return RetrofitHelper.getStoreApi().getVideoTagsBySpeaker(speaker);
                        } else {
                            return Observable.error(new Throwable(hotVideoBaseResponse.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (t.isOk()) {
                        setTags(t.getData());
                        callback.onLoadFinish();
                    } else {
                        callback.onError(t.getMessage());
                    }
                }, t -> {
                    callback.onError(t.getMessage());
                    ExceptionUtil.uploadLogToBugly(t);
                });
    }

    public void setStoreSpeakerTypes(List<StoreSpeakerType> storeSpeakerTypes) {
        this.storeSpeakerTypes = storeSpeakerTypes;
    }

    public SearchSpeaker.ShopItem getShopItem() {
        return shopItem;
    }

    public void setSearchSpeaker(SearchSpeaker searchSpeaker) {
        this.searchSpeaker = searchSpeaker;
    }

    /**
     * onLoadFinish runs for any response that arrives, since its content is not read; only a
     * transport error reaches onError.
     */
    public void checkPayment(String order, CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getStoreApi().checkPayment(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                            loadDataCallback3.onLoadFinish();
                        },
                        t -> {
                            loadDataCallback3.onError(t.getMessage());
                            ExceptionUtil.uploadLogToBugly(t);
                        });
    }

    /**
     * Requests the word count, then the VIP state; the callback runs only when both return code
     * 200. A non-200 result from the second step calls nothing, and errors are only uploaded
     * through ExceptionUtil.
     */
    public void loadSpeakerInfo(int id, CommonListener.OnFinishCallback callback) {
        RetrofitHelper.getStoreApi().getSpeakerWordCount(id)
                .flatMap(new Func1<SpeakerWordResponse, Observable<VipStateResponse>>() {
                    @Override
                    public Observable<VipStateResponse> call(SpeakerWordResponse speakerWordResponse) {
                        if (speakerWordResponse.getCode() == 200) {
                            setSpeakerWord(speakerWordResponse.getData());
                            return RetrofitHelper.getVipApi().getVipState();
                        } else {
                            return Observable.error(new Throwable(speakerWordResponse.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 200) {
                        setVipState(r.getData());
                        callback.onFinish();
                    }
                }, t -> {
                    ExceptionUtil.uploadLogToBugly(t);
                });
    }

    /**
     * Clears all filters and the sort entry before searching by keyword, and does not update the
     * keyword field. The result goes to searchSpeaker, not speakerResult, so callers read
     * getSearchSpeaker in onFinish.
     */
    public void searchBySpeaker(String keyword, CommonListener.OnFinishCallback callback) {
        searchParams.clear();
        pageNum = 1;
        searchParams.put("keyWord", keyword);
        searchParams.put("pageNum", String.valueOf(pageNum));
        RetrofitHelper.getStoreApi().searchSpeaker(searchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> {
                            if (i.isOk()) {
                                setSearchSpeaker(i.getData());
                                callback.onFinish();
                            } else {
                                errorSignal.postValue(new Throwable(i.getMessage()));
                            }
                        }, t -> {
                            errorSignal.postValue(t);
                        }
                );

    }

    /**
     * String.valueOf turns a null entity into the text "null", which is then sent as the body.
     */
    public RequestBody buildJsonBody(Object entity) {

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(entity));
    }

    public void setSpeakerEmotions(List<SpeakerEmotion> speakerEmotions) {
        this.speakerEmotions = speakerEmotions;
    }

    /**
     * Adds or overwrites one key and keeps all the others, then searches from page 1.
     */
    public void filterBy(String key, String value) {
        pageNum = 1;
        searchParams.put(key, value);
        searchParams.put("pageNum", String.valueOf(pageNum));

        searchWithParams(searchParams);
    }

    /**
     * Can be called from any thread, including the IO-side zip function in loadShopData, because
     * postValue hands the value to the main thread.
     */
    public void publishSpeaker(SearchSpeaker speaker) {
        speakerResult.postValue(speaker);
    }

    /**
     * Rebuilds searchParams only from criteriaList. sortCriteriaList is not read, so the "sort"
     * and "keyWord" entries set earlier are dropped.
     */
    public void applyFilters(boolean clear) {
        searchParams.clear();
        pageNum = 1;
        searchParams.put("pageNum", String.valueOf(pageNum));
        for (SearchCriteriaData data : criteriaList) {
            for (SearchCriteriaItem item : data.getSearchList()) {
                if (item.isSelect()) {
                    // Items with no value, such as the leading item that populateCriteria adds
                    // without one, are sent as an empty string, e.g. key=""; the empty string is
                    // written back onto the item itself.
                    if (item.getValue() == null) {
                        item.setValue("");
                    }
                    String key = data.getKey();
                    searchParams.put(key, item.getValue());
                    break;
                }
            }
        }
        // The flag only chooses which analytics event is reported; the search itself is the same
        // either way.
        if (!clear) {
            trackSelectedFilters();
        } else {
            EventReporter.reportEvent("shop_select_clear");
        }

        searchWithParams(searchParams);
    }

    /**
     * successCallback runs only on an OK response; a failed response calls nothing, and transport
     * errors are only uploaded.
     */
    public void toggleFavourite(int id, CommonListener.OnFinishCallback successCallback) {
        RetrofitHelper.getStoreApi().setFavouriteSpeaker(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> {
                    if (f.isOk()) {
                        successCallback.onFinish();
                    }
                }, t -> {
                    ExceptionUtil.uploadLogToBugly(t);
                });
    }

    public void checkToken(String token, CommonListener.LoadDataCallback2 loadDataCallback2) {
        RetrofitHelper.getLoginApi().tokenCheck(RetrofitHelper.getTokenCheckUrl(), token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(loadDataCallback2::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResponse -> {
                    // The response is stored even when errCode is nonzero, so getTokenResponse
                    // returns the last reply whatever its result.
                    setTokenResponse(tokenResponse);
                    if (tokenResponse.getErrCode() != 0) {
                        loadDataCallback2.onError(tokenResponse.getErrMsg());
                    } else {
                        loadDataCallback2.onLoadFinish();
                    }
                }, throwable -> {
                    loadDataCallback2.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public void loadHotVideoPage(CommonListener.OnFinishCallback callback) {
        // Does not advance the page. Call incrementHotVideoPage first to load the next one; a
        // failed request takes it back, so the next attempt asks for the same page.
        hotVideoParams.put("page", String.valueOf(hotVideoPage));
        RetrofitHelper.getStoreApi().searchHotVideo(hotVideoParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> {

                            // hotVideo is replaced before isOk is checked, so a failed response
                            // still overwrites the previous page's data.
                            setHotVideo(i.getData());
                            if (i.isOk()) {
                                callback.onFinish();
                            } else {
                                hotVideoPage--;
                                errorSignal.postValue(new Throwable(i.getMessage()));
                            }
                        }, t -> {
                            hotVideoPage--;
                            errorSignal.postValue(t);
                        }
                );
    }

    /**
     * Moves hotVideoPage ahead by one; loadHotVideoPage then sends the new value and decrements it
     * if that request fails.
     */
    public void incrementHotVideoPage() {
        this.hotVideoPage += 1;
    }

    /**
     * Starts a tag-filtered hot-video search at page 0. Failures need no page rollback because the
     * page stays at 0.
     */
    public void loadHotVideosByTags(String tag, String speakerName, CommonListener.OnFinishCallback callback) {
        hotVideoParams.clear();
        hotVideoPage = 0;
        hotVideoParams.put("tags", tag);
        hotVideoParams.put("page", String.valueOf(hotVideoPage));
        hotVideoParams.put("speakerName", speakerName);
        RetrofitHelper.getStoreApi().searchHotVideo(hotVideoParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> {
                            setHotVideo(i.getData());
                            if (i.isOk()) {
                                callback.onFinish();
                            } else {
                                errorSignal.postValue(new Throwable(i.getMessage()));
                            }
                        }, t -> {
                            errorSignal.postValue(t);
                        }
                );
    }


    public void setVipState(VipStateResponse.VipState vipState1) {
        this.vipState = vipState1;
    }

    public void setSpeakerWord(SpeakerWordResponse.SpeakerWord speakerWord) {
        this.speakerWord = speakerWord;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }

    public void setShopBanners(List<ShopBanner> shopBanners) {
        this.shopBanners = shopBanners;
    }

    /**
     * Rebuilds both lists from scratch, and criteria follow the given map's iteration order. A key
     * whose first part is shorter than two characters, or that has no ':', throws when it is
     * split.
     */
    public void populateCriteria(Map<String, List<SearchCriteriaItem>> map) {
        criteriaList.clear();
        sortCriteriaList.clear();
        for (String key : map.keySet()) {
            List<SearchCriteriaItem> items = map.get(key);
            if (items == null) {
                continue;
            }
            // Key holds the display name (after a two-character prefix) and the search parameter, split by ':'
            String[] res = key.split(":");
            // For a key like "abName:param", name becomes "Name" and the search key becomes
            // "param".
            String name = res[0].substring(2);
            String searchName = res[1];
            // Only the criterion whose search key is "sort" goes to sortCriteriaList, under a
            // fixed display name.
            boolean isSort = searchName.equals("sort");
            if (isSort) {
                name = "热门推荐";
            }
            SearchCriteriaData data = new SearchCriteriaData();
            data.setName(name);
            data.setKey(searchName);
            SearchCriteriaItem item = new SearchCriteriaItem();
            item.setDefaultValue(true);
            item.setSelect(true);
            item.setName(isSort ? "热门推荐" : "不限");
            // Inserts a default, preselected item at the front of the list it was given, changing
            // that list in place. clearSelections returns to this item, and because it has no
            // value, applyFilters sends an empty string for it.
            items.add(0, item);
            data.setSearchList(items);
            if (isSort) {
                sortCriteriaList.add(data);

            } else {
                criteriaList.add(data);
            }

        }

    }


    public void setHotVideo(HotVideo hotVideo1) {
        this.hotVideo = hotVideo1;
    }

    public void setShopItem(SearchSpeaker.ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public void setSpeaker(SearchSpeaker speaker1) {
        this.speaker = speaker1;
    }
}
