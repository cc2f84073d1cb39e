/*
 * Grid adapter that turns a list of Speaker entries into cells showing name, badge and round
 * header image. The owning DubActivity decides which cell gets a border as the current speaker and
 * which shows the visualizer as playing. Mode 1 shows the emotion name and never a badge. A tap
 * styles the cell at once, refreshes all cells from the activity's state, then passes the position
 * to the listener.
 */
package app.dubbing.speaker;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.dubbsynthesis.R;
import com.torsazo.dubbsynthesis.activity.DubActivity;
import com.torsazo.melvilin.widget.MusicVisualizer;

import app.dubbing.SpeakerBadges;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class SpeakerAdapter extends BaseAdapter {
  /**
   * Replaced by reference in setSpeakers, not copied, so later changes to the caller's list show
   * up after the next refresh.
   */
  public List<Speaker> speakers = new ArrayList<>();
  public DubActivity activity;
  /**
   * 1 selects emotion-name display; any other value shows the speaker name with a badge.
   */
  public int mode = 0;

  /**
   * Replaces the data and redraws every visible cell.
   */
  public void setSpeakers(List<Speaker> speakers) {
    this.speakers = speakers;
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int position);
  }

  public OnItemClickListener listener;

  public SpeakerAdapter(DubActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public int getCount() {
    return speakers.size();
  }

  @Override
  public Object getItem(int position) {
    return speakers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new cell caches its child views in a ViewHolder tag, so recycled cells skip findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.speaker_item_view, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    setUpView(position, convertView, holder);
    return convertView;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Maps vipAuth to a badge index: 0→0, 1→1, 3 with usable false→2. Every other case gives -1,
   * including 3 when usable and values such as 2, and -1 means no badge.
   */
  public final int getVipAuthStatus(Speaker speaker) {
    int vipAuth = speaker.getVipAuth();
    if(vipAuth == 0){
      return 0;
    }else if(vipAuth == 1){
      return 1;
    }else if((vipAuth == 3) && (!speaker.getUsable())){
      return 2;
    }else {
      return -1;
    }
  }

  public final void setUpView(final int position, final View convertView, final ViewHolder holder) {
    final Speaker speaker = speakers.get(position);
    int vipAuthStatus = getVipAuthStatus(speaker);
    if (vipAuthStatus == -1) {
      holder.emotionIcon.setVisibility(View.INVISIBLE);
    } else {
      // The status, 0 to 2, indexes SpeakerBadges.icons directly.
      holder.emotionIcon.setImageResource(SpeakerBadges.icons[vipAuthStatus]);
      holder.emotionIcon.setVisibility(View.VISIBLE);
    }
    String speakerName;
    if (mode == 1) {
      speakerName = speaker.getEmotionName();
      // Hidden after the badge logic above, so in mode 1 the badge never shows whatever vipAuth
      // holds.
      holder.emotionIcon.setVisibility(View.INVISIBLE);
    } else {
      speakerName = speaker.getName();
      // split takes a regex, hence the escaped pipe; "Anna|calm" displays as "Anna".
      if (speakerName.contains("|")) {
        speakerName = speakerName.split("\\|")[0];
      }
    }

    holder.name.setText(speakerName);

    final Drawable drawable;
    // Border and tint are set on every bind, including the cleared cases, so a recycled cell never
    // keeps the previous speaker's styling.
    if (activity.isCurrentSpeaker(speaker)) {
      drawable = activity.getResources().getDrawable(R.drawable.shape_item_image_border);
    } else {
      drawable = null;
    }
    holder.image.setBackground(drawable);
    if (activity.isSpeakerPlaying(speaker)) {
      holder.visualizer.setVisibility(View.VISIBLE);
      holder.image.setColorFilter(activity.getResources().getColor(R.color.black_9), PorterDuff.Mode.SRC_ATOP);
    } else {
      holder.visualizer.setVisibility(View.INVISIBLE);
      holder.image.clearColorFilter();
    }
    // position is captured per bind, and each rebind replaces this listener, so a recycled view
    // always reports its current position.
    convertView.setOnClickListener(v -> {
      holder.visualizer.setVisibility(View.VISIBLE);
      holder.image.setColorFilter(activity.getResources().getColor(R.color.black_9), PorterDuff.Mode.SRC_ATOP);
      Drawable backgroundDrawable = activity.getResources().getDrawable(R.drawable.shape_item_image_border);
      holder.image.setBackground(backgroundDrawable);
      // The direct changes above give the tapped cell instant feedback; notifyDataSetChanged then
      // rebinds every visible cell from isCurrentSpeaker and isSpeakerPlaying, clearing the marks
      // on others.
      notifyDataSetChanged();
      if (null != listener) {
        listener.onItemClick(v, position);
      }
    });
    // RESOURCE caches the decoded, circle-cropped result on disk, so reused cells skip the crop.
    Glide.with(activity)
      .load(speaker.getHeaderImage())
      .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
      .circleCrop()
      .into(holder.image);
  }

  /**
   * Holds the four child views looked up once per inflated cell.
   */
  public class ViewHolder {
    public ImageView image;
    public TextView name;
    public MusicVisualizer visualizer;
    public ImageView emotionIcon;
    public ViewHolder(View convertView) {
      image = convertView.findViewById(R.id.speakerImg);
      name = (convertView.findViewById(R.id.speakerImageName));
      visualizer = convertView.findViewById(R.id.musicVisualizer);
      emotionIcon = (convertView.findViewById(R.id.speakerItemImg));
    }
  }
}
