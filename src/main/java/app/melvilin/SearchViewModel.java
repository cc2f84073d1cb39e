package app.melvilin;

import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.MelviLin.SearchKeyWord;
import com.torsazo.baselib.network.RetrofitHelper;

import d.p.o_2;
import d.p.u_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.c0;
import k.x;

import o.d_2;
import o.k_2;
import o.l.b.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchViewModel extends u_2 {
    public k_2 keywordSubscription;
    public o_2<String> errorMessage = new o_2<>();
    public o_2<Map<String, List<SearchKeyWord>>> searchResults = new o_2<>();
    public o_2<List<String>> keywords = new o_2<>();
    public k_2 searchSubscription;

    /**
     * Returns searchResults at once; it is filled later, when the response arrives.
     */
    public o_2<Map<String, List<SearchKeyWord>>> fetchSearchKeyWords(int storeId) {
        // Each call replaces searchSubscription, and only the latest one is cancelled in b().
        this.searchSubscription = RetrofitHelper.getStoreApi().getSearchKeyWord(storeId).b(o.s.a_2.d()).a(a_2.a()).a(searchKeyWordsResponse -> {
            if (searchKeyWordsResponse.isOk()) {
                postNonEmptyResults(searchKeyWordsResponse.getData());
            } else {
                this.errorMessage.b(searchKeyWordsResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.b(throwable.getMessage());
        });
        return this.searchResults;
    }

    public o_2<List<String>> searchKeyWords(String keyword) {
        JSONObject json = new JSONObject();
        try {
            json.put("q", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.keywordSubscription = RetrofitHelper.getStoreApi().getKeyWordSearch(buildJsonBody(json.toString())).b(o.s.a_2.d()).a(a_2.a()).a(searchResponse -> {
            if (searchResponse.isOk()) {
                parseKeyWords(searchResponse.getData());
            } else {
                this.errorMessage.a(searchResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.a(throwable.getMessage());
        });
        return this.keywords;
    }

    // Deletes the history entry, then reloads the keyword map.
    public void removeSearchHistory(int id) {
        // The same id is passed to the keyword reload as its storeId.
        RetrofitHelper.getStoreApi().deleteSearchHistory(id).b(response -> {
            if (response.isOk()) {
                return RetrofitHelper.getStoreApi().getSearchKeyWord(id);
            }
            // A failed delete becomes an error, so the reload is skipped and the message ends in
            // errorMessage.
            return d_2.a(new Throwable(response.getMessage()));
        }).b(o.s.a_2.d()).a(a_2.a()).a(searchKeyWordsResponse -> {
            if (searchKeyWordsResponse.isOk()) {
                postNonEmptyResults(searchKeyWordsResponse.getData());
            } else {
                this.errorMessage.b(searchKeyWordsResponse.getMessage());
            }
        }, throwable -> {
            this.errorMessage.b(throwable.getMessage());
        });
    }

    // Reads the "content" array of the response into the keyword list.
    public void parseKeyWords(String data) {
        // A missing or null content still posts an empty list. On a parse error, whatever was read
        // before the failure is posted.
        List<String> keywords = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(data);
            if (!response.isNull("content")) {
                JSONArray array = new JSONArray(response.getString("content"));
                for (int i = 0; i < array.length(); i++) {
                    // Every element must be a string, since the cast's ClassCastException is not
                    // caught.
                    keywords.add((String) array.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.keywords.b(keywords);
    }

    public final void postNonEmptyResults(Map<String, List<SearchKeyWord>> data) {
        // LinkedHashMap keeps the iteration order of data.
        Map<String, List<SearchKeyWord>> nonEmptyMap = new LinkedHashMap<>();
        // data must be non-null.
        for (String key : data.keySet()) {
            if (FileUtils.listNotEmpty(data.get(key))) {
                nonEmptyMap.put(key, data.get(key));
            }
        }
        this.searchResults.b(nonEmptyMap);
    }

    public c0 buildJsonBody(Object json) {
        // String.valueOf lets any object be sent; a null argument becomes the text "null".
        return c0.create(x.c("application/json; charset=utf-8"), String.valueOf(json));
    }

    @Override
    public void b() {
        super.b();
        k_2 searchSub = this.searchSubscription;
        // Cancels only a subscription that is still active, and clears it only then.
        if (searchSub != null && !searchSub.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
            this.searchSubscription = null;
        }
        k_2 keywordSub = this.keywordSubscription;
        if (keywordSub != null && !keywordSub.isUnsubscribed()) {
            this.keywordSubscription.unsubscribe();
            this.keywordSubscription = null;
        }
    }
}
