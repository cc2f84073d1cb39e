/*
 * Feeds a banner with one page per note message, each page a single TextView built in code that
 * shows the message title. onCreateHolder makes the view and its holder, and onBindView fills in
 * the text for each position the banner shows.
 */
package message.banner;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.minemodule.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NoteBannerAdapter extends BannerAdapter<MessageListEntity.NoteMsg,NoteBannerAdapter.NoteViewHolder>  {


    public NoteBannerAdapter(List<MessageListEntity.NoteMsg> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(NoteViewHolder holder, MessageListEntity.NoteMsg data, int position, int size) {
        //通过holder实例获取布局对象进行数据设置
        holder.text.setText(data.getMesTitle());
    }

    @Override
    public NoteViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The text view is the whole page and fills the banner in both directions, with 12 dip
        // white text centred only vertically.
        TextView textView = new TextView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        textView.setTextColor(parent.getContext().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return new NoteViewHolder(textView);
    }


    public class NoteViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public NoteViewHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder always passes a TextView as the item view.
            this.text = (TextView) view;
        }


    }
}
