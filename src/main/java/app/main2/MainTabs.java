/*
 * Holds the fixed data for the main screen's tabs: parallel arrays of icon resources and titles
 * indexed by tab position, a list of fragments created through ARouter routes, and a factory that
 * inflates one tab view for a given position.
 */
package app.main2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class MainTabs {
    public static final int[] selectedIcons = {
            2131558584,
            2131558588,
            2131558583,
            2131558590,
            2131558586
    };
    public static final  int[] unselectedIcons = {
            2131558585,
            2131558589,
            2131558583,
            2131558591,
            2131558587};
    public static final String[] titles = {"首页", "工具", "配音", "声音", "我的"};



    /**
     * Each route is resolved by ARouter and cast to Fragment; the list holds four fragments in the
     * order they are added.
     */
    public static List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add((Fragment) ARouter.getInstance().build("/video/VideosFragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/tool/ToolFragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/voiceShop/ShopFragmentV2").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation());
        return fragments;
    }

    public static View createTabView(Context context, int position) {
        View tabView = LayoutInflater.from(context).inflate(2131492993, null);
        ImageView icon = tabView.findViewById(R.id.tab_image);
        TextView title = tabView.findViewById(R.id.tab_text);
        // Uses the selected icon and the title at the same index, so position must be 0 to 4 or
        // the array access throws; the tab at position 2 shows only its icon.
        icon.setImageResource(selectedIcons[position]);
        title.setText(titles[position]);
        if(position == 2){
            title.setVisibility(View.GONE);
        }
        return tabView;
    }
}
