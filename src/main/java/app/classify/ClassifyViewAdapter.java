/*
 * Feeds a drop-down list of ClassifyItem rows, showing each name and marking one chosen row with a
 * check icon and a highlight color. Unlike the dialog adapter, the choice is kept as a single
 * index in checkedPosition rather than on the items. Calling setCheckedPosition moves the mark and
 * triggers the redraw. getView inflates a row for each request, and bindView reads checkedPosition
 * to decide icon visibility and text color.
 */
package app.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ClassifyItem;
import com.torsazo.melvilin.R;

import java.util.List;

public class ClassifyViewAdapter extends BaseAdapter {

    public Context context;
    public List<ClassifyItem> items;
    /**
     * Starts at 0, so the first row is checked until told otherwise. A value of -1 turns off the
     * check styling entirely.
     */
    public int checkedPosition = 0;

    public ClassifyViewAdapter(Context context, List<ClassifyItem> items) {
        String message = "ClassifyViewAdapter: listSize=" + items.size();
        this.context = context;
        this.items = items;
    }

    /**
     * There is no range check: an index past the end matches no row, so nothing appears checked.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClassifyItem getItem(int position) {
        String message = "getItem: positon" + position + "listsize="+ items.size() + "list.get(position)" + items.get(position);
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * checkedPosition is kept across the swap, so the same index stays checked in the new list.
     */
    public void setItems(List<ClassifyItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated without a parent, so each row is built fresh on every call and gets no layout
        // parameters from the list.
        convertView = LayoutInflater.from(context).inflate(R.layout.classify_view_item, null);
        ClassifyViewHolder holder = new ClassifyViewHolder(convertView);
        convertView.setTag(holder);
        bindView(position, holder);

        return convertView;
    }

    public static class ClassifyViewHolder {
        public TextView nameView;
        public ImageView checkIcon;

        public ClassifyViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.classifyName);
            checkIcon = (ImageView) convertView.findViewById(R.id.classifyCheckIcon);
        }
    }

    public final void bindView(final int position, ClassifyViewHolder holder) {

        String content = items.get(position).getName();
        holder.nameView.setText(content);

        // With -1 neither branch runs, so the row keeps whatever icon visibility and text color
        // the layout file gives it.
        if (checkedPosition != -1) {
            // For example, with checkedPosition 2, row 2 shows the icon in the selected color,
            // while rows 0, 1 and 3 hide it and use the unselected color.
            if (checkedPosition == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        }
    }
}
