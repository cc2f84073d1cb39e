/*
 * Binds an included tab bar made of LinearLayout buttons with icons and a text label, keeping the
 * five button layouts and the split label as fields. It has no inflate method:
 * FragmentBottomBaseBinding finds the tab bar's root and calls bind. bind checks eleven views in
 * order and throws on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.coverdesign.R;

public final class MainBaseTabBinding {
  public final LinearLayout borderBtn;

  public final LinearLayout enhanceImgBtn;

  public final LinearLayout filterBtn;

  /**
   * Found by R.id.splitBtnTxt, the name that error messages use.
   */
  public final TextView splitBtnText;

  /**
   * Found by R.id.spliteBtn; errors report spliteBtn rather than the field name.
   */
  public final LinearLayout splitBtn;

  public final LinearLayout textBtn;

  public MainBaseTabBinding(LinearLayout rootView, LinearLayout borderBtn,
      ImageView borderImg, ImageView enhanceImg,
      LinearLayout enhanceImgBtn, LinearLayout filterBtn,
      ImageView filterImg, TextView splitBtnText,
      LinearLayout splitBtn, ImageView splitImg,
      LinearLayout textBtn, ImageView textImg) {
    this.borderBtn = borderBtn;
    this.enhanceImgBtn = enhanceImgBtn;
    this.filterBtn = filterBtn;
    this.splitBtnText = splitBtnText;
    this.splitBtn = splitBtn;
    this.textBtn = textBtn;
  }

  public static MainBaseTabBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // Each of the eleven IDs is required, image views included. For example, a missing spliteImg
    // still fails the bind, with a message ending in spliteImg after the eight earlier lookups
    // succeed.
    missingId: {
      missingId = "borderBtn";
      LinearLayout borderBtn = rootView.findViewById(R.id.borderBtn);
      if (borderBtn == null) {
        break missingId;
      }

      missingId = "borderImg";
      ImageView borderImg = rootView.findViewById(R.id.borderImg);
      if (borderImg == null) {
        break missingId;
      }

      missingId = "enhanceImg";
      ImageView enhanceImg = rootView.findViewById(R.id.enhanceImg);
      if (enhanceImg == null) {
        break missingId;
      }

      missingId = "enhanceImgBtn";
      LinearLayout enhanceImgBtn = rootView.findViewById(R.id.enhanceImgBtn);
      if (enhanceImgBtn == null) {
        break missingId;
      }

      missingId = "filterBtn";
      LinearLayout filterBtn = rootView.findViewById(R.id.filterBtn);
      if (filterBtn == null) {
        break missingId;
      }

      missingId = "filterImg";
      ImageView filterImg = rootView.findViewById(R.id.filterImg);
      if (filterImg == null) {
        break missingId;
      }

      missingId = "splitBtnTxt";
      TextView splitBtnText = rootView.findViewById(R.id.splitBtnTxt);
      if (splitBtnText == null) {
        break missingId;
      }

      missingId = "spliteBtn";
      LinearLayout splitBtn = rootView.findViewById(R.id.spliteBtn);
      if (splitBtn == null) {
        break missingId;
      }

      missingId = "spliteImg";
      ImageView splitImg = rootView.findViewById(R.id.spliteImg);
      if (splitImg == null) {
        break missingId;
      }

      missingId = "textBtn";
      LinearLayout textBtn = rootView.findViewById(R.id.textBtn);
      if (textBtn == null) {
        break missingId;
      }

      missingId = "textImg";
      ImageView textImg = rootView.findViewById(R.id.textImg);
      if (textImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The binding has no root field, so callers
      // that need the root use the view they passed in.
      return new MainBaseTabBinding((LinearLayout) rootView, borderBtn, borderImg, enhanceImg,
          enhanceImgBtn, filterBtn, filterImg, splitBtnText, splitBtn, splitImg, textBtn, textImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
