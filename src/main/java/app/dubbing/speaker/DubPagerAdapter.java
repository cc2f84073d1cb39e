/*
 * ViewPager adapter whose pages are GridViews handed in through setViews; it creates no views
 * itself. instantiateItem adds the list's GridView to the container and returns it as the page
 * key, which isViewFromObject matches by identity. destroyItem removes that same view. setViews
 * must come before any query, since views starts null.
 */
package app.dubbing.speaker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DubPagerAdapter extends PagerAdapter {

    public List<GridView> views;

    public void setViews(List<GridView> views) {
        this.views = views;
    }

    public GridView getView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
