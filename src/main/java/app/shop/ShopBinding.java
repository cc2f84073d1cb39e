/*
 * Binds the shop screen's layout to a typed object. inflate builds the view tree, and bind checks
 * that the banner and classifyMenu views exist before wrapping the root, which must be a
 * ConstraintLayout. Only the root is kept; the two views found are passed to the constructor but
 * not stored.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsazo.melvilin.R;
import com.torsazo.melvilin.widget.DropDownMenu;

public final class ShopBinding {
  public final ConstraintLayout rootView;

  public ShopBinding(ConstraintLayout rootView, ImageView banner, DropDownMenu classifyMenu) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand, so bind always receives the
   * layout's own root. parent must be non-null when attachToParent is true.
   */
  public static ShopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopBinding bind(View rootView) {
    String missingId;
    // In this labelled block, each failed lookup records the ID name and breaks out to the throw.
    // The error therefore names the first missing view, with banner checked before classifyMenu.
    missingId: {
      ImageView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        missingId = "banner";
        break missingId;
      }

      DropDownMenu classifyMenu = rootView.findViewById(R.id.classifyMenu);
      if (classifyMenu == null) {
        missingId = "classifyMenu";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ShopBinding((ConstraintLayout) rootView, banner, classifyMenu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
