/*
 * Adapts a list of tab titles for an AdapterView and draws each row as a title plus an indicator,
 * highlighting the row at selectedIndex. getView inflates a fresh row on every call and ignores
 * the recycled view. bindView resets the color and indicator before applying the selected style.
 * setSelectedIndex only stores the index, so the rows change only after the adapter view redraws.
 */
package app.speaker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsazo.dubbsynthesis.R;

import java.util.List;

public class SpeakerTabAdapter extends BaseAdapter {

    public Context context;
    public List<String> speakers;
    /**
     * Defaults to 0, so the first tab is highlighted until set; an index outside the list
     * highlights no row.
     */
    public int selectedIndex;

    public SpeakerTabAdapter(Context context, List<String> list) {
        this.context = context;
        this.speakers = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference and must not be null; items added to it appear once the
        // view refreshes.
        return speakers.size();
    }

    @Override
    public Object getItem(int i) {
        return speakers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the row takes its layout parameters
        // from the parent; the recycled view argument is never reused.
        View rootView = LayoutInflater.from(context).inflate(R.layout.speaker_tab_item_layout, viewGroup, false);
        SpeakerTabAdapter.ViewHolder viewHolder = new SpeakerTabAdapter.ViewHolder(rootView);
        rootView.setTag(viewHolder);
        bindView(index, viewHolder);
        return rootView;
    }

    public final void bindView(int index, ViewHolder viewHolder) {

        String tabTitle = speakers.get(index);
        viewHolder.title.setText(tabTitle);
        viewHolder.title.setTextColor(context.getColor(R.color.black_6));
        // Resets to the unselected style first, so the row is correct whether or not it is
        // selected, and stays correct if rows are ever reused.
        viewHolder.indicator.setVisibility(View.INVISIBLE);
        if (selectedIndex == index) {
            viewHolder.indicator.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(context.getColor(R.color.tab_select_color));
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Holds the row's title and indicator views; getView stores it as the row's tag.
     */
    public static class ViewHolder {
        public TextView title;
        public View indicator;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.speakerListTitle);
            indicator = view.findViewById(R.id.speakerTabIndicator);
        }
    }
}
