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

import d.p.o_2;
import d.p.u_2;

import java.util.List;

import o.d_2;
import o.l.b.a_2;

/**
 * Holds the video screen's filter state and the last loaded tags, videos and activities. Load
 * outcomes are published through loadResult and errorMessage.
 */
public class VideoViewModel extends u_2 {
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
     * 用户输入搜索字符串
     */
    private String keyword = null;

    /**
     * error message
     */
    private o_2<String> errorMessage = new o_2<>();
    /**
     * loadResult
     */
    private o_2<Integer> loadResult = new o_2<>();

    public o_2<String> getErrorMessage() {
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
        // Clears page and filters but keeps sortType.
        page = 0;
        category = null;
        tag = null;
        keyword = null;
    }


    /**
     * 依次加载视频标签、视频列表和活动
     *
     * @return loadResult
     */
    public o_2<Integer> loadVideoDemos() {
        // Three requests run in sequence: tags, then a search with the filter fields as they are
        // when the tags arrive, then activities. Each result is stored before the next request
        // starts, so a later failure can leave tags or videos set without activities.
        RetrofitHelper.getVideoApi()
                .getVideoTags()
                .b(new o.n.n<VideoTagResponse, d_2<VideoDemoResponse>>() {
                    @Override
                    public d_2<VideoDemoResponse> call(VideoTagResponse videoTag) {
                        setVideoTag(videoTag.getData());
                        return RetrofitHelper.getVideoApi().searchVideoDemo(sortType, tag, category, page, keyword);
                    }
                })
                .b(new o.n.n<VideoDemoResponse, d_2<ActivityResponse>>() {
                    @Override
                    public d_2<ActivityResponse> call(VideoDemoResponse videoDemoData) {
                        setVideoDemoData(videoDemoData.getData());
                        return RetrofitHelper.getVideoApi().getActivityBanner();

                    }
                })
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    setActivities(response.getData());
                    //异步加载状态
                    loadResult.a(1);
                }, throwable -> {
                    errorMessage.a(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                    String speakerStore = "speakerStore =" + throwable.getMessage();

                });
        // Returned right away, before any request completes; callers observe it for the result.
        return loadResult;
    }

    /**
     * isDataReady
     *
     * @return 是否
     */
    public boolean isDataReady() {
        // True only once all three results are non-null. A response carrying null data keeps it
        // false.
        return getVideoTag() != null && getVideoDemoData() != null && getActivities() != null;
    }


    /**
     * 当前页面
     */
    public void incrementPage() {
        // Does not fetch; the next search or load uses the new page.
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
        // 全部 is the all-entry that setVideoTag prepends, and mapping it to null drops the category
        // filter. category must be non-null.
        if (category.equals("全部")) {
            this.category = null;
        } else {
            this.category = category;
        }
    }


    public void checkToken(String token, LoadDataCallback3 callback) {
        RetrofitHelper.getLoginApi()
                .tokenCheck("https://passport.service.example/user/info/token", token)
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    // The response is stored even when errCode is nonzero. A nonzero code is
                    // reported through onError although the request itself succeeded.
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void b() {
        super.b();
    }

    /**
     * 搜索
     *
     * @param callback
     */
    public void searchVideoDemos(LoadDataCallback3 callback) {
        // Uses the current filters and page, and replaces videoDemoData rather than adding to it.
        RetrofitHelper.getVideoApi().searchVideoDemo(sortType, tag, category, page, keyword)
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setVideoTag(VideoTag videoTag) {
        this.videoTag = videoTag;
        // Prepends 全部 to each non-empty tag list, changing the response's lists in place. Empty
        // lists get no entry, and calling this again with the same object adds a second one.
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
