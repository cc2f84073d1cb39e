/*
 * Binds the fragment_bottom_split layout, whose root is a LinearLayout, to an ImageView and four
 * RadioButtons so callers can handle them directly. inflate creates the layout and passes its root
 * to bind, which looks up the five views by ID in order and throws on the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torsazo.coverdesign.R;

public final class FragmentBottomSplitBinding {
  public final LinearLayout rootView;

  public final ImageView splitBackBtn;

  /**
   * Looked up by R.id.splitHorizenThree; the Radio suffix is only in the field name, not in the
   * ID.
   */
  public final RadioButton splitHorizenThreeRadio;

  public final RadioButton splitNinePartRadio;

  public final RadioButton splitSixPartRadio;

  /**
   * Looked up by R.id.splitVerticalTree, and that ID name is what an error reports.
   */
  public final RadioButton splitVerticalThreeRadio;

  public FragmentBottomSplitBinding(LinearLayout rootView,
      ImageView splitBackBtn, RadioButton splitHorizenThreeRadio,
      RadioButton splitNinePartRadio, RadioButton splitSixPartRadio,
      RadioButton splitVerticalThreeRadio) {
    this.rootView = rootView;
    this.splitBackBtn = splitBackBtn;
    this.splitHorizenThreeRadio = splitHorizenThreeRadio;
    this.splitNinePartRadio = splitNinePartRadio;
    this.splitSixPartRadio = splitSixPartRadio;
    this.splitVerticalThreeRadio = splitVerticalThreeRadio;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentBottomSplitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSplitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSplitBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // The reported name is the ID name, not the field name: a layout missing splitVerticalTree
    // fails with "Missing required view with ID: splitVerticalTree" after the first four lookups
    // succeed.
    missingId: {
      missingId = "splitBackBtn";
      ImageView splitBackBtn = rootView.findViewById(R.id.splitBackBtn);
      if (splitBackBtn == null) {
        break missingId;
      }

      missingId = "splitHorizenThree";
      RadioButton splitHorizenThreeRadio = rootView.findViewById(R.id.splitHorizenThree);
      if (splitHorizenThreeRadio == null) {
        break missingId;
      }

      missingId = "splitNinePart";
      RadioButton splitNinePartRadio = rootView.findViewById(R.id.splitNinePart);
      if (splitNinePartRadio == null) {
        break missingId;
      }

      missingId = "splitSixPart";
      RadioButton splitSixPartRadio = rootView.findViewById(R.id.splitSixPart);
      if (splitSixPartRadio == null) {
        break missingId;
      }

      missingId = "splitVerticalTree";
      RadioButton splitVerticalThreeRadio = rootView.findViewById(R.id.splitVerticalTree);
      if (splitVerticalThreeRadio == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new FragmentBottomSplitBinding((LinearLayout) rootView, splitBackBtn,
          splitHorizenThreeRadio, splitNinePartRadio, splitSixPartRadio, splitVerticalThreeRadio);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
