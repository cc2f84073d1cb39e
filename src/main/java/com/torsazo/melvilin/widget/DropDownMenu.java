/*
 * Vertical layout with a tab bar of titles above a body, where the content view fills the body and
 * one shared ListView lies over it. setDropDownMenu must run first: it builds these views and one
 * ClassifyViewAdapter per title. openMenu records whose adapter the shared list shows. toggle
 * opens or closes that list. A click in it checks the item, retitles the tab, closes the list and
 * then tells each listener in the order added.
 */
package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsazo.melvilin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.classify.ClassifyViewAdapter;
import app.model.ClassifyItem;

/**
 * A bar of menu titles over a content view. A title opens its list of options over the content;
 * picking one checks it, shows it as the title and tells the listeners.
 */
public class DropDownMenu extends LinearLayout {
    public LinearLayout tabBar;
    public ListView menuList;
    public List<ClassifyViewAdapter> adapters = new ArrayList<>();
    public List<MenuSelectListener> listeners = new ArrayList<>();
    /**
     * -1 while no list is open; otherwise an index into both adapters and the tab bar's children.
     */
    public int openMenu = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Each map holds the menu's options under "type_value" and the checked one under
     * "type_position".
     */
    public void setDropDownMenu(String[] titles, List<HashMap<String, Object>> data, View contentView) {
        tabBar = new LinearLayout(getContext());
        // The bar is 44 dp tall; at density 2 that is 88 px.
        addView(tabBar, LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density));
        FrameLayout body = new FrameLayout(getContext());
        // Zero height with weight 1 gives the body all the height left under the bar.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        body.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        menuList = new ListView(getContext());
        menuList.setBackgroundColor(0xFFFFFFFF);
        menuList.setVisibility(GONE);
        // Added after the content view, so the list draws over it, only as tall as its rows.
        body.addView(menuList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < titles.length; i++) {
            // Titles and maps are matched by index, so data needs at least as many maps as there
            // are titles.
            ClassifyViewAdapter adapter = new ClassifyViewAdapter(getContext(), (List<ClassifyItem>) data.get(i).get("type_value"));
            adapter.setCheckedPosition((Integer) data.get(i).get("type_position"));
            adapters.add(adapter);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(getResources().getColor(R.color.drop_down_unselected));
            // Copy of the index for the click lambda, which cannot capture the changing loop
            // variable.
            int menu = i;
            title.setOnClickListener(view -> toggle(menu));
            tabBar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            // Clicks only reach here while a list is shown, so openMenu holds a valid index.
            ClassifyViewAdapter adapter = adapters.get(openMenu);
            adapter.setCheckedPosition(position);
            ClassifyItem item = adapter.getItem(position);
            ((TextView) tabBar.getChildAt(openMenu)).setText(item.getName());
            // Toggling the open index closes the list and resets openMenu to -1 before the
            // listeners run.
            toggle(openMenu);
            for (MenuSelectListener listener : listeners) {
                listener.onMenuSelect(item);
            }
        });
    }

    /**
     * Lists go to adapters by index: adapters past the given lists keep their items, and more
     * lists than adapters throws IndexOutOfBoundsException.
     */
    public void setMenuItems(List<List<ClassifyItem>> items) {
        for (int i = 0; i < items.size(); i++) {
            adapters.get(i).setItems(items.get(i));
        }
    }

    /**
     * The same index closes the list; any other index swaps in that menu's adapter and keeps the
     * list visible.
     */
    public void toggle(int menu) {
        if (openMenu == menu) {
            openMenu = -1;
            menuList.setVisibility(GONE);
        } else {
            openMenu = menu;
            menuList.setAdapter(adapters.get(menu));
            menuList.setVisibility(VISIBLE);
        }
    }

    public void addMenuSelectListener(MenuSelectListener listener) {
        listeners.add(listener);
    }

    public interface MenuSelectListener {
        void onMenuSelect(ClassifyItem item);
    }
}
