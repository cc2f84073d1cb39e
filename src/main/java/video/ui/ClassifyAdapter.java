/*
 * Supplies a list of category names to an AdapterView, one text row per string. getView inflates a
 * fresh row on every call rather than reusing convertView, creates a holder for it and binds the
 * string at that position.
 */
package video.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.videomodule.R;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * context
     */
    private Context context;
    /**
     * items
     */
    private List<String> items;

    /**
     * The list must not be null, because its size is read here; the adapter keeps the caller's
     * list, not a copy.
     */
    public ClassifyAdapter(Context context, List<String> items) {
        String classify = "ClassifyViewAdapter: listSize=" + items.size();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view passed in is replaced, so each call inflates a new row.
        convertView = LayoutInflater.from(context).inflate(R.layout.classify_dialog_item, parent, false);
        ClassifyViewHolder nameHolder = new ClassifyViewHolder(convertView);
        convertView.setTag(nameHolder);
        bindItem(position, nameHolder);
        return convertView;
    }

    /**
     * 绑定到viewHolder
     *
     * @param position 位置
     * @param itemView item
     */
    private void bindItem(int position, ClassifyViewHolder itemView) {
        String item = items.get(position);
        itemView.nameView.setText(item);
    }

    /**
     * ClassifyNameHolder
     */
    public static class ClassifyViewHolder {
        /**
         * 类别名称
         */
        public TextView nameView;

        public ClassifyViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.classifyName);
        }
    }
}
