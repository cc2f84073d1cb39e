package app.dubbing.span.watcher;

import android.text.TextWatcher;

/**
 * A text watcher of the editor, added and removed through LineHeightEditText.addCursorWatcher and
 * removeCursorWatcher.
 */
public abstract class CursorTextWatcher implements TextWatcher {
}
