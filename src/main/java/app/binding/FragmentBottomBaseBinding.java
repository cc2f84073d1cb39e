/*
 * Binds the fragment_bottom_base layout, whose root is a ViewFlipper, to fields for an inner
 * ViewFlipper and four included sections, each wrapped in its own binding. inflate creates the
 * layout and hands its root to bind. bind looks up each section's root by ID and passes it to that
 * section's bind, so the whole tree of bindings is built in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.torsazo.coverdesign.R;

public final class FragmentBottomBaseBinding {
  public final ViewFlipper rootView;

  public final ShapeBinding borderDialog;

  public final EnhanceBinding enhanceTabDialog;

  public final FilterBinding filterTabDialog;

  public final MainBaseTabBinding mainBaseTab;

  public final ViewFlipper viewFlipper;

  public FragmentBottomBaseBinding(ViewFlipper rootView,
      ShapeBinding borderDialog, EnhanceBinding enhanceTabDialog,
      FilterBinding filterTabDialog, MainBaseTabBinding mainBaseTab,
      ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.borderDialog = borderDialog;
    this.enhanceTabDialog = enhanceTabDialog;
    this.filterTabDialog = filterTabDialog;
    this.mainBaseTab = mainBaseTab;
    this.viewFlipper = viewFlipper;
  }

  public ViewFlipper getRootView() {
    return rootView;
  }

  public static FragmentBottomBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent; the explicit addView
    // then attaches it, and bind receives the ViewFlipper root either way.
    View root = inflater.inflate(R.layout.fragment_bottom_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomBaseBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // A null lookup breaks out with missingId naming that view. For instance, a layout without
    // viewFlipper binds all four sections first and then fails with a message ending in
    // viewFlipper.
    missingId: {
      missingId = "borderDialog";
      View borderDialog = rootView.findViewById(R.id.borderDialog);
      if (borderDialog == null) {
        break missingId;
      }
      // The section's bind runs before the next outer lookup, so any exception it raises
      // propagates from here and the later sections are never looked up.
      ShapeBinding borderDialogBinding = ShapeBinding.bind(borderDialog);

      missingId = "enhanceTabDialog";
      View enhanceTabDialog = rootView.findViewById(R.id.enhanceTabDialog);
      if (enhanceTabDialog == null) {
        break missingId;
      }
      EnhanceBinding enhanceTabDialogBinding = EnhanceBinding.bind(enhanceTabDialog);

      missingId = "filterTabDialog";
      View filterTabDialog = rootView.findViewById(R.id.filterTabDialog);
      if (filterTabDialog == null) {
        break missingId;
      }
      FilterBinding filterTabDialogBinding = FilterBinding.bind(filterTabDialog);

      missingId = "mainBaseTab";
      View mainBaseTab = rootView.findViewById(R.id.mainBaseTab);
      if (mainBaseTab == null) {
        break missingId;
      }
      MainBaseTabBinding mainBaseTabBinding = MainBaseTabBinding.bind(mainBaseTab);

      missingId = "viewFlipper";
      ViewFlipper viewFlipper = rootView.findViewById(R.id.viewFlipper);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FragmentBottomBaseBinding((ViewFlipper) rootView, borderDialogBinding,
          enhanceTabDialogBinding, filterTabDialogBinding, mainBaseTabBinding, viewFlipper);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
