/*
 * Feeds a list-style AdapterView with emotion items: position 0 is a play/stop control, and the
 * other rows show an image, a name and a playing marker. Playing state lives on each EmotionItem.
 * A row click runs togglePlaying, which leaves at most the clicked item playing and refreshes all
 * rows, then passes the item's demo URL and position to EmotionClickListener. clearPlaying resets
 * every item. setItemPlaying changes one item without notifying, so the caller has to refresh the
 * view itself.
 */
package app.shop.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.melvilin.R;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {

    /**
     * -1 means none; the value is only stored and returned, and binding never reads it.
     */
    public int selectedIndex = -1;

    public List<SearchSpeaker.EmotionItem> emotions;

    public EmotionClickListener clickListener;

    public EmotionAdapter(List<SearchSpeaker.EmotionItem> emotions) {
        this.emotions = emotions;
    }

    /**
     * Reads the item through getItem, so an out-of-range position throws from the list.
     */
    public String getDemoAt(int position) {
        SearchSpeaker.EmotionItem item = (SearchSpeaker.EmotionItem) getItem(position);
        return item.getDemo();
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return emotions.size();
    }

    @Override
    public Object getItem(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchSpeaker.EmotionItem item = emotions.get(position);
        View view = convertView;
        EmotionHolder holder;
        if (view == null) {
            // Inflated with a null parent, so layout params from the XML root are not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emotion_item, null);
            holder = new EmotionHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (EmotionHolder) view.getTag();
        }

        // the first item is the play/stop button, the others are emotions
        if (position != 0) {
            loadImage(item.getImageUrl(), holder.iconView);
            holder.nameView.setText(item.getName());
            if (item.isPlaying()) {
                // A playing emotion gets a dark tint over its icon and the marker shown; otherwise
                // both are reset, because the view may be recycled from a playing row.
                holder.iconView.setColorFilter(ContextCompat.getColor(parent.getContext(), R.color.picture_color_black_57),
                        PorterDuff.Mode.SRC_ATOP);
                holder.playingView.setVisibility(View.VISIBLE);
            }
            else {
                holder.iconView.clearColorFilter();
                holder.playingView.setVisibility(View.GONE);
            }
        }
        else {
            // Cancels any Glide load on this recycled view, so a late emotion image can't replace
            // the play/stop icon set below.
            Glide.with(holder.iconView.getContext()).clear(holder.iconView);
            holder.iconView.clearColorFilter();
            holder.playingView.setVisibility(View.GONE);
            holder.nameView.setText(item.getName());
            // The control's icon comes from its playing flag, set directly rather than through
            // Glide.
            if (item.isPlaying()) {
                holder.iconView.setImageResource(R.mipmap.bt_play_nor);
            }
            else {
                holder.iconView.setImageResource(R.mipmap.bt_stop_nor);
            }
        }

        // The listener captures this bind's position and item; togglePlaying notifies, so the row
        // is rebound right after the click.
        view.setOnClickListener(v -> {
            togglePlaying(position);
            if (clickListener != null) {
                // Runs after the flip, so item.isPlaying() already holds the new state when the
                // listener is called.
                clickListener.onDemoClick(item.getDemoUrl(), position);

            }
        });

        return view;
    }

    public void setMoodItemClickListener(EmotionClickListener listener) {
        this.clickListener = listener;
    }

    public void clearPlaying() {
        for (int i = 0; i < emotions.size(); i++) {
            emotions.get(i).setPlaying(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with items 1 and 3 playing, clicking 3 stops both 3 and 1, and clicking 2 starts 2
     * and stops 1 and 3.
     */
    public final void togglePlaying(int position) {
        SearchSpeaker.EmotionItem item = emotions.get(position);
        item.setPlaying(!item.isPlaying());
        for (int i = 0; i < emotions.size(); i++) {
            if (position != i) {
                emotions.get(i).setPlaying(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Unlike clearPlaying and togglePlaying, this does not call notifyDataSetChanged.
     */
    public void setItemPlaying(int position, boolean playing) {
        ((SearchSpeaker.EmotionItem) getItem(position)).setPlaying(playing);
    }

    /**
     * A null url or view skips the load, so the view keeps any image it had; RESOURCE stores only
     * the decoded result on disk.
     */
    public final void loadImage(String url, ImageView target) {
        if (url == null || target == null) {
            return;
        }
        Glide.with(target.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
    }

    public static class EmotionHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView playingView;

        public EmotionHolder(View view) {
            this.iconView = view.findViewById(R.id.emotionIcon);
            this.nameView = view.findViewById(R.id.emotionName);
            this.playingView = view.findViewById(R.id.demoPlayingImg);
        }
    }

    public interface EmotionClickListener {
        void onDemoClick(String url, int position);
    }
}
