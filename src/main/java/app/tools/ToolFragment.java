/*
 * Inflates the tool list and wires each row to start its tool: the watermark remover and the cover
 * editor as activities by class, the subtitle tool through its ARouter path.
 */
package app.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.activity.CropActivityNew;

import app.watermark.WatermarkActivity;

/**
 * The 工具 tab: the list of tools, each row opening its tool.
 */
@Route(path = "/tool/ToolFragment")
public class ToolFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        view.findViewById(R.id.toolWatermark).setOnClickListener(v ->
                startActivity(new Intent(getContext(), WatermarkActivity.class)));
        // Started by route path through ARouter with no context passed, unlike the two rows that
        // use startActivity.
        view.findViewById(R.id.toolSubtitle).setOnClickListener(v ->
                ARouter.getInstance().build("/subtitle/SubtitleActivity").navigation());
        // The cover editor starts on its crop page.
        view.findViewById(R.id.toolCover).setOnClickListener(v ->
                startActivity(new Intent(getContext(), CropActivityNew.class)));
        return view;
    }
}
