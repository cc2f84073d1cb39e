/*
 * Checks that a filter panel contains its required views and keeps the cancel button, confirm
 * button and radio group as fields. bind performs the lookups in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torsazo.coverdesign.R;

public final class FilterBinding{
    public final ConstraintLayout filterCancelBtn;
    public final ConstraintLayout filterConfirmBtn;
    public final RadioGroup filterRadioGroup;
    /**
     * The root, the guidelines and orderTitle are checked by bind but not kept here.
     */
    public FilterBinding(
             ConstraintLayout rootView,
            ConstraintLayout filterCancelBtn,
            ConstraintLayout filterConfirmBtn,
            RadioGroup filterRadioGroup, Guideline guideline11, Guideline guideline16,
            TextView orderTitle) {
        this.filterCancelBtn = filterCancelBtn;
        this.filterConfirmBtn = filterConfirmBtn;
        this.filterRadioGroup = filterRadioGroup;
    }

    /**
     * The guideline and orderTitle ids are also required, so a layout lacking any of them fails
     * even though those views are not exposed.
     */
    public static FilterBinding bind(View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.filterCancelBtn;
            missingId = "filterCancelBtn";
            ConstraintLayout filterCancelBtn = rootView.findViewById(id);
            if (filterCancelBtn == null) {
                break missingId;
            }

            id = R.id.filterConfirmBtn;
            missingId = "filterConfirmBtn";
            ConstraintLayout filterConfirmBtn = rootView.findViewById(id);
            if (filterConfirmBtn == null) {
                break missingId;
            }

            id = R.id.filterRadioGroup;
            missingId = "filterRadioGroup";
            RadioGroup filterRadioGroup = rootView.findViewById(id);
            if (filterRadioGroup == null) {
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

            id = R.id.orderTitle;
            missingId = "orderTitle";
            TextView orderTitle = rootView.findViewById(id);
            if (orderTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FilterBinding( (ConstraintLayout) rootView,
                    filterCancelBtn, filterConfirmBtn, filterRadioGroup, guideline11,
                    guideline16, orderTitle);
        }
        // Only a break reaches this line. For example, with filterConfirmBtn missing, the message
        // ends in "filterConfirmBtn", and filterRadioGroup is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
