/*
 * Robolectric tests of the speaker search page that the shop's search box opens: its history and
 * hot-keyword sections, clearing history, typed suggestions with the match coloured, and the
 * chosen keyword narrowing the shop. openSearch taps the box, takes the for-result intent started
 * from the shop's activity, builds the page from it and keeps the request in search. returnToShop
 * gives the finished page's result code and intent back to that activity, which is how the shop
 * receives the keyword, so openSearch must come first. texts and findText walk a view tree
 * depth-first.
 */
package com.torsazo.melvilin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.melvilin.R;
import com.torsazo.melvilin.ShopFragmentV2;
import com.torsazo.melvilin.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchSpeakerActivityTest extends ShopTest {

    /** Opens the search page from the shop's search box, as the shop starts it. */
    public SearchSpeakerActivity openSearch(ShopFragmentV2 shop) {
        shop.getView().findViewById(R.id.shopSearch).performClick();
        // The intent is taken from ShopTest.activity, and searchType must be 2.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, started.intent.getIntExtra("searchType", -1));
        // Kept so that returnToShop can hand the result to the request this intent started.
        search = started;
        SearchSpeakerActivity page = Robolectric.buildActivity(SearchSpeakerActivity.class, started.intent).setup().get();
        // The page is returned once its sections have been filled.
        await(() -> ((ViewGroup) page.findViewById(R.id.searchContentView)).getChildCount() > 0);
        return page;
    }

    public ShadowActivity.IntentForResult search;

    /** Hands the page's result back to the shop. */
    public void returnToShop(SearchSpeakerActivity page) {
        // The page must already have finished, by a submitted query or a tapped keyword.
        assertTrue(page.isFinishing());
        shadowOf(activity).receiveResult(search.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView subclass such as a button counts as text too; other leaves add nothing, and
        // children are read in order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void historyAndHotKeywordsAndAChosenKeywordSearchesTheShop() {
        login("13800000011");
        ShopFragmentV2 shop = openShop();
        SearchSpeakerActivity page = openSearch(shop);
        View sections = page.findViewById(R.id.searchContentView);
        // The first visit has no history section, only the hot keywords.
        assertEquals(List.of("热门搜索", "小美", "新闻男声", "温柔姐姐"), texts(sections));

        ((SearchView) page.findViewById(R.id.speakerSearchEdit)).setQuery("温柔", true);
        // Submitting the query finishes the page; the shop must show the one matching speaker and
        // keep the keyword in its search box.
        returnToShop(page);
        await(() -> shop.speakerAdapter.getItemCount() == 1);
        assertEquals("温柔姐姐", shop.speakerAdapter.shopItems.get(0).getName());
        assertEquals("温柔", ((TextView) shop.getView().findViewById(R.id.shopSearch)).getText().toString());

        page = openSearch(shop);
        sections = page.findViewById(R.id.searchContentView);
        // The earlier query now appears under history, ahead of the hot keywords.
        assertEquals(List.of("历史搜索", "清空", "温柔", "热门搜索", "小美", "新闻男声", "温柔姐姐"), texts(sections));
        SearchSpeakerActivity current = page;
        findText(sections, "清空").performClick();
        // The wait reads the page's sections afresh, so it ends once the history heading has gone.
        await(() -> !texts(current.findViewById(R.id.searchContentView)).contains("历史搜索"));
        findText(current.findViewById(R.id.searchContentView), "新闻男声").performClick();
        returnToShop(current);
        await(() -> shop.speakerAdapter.getItemCount() == 1 && shop.speakerAdapter.shopItems.get(0).getName().equals("新闻男声"));
    }

    @Test
    public void typingShowsSuggestionsWithTheMatchColoured() {
        ShopFragmentV2 shop = openShop();
        SearchSpeakerActivity page = openSearch(shop);
        ((SearchView) page.findViewById(R.id.speakerSearchEdit)).setQuery("小", false);
        RecyclerView suggestions = page.findViewById(R.id.searchListView);
        // Typing without submitting shows the suggestion list in place of the sections.
        await(() -> suggestions.getChildCount() > 0);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.searchContentScrollView).getVisibility());
        TextView first = suggestions.getChildAt(0).findViewById(R.id.searchItemName);
        assertEquals("小美", first.getText().toString());
        Spanned text = (Spanned) first.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span covers characters 0 to 1, the typed "小" at the start of "小美".
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(1, text.getSpanEnd(spans[0]));
        assertEquals(page.getColor(R.color.classify_text_color_sel), spans[0].getForegroundColor());

        // Tapping a suggestion finishes the page with that name, which narrows the shop to one
        // speaker.
        first.performClick();
        returnToShop(page);
        await(() -> shop.speakerAdapter.getItemCount() == 1 && shop.speakerAdapter.shopItems.get(0).getName().equals("小美"));
    }

    public static View findText(View view, String text) {
        // Returns the first depth-first match, or null; the callers click the result, so a missing
        // text would throw.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
