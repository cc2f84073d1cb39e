/*
 * Lists hot videos in a RecyclerView; each row shows the name, description, #author and a rounded,
 * center-cropped cover. The adapter keeps its own copy of the items, so addVideos and
 * replaceVideos change that copy and refresh the whole list without touching the caller's lists. A
 * row click hands the bound HotVideoItem to HotVideoClickListener if one is set.
 */
package app.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.entity.MelviLin.HotVideo;
import com.torsazo.melvilin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HotVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<HotVideo.HotVideoItem> videos;

    public HotVideoClickListener clickListener;

    public HotVideoAdapter(List<HotVideo.HotVideoItem> videos) {
        // Copied into a new list, so later add and replace calls and changes to the caller's list
        // stay separate.
        this.videos = new ArrayList<>();
        this.videos.addAll(videos);
    }

    public void addVideos(List<HotVideo.HotVideoItem> list) {
        this.videos.addAll(list);
        // Refreshes every row rather than reporting an inserted range.
        notifyDataSetChanged();
    }

    public void replaceVideos(List<HotVideo.HotVideoItem> list) {
        this.videos.clear();
        this.videos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotVideo.HotVideoItem video = videos.get(position);
        // Every holder comes from onCreateViewHolder, which only creates HotVideoHolder, so the
        // cast holds.
        HotVideoHolder videoHolder = (HotVideoHolder) holder;
        videoHolder.nameView.setText(video.getVideoName());

        // Example: an author value of abc is shown as #abc.
        String authorName = String.format("#%s", video.getAuthor());

        videoHolder.descView.setText(video.getDescription());

        videoHolder.authorView.setText(authorName);

        videoHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onVideoClick(video);
            }
        });
        loadCover(videoHolder.imageView, video.getImageUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_video_item_view, parent, false);
        return new HotVideoHolder(view);
    }

    public void loadCover(ImageView target, String url) {
        // A null url skips the load, so a recycled row keeps its previous cover.
        if (url == null) {
            return;
        }
        // Crops first, then rounds the corners with a 25-pixel radius; NONE turns off disk
        // caching, so a cover is fetched again once it leaves the memory cache.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(25));
        Glide.with(target.getContext())
                .load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    public static class HotVideoHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descView;
        public TextView authorView;
        public ImageView imageView;

        public HotVideoHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.VideoName);
            this.descView = view.findViewById(R.id.videoDescription);
            this.authorView = view.findViewById(R.id.videoAuthor);
            TextView likeCountView = view.findViewById(R.id.likeCount);
            this.imageView = view.findViewById(R.id.videoImg);
        }

    }

    public void setClickListener(HotVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface HotVideoClickListener {
        void onVideoClick(HotVideo.HotVideoItem video);
    }

}
