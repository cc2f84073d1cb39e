/*
 * Backs a list of search criteria shown in a dialog, where each row shows an item's name and is
 * styled as selected or not. The selection flag lives on the SearchCriteriaItem objects
 * themselves, so selectItem marks at most one item and then asks the list to redraw. getView then
 * inflates a row, and bindView picks the selected or normal background and text color. The list is
 * held by reference, so flags set through markSelected are visible to any other holder of the same
 * list.
 */
package app.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.melvilin.R;

import java.util.List;

public class ClassifyDialogAdapter extends BaseAdapter {

    public Context context;
    public List<SearchCriteriaItem> items;

    public ClassifyDialogAdapter(Context context, List<SearchCriteriaItem> items) {
        String message = "ClassifyViewAdapter: listSize=" + items.size();
        this.context = context;
        this.items = items;
    }

    /**
     * Entry point for a tap. Flags change first, so the redraw triggered by notifyDataSetChanged
     * reads the new state.
     */
    public void selectItem(int position) {
        markSelected(position);
        notifyDataSetChanged();
    }

    /**
     * Clears every other flag in the same pass, so a position outside 0..size-1, such as -1,
     * leaves no item selected. It does not refresh the view by itself.
     */
    public void markSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchCriteriaItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the reference without resetting any flags, so whatever selection the new items
     * carry is shown as is.
     */
    public void setItems(List<SearchCriteriaItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call. The parent is passed only for layout parameters,
        // with attachToRoot false because the list view adds the row itself.
        convertView = LayoutInflater.from(context).inflate(R.layout.classify_dialog_item, parent, false);
        ClassifyDialogHolder holder = new ClassifyDialogHolder(convertView);
        convertView.setTag(holder);
        bindView(position, holder);

        return convertView;
    }

    public static class ClassifyDialogHolder {
        public TextView nameView;

        public ClassifyDialogHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.classifyName);
        }
    }

    public final void bindView(final int position, ClassifyDialogHolder holder) {

        String content = items.get(position).getName();
        holder.nameView.setText(content);

        // Style depends only on the item's own flag, not on the position, so it matches whatever
        // markSelected last set.
        if (items.get(position).isSelect()) {
            holder.nameView.setBackground(context.getDrawable(R.drawable.selector_classify_item_view_sel_bg));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.classify_text_color_sel));
        } else {
            holder.nameView.setBackground(context.getDrawable(R.drawable.selector_classify_item_view_nor_bg));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.classify_text_color_nor));
        }
    }
}
