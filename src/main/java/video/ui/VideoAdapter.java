/*
 * Shows video entries in a RecyclerView using one layout for all entries. Entries of type 0 show
 * an extra overlay group with speaker, author, play count and a dub button; other types hide it.
 * Rows come from replaceVideos, which resets the list, or appendVideos, which adds a page. Clicks
 * go to the VideoItemListener from setListener, which must be set before users tap rows, since
 * only the type-0 whole-row click checks it for null.
 */
package video.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.entity.Video.VideoDemoResponse.VideoDemo;
import com.torsazo.videomodule.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoListAdapter
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * VideoData
     */
    private List<VideoDemo> videos;
    /**
     * context
     */
    private Context context;
    /**
     * Receives row, dub and speaker clicks; null until setListener is called.
     */
    private VideoItemListener listener;

    public VideoAdapter(Context context) {
        videos = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The entry's type is the view type, but onCreateViewHolder inflates the same layout for every
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return videos.get(position).getType();
    }

    /**
     * The position is captured at bind time and passed to the listener with the entry.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final VideoDemo item = videos.get(position);
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.titleView.setText(item.getVideoName());
        holder.descriptionView.setText(item.getDescription());
        loadImage(holder.coverView, item.getImageUrl());
        if (item.getType() == 0) {
            holder.layerGroup.setVisibility(View.VISIBLE);
            String speaker = "配音：" + item.getSpeaker();
            String author = "@" + item.getAuthor();
            // Shows the like count in tens of thousands with one decimal: 12345 likes gives
            // 12.345, rounds to 12, divided by 10 gives 1.2w.
            String playCount = (float) Math.round(item.getLikeCount() / 1000.0F) / 10 + "w";
            holder.speakerNameView.setText(speaker);
            holder.authorView.setText(author);
            holder.playCountView.setText(playCount);
            // Whole-row taps report onPlayClick; this handler skips the call when no listener is
            // set.
            holder.itemLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPlayClick(item, position);
                }

            });

            // Dub button taps report onVideoClick for the same entry.
            holder.dubView.setOnClickListener(view -> {
                listener.onVideoClick(item, position);
            });

            // Speaker name taps pass only the speaker name, not the entry.
            holder.speakerNameView.setOnClickListener(view -> {
                listener.onSpeakerClick(item.getSpeaker());
            });

            loadImage(holder.speakerImageView, item.getSpeakerImage());

        } else {
            // Hiding the Group hides every view it references, so type-0 extras don't show on
            // recycled rows of other types.
            holder.layerGroup.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(view -> {
                listener.onPlayClick(item, position);
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_view, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Clears the current list before adding, then redraws all rows.
     */
    public void replaceVideos(List<VideoDemo> videoDemoList) {
        videos.clear();
        videos.addAll(videoDemoList);
        this.notifyDataSetChanged();
    }

    /**
     * With a null URL nothing is loaded, so a recycled view keeps its previous image; disk caching
     * is off, so each image is fetched again.
     */
    public void loadImage(ImageView imageView, String imgUrl) {
        if (imgUrl == null) {
            return;
        }
        // load the image into the view
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * 加载更多
     *
     * @param videoDemos param
     */
    public void appendVideos(List<VideoDemo> videoDemos) {
        // New rows start at the old size: with 20 rows and 10 appended, positions 20 to 29 are
        // reported as inserted.
        int start = videos.size();
        videos.addAll(videoDemos);
        notifyItemRangeInserted(start, videoDemos.size());
    }

    /**
     * setListener
     *
     * @param listener param
     */
    public void setListener(VideoItemListener listener) {
        this.listener = listener;
    }

    /**
     * VideoDemoHolder
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 组合view
         **/
        Group layerGroup;
        /**
         * videoTitle
         */
        private TextView titleView;
        /**
         * videoDescription
         */
        private TextView descriptionView;
        /**
         * videoCover
         */
        private ImageView coverView;
        /**
         * speakerImage
         */
        private ImageView speakerImageView;
        /**
         * speakerName
         **/
        TextView speakerNameView;
        /**
         * dubVideo
         */
        TextView dubView;
        /**
         * videoAuthor
         **/
        TextView authorView;
        /**
         * playCountView
         */
        TextView playCountView;
        /**
         * itemLayout
         */
        ConstraintLayout itemLayout;

        /**
         * Looks up every child view once; the fields are read by onBindViewHolder.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            layerGroup = (Group) itemView.findViewById(R.id.videoLayer);
            titleView = (TextView) itemView.findViewById(R.id.videoTitle);
            descriptionView = (TextView) itemView.findViewById(R.id.videoDescription);
            coverView = (ImageView) itemView.findViewById(R.id.videoImg);
            speakerImageView = (ImageView) itemView.findViewById(R.id.speakerImg);
            speakerNameView = (TextView) itemView.findViewById(R.id.speakerName);
            dubView = (TextView) itemView.findViewById(R.id.goDubView);
            authorView = (TextView) itemView.findViewById(R.id.videoAuthor);
            playCountView = (TextView) itemView.findViewById(R.id.playCount);
            ImageView playView = itemView.findViewById(R.id.videoPlay);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.videoItemView);
        }
    }

    /**
     * OnItemClickListener
     **/
    public interface VideoItemListener {
        /**
         * @param videoDemo
         */
        void onVideoClick(VideoDemo videoDemo, int itemPosition);

        /**
         * @param videoDemo
         */
        void onPlayClick(VideoDemo videoDemo, int itemPosition);

        /**
         * onSpeakerClick
         **/
        void onSpeakerClick(String key);
    }
}
