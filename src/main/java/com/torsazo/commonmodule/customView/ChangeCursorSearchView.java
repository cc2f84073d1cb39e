/*
 * Search view that, when constructed, finds the platform search text field by its system id and
 * sets its text size to 14dp. It then points the field's cursor drawable at an app shape through
 * reflection.
 */
package com.torsazo.commonmodule.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.torsazo.commonmodule.R;

import java.lang.reflect.Field;

public class ChangeCursorSearchView extends SearchView {

    public ChangeCursorSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        styleSearchText();
    }

    public void styleSearchText() {
        int searchPlateId = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = findViewById(searchPlateId);

        if (searchPlateView != null) {
            int searchTextId = searchPlateView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            // getIdentifier returns 0 when no such id exists, so all styling is skipped in that
            // case.
            if (searchTextId != 0) {
                TextView searchText = searchPlateView.findViewById(searchTextId);
                //设置字体大小
                searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //通过反射设置光标样式
                try {
                    // If the hidden field is absent or cannot be accessed, the exception is
                    // ignored and the cursor keeps its default look.
                    Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    fCursorDrawableRes.setAccessible(true);
                    fCursorDrawableRes.set(searchText, R.drawable.shape_cursor_color);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
