/*
 * Loads a store's grouped search keywords, fetches suggestions for typed text and deletes history
 * entries, exposing results and errors as LiveData. Each request runs on the io scheduler and
 * delivers on the Android main thread. Grouped results pass through postNonEmptyResults into
 * searchResults, suggestion text passes through parseKeyWords into keywords, and failures go to
 * errorMessage. The two stored subscriptions are cancelled in onCleared.
 */
package app.melvilin;

import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.MelviLin.SearchKeyWord;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;

public class SearchViewModel extends ViewModel {
    public Subscription keywordSubscription;
    /**
     * Shared by all three requests; it receives the server message on a non-ok response, or the
     * exception message when the call fails.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Map<String, List<SearchKeyWord>>> searchResults = new MutableLiveData<>();
    public MutableLiveData<List<String>> keywords = new MutableLiveData<>();
    public Subscription searchSubscription;

    /**
     * Returns the same searchResults instance on every call, so an observer attached once sees
     * every later load.
     */
    public MutableLiveData<Map<String, List<SearchKeyWord>>> fetchSearchKeyWords(int storeId) {
        // Each call replaces searchSubscription, and only the latest one is cancelled in onCleared().
        this.searchSubscription = RetrofitHelper.getStoreApi().getSearchKeyWord(storeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchKeyWordsResponse -> {
            if (searchKeyWordsResponse.isOk()) {
                postNonEmptyResults(searchKeyWordsResponse.getData());
            } else {
                this.errorMessage.setValue(searchKeyWordsResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.setValue(throwable.getMessage());
        });
        return this.searchResults;
    }

    public MutableLiveData<List<String>> searchKeyWords(String keyword) {
        JSONObject json = new JSONObject();
        try {
            json.put("q", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request for the previous text is cancelled, so its late answer can't replace these.
        if (this.keywordSubscription != null) {
            this.keywordSubscription.unsubscribe();
        }
        // The typed text is sent as a JSON body of the form {"q": text}, built by buildJsonBody.
        this.keywordSubscription = RetrofitHelper.getStoreApi().getKeyWordSearch(buildJsonBody(json.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchResponse -> {
            if (searchResponse.isOk()) {
                parseKeyWords(searchResponse.getData());
            } else {
                // postValue queues the update for the main thread instead of setting it at once as
                // setValue does in the other handlers.
                this.errorMessage.postValue(searchResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.postValue(throwable.getMessage());
        });
        return this.keywords;
    }

    // Deletes the history entry, then reloads the keyword map.
    public void removeSearchHistory(int id) {
        // The reload runs only when the delete reports ok; otherwise the server message is turned
        // into an error and reaches the same error handler as a network failure.
        RetrofitHelper.getStoreApi().deleteSearchHistory(id).flatMap(response -> {
            if (response.isOk()) {
                return RetrofitHelper.getStoreApi().getSearchKeyWord(id);
            }
            return Observable.error(new Throwable(response.getMessage()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(searchKeyWordsResponse -> {
            if (searchKeyWordsResponse.isOk()) {
                postNonEmptyResults(searchKeyWordsResponse.getData());
            } else {
                this.errorMessage.setValue(searchKeyWordsResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.setValue(throwable.getMessage());
        });
    }

    // Reads the "content" array of the response into the keyword list.
    public void parseKeyWords(String data) {
        List<String> keywords = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(data);
            // A missing or null "content" field yields an empty list, which still replaces the
            // previous keywords.
            if (!response.isNull("content")) {
                JSONArray array = new JSONArray(response.getString("content"));
                for (int i = 0; i < array.length(); i++) {
                    // If parsing fails partway through, the entries read so far are kept and still
                    // published below.
                    keywords.add((String) array.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Published even after a JSON error, so observers get a list every time, possibly empty.
        this.keywords.setValue(keywords);
    }

    /**
     * Drops groups whose list fails FileUtils.listNotEmpty and keeps the rest in their original
     * order, e.g. {"hot":[a], "history":[]} becomes {"hot":[a]}.
     */
    public final void postNonEmptyResults(Map<String, List<SearchKeyWord>> data) {
        Map<String, List<SearchKeyWord>> nonEmptyMap = new LinkedHashMap<>();
        for (String key : data.keySet()) {
            if (FileUtils.listNotEmpty(data.get(key))) {
                nonEmptyMap.put(key, data.get(key));
            }
        }
        this.searchResults.setValue(nonEmptyMap);
    }

    public RequestBody buildJsonBody(Object json) {
        // The JSON text is sent unchanged as the body, labelled with a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Subscription searchSub = this.searchSubscription;
        // A subscription that already finished is left as it is; an active one is cancelled and
        // its field cleared.
        if (searchSub != null && !searchSub.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
            this.searchSubscription = null;
        }
        Subscription keywordSub = this.keywordSubscription;
        if (keywordSub != null && !keywordSub.isUnsubscribed()) {
            this.keywordSubscription.unsubscribe();
            this.keywordSubscription = null;
        }
    }
}
