/*
 * Renders each message as a title, a time and a rich content block that can be folded to eight
 * lines. The content arrives as a JSON string of segments, which buildContentSpannable turns into
 * one spannable text. Link segments become blue clickable spans that route through ARouter to the
 * play, main, VIP or dub page, and phone numbers in plain text become spans that copy the number.
 * The fragment fills the list with replaceItems and appendItems and reads it back through getItems
 * when reporting visible rows.
 */
package message.center;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.CommonUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.minemodule.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    public List<MessageListEntity.NoteMsg> items = new ArrayList<>();

    public List<MessageListEntity.NoteMsg> getItems() {
        return items;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears them.
     */
    public void replaceItems(List<MessageListEntity.NoteMsg> listData) {
        if (listData != null) {
            items.clear();
            items.addAll(listData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<MessageListEntity.NoteMsg> listData) {
        // Only non-empty pages are added, after the existing rows: with 20 rows and a 10-item
        // page, positions 20 to 29 are inserted.
        if (FileUtils.listNotEmpty(listData)) {
            int before = items.size();
            items.addAll(listData);
            notifyItemRangeInserted(before, listData.size());
            notifyItemRangeChanged(before, listData.size());
        }
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        MessageListEntity.NoteMsg item = items.get(position);

        Context context = holder.itemView.getContext();
        // Holders are reused, so the line limit is lifted first; the content must lay out in full
        // for the line count checked below to be the real one.
        holder.content.setMaxLines(Integer.MAX_VALUE);
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder builder = buildContentSpannable(context, item);
        holder.content.setText(builder);


        // The button is reset to visible with the expand label on each bind, because a recycled
        // holder may still carry another message's state.
        holder.packButton.setVisibility(View.VISIBLE);
        holder.packButton.setText("全文");
        // Posted so it runs after the text has been laid out and getLineCount is known. Above
        // eight lines the text is folded and the button stays; otherwise the button becomes
        // INVISIBLE and keeps its space.
        holder.content.post(() -> {
            if ((holder.content.getLineCount() > 8)) {
                holder.packButton.setVisibility(View.VISIBLE);
                holder.content.setMaxLines(8);
            } else {
                holder.packButton.setVisibility(View.INVISIBLE);
            }
        });

        holder.title.setText(item.getMesTitle());
        holder.time.setText(item.getPublishAt());

        holder.packButton.setOnClickListener(view -> {
            // The toggle decides on the line count at click time. At eight or fewer lines the
            // limit is lifted and the label switches to collapse; otherwise the text is capped at
            // eight lines and the label returns to expand.
            holder.content.post(() -> {
                if ((holder.content.getLineCount() <= 8)) {
                    holder.packButton.setText("收起");
                    holder.content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.packButton.setText("全文");
                    holder.content.setMaxLines(8);
                }
            });
        });
    }

    public void openPlayPage(String url) {
        Postcard postcard = ARouter.getInstance().build("/widget/PlayActivity");
        postcard.withInt("type", 1);
        postcard.withString("url", url);
        postcard.navigation();
    }

    public final void openDubPage() {
        Postcard postcard = ARouter.getInstance().build("/dub/DubActivity");
        postcard.navigation();
    }


    /**
     * Opens the main activity with tab index 3 selected; voice-shop links lead here.
     */
    public void openMainTab() {
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity2");
        postcard.withInt("switchTab", 3);
        postcard.navigation();
    }

    public final void openVipPage() {
        Postcard postcard = ARouter.getInstance().build("/vipShop/VipActivity");
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing VIP activity instead of
        // stacking a new one.
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }


    public final SpannableStringBuilder buildContentSpannable(Context context, MessageListEntity.NoteMsg item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // miniContent is parsed as a JSON array of segments. Each segment carries a content type,
        // a part number, its text and, for links, an href.
        List<MessageListEntity.MessageContent> messageContentList = JSON.parseObject(item.getMiniContent(), new TypeReference<List<MessageListEntity.MessageContent>>() {
        });
        // lastPart starts at 0, so a first segment in part 0 gets no line break while one in part
        // 1 starts with a newline; parts 1, 1, 2 give "\nA", then "B", then "\nC".
        int lastPart=0;
        for (int i = 0; i < messageContentList.size(); i++) {
            MessageListEntity.MessageContent message = messageContentList.get(i);
            int part = message.getPart();
            // Type 2 is a link: its text is appended and the whole segment is made clickable.
            if (message.getContentType() == 2) {
                if (part!=lastPart){
                    builder.append('\n');
                }
                int start = builder.length();
                builder.append(message.getContent());
                int end = builder.length();
                applyClickSpan(context, builder, start, end,
                        () -> {
                            String href = message.getHref();
                            // Hrefs containing "pages" are matched by substring in this order, so
                            // one containing both "voice-shop" and "vip" opens the main tab. Any
                            // other href goes to the play page as its URL.
                            if (href.contains("pages")) {
                                if (href.contains("voice-shop")) {
                                    openMainTab();
                                } else if (href.contains("vip")) {
                                    openVipPage();
                                } else if ((href.contains("audition"))) {
                                    openDubPage();
                                } else {
                                    Toast.makeText(context, "暂不支持跳转，请手动前往", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                openPlayPage(message.getHref());
                            }
                        });
            } else if (message.getContentType() == 1) {
                if (part!=lastPart){
                    builder.append('\n');
                }
                String details = message.getContent();
                // Type 1 is plain text; each number that readTelNumFromString finds becomes a span
                // that copies it to the clipboard.
                List<String> telPhone = CommonUtils.readTelNumFromString(details);
                builder.append(details);
                for (int j = 0; j < telPhone.size(); j++) {
                    String phone = telPhone.get(j);
                    // indexOf searches the whole builder from its start, so each span covers the
                    // first place that number appears in the text built so far.
                    int start = builder.toString().indexOf(phone);
                    if (start !=-1){
                        int end = start+ phone.length();
                        applyClickSpan(context, builder, start, end, () -> {
                            ClipBoardUtil.copyToClipBoard(context, phone, () ->{
                                Toast.makeText(context, "已复制电话号码", Toast.LENGTH_SHORT).show();
                            });
                        });
                    }
                }
            } else {
                // other content types are skipped and do not change the current part
                continue;
            }
            lastPart=part;
        }
        return builder;
    }


    /**
     * Marks start to end as one blue, clickable range, and the callback runs on each tap.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing over text inserted at either edge.
     */
    public SpannableStringBuilder applyClickSpan(Context context, SpannableStringBuilder builder, int start, int end, CommonListener.OnFinishCallback callback) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.onFinish();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.blue));
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }




    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView content;

        public TextView time;

        public TextView packButton;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.mesTitle);
            this.content = itemView.findViewById(R.id.mesContent);
            this.time = itemView.findViewById(R.id.messageTime);
            this.packButton = itemView.findViewById(R.id.messagePackBtn);
        }
    }
}
