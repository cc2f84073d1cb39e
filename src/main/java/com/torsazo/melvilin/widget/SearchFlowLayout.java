/*
 * Rebuilds its whole content from a map each time setViewData runs: a title row per entry, then a
 * ChipGroup of tappable keyword views, in the map's iteration order. Keyword taps send the section
 * title and keyword to the single itemClickListener, and the history section's clear button calls
 * its onClearClick. The listener has to be set before any keyword or clear button is tapped.
 */
package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.torsazo.baselib.entity.MelviLin.SearchKeyWord;
import com.torsazo.melvilin.R;

import java.util.List;
import java.util.Map;

/**
 * The keyword sections of the search page, one per map entry: the key as the section title, then
 * the keywords wrapped in lines. The history section (its title says 历史) has a clear button.
 */
public class SearchFlowLayout extends LinearLayout {
    public ItemClickListener itemClickListener;

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewData(Map<String, List<SearchKeyWord>> data) {
        // Drops the old sections, so repeated calls replace the content rather than stack it.
        removeAllViews();
        // 8 dp; at density 3 that is 24 px. Keywords use half of it above and below.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, List<SearchKeyWord>> section : data.entrySet()) {
            String tag = section.getKey();
            LinearLayout titleRow = new LinearLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tag);
            titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Matched by substring, so any title containing 历史 gets the clear button.
            if (tag.contains("历史")) {
                TextView clear = new TextView(getContext());
                clear.setText(R.string.clear_history);
                clear.setOnClickListener(view -> itemClickListener.onClearClick());
                titleRow.addView(clear);
            }
            titleRow.setPadding(0, padding, 0, padding);
            addView(titleRow);
            ChipGroup words = new ChipGroup(getContext());
            for (SearchKeyWord keyWord : section.getValue()) {
                TextView word = new TextView(getContext());
                word.setText(keyWord.getKeyWord());
                word.setPadding(padding, padding / 2, padding, padding / 2);
                word.setBackgroundResource(R.drawable.selector_works_tag_bg);
                // Each keyword view captures its own section title and keyword.
                word.setOnClickListener(view -> itemClickListener.onItemClick(tag, keyWord.getKeyWord()));
                words.addView(word);
            }
            addView(words);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String tag, String text);

        void onClearClick();
    }
}
