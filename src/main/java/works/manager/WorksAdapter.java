/*
 * Binds a list of article records to RecyclerView rows, each showing audio status, update time,
 * speaker name and icon, and action buttons. onBindViewHolder fills a row from the article at its
 * position, loads the speaker icon through Glide, and wires each button to the single
 * OnWorksItemClickListener, passing article ids and the first audio's URL. The list is replaced or
 * extended through replaceArticles and appendArticles, which notify the RecyclerView. Playback
 * state lives in playingPosition, which callers set through setPlayingPosition and which the play
 * button reads to refresh the previously playing row.
 */
package works.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.Article.Articles;
import com.torsazo.minemodule.R;

import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;

public class WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows; a row's position is its list index, so getItemCount, getArticle
     * and removeArticle all index into it.
     */
    public List<Articles> articles = new ArrayList<>();
    /**
     * Row index of the item currently playing, or -1 for none; it changes only through
     * setPlayingPosition and clearPlayingPosition.
     */
    public int playingPosition = -1;
    /**
     * Optional map from speaker name to icon URL, consulted only when an article's first audio
     * supplies no head image.
     */
    public Map<String, String> speakerImages;

    public Context context;
    /**
     * Receives all row actions; every click handler checks it for null, so rows do nothing until
     * setWorksItemClickListener is called.
     */
    public OnWorksItemClickListener listener;

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView updateDesView;
        public TextView speakerNameView;
        public TextView speakerDesView;
        public TextView dubButton;
        public TextView downloadButton;
        public ImageView deleteButton;
        public ImageView speakerIconView;
        public CheckBox playButton;
        public TextView copyButton;
        public TextView playDesView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.worksItemTitle);
            updateDesView = itemView.findViewById(R.id.worksUpdateDes);
            speakerNameView = itemView.findViewById(R.id.speakerName);
            speakerDesView = itemView.findViewById(R.id.speakerDes);
            dubButton = itemView.findViewById(R.id.dubBtn);
            downloadButton = itemView.findViewById(R.id.downloadBtn);
            deleteButton = itemView.findViewById(R.id.worksDeleteBtn);
            speakerIconView = itemView.findViewById(R.id.speakerIcon);
            playButton = itemView.findViewById(R.id.playBtn);
            copyButton = itemView.findViewById(R.id.copyBtn);
            playDesView = itemView.findViewById(R.id.itemPlayDes);
        }
    }

    public interface OnWorksItemClickListener {
        void onCopyClick(long articleId);
        void onDownloadClick(long articleId, String audioUrl, String title);
        void onPlayStateChanged(String audioUrl, boolean play, int position);
        void onDeleteClick(int position, long articleId);
        void onDubClick(long articleId);
    }

    public WorksAdapter(Context context) {
        this.context = context;
    }

    public void setSpeakerImages(Map<String, String> speakerImages) {
        this.speakerImages = speakerImages;
    }

    /**
     * Reads the flag stored on the article itself, not playingPosition; an out-of-range position
     * fails as List.get does.
     */
    public boolean isItemPlaying(int position) {
        Articles articles = getArticle(position);
        return articles.isPlaying();
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void clearPlayingPosition() {
        this.playingPosition = -1;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.works_manager_item_view, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Articles articles = this.articles.get(position);
        String iconUrl = null;
        final String audioUrl;

        //存在音频说明音频数据已生成
        String title;

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.titleView.setTextColor(context.getColor(R.color.works_item_title_nor));

        // Only the first audio is used: its file URL drives play and download, and its head image
        // becomes the icon. When the list helper reports no audios, audioUrl stays null.
        if (FileUtils.listNotEmpty(articles.getAudios())) {
            title = "已生成音频";
            Articles.Audio audio = articles.getAudios().get(0);
            audioUrl = audio.getOssFile();
            iconUrl = audio.getHeadImage();

            itemHolder.titleView.setTextColor(context.getColor(R.color.works_item_title_al));
        } else {
            title = "未生成音频";
            audioUrl = null;
        }

        String updateDes = formatUpdateTime(articles);

        String speakerName = articles.getSpeakerName();

        itemHolder.titleView.setText(title);
        itemHolder.updateDesView.setText(updateDes);
        // Cancels any Glide load still targeting this recycled view, so an icon requested for the
        // row's previous article cannot land after the placeholder set below.
        Glide.with(context).clear(itemHolder.speakerIconView);
        itemHolder.speakerIconView.setImageResource(R.mipmap.zhangyijia);
        // The tag holds only the audio's head image URL; it is set before the speaker-map
        // fallback, so rows that use the fallback get a null tag.
        itemHolder.speakerIconView.setTag(iconUrl);
        if (iconUrl == null && speakerImages != null && !speakerImages.isEmpty()) {
            if (speakerImages.containsKey(speakerName)) {
                iconUrl = speakerImages.get(speakerName);
            }
        }

        if (iconUrl != null) {
            loadSpeakerImage(iconUrl, itemHolder.speakerIconView);
        }
        if (speakerName != null) {
            itemHolder.speakerNameView.setVisibility(View.VISIBLE);
            itemHolder.speakerNameView.setText(speakerName);
        } else {
            itemHolder.speakerNameView.setVisibility(View.GONE);
        }

        // Without an audio URL there is nothing to play or download, so those controls are
        // disabled. Both branches set the state because a recycled row keeps the values from its
        // previous binding.
        if (audioUrl == null) {
            itemHolder.downloadButton.setEnabled(false);
            itemHolder.playButton.setEnabled(false);
            itemHolder.playDesView.setEnabled(false);
        } else {
            itemHolder.downloadButton.setEnabled(true);
            itemHolder.playButton.setEnabled(true);
            itemHolder.playDesView.setEnabled(true);
        }

        // Every bind starts the row unchecked and reports a stopped state for its audio. This is
        // how a row refreshed by notifyItemChanged from the play handler ends up shown as stopped.
        itemHolder.playButton.setChecked(false);
        if (listener != null) {
            listener.onPlayStateChanged(audioUrl, false, position);
        }

        itemHolder.speakerDesView.setText(articles.getTitle());

        itemHolder.dubButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDubClick(articles.getArticleId());
            }
        });

        itemHolder.downloadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownloadClick(articles.getArticleId(), audioUrl, articles.getTitle());
            }
        });

        // A CheckBox toggles its checked state before the click listener runs, so isChecked reads
        // the new state. When playback starts on a row other than playingPosition, that row is
        // rebound, which unchecks it. The position captured here is the one from this bind, and
        // playingPosition is not updated here.
        itemHolder.playButton.setOnClickListener(v -> {
            if (listener != null) {
                boolean check = itemHolder.playButton.isChecked();
                if (check && getPlayingPosition() != position) {
                    notifyItemChanged(getPlayingPosition());
                }
                getArticle(position).setPlaying(true);
                listener.onPlayStateChanged(audioUrl, check, position);
            }
        });

        itemHolder.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(position, articles.getArticleId());
            }
        });

        itemHolder.copyButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopyClick(articles.getArticleId());
            }
        });

    }

    public void setWorksItemClickListener(OnWorksItemClickListener listener) {
        this.listener = listener;
    }

    public void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    /**
     * Copies the given references into the adapter's own list and rebinds every row; passing an
     * empty list clears all rows.
     */
    public void replaceArticles(List<Articles> list) {
        articles.clear();
        articles.addAll(list);
        notifyDataSetChanged();
    }

    public Articles getArticle(int position) {
        return articles.get(position);
    }

    /**
     * Removes the entry without any notifyItem call; the positions of later rows shift down by
     * one.
     */
    public void removeArticle(int position) {
        articles.remove(position);
    }

    /**
     * Returns an empty string when there is no update time. Otherwise it fills the
     * works_item_update_des resource with the time formatted to the minute in the default locale
     * and time zone, and the article's content length as the second format argument. A formatting
     * exception is printed and leaves the time part empty.
     */
    public final String formatUpdateTime(Articles articles) {
        Date updateTime = articles.getUpdatedAt();
        if (updateTime == null) {
            return "";
        }

        SimpleDateFormat dataInfoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dataInfo = "";
        try {
            dataInfo = dataInfoFormat.format(updateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String text = context.getResources().getString(R.string.works_item_update_des);
        return String.format(text,
                dataInfo,
                articles.getContentLength());
    }

    public void appendArticles(List<Articles> list) {
        // With 10 rows and 5 appended, start is 10 and rows 10 to 14 are announced as inserted, so
        // the existing rows are not rebound.
        int start = articles.size();
        articles.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Caches both the source and the transformed image on disk and crops to a circle before
     * setting the result into the view.
     */
    public final void loadSpeakerImage(String speakerImage, ImageView speakerIconView) {
        RequestBuilder<Drawable> glide = Glide.with(context).load(speakerImage);
        RequestBuilder<Drawable> load = glide.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Drawable> request = load.circleCrop();
        request.into(speakerIconView);
    }
}
