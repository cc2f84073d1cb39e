/*
 * Binds an included text tab made of a RelativeLayout back control and three LinearLayout buttons.
 * FragmentBottomTextBinding passes the section root to bind, which finds the four views by ID in
 * order and throws on the first that is absent, naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsazo.coverdesign.R;

public final class TextBaseTabBinding {
  public final RelativeLayout addTextBackPress;

  public final LinearLayout newTxtBtn;

  public final LinearLayout picOrderBtn;

  public final LinearLayout txtFormBtn;

  public TextBaseTabBinding(RelativeLayout rootView,
      RelativeLayout addTextBackPress, LinearLayout newTxtBtn,
      LinearLayout picOrderBtn, LinearLayout txtFormBtn) {
    this.addTextBackPress = addTextBackPress;
    this.newTxtBtn = newTxtBtn;
    this.picOrderBtn = picOrderBtn;
    this.txtFormBtn = txtFormBtn;
  }

  public static TextBaseTabBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // For example, if picOrderBtn is missing, addTextBackPress and newTxtBtn are found first and
    // the message ends with picOrderBtn. The root must also be a RelativeLayout for the cast at
    // the end.
    missingId: {
      missingId = "addTextBackPress";
      RelativeLayout addTextBackPress = rootView.findViewById(R.id.addTextBackPress);
      if (addTextBackPress == null) {
        break missingId;
      }

      missingId = "newTxtBtn";
      LinearLayout newTxtBtn = rootView.findViewById(R.id.newTxtBtn);
      if (newTxtBtn == null) {
        break missingId;
      }

      missingId = "picOrderBtn";
      LinearLayout picOrderBtn = rootView.findViewById(R.id.picOrderBtn);
      if (picOrderBtn == null) {
        break missingId;
      }

      missingId = "txtFormBtn";
      LinearLayout txtFormBtn = rootView.findViewById(R.id.txtFormBtn);
      if (txtFormBtn == null) {
        break missingId;
      }

      return new TextBaseTabBinding((RelativeLayout) rootView, addTextBackPress, newTxtBtn,
          picOrderBtn, txtFormBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
