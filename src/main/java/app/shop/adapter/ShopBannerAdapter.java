/*
 * Binds ShopBanner entries to pages of a youth Banner widget. Each page is a full-size,
 * center-cropped ImageView built in code and wrapped in BannerImageHolder. Binding loads the
 * banner's image URL with Glide, skips null or empty URLs and keeps nothing in the disk cache.
 */
package app.shop.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsazo.baselib.entity.MelviLin.ShopBanner;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShopBannerAdapter extends BannerAdapter<ShopBanner, BannerImageHolder> {

    public ShopBannerAdapter(List<ShopBanner> datas) {
        super(datas);

    }

    @Override
    public void onBindView(BannerImageHolder holder, ShopBanner data, int position, int size) {
        loadImage(holder.imageView, data.getImage());
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the ImageView is the holder's whole view, which the cast in
        // BannerImageHolder relies on.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    public void loadImage(ImageView target, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(target.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

}
