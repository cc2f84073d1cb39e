/*
 * Checks that a shape panel contains its required views and exposes the cancel and confirm
 * buttons, the colour group and two amount controls. bind looks ids up in order and throws a
 * NullPointerException naming the first one missing. The root must be a RelativeLayout, and it is
 * not kept.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.AmountView;

public final class ShapeBinding {
    public final RelativeLayout borderCancelBtn;
    public final RadioGroup borderColorGroup;
    /**
     * Holds the view found under the borderWidth id.
     */
    public final AmountView borderWidthBar;
    /**
     * Here the confirm control is a RelativeLayout, so a layout that puts a different view type
     * under orderConfirmBtn fails with ClassCastException in bind.
     */
    public final RelativeLayout orderConfirmBtn;
    /**
     * Holds the view found under the shapeCorner id; the field name differs from the id.
     */
    public final AmountView borderRadiusBar;
    public ShapeBinding(
            RelativeLayout rootView,
            RelativeLayout angel,
            RelativeLayout borderCancelBtn,
            RadioGroup borderColorGroup,
            TextView borderFinish,
            AmountView borderWidth,
            RelativeLayout colorselect,
            RelativeLayout orderConfirmBtn,
            AmountView shapeCorner) {
        this.borderCancelBtn = borderCancelBtn;
        this.borderColorGroup = borderColorGroup;
        this.borderWidthBar = borderWidth;
        this.orderConfirmBtn = orderConfirmBtn;
        this.borderRadiusBar = shapeCorner;
    }

    /**
     * angel, borderFinish and colorselect must be present for bind to succeed, even though the
     * binding does not keep them.
     */
    public static ShapeBinding bind(View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.angel;
            missingId = "angel";
            RelativeLayout angel = rootView.findViewById(id);
            if (angel == null) {
                break missingId;
            }

            id = R.id.borderCancelBtn;
            missingId = "borderCancelBtn";
            RelativeLayout borderCancelBtn = rootView.findViewById(id);
            if (borderCancelBtn == null) {
                break missingId;
            }

            // The lookup uses border_color_group, but a failure reports "borderColorGroup".
            id = R.id.border_color_group;
            missingId = "borderColorGroup";
            RadioGroup borderColorGroup = rootView.findViewById(id);
            if (borderColorGroup == null) {
                break missingId;
            }

            id = R.id.borderFinish;
            missingId = "borderFinish";
            TextView borderFinish = rootView.findViewById(id);
            if (borderFinish == null) {
                break missingId;
            }

            id = R.id.borderWidth;
            missingId = "borderWidth";
            AmountView borderWidth = rootView.findViewById(id);
            if (borderWidth == null) {
                break missingId;
            }

            id = R.id.colorselect;
            missingId = "colorselect";
            RelativeLayout colorselect = rootView.findViewById(id);
            if (colorselect == null) {
                break missingId;
            }

            id = R.id.orderConfirmBtn;
            missingId = "orderConfirmBtn";
            RelativeLayout orderConfirmBtn = rootView.findViewById(id);
            if (orderConfirmBtn == null) {
                break missingId;
            }

            id = R.id.shapeCorner;
            missingId = "shapeCorner";
            AmountView shapeCorner = rootView.findViewById(id);
            if (shapeCorner == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root passed to bind is a
            // RelativeLayout.
            return new ShapeBinding((RelativeLayout) rootView, angel, borderCancelBtn,
                    borderColorGroup, borderFinish, borderWidth, colorselect, orderConfirmBtn,
                    shapeCorner);
        }
        // Only a break reaches this line. For example, a layout lacking shapeCorner yields
        // "Missing required view with ID: shapeCorner" after all earlier lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
