/*
 * Ties the views of the edit_image layout to typed fields, so callers can reach the back and save
 * controls, the main image, the text layer and the lower blur view without repeated lookups.
 * Either inflate method creates the layout and passes its root to bind, which finds ten views by
 * ID in a fixed order and builds the binding. bind can also be called on a root that already
 * exists. The binding holds view references and no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.AddTextViewLayer;

public final class EditImageBinding {
  /**
   * Root of the inflated layout, returned by getRootView; bind casts the root to RelativeLayout,
   * so the layout's root must be one or the cast throws ClassCastException.
   */
  public final RelativeLayout rootView;

  public final FrameLayout backBtn;

  public final RealtimeBlurView bottomLayerBlur;

  public final ImageView presentImage;

  public final ImageView saveBtn;

  public final AddTextViewLayer textContainer;

  public EditImageBinding(RelativeLayout rootView, FrameLayout backBtn,
      ImageView backBtn1, FrameLayout banner,
      RealtimeBlurView bannerBlur, RealtimeBlurView bottomLayerBlur,
      ImageView presentImage, ImageView saveBtn,
      AddTextViewLayer textLayout, TextView title,
      FrameLayout workSpace) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLayerBlur = bottomLayerBlur;
    this.presentImage = presentImage;
    this.saveBtn = saveBtn;
    this.textContainer = textLayout;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static EditImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the inflater still
    // uses parent to build layout params while addView does the attaching below. Either way, bind
    // gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditImageBinding bind(View rootView) {
    // Name of the view looked up last, reported if it is missing
    String missingId;
    // Each step stores a name before its lookup, so a break leaves the name of the view that
    // failed, and a successful return leaves the block and skips the throw. Names follow the
    // views, not always the raw IDs: if work_space is absent, the nine earlier lookups succeed and
    // the message ends with workSpace.
    missingId: {
      missingId = "backBtn";
      FrameLayout backBtn = rootView.findViewById(R.id.backBtn);
      if (backBtn == null) {
        break missingId;
      }

      missingId = "backBtn1";
      ImageView backBtn1 = rootView.findViewById(R.id.back_btn);
      if (backBtn1 == null) {
        break missingId;
      }

      missingId = "banner";
      FrameLayout banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      missingId = "bannerBlur";
      RealtimeBlurView bannerBlur = rootView.findViewById(R.id.bannerBlur);
      if (bannerBlur == null) {
        break missingId;
      }

      missingId = "bottomLayerBlur";
      RealtimeBlurView bottomLayerBlur = rootView.findViewById(R.id.bottomLayerBlur);
      if (bottomLayerBlur == null) {
        break missingId;
      }

      missingId = "presentImage";
      ImageView presentImage = rootView.findViewById(R.id.presentImage);
      if (presentImage == null) {
        break missingId;
      }

      missingId = "saveBtn";
      ImageView saveBtn = rootView.findViewById(R.id.saveBtn);
      if (saveBtn == null) {
        break missingId;
      }

      missingId = "textLayout";
      AddTextViewLayer textLayout = rootView.findViewById(R.id.text_layout);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "workSpace";
      FrameLayout workSpace = rootView.findViewById(R.id.work_space);
      if (workSpace == null) {
        break missingId;
      }

      return new EditImageBinding((RelativeLayout) rootView, backBtn, backBtn1, banner, bannerBlur,
          bottomLayerBlur, presentImage, saveBtn, textLayout, title, workSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
