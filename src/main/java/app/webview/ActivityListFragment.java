/*
 * Shows the activities held by the video view model as a vertical list with dividers. The view
 * model comes from the hosting activity's provider, so this fragment reads the same VideoViewModel
 * instance that VideosFragment uses when it embeds this fragment as a child.
 */
package app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import video.ui.ActivityAdapter;
import video.ui.VideoViewModel;
import com.torsazo.videomodule.R;

public class ActivityListFragment extends Fragment {
    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public VideoViewModel viewModel;
    public static ActivityListFragment newInstance() {
        ActivityListFragment fragment = new ActivityListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        viewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);

        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        RecyclerView videoList = view.findViewById(R.id.activityList);
        // getActivities() is read once, when the view is built; this fragment never passes the
        // adapter another list afterwards.
        ActivityAdapter videoAdapter = new ActivityAdapter(requireActivity(), viewModel.getActivities());

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL, false);
        videoList.setLayoutManager(layoutManager);

        videoList.setAdapter(videoAdapter);

        // Draws a divider between rows, matching the vertical orientation of the layout manager
        // above.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        videoList.addItemDecoration(itemDecoration);

        return view;
    }
}
