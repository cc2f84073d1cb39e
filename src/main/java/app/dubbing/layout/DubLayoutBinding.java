/*
 * View binding for the dub screen layout. inflate builds the view tree from R.layout.activity_dub
 * and passes it to bind. bind looks up 28 child ids in a fixed order and throws on the first one
 * that is absent, naming it in the message. The constructor receives the root plus all 28 views
 * but keeps only the root and 15 of them. The other 13 must exist yet are dropped. Every field is
 * final and non-null once a binding exists.
 */
package app.dubbing.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsazo.dubbsynthesis.R;
import com.torsazo.dubbsynthesis.widget.lineheightedittext.LineHeightEditText;

/**
 * 配音
 */
public final class DubLayoutBinding {
    
    /**
     * The layout's root, the same view passed to bind and returned by getRoot.
     */
    public final ConstraintLayout root;
    
    /**
     * Found by R.id.bottomControllerLayer; like every field here it cannot be null, because bind
     * refuses to construct a binding when any required id is missing.
     */
    public final ConstraintLayout bottomControllerLayer;
    
    /**
     * 合成
     */
    public final Button composeBtn;
    
    /**
     * 输入框
     */
    public final LineHeightEditText contentEditView;
    
    /**
     * 下载
     */
    public final AppCompatImageButton downloadBtn;
    
    /**
     * Despite its name this is a ConstraintLayout container, so callers can rely only on general
     * View behaviour such as click listeners, not Button methods.
     */
    public final ConstraintLayout flavorBtn;
    
    public final TextView flavorTxt;
    
    /**
     * 返回按钮
     */
    public final ImageView navBackBtn;
    
    /**
     * 播放按钮
     */
    public final CheckBox playButton;
    
    public final ImageView playingImg;
    
    /**
     * The ScrollView is stored separately from contentEditView, so scrolling and text editing are
     * reached through different fields.
     */
    public final ScrollView scrollContent;
    
    /**
     * speakSpeed is stored, while its sibling speakSpeedName is only checked for presence in bind
     * and then discarded.
     */
    public final TextView speakSpeed;
    
    /**
     * speakerBtn and speedBtn are LinearLayouts rather than Button widgets, like flavorBtn.
     */
    public final LinearLayout speakerBtn;
    
    public final ImageView speakerIcon;
    
    public final TextView speakerName;
    
    public final LinearLayout speedBtn;

    /**
     * Parameters follow the same id-name order bind uses for its lookups. bottomLayout, contentBg,
     * the three dividers, dubContent, imageView, linearLayout, speakSpeedName, speakSpeedPackBtn,
     * speekerBackBtn, title and toolbar are accepted here but not assigned to any field.
     */
    public DubLayoutBinding(
        ConstraintLayout rootView,
        ConstraintLayout bottomControllerLayer,
        FrameLayout bottomLayout,
        Button composeBtn,
        LinearLayout contentBg,
        LineHeightEditText contentEditView,
        View divider,
        View divider2,
        View divider3,
        AppCompatImageButton downloadBtn,
        ConstraintLayout dubContent,
        ConstraintLayout flavorBtn,
        TextView flavorTxt,
        ImageView imageView,
        LinearLayout linearLayout,
        ImageView navBackBtn,
        CheckBox playButton,
        ImageView playingImg,
        ScrollView scrollContent,
        TextView speakSpeed,
        TextView speakSpeedName,
        ImageView speakSpeedPackBtn,
        LinearLayout speakerBtn,
        ImageView speakerIcon,
        TextView speakerName,
        LinearLayout speedBtn,
        ImageView speekerBackBtn,
        TextView title,
        Toolbar toolbar
    ) {
        // rootView needs no check here, because bind has already cast it to ConstraintLayout.
        this.root = rootView;
        this.bottomControllerLayer = bottomControllerLayer;
        this.composeBtn = composeBtn;
        this.contentEditView = contentEditView;
        this.downloadBtn = downloadBtn;
        this.flavorBtn = flavorBtn;
        this.flavorTxt = flavorTxt;
        this.navBackBtn = navBackBtn;
        this.playButton = playButton;
        this.playingImg = playingImg;
        this.scrollContent = scrollContent;
        this.speakSpeed = speakSpeed;
        this.speakerBtn = speakerBtn;
        this.speakerIcon = speakerIcon;
        this.speakerName = speakerName;
        this.speedBtn = speedBtn;
    }

    /**
     * Returns the root stored at construction, the top of the bound view tree.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and no attaching, so the root is inflated without layout params derived
     * from a parent.
     */
    public static DubLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it receives addView. With
     * false, parent may be null.
     */
    public static DubLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, so the returned view is the layout root itself
        // and not the parent. A non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.activity_dub, parent, false);
        // Attaching manually afterwards means bind receives the layout root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all 28 lookups succeed. Otherwise it throws NullPointerException
     * naming the first missing id, for example "Missing required view with ID: divider2" when
     * every earlier view exists but divider2 does not.
     */
    public static DubLayoutBinding bind(View rootView) {
        // Name of the first required view that is missing
        String idName;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls to
        // the throw with idName still holding that id.
        missingId: {
            // idName is set before each lookup, so at a break it names the view that just came
            // back null.
            idName = "bottomControllerLayer";
            ConstraintLayout bottomControllerLayer = rootView.findViewById(R.id.bottomControllerLayer);
            if (bottomControllerLayer == null) {
                break missingId;
            }

            // bottomLayout is looked up only so that a layout lacking it fails here; the binding
            // does not keep it.
            idName = "bottomLayout";
            FrameLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
            if (bottomLayout == null) {
                break missingId;
            }

            idName = "composeBtn";
            Button composeBtn = rootView.findViewById(R.id.composeBtn);
            if (composeBtn == null) {
                break missingId;
            }

            idName = "contentBg";
            LinearLayout contentBg = rootView.findViewById(R.id.contentBg);
            if (contentBg == null) {
                break missingId;
            }

            idName = "contentEditView";
            LineHeightEditText contentEditView = rootView.findViewById(R.id.contentEditView);
            if (contentEditView == null) {
                break missingId;
            }

            // The three dividers are plain Views, required to exist but not stored.
            idName = "divider";
            View divider = rootView.findViewById(R.id.divider);
            if (divider == null) {
                break missingId;
            }

            idName = "divider2";
            View divider2 = rootView.findViewById(R.id.divider2);
            if (divider2 == null) {
                break missingId;
            }

            idName = "divider3";
            View divider3 = rootView.findViewById(R.id.divider3);
            if (divider3 == null) {
                break missingId;
            }

            idName = "downloadBtn";
            AppCompatImageButton downloadBtn = rootView.findViewById(R.id.downloadBtn);
            if (downloadBtn == null) {
                break missingId;
            }

            idName = "dubContent";
            ConstraintLayout dubContent = rootView.findViewById(R.id.dubContent);
            if (dubContent == null) {
                break missingId;
            }

            idName = "flavorBtn";
            ConstraintLayout flavorBtn = rootView.findViewById(R.id.flavorBtn);
            if (flavorBtn == null) {
                break missingId;
            }

            idName = "flavorTxt";
            TextView flavorTxt = rootView.findViewById(R.id.flavorTxt);
            if (flavorTxt == null) {
                break missingId;
            }

            idName = "imageView";
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            idName = "linearLayout";
            LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            idName = "navBackBtn";
            ImageView navBackBtn = rootView.findViewById(R.id.navBackBtn);
            if (navBackBtn == null) {
                break missingId;
            }

            idName = "playButton";
            CheckBox playButton = rootView.findViewById(R.id.playButton);
            if (playButton == null) {
                break missingId;
            }

            idName = "playingImg";
            ImageView playingImg = rootView.findViewById(R.id.playingImg);
            if (playingImg == null) {
                break missingId;
            }

            idName = "scrollContent";
            ScrollView scrollContent = rootView.findViewById(R.id.scrollContent);
            if (scrollContent == null) {
                break missingId;
            }

            idName = "speakSpeed";
            TextView speakSpeed = rootView.findViewById(R.id.speakSpeed);
            if (speakSpeed == null) {
                break missingId;
            }

            idName = "speakSpeedName";
            TextView speakSpeedName = rootView.findViewById(R.id.speakSpeedName);
            if (speakSpeedName == null) {
                break missingId;
            }

            idName = "speakSpeedPackBtn";
            ImageView speakSpeedPackBtn = rootView.findViewById(R.id.speakSpeedPackBtn);
            if (speakSpeedPackBtn == null) {
                break missingId;
            }

            idName = "speakerBtn";
            LinearLayout speakerBtn = rootView.findViewById(R.id.speakerBtn);
            if (speakerBtn == null) {
                break missingId;
            }

            idName = "speakerIcon";
            ImageView speakerIcon = rootView.findViewById(R.id.speakerIcon);
            if (speakerIcon == null) {
                break missingId;
            }

            idName = "speakerName";
            TextView speakerName = rootView.findViewById(R.id.speakerName);
            if (speakerName == null) {
                break missingId;
            }

            idName = "speedBtn";
            LinearLayout speedBtn = rootView.findViewById(R.id.speedBtn);
            if (speedBtn == null) {
                break missingId;
            }

            // The id spelled speekerBackBtn must exist exactly as written; it is another view that
            // is required but dropped.
            idName = "speekerBackBtn";
            ImageView speekerBackBtn = rootView.findViewById(R.id.speekerBackBtn);
            if (speekerBackBtn == null) {
                break missingId;
            }

            idName = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // toolbar is the last check, so reaching the return means all 28 lookups were
            // non-null.
            idName = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // throws ClassCastException here, even after every child was found.
            return new DubLayoutBinding((ConstraintLayout) rootView, bottomControllerLayer,
                    bottomLayout, composeBtn, contentBg, contentEditView, divider, divider2,
                    divider3, downloadBtn, dubContent, flavorBtn, flavorTxt, imageView, linearLayout,
                    navBackBtn, playButton, playingImg, scrollContent, speakSpeed, speakSpeedName,
                    speakSpeedPackBtn, speakerBtn, speakerIcon, speakerName, speedBtn, speekerBackBtn,
                    title, toolbar);
        }
        // Reached only through a break; concat appends the id of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
