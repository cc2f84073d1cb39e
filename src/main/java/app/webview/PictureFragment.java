/*
 * Shows one picture full screen with its title. newInstance stores the URL and title as fragment
 * arguments, and onCreate reads them back into fields, so they survive the fragment being
 * recreated by the system. onCreateView then fills the title, wires the back button to the
 * activity's back handling and hands the URL to Glide through loadImage.
 */
package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.torsazo.videomodule.R;

public class PictureFragment extends Fragment {

    public String imageUrl;
    public String imageTitle;


    public static PictureFragment newInstance(String url, String title) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, both
        // fields stay null and loadImage returns without loading anything.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
            imageTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        view.findViewById(R.id.picBackBtn).setOnClickListener(view1 -> {
            requireActivity().onBackPressed();
        });
        TextView titleText = view.findViewById(R.id.picTitle);

        titleText.setText(imageTitle);
        loadImage(imageUrl, view.findViewById(R.id.imageContent));
        return view;
    }


    public final void loadImage(String imageUrl, ImageView videoView) {

        // Returns early for a missing URL or a layout without the image view, leaving the image
        // empty.
        if (imageUrl == null || videoView == null) {
            return;
        }
        // SIZE_ORIGINAL on both sides keeps the image at its own pixel size instead of scaling it
        // down to the view. PREFER_RGB_565 decodes at two bytes a pixel instead of four, giving up
        // alpha to halve bitmap memory. ALL caches both the source and the decoded result on disk.
        Glide.with(requireActivity()).load(imageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(videoView);
    }
}
