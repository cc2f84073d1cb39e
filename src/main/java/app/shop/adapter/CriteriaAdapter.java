/*
 * Shows search criteria as checkbox rows in a RecyclerView, with one expand/collapse button row
 * after them when collapsible is set. Checked state lives in each item's select flag, so clicks
 * change the items themselves before the adapter is notified. The button only flips expanded and
 * reports it through CriteriaListener. The list change itself comes through appendCriteria or
 * replaceCriteria, whose range notifications assume the old and new lists differ by extraCount
 * rows.
 */
package app.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.entity.MelviLin.SearchCriteriaData;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.melvilin.R;

import java.util.List;

public class CriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to show and also the store of checked state, since selection is kept on each item.
     */
    public List<SearchCriteriaItem> criteria;
    /**
     * Number of rows that appendCriteria and replaceCriteria report as added or removed, and the N
     * shown on the collapsed button as +N.
     */
    public int extraCount;
    /**
     * When true, getItemCount adds one trailing button row and view types 0 and 1 are used.
     */
    public boolean collapsible;
    /**
     * Flipped by the button click; picks the button's label and arrow icon the next time it is
     * bound.
     */
    public boolean expanded;
    public SearchCriteriaData.SelectType selectType;

    public CriteriaListener listener;

    /**
     * Uses single choice as the selection mode.
     */
    public CriteriaAdapter(int extraCount, boolean collapsible, List<SearchCriteriaItem> childs) {
        this(extraCount, SearchCriteriaData.SelectType.SingleChoice, collapsible, childs);
    }

    public CriteriaAdapter(int extraCount, SearchCriteriaData.SelectType selectType, boolean collapsible, List<SearchCriteriaItem> childs) {
        // With a null list nothing is assigned, so every field keeps its default and criteria
        // stays null.
        if (childs == null) {
            return;
        }
        this.extraCount = extraCount;
        this.selectType = selectType;
        this.collapsible = collapsible;
        this.criteria = childs;
    }

    /**
     * Swaps in the new list and reports extraCount rows inserted from the old size, and those rows
     * and the button after them changed. For example, with old size 5 and extraCount 3, rows 5 to
     * 7 are inserted and rows 5 to 8 changed.
     */
    public void appendCriteria(List<SearchCriteriaItem> childs) {
        int start = criteria.size();
        this.criteria = childs;
        notifyItemRangeInserted(start, extraCount);
        notifyItemRangeChanged(start, extraCount + 1);
    }

    /**
     * Reports extraCount rows removed from the new size, then all rows changed, the button
     * included. For example, with new size 5 and extraCount 3, rows 5 to 7 are reported as removed.
     */
    public void replaceCriteria(List<SearchCriteriaItem> childs) {
        this.criteria = childs;
        notifyItemRangeRemoved(childs.size(), extraCount);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        // Example: 5 criteria with collapsible set gives 6 rows, and position 5 is the button.
        if (collapsible) {
            return criteria.size() + 1;
        }
        return criteria.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without the button, the default type 0 is returned, so every row is a checkbox row.
        if (!collapsible) {
            return super.getItemViewType(position);
        }
        // the last position holds the expand/collapse button
        if (position == criteria.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ValueHolder) {
            bindValueHolder((ValueHolder) holder, position);
        }
        else if (holder instanceof PackUpHolder) {
            bindPackUpHolder((PackUpHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a checkbox row; any other type is the button row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muti_choice_value_item, parent, false);
            return new ValueHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muti_choice_pack_item, parent, false);
            return new PackUpHolder(view);
        }
    }

    public final void bindPackUpHolder(PackUpHolder holder) {
        String label;
        // Collapsed shows the pull-down icon and +extraCount, such as +3; expanded shows an up
        // icon and a fixed label.
        int resid = R.mipmap.pull_down;
        Context context = holder.itemView.getContext();
        if (expanded) {
            resid = R.mipmap.vioce_category_fiery_up;
            label = "收起";
            holder.expandButton.setText(label);
        }
        else {
            label = String.format("+%d", extraCount);
            holder.expandButton.setText(label);
        }
        Drawable drawableRight = context.getResources().getDrawable(resid);
        // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size is
        // applied first.
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        holder.expandButton.setCompoundDrawables(null, null, drawableRight, null);
        holder.expandButton.setOnClickListener(v -> {
            // Only the flag and the callback change here; the button keeps its old label until the
            // adapter is notified and rebinds it.
            expanded = !expanded;
            if (listener != null) {
                listener.onExpandToggle(expanded);
            }
        });

    }

    public final void bindValueHolder(ValueHolder holder, int position) {
        // position is the bind-time position and is captured by the click listener below.
        SearchCriteriaItem item = criteria.get(position);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isSelect());
        holder.checkBox.setOnClickListener(v -> {
            // Single choice unselects every other item and redraws all rows; multi choice copies
            // the checkbox's new state into this item and redraws only this row.
            if (selectType == SearchCriteriaData.SelectType.SingleChoice) {
                selectOnly(position);
                notifyDataSetChanged();
            }
            else if (selectType == SearchCriteriaData.SelectType.MultiChoice) {
                item.setSelect(holder.checkBox.isChecked());
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Sets select to true on the item at index and false on the rest; an index outside the list
     * unselects every item.
     */
    public void selectOnly(int index) {
        for (int i = 0; i < criteria.size(); i++) {
            criteria.get(i).setSelect((i == index));
        }
    }

    public void setListener(CriteriaListener listener) {
        this.listener = listener;
    }

    public static class PackUpHolder extends RecyclerView.ViewHolder {
        public TextView expandButton;

        public PackUpHolder(View view) {
            super(view);
            this.expandButton = view.findViewById(R.id.packUpBtn);
        }
    }

    public static class ValueHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ValueHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.valueItem);
        }
    }

    /**
     * Receives the new expanded value after each button click.
     */
    public interface CriteriaListener {
        void onExpandToggle(boolean expanded);
    }

}
