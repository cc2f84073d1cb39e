/*
 * Wraps an inflated crop screen layout and hands its child views to callers as typed final fields.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. bind looks up every required id in a fixed order, and the first lookup that returns
 * null stops the search and raises a NullPointerException naming that view. The constructor only
 * stores references. It depends on bind having already checked that every view exists, so all
 * fields are non-null once an instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.CustomerCropLayer;
import com.torsazo.coverdesign.crop.CropImageView;

/**
 * Each field is final and is assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from for its whole life.
 */
public final class CropBinding{
    /**
     * Holds the same root object that was passed to bind and cast to RelativeLayout, not a copy or
     * a child of it.
     */
    public final RelativeLayout rootView;
    public final FrameLayout backBtn;
    public final CropImageView cropImg;
    public final RadioGroup cropTimes;
    public final CustomerCropLayer cropView;
    public final RadioButton douYinDimens;
    public final RadioButton douyinSplitDimens;
    public final EditText heightEdit;
    public final TextView imgSize;
    public final Button nextStepBtn;
    public final RadioButton originImgDimens;
    public final ImageView preViewImg;
    public final RelativeLayout preViewImgGroup;
    public final Button previewBtn;
    public final TextView ratio;
    public final ImageView rotateImg;
    public final RadioButton times1;
    public final RadioButton times2;
    public final RadioButton times3;
    public final RadioButton times4;
    public final RadioButton times5;
    public final FrameLayout uploadImage;
    public final EditText widthEdit;
    public final RadioButton xiGuaDimens;
    /**
     * The constructor does no null checks or lookups of its own; passing null here yields a
     * binding with null fields, so instances are meant to come from bind.
     */
    public CropBinding(RelativeLayout rootView, FrameLayout backBtn, FrameLayout banner,
            LinearLayout bottomBtn, RelativeLayout bottomLayerBtn, CropImageView cropImg,
            RadioGroup cropTimes, CustomerCropLayer cropView, RadioGroup customDimen,
            RadioButton douYinDimens, RadioButton douyinSplitDimens, EditText heightEdit,
            TextView imgSize, Button nextStepBtn, ImageView originImg, RadioButton originImgDimens,
            ImageView preViewImg, RelativeLayout preViewImgGroup, Button previewBtn, TextView ratio,
            ImageView rotateImg, RadioButton times1, RadioButton times2, RadioButton times3,
            RadioButton times4, RadioButton times5, TextView title, RelativeLayout topBtnLayer,
            FrameLayout uploadImage, EditText widthEdit, RadioButton xiGuaDimens) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.cropImg = cropImg;
        this.cropTimes = cropTimes;
        this.cropView = cropView;
        this.douYinDimens = douYinDimens;
        this.douyinSplitDimens = douyinSplitDimens;
        this.heightEdit = heightEdit;
        this.imgSize = imgSize;
        this.nextStepBtn = nextStepBtn;
        this.originImgDimens = originImgDimens;
        this.preViewImg = preViewImg;
        this.preViewImgGroup = preViewImgGroup;
        this.previewBtn = previewBtn;
        this.ratio = ratio;
        this.rotateImg = rotateImg;
        this.times1 = times1;
        this.times2 = times2;
        this.times3 = times3;
        this.times4 = times4;
        this.times5 = times5;
        this.uploadImage = uploadImage;
        this.widthEdit = widthEdit;
        this.xiGuaDimens = xiGuaDimens;
    }

    /**
     * Returns the root stored at construction, which is the view a caller would set as a screen's
     * content or add to a container.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no layout params to apply to the root, and the returned
     * tree is not attached anywhere.
     */
    public static CropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then runs bind on the new root, so the
     * missing-view check happens on every inflation.
     */
    public static CropBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the tree itself; with true,
        // LayoutInflater returns the parent rather than the inflated root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_crop_new, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's subtree once per id and either returns a fully populated binding or
     * throws, so callers never see a partly filled one. rootView must be a RelativeLayout.
     */
    public static CropBinding bind(View rootView) {
        int id;
        String missingId;
        // The labeled block is the single exit for failures: any break skips the return and falls
        // through to the throw below, carrying whatever id and name were assigned last.
        missingId: {
            // id and missingId are set before each lookup, so when a break happens they still
            // describe the view that was not found. findViewById is generic, so a view found with
            // the wrong type fails with ClassCastException at the assignment rather than with the
            // null check.
            id = R.id.backBtn;
            missingId = "backBtn";
            FrameLayout backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // Views that the binding does not keep as fields are still required here; if any of
            // them is absent, bind throws just as it would for a stored view.
            id = R.id.banner;
            missingId = "banner";
            FrameLayout banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bottomBtn;
            missingId = "bottomBtn";
            LinearLayout bottomBtn = rootView.findViewById(id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.bottomLayerBtn;
            missingId = "bottomLayerBtn";
            RelativeLayout bottomLayerBtn = rootView.findViewById(id);
            if (bottomLayerBtn == null) {
                break missingId;
            }

            id = R.id.cropImg;
            missingId = "cropImg";
            CropImageView cropImg = rootView.findViewById(id);
            if (cropImg == null) {
                break missingId;
            }

            id = R.id.cropTimes;
            missingId = "cropTimes";
            RadioGroup cropTimes = rootView.findViewById(id);
            if (cropTimes == null) {
                break missingId;
            }

            id = R.id.cropView;
            missingId = "cropView";
            CustomerCropLayer cropView = rootView.findViewById(id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.customDimen;
            missingId = "customDimen";
            RadioGroup customDimen = rootView.findViewById(id);
            if (customDimen == null) {
                break missingId;
            }

            id = R.id.douYinDimens;
            missingId = "douYinDimens";
            RadioButton douYinDimens = rootView.findViewById(id);
            if (douYinDimens == null) {
                break missingId;
            }

            id = R.id.douyinSplitDimens;
            missingId = "douyinSplitDimens";
            RadioButton douyinSplitDimens = rootView.findViewById(id);
            if (douyinSplitDimens == null) {
                break missingId;
            }

            id = R.id.heightEdit;
            missingId = "heightEdit";
            EditText heightEdit = rootView.findViewById(id);
            if (heightEdit == null) {
                break missingId;
            }

            id = R.id.imgSize;
            missingId = "imgSize";
            TextView imgSize = rootView.findViewById(id);
            if (imgSize == null) {
                break missingId;
            }

            id = R.id.nextStepBtn;
            missingId = "nextStepBtn";
            Button nextStepBtn = rootView.findViewById(id);
            if (nextStepBtn == null) {
                break missingId;
            }

            id = R.id.originImg;
            missingId = "originImg";
            ImageView originImg = rootView.findViewById(id);
            if (originImg == null) {
                break missingId;
            }

            id = R.id.originImgDimens;
            missingId = "originImgDimens";
            RadioButton originImgDimens = rootView.findViewById(id);
            if (originImgDimens == null) {
                break missingId;
            }

            id = R.id.preViewImg;
            missingId = "preViewImg";
            ImageView preViewImg = rootView.findViewById(id);
            if (preViewImg == null) {
                break missingId;
            }

            id = R.id.preViewImgGroup;
            missingId = "preViewImgGroup";
            RelativeLayout preViewImgGroup = rootView.findViewById(id);
            if (preViewImgGroup == null) {
                break missingId;
            }

            id = R.id.previewBtn;
            missingId = "previewBtn";
            Button previewBtn = rootView.findViewById(id);
            if (previewBtn == null) {
                break missingId;
            }

            id = R.id.ratio;
            missingId = "ratio";
            TextView ratio = rootView.findViewById(id);
            if (ratio == null) {
                break missingId;
            }

            id = R.id.rotateImg;
            missingId = "rotateImg";
            ImageView rotateImg = rootView.findViewById(id);
            if (rotateImg == null) {
                break missingId;
            }

            // The resource entry is times_1, but the name reported on failure is "times1", so the
            // error message uses the field-style name and not the id as written in the layout.
            id = R.id.times_1;
            missingId = "times1";
            RadioButton times1 = rootView.findViewById(id);
            if (times1 == null) {
                break missingId;
            }

            id = R.id.times_2;
            missingId = "times2";
            RadioButton times2 = rootView.findViewById(id);
            if (times2 == null) {
                break missingId;
            }

            id = R.id.times_3;
            missingId = "times3";
            RadioButton times3 = rootView.findViewById(id);
            if (times3 == null) {
                break missingId;
            }

            id = R.id.times_4;
            missingId = "times4";
            RadioButton times4 = rootView.findViewById(id);
            if (times4 == null) {
                break missingId;
            }

            id = R.id.times_5;
            missingId = "times5";
            RadioButton times5 = rootView.findViewById(id);
            if (times5 == null) {
                break missingId;
            }

            id = R.id.title;
            missingId = "title";
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topBtnLayer;
            missingId = "topBtnLayer";
            RelativeLayout topBtnLayer = rootView.findViewById(id);
            if (topBtnLayer == null) {
                break missingId;
            }

            // Same rule as the times ids: the lookup uses upload_image, but a failure reports
            // "uploadImage".
            id = R.id.upload_image;
            missingId = "uploadImage";
            FrameLayout uploadImage = rootView.findViewById(id);
            if (uploadImage == null) {
                break missingId;
            }

            id = R.id.widthEdit;
            missingId = "widthEdit";
            EditText widthEdit = rootView.findViewById(id);
            if (widthEdit == null) {
                break missingId;
            }

            id = R.id.xiGuaDimens;
            missingId = "xiGuaDimens";
            RadioButton xiGuaDimens = rootView.findViewById(id);
            if (xiGuaDimens == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast throws ClassCastException if the
            // root given to bind is not a RelativeLayout.
            return new CropBinding((RelativeLayout) rootView, backBtn, banner, bottomBtn,
                    bottomLayerBtn, cropImg, cropTimes, cropView, customDimen, douYinDimens,
                    douyinSplitDimens, heightEdit, imgSize, nextStepBtn, originImg, originImgDimens,
                    preViewImg, preViewImgGroup, previewBtn, ratio, rotateImg, times1, times2,
                    times3, times4, times5, title, topBtnLayer, uploadImage, widthEdit,
                    xiGuaDimens);
        }
        // Only a break from the labeled block reaches this line. For example, if backBtn is found
        // but banner is not, missingId is "banner" and the message reads "Missing required view
        // with ID: banner"; later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
