/*
 * Shows search suggestions as a list of strings, colouring the first occurrence of the current
 * keyword in each one, and reports taps through SuggestionClickListener. setItems replaces the
 * list contents and the keyword together, and clearItems empties both. Both then trigger a full
 * refresh.
 */
package app.shop.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.melvilin.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface SuggestionClickListener {
        void onSuggestionClick(String content);
    }
    /**
     * Owned by the adapter. setItems copies the caller's elements into this list rather than
     * keeping the caller's list.
     */
    public List<String> items = new ArrayList<>();
    /**
     * An empty keyword turns highlighting off, and clearItems resets the keyword to empty.
     */
    public String keyword = "";
    public SuggestionClickListener listener;

    public void setItems(List<String> items, String keyword) {
        this.items.clear();
        this.items.addAll(items);
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        this.keyword = "";
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String source = this.items.get(position);
        SuggestionHolder suggestionHolder = (SuggestionHolder) holder;
        SpannableStringBuilder dest = new SpannableStringBuilder(source);
        // The match is case-sensitive, and only the first occurrence is coloured. For keyword "ab"
        // in "xabcab", index is 1 and end is 3, so characters 1 to 2 are coloured. When there is
        // no match, index is -1 and nothing is coloured.
        if (!TextUtils.isEmpty(this.keyword)) {
            int index = source.indexOf(this.keyword);
            int end = index + this.keyword.length();
            if (index >= 0) {
                dest.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getColor(R.color.classify_text_color_sel)),
                        index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        suggestionHolder.nameView.setText(dest);
        // The listener receives the plain suggestion text without the highlight spans. setListener
        // must have been called before any tap, because the lambda calls listener directly.
        suggestionHolder.nameView.setOnClickListener(v -> listener.onSuggestionClick(source));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.search_list_item_view, parent, false);
        return new SuggestionHolder(itemView);
    }

    public void setListener(SuggestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an item's id changes when the list contents
        // shift.
        return position;
    }

    public static class SuggestionHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public SuggestionHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.searchItemName);
        }
    }
}
