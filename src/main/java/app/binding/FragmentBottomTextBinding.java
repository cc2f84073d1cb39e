/*
 * Binds the fragment_bottom_text layout, whose root is a ViewFlipper, to an inner ViewFlipper and
 * three included sections, each wrapped in its own binding. inflate creates the layout and passes
 * its root to bind. bind finds each section's root by ID and builds its binding with that
 * section's bind before moving on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.torsazo.coverdesign.R;

public final class FragmentBottomTextBinding {
  public final ViewFlipper rootView;

  public final PicOrderBinding picOrderDialog;

  public final TextBaseTabBinding textBaseTab;

  public final TextFormDialogBinding textFormDialog;

  public final ViewFlipper textViewFlipper;

  public FragmentBottomTextBinding(ViewFlipper rootView,
      PicOrderBinding picOrderDialog, TextBaseTabBinding textBaseTab,
      TextFormDialogBinding textFormDialog, ViewFlipper textViewFlipper) {
    this.rootView = rootView;
    this.picOrderDialog = picOrderDialog;
    this.textBaseTab = textBaseTab;
    this.textFormDialog = textFormDialog;
    this.textViewFlipper = textViewFlipper;
  }

  public ViewFlipper getRootView() {
    return rootView;
  }

  public static FragmentBottomTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ViewFlipper, which bind casts;
    // attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomTextBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // missingId is set before every lookup, so the throw after the block names the failing view.
    // For example, a layout lacking textFormDialog fails after picOrderDialog and textBaseTab are
    // already bound.
    missingId: {
      missingId = "picOrderDialog";
      View picOrderDialog = rootView.findViewById(R.id.picOrderDialog);
      if (picOrderDialog == null) {
        break missingId;
      }
      PicOrderBinding picOrderDialogBinding = PicOrderBinding.bind(picOrderDialog);

      missingId = "textBaseTab";
      View textBaseTab = rootView.findViewById(R.id.textBaseTab);
      if (textBaseTab == null) {
        break missingId;
      }
      // TextBaseTabBinding.bind receives the section root itself, so its lookups search only that
      // view and its descendants.
      TextBaseTabBinding textBaseTabBinding = TextBaseTabBinding.bind(textBaseTab);

      missingId = "textFormDialog";
      View textFormDialog = rootView.findViewById(R.id.textFormDialog);
      if (textFormDialog == null) {
        break missingId;
      }
      // The form section is bound the same way; any exception from its bind surfaces before
      // textViewFlipper is looked up.
      TextFormDialogBinding textFormDialogBinding = TextFormDialogBinding.bind(textFormDialog);

      missingId = "textViewFlipper";
      ViewFlipper textViewFlipper = rootView.findViewById(R.id.textViewFlipper);
      if (textViewFlipper == null) {
        break missingId;
      }

      return new FragmentBottomTextBinding((ViewFlipper) rootView, picOrderDialogBinding,
          textBaseTabBinding, textFormDialogBinding, textViewFlipper);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
