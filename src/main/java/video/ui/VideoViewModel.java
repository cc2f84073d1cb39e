/*
 * Holds the search filters (sort type, tag, category, page, display order) and the loaded tags,
 * video page, activity banners and token response. loadVideoDemos runs three requests in sequence
 * on the io scheduler (tags, then a search with the current filters, then activity banners),
 * stores each result and signals through loadResult or errorMessage. searchVideoDemos reruns only
 * the search and reports through a callback, so filters and page are set first. isDataReady is
 * true once tags, videos and activities are all non-null.
 */
package video.ui;

import com.torsazo.baselib.Util.CommonListener.LoadDataCallback3;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.Login.TokenResponse;
import com.torsazo.baselib.entity.Video.ActivityResponse;
import com.torsazo.baselib.entity.Video.ActivityResponse.ActivityData;
import com.torsazo.baselib.entity.Video.VideoDemoResponse;
import com.torsazo.baselib.entity.Video.VideoDemoResponse.VideoDemoData;
import com.torsazo.baselib.entity.Video.VideoTagResponse;
import com.torsazo.baselib.entity.Video.VideoTagResponse.VideoTag;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoViewModel extends ViewModel {
    /**
     * videoTag
     */
    private VideoTag videoTag;
    /**
     * 视频信息
     */
    private VideoDemoData videoDemoData;
    /**
     * activity
     */
    private List<ActivityData> activities;

    /**
     * tokenResponse
     **/
    private TokenResponse tokenResponse;

    /**
     * defaultSortType
     */
    public static int defaultSortType = 0;
    /**
     * sortType
     */
    private int sortType = defaultSortType;
    /**
     * defaultPage
     */
    public static int defaultPage = 1;
    /**
     * page
     */
    private int page = 0;
    /**
     * category
     */
    private String category = null;
    /**
     * tag
     */
    private String tag = null;
    /**
     * 排序方式：created_at 或 like_count
     */
    private String displayOrder = null;

    /**
     * error message
     */
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * loadResult
     */
    private MutableLiveData<Integer> loadResult = new MutableLiveData<>();

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public VideoDemoData getVideoDemoData() {
        return videoDemoData;
    }

    public VideoTag getVideoTag() {
        return videoTag;
    }

    /**
     * reset
     **/
    public void resetFilters() {
        // Clears page, category, tag and display order but leaves sortType as set.
        page = 0;
        category = null;
        tag = null;
        displayOrder = null;
    }


    /**
     * 依次加载视频标签、视频列表和活动
     *
     * @return loadResult
     */
    public MutableLiveData<Integer> loadVideoDemos() {
        // A failure at any step stops the chain and posts the message to errorMessage; loadResult
        // is then not posted.
        RetrofitHelper.getVideoApi()
                .getVideoTags()
                .flatMap(new Func1<VideoTagResponse, Observable<VideoDemoResponse>>() {
                    @Override
                    public Observable<VideoDemoResponse> call(VideoTagResponse videoTag) {
                        // setVideoTag prepends 全部 to each non-empty tag list.
                        setVideoTag(videoTag.getData());
                        // The filter fields are read when this step runs, after the tag request
                        // returns.
                        return RetrofitHelper.getVideoApi().searchVideoDemo(sortType, tag, category, page, displayOrder);
                    }
                })
                .flatMap(new Func1<VideoDemoResponse, Observable<ActivityResponse>>() {
                    @Override
                    public Observable<ActivityResponse> call(VideoDemoResponse videoDemoData) {
                        setVideoDemoData(videoDemoData.getData());
                        return RetrofitHelper.getVideoApi().getActivityBanner();

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only after the third request does loadResult receive 1, so observers see it
                    // once tags, videos and activities are stored.
                    setActivities(response.getData());
                    //异步加载状态
                    loadResult.postValue(1);
                }, throwable -> {
                    errorMessage.postValue(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);

                });
        // The same LiveData instance is returned on every call.
        return loadResult;
    }

    /**
     * isDataReady
     *
     * @return 是否
     */
    public boolean isDataReady() {
        return getVideoTag() != null && getVideoDemoData() != null && getActivities() != null;
    }


    /**
     * 当前页面
     */
    public void incrementPage() {
        page = page + 1;
    }


    public List<ActivityData> getActivities() {
        return activities;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        // 全部 is the entry setVideoTag prepends and means no category filter, so it is stored as
        // null; the argument must not be null.
        if (category.equals("全部")) {
            this.category = null;
        } else {
            this.category = category;
        }
    }


    /**
     * The response is stored even when errCode is non-zero; any non-zero code reports errMsg
     * through onError.
     */
    public void checkToken(String token, LoadDataCallback3 callback) {
        RetrofitHelper.getLoginApi()
                .tokenCheck(RetrofitHelper.getTokenCheckUrl(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setTokenResponse(response);
                    if (response.getErrCode() != 0) {
                        callback.onError(response.getErrMsg());
                    } else {
                        callback.onLoadFinish();
                    }
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * 搜索
     *
     * @param callback
     */
    public void searchVideoDemos(LoadDataCallback3 callback) {
        // Uses the current filters and page, so paging calls incrementPage or setPage before this.
        RetrofitHelper.getVideoApi().searchVideoDemo(sortType, tag, category, page, displayOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setVideoDemoData(response.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }


    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public void setActivities(List<ActivityData> activities) {
        this.activities = activities;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Changes the tag lists in place, so each call with the same object prepends another 全部.
     */
    public void setVideoTag(VideoTag videoTag) {
        this.videoTag = videoTag;
        if (videoTag != null) {
            if (FileUtils.listNotEmpty(videoTag.getTag1())) {
                this.videoTag.getTag1().add(0, "全部");
            }

            if (FileUtils.listNotEmpty(this.videoTag.getTag2())) {
                this.videoTag.getTag2().add(0, "全部");
            }
        }

    }

    public void setVideoDemoData(VideoDemoData videoDemoData) {
        this.videoDemoData = videoDemoData;
    }
}
