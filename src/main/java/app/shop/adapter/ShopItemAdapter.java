/*
 * Supplies shop items to a list-style AdapterView; each row has a circular header image and a
 * name, and a click on the row's item layout is forwarded to ItemClickListener. Rows reuse
 * convertView through a ShopItemHolder kept in the view's tag. Images go through loadImage, which
 * clears the view when an item has no URL, so a recycled row does not show the previous item's
 * picture.
 */
package app.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.melvilin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShopItemAdapter extends BaseAdapter {

    public List<SearchSpeaker.ShopItem> items;

    /**
     * Read when a row is clicked, not when it is bound, so a later setClickListener also applies
     * to rows already shown.
     */
    public ItemClickListener<SearchSpeaker.ShopItem> clickListener;

    public ShopItemAdapter(List<SearchSpeaker.ShopItem> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchSpeaker.ShopItem shopItem = items.get(position);
        View view = convertView;
        ShopItemHolder holder;
        if (view == null) {
            // The holder is stored in the view's tag here and read back when the view returns as
            // convertView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_package_item, null);
            holder = new ShopItemHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ShopItemHolder) view.getTag();
        }

        // The click is set on the inner item layout rather than on the row root.
        holder.itemLayout.setOnClickListener(v -> clickListener.onItemClick(shopItem));
        loadImage(shopItem.getHeaderImage(), holder.iconView);
        holder.nameView.setText(shopItem.getName());
        return view;

    }

    public void setClickListener(ItemClickListener<SearchSpeaker.ShopItem> clickListener) {
        this.clickListener = clickListener;
    }

    public static class ShopItemHolder {
        public ImageView iconView;

        public TextView nameView;

        public LinearLayout itemLayout;

        public ShopItemHolder(View view) {
            this.iconView = view.findViewById(R.id.headIcon);
            this.nameView = view.findViewById(R.id.nameTxt);
            this.itemLayout = view.findViewById(R.id.packageItemView);
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    public final void loadImage(String url, ImageView target) {
        // A null target skips loading entirely; a null url clears any previous image.
        if (target == null) {
            return;
        }
        if (url == null) {
            Glide.with(target.getContext()).clear(target);
            target.setImageDrawable(null);
            return;
        }
        // ALL caches both the original download and the circle-cropped result on disk.
        Glide.with(target.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(target);
    }

}
