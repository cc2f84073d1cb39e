/*
 * Holds typed references to the views of the audio_download_activity layout, looked up once by ID.
 * inflate builds the view tree and hands it to bind. bind checks each required ID in a fixed order
 * and either returns a binding or throws, naming the first missing view. Only eight of the
 * twenty-two looked-up child views are kept as fields; the rest must be present but are dropped by
 * the constructor.
 */
package app.dubbing.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsazo.dubbsynthesis.R;

public final class AudioDownloadActivityBinding {
  /**
   * Cast from the inflated view in bind; a root that is not a ConstraintLayout makes that cast
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView mp3DownloadBtn;

  @NonNull
  public final ImageView navBackBtn;

  @NonNull
  public final TextView replayBtn;

  @NonNull
  public final TextView reviewBtn;

  @NonNull
  public final TextView videoDownloadBtn;

  @NonNull
  public final TextView videoDownloadSrtBtn;

  @NonNull
  public final TextView wavDownloadBtn;

  /**
   * Takes every view that bind checks, in bind's order, but stores only those that have a field.
   * The other views are required to exist yet cannot be reached through the binding.
   */
  public AudioDownloadActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyBtn, @NonNull ImageView imageView3, @NonNull TextView mp3DownloadBtn,
      @NonNull ImageView navBackBtn, @NonNull TextView replayBtn, @NonNull TextView reviewBtn,
      @NonNull ImageView speakerIcon, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView14, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView title, @NonNull Toolbar toolbars, @NonNull TextView totalPrice,
      @NonNull TextView videoDescription, @NonNull TextView videoDonloadTxt,
      @NonNull TextView videoDownloadBtn, @NonNull TextView videoDownloadSrtBtn,
      @NonNull TextView videoMp4, @NonNull TextView videoMp4WithRt,
      @NonNull TextView wavDownloadBtn) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.mp3DownloadBtn = mp3DownloadBtn;
    this.navBackBtn = navBackBtn;
    this.replayBtn = replayBtn;
    this.reviewBtn = reviewBtn;
    this.videoDownloadBtn = videoDownloadBtn;
    this.videoDownloadSrtBtn = videoDownloadSrtBtn;
    this.wavDownloadBtn = wavDownloadBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the XML root are not resolved against a
   * container.
   */
  @NonNull
  public static AudioDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below is the single attach. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.audio_download_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * idName is set before each lookup, so after a break it names the view that failed. For example,
   * if copyBtn is found but imageView3 is missing, the block exits at the second check and the
   * exception ends with imageView3.
   */
  @NonNull
  public static AudioDownloadActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String idName;
    // Labeled block: any break jumps past the return to the throw below.
    missingId: {
      idName = "copyBtn";
      // findViewById is generic, so a view of another type under this ID fails with
      // ClassCastException at the assignment rather than at the null check.
      TextView copyBtn = rootView.findViewById(R.id.copyBtn);
      if (copyBtn == null) {
        break missingId;
      }

      idName = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      idName = "mp3DownloadBtn";
      TextView mp3DownloadBtn = rootView.findViewById(R.id.mp3DownloadBtn);
      if (mp3DownloadBtn == null) {
        break missingId;
      }

      idName = "navBackBtn";
      ImageView navBackBtn = rootView.findViewById(R.id.navBackBtn);
      if (navBackBtn == null) {
        break missingId;
      }

      idName = "replayBtn";
      TextView replayBtn = rootView.findViewById(R.id.replayBtn);
      if (replayBtn == null) {
        break missingId;
      }

      idName = "reviewBtn";
      TextView reviewBtn = rootView.findViewById(R.id.reviewBtn);
      if (reviewBtn == null) {
        break missingId;
      }

      idName = "speakerIcon";
      ImageView speakerIcon = rootView.findViewById(R.id.speakerIcon);
      if (speakerIcon == null) {
        break missingId;
      }

      idName = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      idName = "textView12";
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      idName = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      idName = "textView8";
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      idName = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      idName = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      idName = "toolbars";
      Toolbar toolbars = rootView.findViewById(R.id.toolbars);
      if (toolbars == null) {
        break missingId;
      }

      idName = "totalPrice";
      TextView totalPrice = rootView.findViewById(R.id.totalPrice);
      if (totalPrice == null) {
        break missingId;
      }

      idName = "videoDescription";
      TextView videoDescription = rootView.findViewById(R.id.videoDescription);
      if (videoDescription == null) {
        break missingId;
      }

      idName = "videoDonloadTxt";
      TextView videoDonloadTxt = rootView.findViewById(R.id.videoDonloadTxt);
      if (videoDonloadTxt == null) {
        break missingId;
      }

      idName = "videoDownloadBtn";
      TextView videoDownloadBtn = rootView.findViewById(R.id.videoDownloadBtn);
      if (videoDownloadBtn == null) {
        break missingId;
      }

      idName = "videoDownloadSrtBtn";
      TextView videoDownloadSrtBtn = rootView.findViewById(R.id.videoDownloadSrtBtn);
      if (videoDownloadSrtBtn == null) {
        break missingId;
      }

      idName = "videoMp4";
      TextView videoMp4 = rootView.findViewById(R.id.videoMp4);
      if (videoMp4 == null) {
        break missingId;
      }

      idName = "videoMp4WithRt";
      TextView videoMp4WithRt = rootView.findViewById(R.id.videoMp4WithRt);
      if (videoMp4WithRt == null) {
        break missingId;
      }

      idName = "wavDownloadBtn";
      TextView wavDownloadBtn = rootView.findViewById(R.id.wavDownloadBtn);
      if (wavDownloadBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view.
      return new AudioDownloadActivityBinding((ConstraintLayout) rootView, copyBtn, imageView3,
          mp3DownloadBtn, navBackBtn, replayBtn, reviewBtn, speakerIcon, textView10, textView12,
          textView14, textView8, textView9, title, toolbars, totalPrice, videoDescription,
          videoDonloadTxt, videoDownloadBtn, videoDownloadSrtBtn, videoMp4, videoMp4WithRt,
          wavDownloadBtn);
    }
    // Reached only through a break, with idName holding the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
