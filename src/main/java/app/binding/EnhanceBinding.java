/*
 * Collects the views of an enhance panel and exposes the ones callers use as final fields. bind
 * looks up each required id in turn and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The root must be a ConstraintLayout. The root is not kept,
 * so callers must hold on to the view they passed in.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.TwoLineSeekBar;

/**
 * The fields are set only by the constructor. When built through bind, none of them is null.
 */
public final class EnhanceBinding{
    public final RadioButton enhanceBrightBtn;
    public final ConstraintLayout enhanceCancelBtn;
    public final ConstraintLayout enhanceConfirmBtn;
    /**
     * Holds the view found under the enhanceProgress id; the field name differs from the id, so
     * search the layout for enhanceProgress when changing it.
     */
    public final TextView valueText;
    public final RadioGroup enhanceRadioGroup;
    public final TwoLineSeekBar enhanceSeekBar;
    /**
     * The root and several looked-up views are accepted but not stored, so no getRoot exists on
     * this binding.
     */
    public EnhanceBinding(ConstraintLayout rootView,
            RadioButton enhanceBrightBtn,
            ConstraintLayout enhanceCancelBtn,
            ConstraintLayout enhanceConfirmBtn,
            RadioButton enhanceContrastBtn,
            TextView enhanceProgress,
            RadioGroup enhanceRadioGroup,
            RadioButton enhanceSaturationBtn,
            TwoLineSeekBar enhanceSeekBar,
            TextView enhanceTitle, Guideline guideline11, Guideline guideline16) {
        this.enhanceBrightBtn = enhanceBrightBtn;
        this.enhanceCancelBtn = enhanceCancelBtn;
        this.enhanceConfirmBtn = enhanceConfirmBtn;
        this.valueText = enhanceProgress;
        this.enhanceRadioGroup = enhanceRadioGroup;
        this.enhanceSeekBar = enhanceSeekBar;
    }

    /**
     * Returns a binding only if every id below is present under rootView; otherwise it throws
     * before constructing anything.
     */
    public static EnhanceBinding bind(View rootView) {
        int id;
        String missingId;
        missingId: {
            // Each step records the id and its name before looking it up, so a break leaves the
            // name of the first missing view in missingId.
            id = R.id.enhanceBrightBtn;
            missingId = "enhanceBrightBtn";
            RadioButton enhanceBrightBtn = rootView.findViewById(id);
            if (enhanceBrightBtn == null) {
                break missingId;
            }

            id = R.id.enhanceCancelBtn;
            missingId = "enhanceCancelBtn";
            ConstraintLayout enhanceCancelBtn = rootView.findViewById(id);
            if (enhanceCancelBtn == null) {
                break missingId;
            }

            id = R.id.enhanceConfirmBtn;
            missingId = "enhanceConfirmBtn";
            ConstraintLayout enhanceConfirmBtn = rootView.findViewById(id);
            if (enhanceConfirmBtn == null) {
                break missingId;
            }

            id = R.id.enhanceContrastBtn;
            missingId = "enhanceContrastBtn";
            RadioButton enhanceContrastBtn = rootView.findViewById(id);
            if (enhanceContrastBtn == null) {
                break missingId;
            }

            id = R.id.enhanceProgress;
            missingId = "enhanceProgress";
            TextView enhanceProgress = rootView.findViewById(id);
            if (enhanceProgress == null) {
                break missingId;
            }

            id = R.id.enhanceRadioGroup;
            missingId = "enhanceRadioGroup";
            RadioGroup enhanceRadioGroup = rootView.findViewById(id);
            if (enhanceRadioGroup == null) {
                break missingId;
            }

            id = R.id.enhanceSaturationBtn;
            missingId = "enhanceSaturationBtn";
            RadioButton enhanceSaturationBtn = rootView.findViewById(id);
            if (enhanceSaturationBtn == null) {
                break missingId;
            }

            id = R.id.enhanceSeekBar;
            missingId = "enhanceSeekBar";
            TwoLineSeekBar enhanceSeekBar = rootView.findViewById(id);
            if (enhanceSeekBar == null) {
                break missingId;
            }

            id = R.id.enhanceTitle;
            missingId = "enhanceTitle";
            TextView enhanceTitle = rootView.findViewById(id);
            if (enhanceTitle == null) {
                break missingId;
            }

            // The two guidelines must exist in the layout even though the binding exposes neither,
            // because a null result here fails the whole bind.
            id = R.id.guideline11;
            missingId = "guideline11";
            Guideline guideline11 = rootView.findViewById(id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.guideline16;
            missingId = "guideline16";
            Guideline guideline16 = rootView.findViewById(id);
            if (guideline16 == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new EnhanceBinding((ConstraintLayout) rootView, enhanceBrightBtn,
                    enhanceCancelBtn, enhanceConfirmBtn, enhanceContrastBtn, enhanceProgress,
                    enhanceRadioGroup, enhanceSaturationBtn, enhanceSeekBar, enhanceTitle,
                    guideline11, guideline16);
        }
        // Reached only by a break; for example, a layout without enhanceSeekBar produces "Missing
        // required view with ID: enhanceSeekBar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
