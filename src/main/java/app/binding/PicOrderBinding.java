/*
 * Looks up the views of a picture border panel and exposes the buttons, two radio groups and six
 * type buttons that callers use. bind walks a fixed list of ids and stops at the first null
 * result, throwing a NullPointerException with that id's name. Layout-only views such as
 * guidelines, the scroll view and the title are required to exist but are not kept. The root must
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torsazo.coverdesign.R;

/**
 * Every field is final and, when built through bind, non-null.
 */
public final class PicOrderBinding {
    public final ConstraintLayout orderCancelBtn;
    public final ConstraintLayout orderConfirmBtn;
    public final RadioGroup picOrderColorGroup;
    /**
     * The six type buttons are exposed separately as well as through typeGroup, so callers can
     * address each button directly without searching the group.
     */
    public final RadioButton picOrderType1;
    public final RadioButton picOrderType2;
    public final RadioButton picOrderType3;
    public final RadioButton picOrderType4;
    public final RadioButton picOrderType5;
    public final RadioButton picOrderType6;
    public final RadioGroup typeGroup;
    /**
     * Parameter order here must match the argument order in bind, because many parameters share a
     * type and a swap would still compile.
     */
    public PicOrderBinding( ConstraintLayout rootView,
            Guideline guideline,
            Guideline guideline11,
            Guideline guideline16,
            Guideline guideline2,
            Guideline guideline3,
            HorizontalScrollView horizontalScrollView,
            ConstraintLayout orderCancelBtn,
            ConstraintLayout orderConfirmBtn,
            TextView orderTitle,
            RadioGroup picOrderColorGroup,
            RadioButton picOrderType1,
            RadioButton picOrderType2,
            RadioButton picOrderType3,
            RadioButton picOrderType4,
            RadioButton picOrderType5,
            RadioButton picOrderType6,
            RadioGroup typeGroup) {
        this.orderCancelBtn = orderCancelBtn;
        this.orderConfirmBtn = orderConfirmBtn;
        this.picOrderColorGroup = picOrderColorGroup;
        this.picOrderType1 = picOrderType1;
        this.picOrderType2 = picOrderType2;
        this.picOrderType3 = picOrderType3;
        this.picOrderType4 = picOrderType4;
        this.picOrderType5 = picOrderType5;
        this.picOrderType6 = picOrderType6;
        this.typeGroup = typeGroup;
    }

    /**
     * Returns a binding only after all required ids resolve under rootView; a type mismatch on any
     * lookup throws ClassCastException instead of the NullPointerException below.
     */
    public static PicOrderBinding bind(View rootView) {
        int id;
        String missingId;
        missingId: {
            // Checking starts with the guidelines, so a layout missing both a guideline and a
            // button reports the guideline.
            id = R.id.guideline;
            missingId = "guideline";
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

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

            id = R.id.guideline2;
            missingId = "guideline2";
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            missingId = "guideline3";
            Guideline guideline3 = rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            // The scroll view must be present even though the binding does not keep it.
            id = R.id.horizontalScrollView;
            missingId = "horizontalScrollView";
            HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.orderCancelBtn;
            missingId = "orderCancelBtn";
            ConstraintLayout orderCancelBtn = rootView.findViewById(id);
            if (orderCancelBtn == null) {
                break missingId;
            }

            id = R.id.orderConfirmBtn;
            missingId = "orderConfirmBtn";
            ConstraintLayout orderConfirmBtn = rootView.findViewById(id);
            if (orderConfirmBtn == null) {
                break missingId;
            }

            id = R.id.orderTitle;
            missingId = "orderTitle";
            TextView orderTitle = rootView.findViewById(id);
            if (orderTitle == null) {
                break missingId;
            }

            id = R.id.picOrderColorGroup;
            missingId = "picOrderColorGroup";
            RadioGroup picOrderColorGroup = rootView.findViewById(id);
            if (picOrderColorGroup == null) {
                break missingId;
            }

            // The type buttons are checked one by one in numeric order, so if both picOrderType3
            // and picOrderType5 are absent, only "picOrderType3" is reported.
            id = R.id.picOrderType1;
            missingId = "picOrderType1";
            RadioButton picOrderType1 = rootView.findViewById(id);
            if (picOrderType1 == null) {
                break missingId;
            }

            id = R.id.picOrderType2;
            missingId = "picOrderType2";
            RadioButton picOrderType2 = rootView.findViewById(id);
            if (picOrderType2 == null) {
                break missingId;
            }

            id = R.id.picOrderType3;
            missingId = "picOrderType3";
            RadioButton picOrderType3 = rootView.findViewById(id);
            if (picOrderType3 == null) {
                break missingId;
            }

            id = R.id.picOrderType4;
            missingId = "picOrderType4";
            RadioButton picOrderType4 = rootView.findViewById(id);
            if (picOrderType4 == null) {
                break missingId;
            }

            id = R.id.picOrderType5;
            missingId = "picOrderType5";
            RadioButton picOrderType5 = rootView.findViewById(id);
            if (picOrderType5 == null) {
                break missingId;
            }

            id = R.id.picOrderType6;
            missingId = "picOrderType6";
            RadioButton picOrderType6 = rootView.findViewById(id);
            if (picOrderType6 == null) {
                break missingId;
            }

            // typeGroup is the last check; a root that passes this point has every required view.
            id = R.id.typeGroup;
            missingId = "typeGroup";
            RadioGroup typeGroup = rootView.findViewById(id);
            if (typeGroup == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Arguments follow the
            // constructor's parameter order exactly.
            return new PicOrderBinding((ConstraintLayout) rootView, guideline, guideline11,
                    guideline16, guideline2, guideline3, horizontalScrollView, orderCancelBtn,
                    orderConfirmBtn, orderTitle, picOrderColorGroup, picOrderType1, picOrderType2,
                    picOrderType3, picOrderType4, picOrderType5, picOrderType6, typeGroup);
        }
        // Reached only when a lookup broke out of the block; missingId then holds the name set
        // just before the failed lookup, for example "orderTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
