/*
 * Fills a RecyclerView with activity entries, one row layout per entry showing a banner image, a
 * state label and a status line. The label comes from comparing the current time with the entry's
 * start and end times, and the status line from its status field. Both paths read times through
 * parseDate, which formatDate builds on. Tapping a row reports a click event with the row position
 * and poster link, then routes to a play screen with that link, or shows a toast when the link is
 * empty.
 */
package video.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import base.image.load.transform.bitmap.corner.RoundCornerTransformation;
import app.reporting.EventReporter;

import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.Video.ActivityResponse.ActivityData;
import com.torsazo.videomodule.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ActivityData> activities;
    private Context context;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * reach the rows; if FileUtils.listNotEmpty rejects the list, the adapter starts with no rows.
     */
    public ActivityAdapter(Context context, List<ActivityData> activityData) {
        activities = new ArrayList<>();
        this.context = context;
        if (FileUtils.listNotEmpty(activityData)) {
            activities.addAll(activityData);
        }
    }

    /**
     * Turns a start or end time into month and day text in the MM月dd日 pattern; when parseDate
     * yields null, format throws a NullPointerException, which is logged, and the empty string is
     * returned.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatDate(String startTime) {
        Date date = parseDate(startTime);
        SimpleDateFormat simpleDateFormat;
        String formatTime = "";
        try {
            simpleDateFormat = new SimpleDateFormat("MM月dd日");
            formatTime = simpleDateFormat.format(date);
        } catch (NullPointerException ex) {
            ExceptionUtil.uploadLogToBugly(ex);
        }
        return formatTime;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Every row uses the same layout, so the view type argument is not read.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item, parent, false);
        return new ActivityViewHolder(view);
    }

    /**
     * Sets the state label, the status line, the click handler and the banner for the entry at
     * this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActivityViewHolder holder = (ActivityViewHolder) viewHolder;
        ActivityData data = activities.get(i);

        // The label text falls back to 已结束 when either time is missing or unparseable; color and
        // background always match the label.
        String stateText = updateStateLabel(holder.stateView, data);

        holder.stateView.setText(stateText);

        holder.durationView.setText(buildStatusText(data));
        holder.itemView.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            // The position is captured when the row is bound, so the reported number is the row's
            // index at that time.
            map.put("number", String.valueOf(i));
            map.put("link", data.getPoster());
            EventReporter.reportEventWithMap("activity_click", map);
            openActivity(data.getPoster());
        });
        loadBanner(data.getImage(), holder.bannerView);
    }


    /**
     * Status "0" gives only 限时, and status "1" gives the time range; any other status, including
     * null, gives an empty line.
     */
    private String buildStatusText(ActivityData data) {
        StringBuffer buffer = new StringBuffer();
        if (data.getStatus() != null && data.getStatus().equals("0")) {
            buffer.append("限时");
        } else if (data.getStatus() != null && data.getStatus().equals("1")) {
            buffer.append("活动时间：");
            // Each end of the range goes through formatDate, so an unparseable time leaves that
            // side blank, for example 活动时间：- when both fail.
            buffer.append(formatDate(data.getStartTime()));
            buffer.append("-");
            buffer.append(formatDate(data.getEndTime()));
        }
        return buffer.toString();
    }

    /**
     * Starts from the finished look (white text, finish background) and replaces it only when both
     * times parse; the caller sets the returned text on the same view.
     */
    private String updateStateLabel(TextView stateView, ActivityData data) {
        String stateText = "已结束";
        Date startDate = parseDate(data.getStartTime());
        Date endDate = parseDate(data.getEndTime());
        Drawable stateBg = AppCompatResources.getDrawable(context, R.drawable.selector_activity_state_label_finish_bg);
        int stateColor = context.getResources().getColor(R.color.white);
        if (endDate != null && startDate != null) {
            long startTimestamp = startDate.getTime();
            long endTimestamp = endDate.getTime();
            long currentTimestamp = new Date().getTime();
            // Before the start instant the label reads 即将开始 with the start background and keeps
            // the white text.
            if (currentTimestamp < startTimestamp) {
                stateBg = AppCompatResources.getDrawable(context, R.drawable.selector_activity_state_label_start_bg);
                stateText = "即将开始";
            } else if (currentTimestamp <= endTimestamp) {
                stateColor = context.getResources().getColor(R.color.state_going);
                stateBg = AppCompatResources.getDrawable(context, R.drawable.selector_activity_state_label_going_bg);
                stateText = "火爆进行中";
            }
        }
        stateView.setTextColor(stateColor);
        stateView.setBackground(stateBg);

        return stateText;
    }

    /**
     * Returns null for a null or empty string, and also when parsing fails.
     */
    public Date parseDate(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Date date = null;
        // Reads only the first 19 characters as a local date-time, so the string must hold at
        // least that many; any fraction or zone after them is ignored and the device's default
        // zone applies.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String timeFormat = "timeFormat: data=" + data;
        String timeFormat1 = "timeFormat: data=" + data.substring(0, 19);
        try {
            Date m = formatter.parse(data.substring(0, 19));
            // The parsed Date is printed with toString, which uses English day and month names,
            // and read back with Locale.UK so those names parse.
            SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = f.parse(m.toString());
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and date stays null.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Does nothing when the URL or view is null; the crop runs before the 15 px rounding, and
     * RESOURCE disk caching stores the transformed image.
     */
    private void loadBanner(String image, ImageView bannerView) {
        if (image == null || bannerView == null) {
            return;
        }
        // load the banner image with its transformations into the view
        Glide.with(context).load(image)
                .apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundCornerTransformation(15)}))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bannerView);
    }

    /**
     * Routes to /widget/PlayActivity with type 2, the link as url and a fixed title.
     */
    private void openActivity(String activityLink) {
        if (TextUtils.isEmpty(activityLink)) {
            showToast("暂无数据");
            return;
        }
        Postcard card = ARouter.getInstance().build("/widget/PlayActivity");
        card.withInt("type", 2);
        card.withString("url", activityLink);
        card.withString("title", "魔友活动");
        card.navigation();
    }

    public void showToast(String toastMessage) {
        Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        // Centers the toast vertically instead of at the default position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerView;
        private TextView stateView;
        private TextView durationView;

        /**
         * Looks up the banner, state and duration views once, when the holder is created.
         */
        public ActivityViewHolder(View itemView) {
            super(itemView);
            bannerView = (ImageView) itemView.findViewById(R.id.bannerPic);
            stateView = (TextView) itemView.findViewById(R.id.activityState);
            durationView = (TextView) itemView.findViewById(R.id.activityDuration);
        }
    }
}
