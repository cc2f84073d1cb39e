/*
 * Plays a single video. newInstance stores the URL under "param1" and the title under "param2",
 * and onCreate reads them back into fields. onCreateView wraps them in a JZDataSource, sets up the
 * player widget from the layout and starts playback at once. Jzvd.releaseAllVideos runs on pause
 * and again when the view is destroyed, so playback stops once the fragment leaves the foreground.
 */
package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.torsazo.videomodule.R;
import com.torsazo.videomodule.widget.JzvdStdShowTitleAfterFullscreen;

public class VideoPlayFragment extends Fragment {
    public String videoUrl;
    public String videoTitle;

    public static VideoPlayFragment newInstance(String param1, String param2) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and the data source is built from nulls.
        if (getArguments() != null) {
            videoUrl = getArguments().getString("param1");
            videoTitle = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        JzvdStdShowTitleAfterFullscreen jzvd = view.findViewById(R.id.videoPlayer);

        JZDataSource jzDataSource = new JZDataSource(videoUrl, videoTitle);

        // The player is set up and started only if the layout contains it; the back button is
        // wired either way.
        if (jzvd != null) {
            jzvd.setUp(jzDataSource, 0);
            jzvd.startVideo();
        }
        view.findViewById(R.id.backpressBtn).setOnClickListener(view1 -> {
            requireActivity().onBackPressed();
        });


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseAllVideos is static and stops every Jzvd player, not only the one in this view.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
