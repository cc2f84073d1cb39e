/*
 * Binds an included text form to fields for its cancel and confirm controls, the colour RadioGroup
 * and an AmountView. FragmentBottomTextBinding passes the section root to bind, which requires six
 * views by ID and throws naming the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.AmountView;

public final class TextFormDialogBinding {
  public final RelativeLayout textCancelBtn;

  public final RadioGroup textColorGroup;

  public final RelativeLayout textConfirmBtn;

  /**
   * Found by R.id.txtSizeView, which is also the name errors report for it.
   */
  public final AmountView textAmountBar;

  public TextFormDialogBinding(RelativeLayout rootView,
      RelativeLayout colorselect, RelativeLayout textCancelBtn,
      RadioGroup textColorGroup, RelativeLayout textConfirmBtn,
      TextView textFormFinishBtn, AmountView textSizeView) {
    this.textCancelBtn = textCancelBtn;
    this.textColorGroup = textColorGroup;
    this.textConfirmBtn = textConfirmBtn;
    this.textAmountBar = textSizeView;
  }

  public static TextFormDialogBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // The names put in missingId are not always the raw resource names. text_color_group is
    // reported as textColorGroup, so a layout without it fails with "Missing required view with
    // ID: textColorGroup" after colorselect and textCancelBtn are found.
    missingId: {
      missingId = "colorselect";
      RelativeLayout colorselect = rootView.findViewById(R.id.colorselect);
      if (colorselect == null) {
        break missingId;
      }

      missingId = "textCancelBtn";
      RelativeLayout textCancelBtn = rootView.findViewById(R.id.textCancelBtn);
      if (textCancelBtn == null) {
        break missingId;
      }

      missingId = "textColorGroup";
      RadioGroup textColorGroup = rootView.findViewById(R.id.text_color_group);
      if (textColorGroup == null) {
        break missingId;
      }

      missingId = "textConfirmBtn";
      RelativeLayout textConfirmBtn = rootView.findViewById(R.id.textConfirmBtn);
      if (textConfirmBtn == null) {
        break missingId;
      }

      missingId = "txtFormFinishBtn";
      TextView textFormFinishBtn = rootView.findViewById(R.id.txtFormFinishBtn);
      if (textFormFinishBtn == null) {
        break missingId;
      }

      missingId = "txtSizeView";
      AmountView textSizeView = rootView.findViewById(R.id.txtSizeView);
      if (textSizeView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and is reached only once all six lookups have
      // passed.
      return new TextFormDialogBinding((RelativeLayout) rootView, colorselect, textCancelBtn,
          textColorGroup, textConfirmBtn, textFormFinishBtn, textSizeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
