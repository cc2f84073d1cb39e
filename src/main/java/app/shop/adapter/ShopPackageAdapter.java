/*
 * Adapts a list of store packages for a list-style widget, with each row showing the
 * circle-cropped head image and the name of the first speaker in the package. Rows are recycled
 * through a tag-held view holder, and taps go straight to the owning fragment's onPackageClick.
 * Glide requests are started with the fragment, so they follow its lifecycle.
 */
package app.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.ShopFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShopPackageAdapter extends BaseAdapter {
    public List<SpeakerByFilterResponse.StorePackageVOList> packages;
    public ShopFragment fragment;

    public ShopPackageAdapter(ShopFragment fragment, List<SpeakerByFilterResponse.StorePackageVOList> packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return this.packages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SpeakerByFilterResponse.StorePackageVOList packageItem = this.packages.get(position);
        final PackageViewHolder holder;
        // A new row view is inflated only when there is no recycled view. Its looked-up views are
        // kept in a holder stored as the view's tag and read back on reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
            // With a null parent, the layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.shop_package_item, null);
            holder = new PackageViewHolder();
            holder.headIcon = convertView.findViewById(R.id.headIcon);
            holder.nameView = convertView.findViewById(R.id.nameTxt);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }
        // The click listener is replaced on every call, so a recycled row reports the package it
        // currently shows.
        convertView.setOnClickListener(view -> fragment.onPackageClick(packageItem));
        // Each package needs at least one speaker, because get(0) on an empty speaker list throws
        // IndexOutOfBoundsException.
        loadImage(packageItem.getStorePackageSpeakerVOList().get(0).getHeaderImage(), holder.headIcon);
        holder.nameView.setText(packageItem.getStorePackageSpeakerVOList().get(0).getName());
        return convertView;
    }

    public final void loadImage(String url, ImageView head) {
        // A null view skips image loading; a null URL clears any image left in a recycled view.
        if (url != null && head != null) {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the circle-cropped result
            // on disk.
            Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop().into(head);
        } else if (head != null) {
            Glide.with(fragment).clear(head);
            head.setImageDrawable(null);
        }
    }

    public class PackageViewHolder {
        public ImageView headIcon;
        public TextView nameView;
    }
}
