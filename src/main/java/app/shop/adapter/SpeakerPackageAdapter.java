/*
 * Builds the shop's mixed list of packages and speakers for a list-style AdapterView and sends row
 * clicks back to the owning ShopFragment. setContentData rebuilds items in a fixed order: packages
 * with emotion 0, then packages with a nonzero emotion, then speakers sorted by display order,
 * leaving out those whose id contains @. getView picks a layout and a binder for each row from the
 * item's class and emotion value and inflates a new view every time. Package rows open the
 * fragment's package dialog, emotion-package rows call onPackageClick, and speaker rows call
 * onSpeakerClick.
 */
package app.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.ShopFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

public class SpeakerPackageAdapter extends BaseAdapter {

    /**
     * Holds StorePackageVOList and SpeakerVOList objects side by side, which is why getView checks
     * each item's type.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Supplies resources for text formatting, the lifecycle for Glide, and the targets of row
     * clicks.
     */
    public ShopFragment shopFragment;

    public SpeakerPackageAdapter(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;

    }

    public void setContentData(SpeakerByFilterResponse.FilterSpeakerData data) {
        // Cleared first, so only the new data is shown; when both lists are empty the adapter has
        // no rows.
        items.clear();
        if (FileUtils.listNotEmpty(data.getStorePackageVOList())) {
            // packages without emotion first, then the emotion packages
            Observable.from(data.getStorePackageVOList())
                    .filter(pack -> pack.getEmotion() == 0).subscribe(pack -> items.add(pack), throwable -> {
                // A stream error is ignored; items added before the error stay in the list.

            });
            // The second pass over the same list puts the emotion packages after the basic ones,
            // and source order is kept within each group.
            Observable.from(data.getStorePackageVOList())
                    .filter(pack -> pack.getEmotion() != 0).subscribe(pack -> items.add(pack), throwable -> {

            });

        }
        if (FileUtils.listNotEmpty(data.getSpeakerVOList())) {

            // speakers sorted by display order, skipping those whose speaker id contains "@"
            Observable.from(data.getSpeakerVOList()).toSortedList((speaker, other) -> {
                // Sorts ascending by display order; for example, orders 3, 1, 2 come out as 1, 2,
                // 3.
                if (speaker.getDisplayOrder() > other.getDisplayOrder()) {
                    return 1;
                }
                else if (speaker.getDisplayOrder() < other.getDisplayOrder()) {
                    return -1;
                }
                else {
                    return 0;
                }
            }).flatMap(list -> Observable.from(list)).filter(speaker -> {
                if (speaker.getSpeaker().contains("@")) {
                    return false;
                }
                else {
                    return true;
                }
            }).subscribe(speaker -> items.add(speaker), throwable -> {

            });
        }
        // Observable.from over a list, with no scheduler set, emits on this thread, so items is
        // complete before this notify.
        notifyDataSetChanged();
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
        // A fresh layout is inflated on every call, so each binder starts from the layout's
        // default visibility.
        Object object = items.get(position);

        if (isBasicPackage(object)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_package_speaker_item, parent, false);
            bindPackageView(convertView, (SpeakerByFilterResponse.StorePackageVOList) object);
        }
        else if (isEmotionPackage(object)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_speaker_item, parent, false);
            bindPackageSpeakerView(convertView, (SpeakerByFilterResponse.StorePackageVOList) object);

        }
        else if (isSpeakerItem(object)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_speaker_item, parent, false);
            bindSpeakerView(convertView, (SpeakerByFilterResponse.SpeakerVOList) object);
        }
        // Each item added by setContentData matches one branch, since a package's emotion is
        // either 0 or not.
        return convertView;
    }

    public final boolean isBasicPackage(Object obj) {
        return obj instanceof SpeakerByFilterResponse.StorePackageVOList &&
                ((SpeakerByFilterResponse.StorePackageVOList) obj).getEmotion() == 0;
    }

    public final boolean isEmotionPackage(Object obj) {
        return obj instanceof SpeakerByFilterResponse.StorePackageVOList &&
                ((SpeakerByFilterResponse.StorePackageVOList) obj).getEmotion() != 0;
    }

    public final boolean isSpeakerItem(Object obj) {
        return obj instanceof SpeakerByFilterResponse.SpeakerVOList ;
    }

    public final void bindPackageView(View view, SpeakerByFilterResponse.StorePackageVOList packageList) {
        PackageItemHolder packageItemHolder = new PackageItemHolder(view);
        String packageName = packageList.getPackageName();
        // speakerCount counts the nested package entries and styleCount sums their speaker lists;
        // for example, entries with 2 and 3 speakers give 2 and 5.
        int speakerCount = packageList.getStorePackageVOList().size();
        AtomicInteger styleCount = new AtomicInteger();
        Observable.from(packageList.getStorePackageVOList()).subscribe(list -> styleCount.addAndGet(list.getStorePackageSpeakerVOList().size()), throwable -> {

        });
        // Both counts are stored on the package object before the click can pass it to
        // showPackageDialog.
        packageList.setSpeakerCount(speakerCount);
        packageList.setStyleCount(styleCount.get());
        // The packageItemDes string takes the speaker count, then the style count, as its format
        // arguments.
        String itemDes = String.format(shopFragment.getResources().getString(R.string.packageItemDes), speakerCount, styleCount.get());

        packageItemHolder.titleView.setText(packageName);
        packageItemHolder.descView.setText(itemDes);
        view.setOnClickListener(v -> shopFragment.showPackageDialog(packageList));
    }

    public final void bindPackageSpeakerView(View view, SpeakerByFilterResponse.StorePackageVOList packageList) {
        SpeakerItemHolder speakerItemHolder = new SpeakerItemHolder(view);

        // Name, types, image and tag all come from the first speaker in the package, so the list
        // needs at least one entry.
        String speakerName = packageList.getStorePackageSpeakerVOList().get(0).getName();
        String speakerTypes = packageList.getStorePackageSpeakerVOList().get(0).getTypes();
        // Type 1 shows the same free label that getVipLabel returns for vipAuth 3; any other type
        // shows the paid label.
        String itemPriceDes = packageList.getType() == 1 ? "限时免费" : "付费解锁";
        String headerUrl = packageList.getStorePackageSpeakerVOList().get(0).getHeaderImage();
        String topTag = packageList.getStorePackageSpeakerVOList().get(0).getTags();

        speakerItemHolder.nameView.setText(speakerName);
        speakerItemHolder.typesView.setText(speakerTypes);
        speakerItemHolder.priceView.setText(itemPriceDes);
        loadImage(headerUrl, speakerItemHolder.headIcon);
        // A blank tag leaves the tag view at its layout default, since every row is freshly
        // inflated.
        if (topTag != null && topTag.trim().length() > 0) {
            speakerItemHolder.recommendTag.setVisibility(View.VISIBLE);
            speakerItemHolder.recommendTag.setText(topTag);
        }
        view.setOnClickListener(v -> shopFragment.onPackageClick(packageList));
    }

    public final void bindSpeakerView(View view, SpeakerByFilterResponse.SpeakerVOList speakerVOList) {
        SpeakerItemHolder itemHolder = new SpeakerItemHolder(view);
        String speakerName = speakerVOList.getName();
        String speakerTypes = speakerVOList.getTypes();
        // The speaker's tags string also serves as the price type that getVipLabel checks for
        // vipAuth 3.
        String vipLabel = getVipLabel(speakerVOList.getVipAuth(), speakerVOList.getTags());
        String headerUrl = speakerVOList.getHeaderImage();
        String topTag = speakerVOList.getTags();
        itemHolder.nameView.setText(speakerName);
        itemHolder.typesView.setText(speakerTypes);
        itemHolder.priceView.setText(vipLabel);

        loadImage(headerUrl, itemHolder.headIcon);
        if (topTag != null && topTag.trim().length() > 0) {
            itemHolder.recommendTag.setVisibility(View.VISIBLE);
            itemHolder.recommendTag.setText(topTag);
        }
        view.setOnClickListener(v ->
                shopFragment.onSpeakerClick(speakerVOList));
    }

    /**
     * vipAuth 0 and 1 map to the VIP and SVIP free labels; 3 gives the free label only when
     * priceType equals it exactly and the paid label otherwise; any other value gives an empty
     * string.
     */
    public final String getVipLabel(int vipAuth, String priceType) {
        if (vipAuth == 0) {
            return "VIP免费";
        }
        else if (vipAuth == 1) {
            return "SVIP免费";
        }
        else if (vipAuth == 3 && "限时免费".equals(priceType)) {
            return "限时免费";
        }
        else if (vipAuth == 3) {
            return "付费解锁";
        }
        else {
            return "";
        }
    }

    public final void loadImage(String image, ImageView target) {
        // Loads are tied to the fragment's lifecycle; unlike the other adapters' loaders, there is
        // no null check before calling Glide.
        Glide.with(shopFragment)
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .into(target);
    }

    public static class PackageItemHolder {
        public TextView titleView;

        public TextView descView;

        public PackageItemHolder(View container) {
            this.titleView = container.findViewById(R.id.packageTitleName);
            this.descView = container.findViewById(R.id.packageDesName);

        }
    }

    public static class SpeakerItemHolder {
        public ImageView headIcon;

        public TextView recommendTag;

        public TextView nameView;

        public TextView typesView;

        public TextView priceView;

        public SpeakerItemHolder(View view) {
            this.headIcon = view.findViewById(R.id.itemHeadIcon);
            this.recommendTag = view.findViewById(R.id.recomentTxt);
            this.nameView = view.findViewById(R.id.itemName);
            this.typesView = view.findViewById(R.id.itemDes);
            this.priceView = view.findViewById(R.id.itemFree);
        }
    }
}
