/*
 * Search page that shows keyword chips for the current searchType and switches to a suggestion
 * list while the user types. Tapping a chip, tapping a suggestion, submitting a query or
 * cancelling all return a keyword to the caller through finishWithResult, which sets result code 2
 * with a "searchResult" extra and closes the page. Chip taps and non-empty submissions also report
 * an event; its module and page depend on searchType. onCreate must inject the extras before
 * initViews and observeViewData, because both read speakerName and searchType.
 */
package com.torsazo.melvilin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.SearchView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.commonmodule.customView.ChangeCursorSearchView;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.widget.SearchFlowLayout;
import app.melvilin.SearchViewModel;
import app.shop.adapter.SearchSuggestionAdapter;

import app.reporting.EventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/melviLin/SearchSpeakerActivity")
public class SearchSpeakerActivity extends AppCompatActivity {
    /**
     * Set by router injection from the "speakerName" extra and used only to prefill the search
     * box.
     */
    @Keep
    public String speakerName;
    // 0 and 1 are searches from the home page tabs, anything else is the shop search
    @Keep
    public int searchType = 2;
    /**
     * Created in onCreate before initViews, and used by every listener set there.
     */
    public SearchViewModel viewModel;
    public ScrollView searchScrollView;
    public RecyclerView searchListView;
    public SearchFlowLayout searchFlowLayout;

    /**
     * Does nothing unless the input manager is active and a focused view with a window token
     * exists.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Runs after initViews, because the observer writes each keyword list into searchFlowLayout,
     * which must already be assigned.
     */
    public final void observeViewData() {
        viewModel.fetchSearchKeyWords(searchType)
                .observe(this, searchKeywords -> searchFlowLayout.setViewData(searchKeywords));
    }

    public final void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        searchScrollView = findViewById(R.id.searchContentScrollView);
        searchFlowLayout = findViewById(R.id.searchContentView);
        searchFlowLayout.setItemClickListener(new SearchFlowLayout.ItemClickListener() {

            @Override
            public void onItemClick(String tag, String text) {
                // Chip taps report under "shop_search" by default; searchType 0 or 1 switches to
                // "homepage_search" and adds a page name. Example: with searchType 1, a tap on
                // text "x" reports page, type=tag and words="x", then returns "x".
                String moduleType = "shop_search";
                String moduleName = null;
                Map<String, String> params = new HashMap<String, String>();

                if (searchType == 0) {
                    moduleName = "爆品";
                    moduleType = "homepage_search";
                } else if (searchType == 1) {
                    moduleName = "教程";
                    moduleType = "homepage_search";
                }

                if (moduleName != null) params.put("page", moduleName);
                params.put("type", tag);
                params.put("words", text);
                EventReporter.reportEventWithMap(moduleType, params);

                finishWithResult(text);
            }

            @Override
            public void onClearClick() {
                // Clears only the history stored for the current searchType.
                viewModel.removeSearchHistory(searchType);
            }
        });

        searchListView = findViewById(R.id.searchListView);

        searchListView.setLayoutManager(new LinearLayoutManager(this));
        SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter();
        // A tapped suggestion is returned as the result without any event report.
        suggestionAdapter.setListener(keyWord -> finishWithResult(keyWord));

        searchListView.setAdapter(suggestionAdapter);

        View cancelBtn = findViewById(R.id.searchCancel);
        cancelBtn.setOnClickListener(view -> {
            hideKeyboard();
            // Cancelling returns the literal keyword "clear" to the caller.
            finishWithResult("clear");
            onBackPressed();
        });

        ChangeCursorSearchView searchView = findViewById(R.id.speakerSearchEdit);
        if (!TextUtils.isEmpty(speakerName)) {
            // Passing false fills the box without submitting, so a prefilled name does not close
            // the page at once.
            searchView.setQuery(speakerName, false);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // The result is set before the report, so an empty query is still returned but is
                // never reported.
                finishWithResult(query);
                if (!TextUtils.isEmpty(query)) {
                    Map<String, String> params = new HashMap<String, String>();
                    String moduleName = null;
                    String moduleType = "shop_search";
                    if (searchType == 0) {
                        moduleName = "爆品";
                        moduleType = "homepage_search";
                    } else if (searchType == 1) {
                        moduleName = "教程";
                        moduleType = "homepage_search";
                    }
                    if (moduleName != null) params.put("page", moduleName);
                    params.put("words", query);
                    EventReporter.reportEventWithMap(moduleType, params);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text hides the suggestion list, shows the chips again and asks the view
                // model for keywords for this searchType.
                if (TextUtils.isEmpty(newText)) {
                    suggestionAdapter.clearItems();
                    searchListView.setVisibility(View.GONE);
                    searchScrollView.setVisibility(View.VISIBLE);

                    viewModel.fetchSearchKeyWords(searchType);
                } else {
                    // For non-empty text, the suggestion list replaces the chip area.
                    searchListView.setVisibility(View.VISIBLE);
                    searchScrollView.setVisibility(View.GONE);
                    // Suggestions receive newText along with the list, so the adapter knows which
                    // input they belong to; the observer of the previous text is removed first.
                    LiveData<List<String>> keywords = viewModel.searchKeyWords(newText);
                    keywords.removeObservers(SearchSpeakerActivity.this);
                    keywords.observe(SearchSpeakerActivity.this,
                        keywordsList -> suggestionAdapter.setItems(keywordsList, newText));
                }
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_speaker);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Must come before initViews and observeViewData, since both read the injected searchType
        // and speakerName.
        ARouter.getInstance().inject(this);
        initViews();
        observeViewData();
    }

    // Hands the chosen keyword back to the caller and closes the page.
    public void finishWithResult(String resultKeyWord) {
        hideKeyboard();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("searchResult", resultKeyWord);
        intent.putExtras(bundle);
        // Callers read the keyword under "searchResult" when the result code is 2; onBackPressed
        // then closes the page.
        setResult(2, intent);
        onBackPressed();
    }
}
