package com.torsazo.dubbsynthesis.widget.lineheightedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import app.dubbing.span.watcher.CursorTextWatcher;

/**
 * The dub editor's text field. Its cursor watchers are kept in a list, each attached at most once,
 * so the editor can detach them while it rewrites the text and attach them again.
 */
public class LineHeightEditText extends AppCompatEditText {
    public final List<CursorTextWatcher> cursorWatchers = new ArrayList<>();

    public LineHeightEditText(Context context) {
        super(context);
    }

    public LineHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCursorWatcher(CursorTextWatcher watcher) {
        if (watcher != null && !cursorWatchers.contains(watcher)) {
            cursorWatchers.add(watcher);
            addTextChangedListener(watcher);
        }
    }

    public void removeCursorWatcher(CursorTextWatcher watcher) {
        if (cursorWatchers.remove(watcher)) {
            removeTextChangedListener(watcher);
        }
    }
}
