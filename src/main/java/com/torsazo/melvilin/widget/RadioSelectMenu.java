package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of rows of which one at a time is selected (View.setSelected); a tap selects
 * the row and tells the listeners which row view was picked.
 */
public class RadioSelectMenu extends LinearLayout {
    public List<MenuSelectListener> listeners = new ArrayList<>();

    public RadioSelectMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addMenuItem(View item) {
        item.setOnClickListener(view -> {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(getChildAt(i) == view);
            }
            for (MenuSelectListener listener : listeners) {
                listener.onMenuSelect(view);
            }
        });
        addView(item);
    }

    public void addMenuSelectListener(MenuSelectListener listener) {
        listeners.add(listener);
    }

    public interface MenuSelectListener {
        void onMenuSelect(View item);
    }
}
