/*
 * Holds the state behind the works list and calls the articles and speakers APIs on the IO
 * scheduler, delivering results to callbacks on the main thread. Each successful load stores its
 * result in a field before invoking the callback, so callers read worksData, articles or speakers
 * through the getters from inside that callback. The page counter is shared state: nextPage and
 * setPage change it, and loadWorks reads it when it builds the request.
 */
package app.works.viewmodel;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.Article.Articles;
import com.torsazo.baselib.entity.Article.WorksData;
import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.baselib.entity.UserData.SpeakerResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleViewModel extends ViewModel {
    public WorksData worksData;
    public Articles articles;
    public List<Speaker> speakers;
    public int page = 0;
    /**
     * Cache from speaker name to header image, filled from speakers by getSpeakerImages and never
     * cleared.
     */
    public Map<String, String> speakerImages = new HashMap<>();

    public Map<String, String> getSpeakerImages() {
        // Before speakers load, or after their load failed, this returns the cache as it stands,
        // empty the first time.
        if (speakers == null) {
            return speakerImages;
        }
        for (Speaker speaker: speakers) {
            // A name already in the cache keeps its first image. If both speaker lists contain the
            // same name, whichever came first in the merged list wins.
            if (!(speakerImages.containsKey(speaker.getName()))) {
                speakerImages.put(speaker.getName(), speaker.getHeaderImage());
            }
        }
        return speakerImages;
    }

    public Articles getArticles() {
        return articles;
    }

    public WorksData getWorksData() {
        return worksData;
    }

    public void loadWorks(CommonListener.LoadDataCallback3 loadDataCallback3) {
        Map<String, String> param = new HashMap<>();
        // The page is read when the request is built, so changing it afterwards does not affect a
        // request already sent. Size is fixed at 10 per page.
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(10));
        param.put("companyId", String.valueOf(0));
        param.put("keyword", "");

        RetrofitHelper.getArticlesApi().getAllArticles(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(worksDataBaseResponse -> {
                    setWorksData(worksDataBaseResponse.getData());
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    loadDataCallback3.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public void loadSpeakers(CommonListener.OnFinishCallback callback) {
        // merge emits the two responses in arrival order, and toList waits for both, so the
        // combined speaker order is not fixed. An error in either request fails the whole load.
        Observable.merge(
                RetrofitHelper.getSpeakerApi().getSpeakerNormal(),
                RetrofitHelper.getSpeakerApi().getStoreSpeaker()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(speakerResponses -> {
                    List<Speaker> speakers = new ArrayList<>();
                    for (SpeakerResponse speakerResponse: speakerResponses) {
                        speakers.addAll(speakerResponse.getData());
                    }
                    ArticleViewModel.this.speakers = speakers;
                    callback.onFinish();
                }, throwable -> {
                    // onFinish is called on failure too, so the screen goes on loading. The
                    // speakers field keeps its earlier value, null on a first failure.
                    callback.onFinish();
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public void nextPage() {
        page++;
    }

    public void loadArticle(long id, CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getArticlesApi().getArticles(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articlesBaseResponse -> {
                    // setArticles skips null data, so a null response still calls onLoadFinish
                    // with the previous article in place.
                    setArticles(articlesBaseResponse.getData());
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    loadDataCallback3.onError(throwable.getMessage());
                });
    }

    public void deleteArticle(long id, CommonListener.OnFinishCallback4 callback) {
        RetrofitHelper.getArticlesApi().deleteArticle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On code 200 the fixed string "删除成功" is sent. The fragment matches on that
                    // exact text, so changing it here breaks row removal there.
                    if (response.getCode() == 200) {
                        callback.onFinish("删除成功");
                    } else {
                        callback.onFinish(response.getMessage());
                    }
                }, throwable -> {
                    callback.onFinish(throwable.getMessage());
                });
    }

    public void setArticles(Articles articles) {
        if (articles == null) {
            return;
        }
        this.articles = articles;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setWorksData(WorksData worksData) {
        this.worksData = worksData;
    }
}
