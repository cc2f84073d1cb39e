/*
 * Shows shop items in two view types: packages, marked by emotion 0, and single speakers. Both are
 * sized to 30% of the screen width when created. Package rows show the package name, the number of
 * speakers and the total emotion count. Speaker rows show the head image, favourite state, price
 * label, tag, type count, activity label and domain tags looked up in criteriaList. Package binds
 * write currentBgColor and speaker binds read it, so each speaker takes the background of the most
 * recently bound package. Taps are passed with the bound position to SpeakerActionListener.
 */
package app.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.melvilin.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class SpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. appendItems adds to the end and replaceItems swaps the contents, each
     * sending the matching change notifications.
     */
    public List<SearchSpeaker.ShopItem> shopItems = new ArrayList<>();
    public SpeakerActionListener listener;
    /**
     * Written by bindPackageHolder and read by bindSpeakerHolder, so its value depends on which
     * package row was bound last.
     */
    public String currentBgColor;
    /**
     * Must be set through setCriteria before any speaker row is bound, because bindDomainTags
     * iterates it.
     */
    public List<SearchCriteriaItem> criteriaList;

    public void appendItems(List<SearchSpeaker.ShopItem> items) {
        if (FileUtils.listNotEmpty(items)) {
            int startPos = shopItems.size();
            shopItems.addAll(items);
            // New items take positions from the old size onward: 10 existing items plus 5 new ones
            // are reported as inserted and then changed at positions 10 to 14. Nothing happens
            // unless listNotEmpty accepts the list.
            notifyItemRangeInserted(startPos, items.size());
            notifyItemRangeChanged(startPos, items.size());
        }
    }

    public void replaceItems(List<SearchSpeaker.ShopItem> items) {
        // A null list leaves the current items in place, while an empty list clears them.
        if(items != null) {
            this.shopItems.clear();
            this.shopItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setCriteria(List<SearchCriteriaItem> criteriaList) {
        this.criteriaList = criteriaList;
    }

    @Override
    public int getItemCount() {
        return this.shopItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchSpeaker.ShopItem shopItem = this.shopItems.get(position);
        // Type 0 is a package and type 1 is a speaker. onCreateViewHolder branches on the same two
        // values.
        return isPackage(shopItem) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SpeakerHolder) {
            bindSpeakerHolder(holder, position);
        } else if (holder instanceof PackageHolder) {
            bindPackageHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.shop_package_speaker_item, parent, false);
            setItemWidth(itemView);
            return new PackageHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.shop_speaker_item, parent, false);
            setItemWidth(itemView);
            return new SpeakerHolder(itemView);
        }
    }

    public boolean isPackage(SearchSpeaker.ShopItem shopItem) {
        // An emotion value of 0 is what marks an item as a package.
        return shopItem.getEmotion() == 0;
    }

    public final void bindPackageHolder(RecyclerView.ViewHolder holder, int position) {
        PackageHolder packageHolder = (PackageHolder) holder;
        SearchSpeaker.ShopItem packItem = this.shopItems.get(position);
        String packageName = packItem.getName();
        packageHolder.titleView.setText(packageName);
        // Fills the two-argument packageItemDes format with the number of speakers in the package
        // and the sum from countEmotions.
        int voiceAmount = packItem.getPackageVOList().size();
        String desText = String.format(packageHolder.descView.getContext().getResources()
                .getString(R.string.packageItemDes), voiceAmount, countEmotions(packItem));
        packageHolder.descView.setText(desText);
        // Later speaker binds will use this background until another package row is bound.
        this.currentBgColor = packItem.getBgColorForMini();
        loadBgImage(packItem.getBgColorForMini(), packageHolder.backgroundImage);
        packageHolder.itemLayout.setOnClickListener(v -> {
            // The position is captured at bind time, so it is the position the row had when last
            // bound.
            listener.onPackageClick(position, packItem);
        });
    }

    public final void bindSpeakerHolder(RecyclerView.ViewHolder holder, int position) {
        SpeakerHolder speakerHolder = (SpeakerHolder) holder;
        Context context = speakerHolder.itemView.getContext();
        final SearchSpeaker.ShopItem speakerItem = this.shopItems.get(position);
        loadHeadImage(speakerItem.getHeaderImage(), speakerHolder.headIcon);
        speakerHolder.nameView.setText(speakerItem.getName());
        // The icon is first reset to the unselected image, because a recycled holder may still
        // show the previous item's selected state.
        speakerHolder.favoriteIcon.setImageResource(R.mipmap.voice_icon_collect_nor);
        if (speakerItem.getIsFavourite()) {
            speakerHolder.favoriteIcon.setImageResource(R.mipmap.voice_icon_collect_sel);
        }
        speakerHolder.favoriteIcon.setOnClickListener(v -> {
            listener.onFavoriteClick(speakerItem, position);
        });
        String priceText = getPriceText(speakerItem);
        speakerHolder.freeView.setText(priceText);
        // Charge colours are the default, and a usable item switches to the free colours.
        int freeTextColorId = R.color.shop_item_charge_color;
        int freeBackgroundId = R.drawable.selector_shop_item_view_charge_bg;
        if (speakerItem.getIsUsable()) {
            freeTextColorId = R.color.shop_item_free_color;
            freeBackgroundId = R.drawable.selector_shop_item_view_free_bg;
        }
        speakerHolder.freeView.setTextColor(context.getResources().getColor(freeTextColorId));
        speakerHolder.freeView.setBackground(context.getResources().getDrawable(freeBackgroundId));

        // Hidden first so that a recycled row does not keep the previous item's tag.
        speakerHolder.recommendView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(speakerItem.getTags())) {
            speakerHolder.recommendView.setVisibility(View.VISIBLE);
            speakerHolder.recommendView.setText(speakerItem.getTags());
            speakerHolder.recommendView.setBackground(getTagDrawable(context, speakerItem.getTags()));
        }
        // One more than the size of the emotion set: 3 emotions show 4 types.
        int typeAmount = speakerItem.getEmotionSet().size() + 1;
        String typeText = String.format(context.getResources().getString(R.string.speakerTypeAmount), typeAmount);
        speakerHolder.descView.setText(typeText);
        //活动标签
        speakerHolder.activityGroup.setVisibility(View.INVISIBLE);
        // The first sale-off entry wins over the store package tags. With neither, the activity
        // group stays invisible.
        if (FileUtils.listNotEmpty(speakerItem.getSaleOffSet())) {
            speakerHolder.activityGroup.setVisibility(View.VISIBLE);
            speakerHolder.activityDescView.setText((CharSequence) speakerItem.getSaleOffSet().get(0));
        } else if (!TextUtils.isEmpty(speakerItem.getStorePackageTags())) {
            speakerHolder.activityGroup.setVisibility(View.VISIBLE);
            speakerHolder.activityDescView.setText(speakerItem.getStorePackageTags());
        }
        speakerHolder.normalItem.setOnClickListener(v -> {
            listener.onItemClick(position, speakerItem);
        });
        //显示活动标签背景
        loadSaleIcon(speakerHolder.activityBg);
        //显示背景
        if (TextUtils.isEmpty(this.currentBgColor)) {
            // The background comes from the last bound package, not from this speaker, and is
            // hidden when none has been set.
            speakerHolder.bgImage.setVisibility(View.INVISIBLE);
        } else {
            speakerHolder.bgImage.setVisibility(View.VISIBLE);
            loadBgImage(this.currentBgColor, speakerHolder.bgImage);
        }
        bindDomainTags(speakerItem, speakerHolder);
    }

    /**
     * Adds up the emotion list sizes of every speaker in the package, skipping lists that
     * listNotEmpty rejects: lists of sizes 2, empty and 3 give 5.
     */
    public final int countEmotions(SearchSpeaker.ShopItem packageItem) {
        int sum = 0;
        for (int i = 0, size = packageItem.getPackageVOList().size(); i < size; i++) {
            List<SearchSpeaker.EmotionItem> emotionItems = packageItem.getPackageVOList().get(i)
                    .getSpeakerEmotionList();
            if (FileUtils.listNotEmpty(emotionItems)) {
                sum += emotionItems.size();
            }
        }
        return sum;
    }

    public final void loadBgImage(String url, ImageView background) {
        // The string is handed to Glide as the load source. RESOURCE caches only the decoded
        // result on disk.
        Glide.with(background.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(background);
    }

    /**
     * Each of the two literal tag values picks its own background, and any other value gets the
     * default one. The tag must be non-null, which the caller ensures by checking for empty first.
     */
    public final Drawable getTagDrawable(Context context, String tag) {
        int tagBgId = R.drawable.selector_shop_item_tag_bg_recomment;
        if (tag.equals("新品")) {
            tagBgId = R.drawable.selector_shop_item_tag_bg_new;
        } else if (tag.equals("升级")) {
            tagBgId = R.drawable.selector_shop_item_tag_bg_upgrade;
        }
        return context.getResources().getDrawable(tagBgId);
    }

    public void loadSaleIcon(ImageView background) {
        // Loads a bundled image with 2-pixel rounded corners and no disk caching.
        Glide.with(background.getContext()).load(R.mipmap.tag_sale_orange)
                .apply(new RequestOptions().transform(new RoundedCorners(2)))
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(background);
    }

    public final void bindDomainTags(SearchSpeaker.ShopItem speakerItem, SpeakerHolder holder) {
        //領域标签
        holder.domainGroup.removeAllViews();
        List<Integer> domainIdSet = speakerItem.getDomainIdSet();
        List<String> tagNameList = new ArrayList<>();
        // For each domain id, every criteria item whose non-empty value parses to that id adds its
        // name. Ids [2, 5] against values "2", "3" and "5" give two tags. A non-empty value that
        // is not an integer throws NumberFormatException. Criteria items with the same value add
        // the name once for each item.
        for (Integer id : domainIdSet) {
            for (SearchCriteriaItem item : criteriaList) {
                if (!TextUtils.isEmpty(item.getValue()) && Integer.parseInt(item.getValue()) == id) {
                    tagNameList.add(item.getName());
                }
            }
        }
        Context context = holder.itemView.getContext();
        // One params object with 3dp side margins is passed to every tag view added in the loop
        // below.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.gravity = Gravity.CENTER_VERTICAL;
        tagParams.leftMargin= DisplayUtils.dpToPx(context, 3.0f);
        tagParams.rightMargin= DisplayUtils.dpToPx(context, 3.0f);
        // Tag padding is 5dp on the sides and 2dp on top and bottom, converted to pixels once per
        // bind.
        int paddingH= DisplayUtils.dpToPx(context, 5.0f);
        int paddingV= DisplayUtils.dpToPx(context, 2.0f);
        for (String name : tagNameList) {
            TextView tagTextView = new TextView(holder.itemView.getContext());
            tagTextView.setText(name);
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
            tagTextView.setGravity(Gravity.CENTER);
            tagTextView.setPadding(paddingH, paddingV, paddingH, paddingV);
            tagTextView.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            tagTextView.setBackground(context.getResources().getDrawable(R.drawable.selector_shop_domain_tag_bg));
            holder.domainGroup.addView(tagTextView, tagParams);
        }
    }

    /**
     * Checks in a fixed order. A usable item always gets the first label, whatever its vipAuth
     * value. Otherwise vipAuth 0 and 1 get their own labels, and any other value gets the last
     * one.
     */
    public String getPriceText(SearchSpeaker.ShopItem item) {
        String priceText;
        if (item.getIsUsable()) {
            priceText = "已拥有";
        } else if (item.getVipAuth() == 0) {
            priceText = "vip免费";
        } else if (item.getVipAuth() == 1) {
            priceText = "svip免费";
        } else {
            priceText = "付费解锁";
        }
        return priceText;
    }


    public final void loadHeadImage(String url, ImageView view) {
        // Same disk caching as loadBgImage, with the image circle-cropped.
        Glide.with(view.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop().into(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final void setItemWidth(View itemView) {
        // The inflated params are copied into ConstraintLayout params before only the width is
        // changed.
        ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemView.getLayoutParams());
        Context context = itemView.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics  outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The width is truncated to 30% of the display width in pixels: 1080 pixels give 324.
        int itemWidth = (int) (outMetrics.widthPixels * 0.3);
        layoutParams.width = itemWidth;
        itemView.setLayoutParams(layoutParams);
    }

    public void setListener(SpeakerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for package taps, speaker row taps and favourite icon taps. Each receives the
     * position the row had when it was bound.
     */
    public interface SpeakerActionListener {
        void onPackageClick(int position, SearchSpeaker.ShopItem item);
        void onItemClick(int position, SearchSpeaker.ShopItem item);
        void onFavoriteClick(SearchSpeaker.ShopItem item, int position);
    }

    /**
     * Views of a speaker row, looked up once when the holder is created so later binds only set
     * their values.
     */
    public static class SpeakerHolder extends RecyclerView.ViewHolder {
        public ImageView headIcon, bgImage, favoriteIcon, activityBg;
        public TextView nameView, recommendView, descView, freeView, activityDescView;
        public LinearLayout domainGroup;
        public Group activityGroup;
        public ConstraintLayout normalItem;
        public SpeakerHolder(@NonNull View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.itemHeadIcon);
            recommendView = itemView.findViewById(R.id.recomentTxt);
            nameView = itemView.findViewById(R.id.itemName);
            descView = itemView.findViewById(R.id.itemDes);
            freeView = itemView.findViewById(R.id.itemFree);
            activityDescView = itemView.findViewById(R.id.activityDes);
            favoriteIcon = itemView.findViewById(R.id.favoriteIcon);
            domainGroup = itemView.findViewById(R.id.SpeakerDomainGroup);
            normalItem = itemView.findViewById(R.id.shopNormalItem);
            activityGroup = itemView.findViewById(R.id.activityDesGroup);
            bgImage = itemView.findViewById(R.id.shopBgImg);
            activityBg = itemView.findViewById(R.id.activityDesBg);
        }
    }

    /**
     * Views of a package row: background image, title, description and the clickable layout.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public TextView titleView, descView;
        public ConstraintLayout itemLayout;
        public PackageHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.shopPackBg);
            titleView = itemView.findViewById(R.id.packageTitleName);
            descView = itemView.findViewById(R.id.packageDesName);
            itemLayout = itemView.findViewById(R.id.shopPackageItem);
        }
    }
}
