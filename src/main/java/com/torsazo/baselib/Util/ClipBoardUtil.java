/*
 * Reads and writes plain text on the system clipboard through ClipboardManager. Reading never
 * returns null: it returns an empty string when the context is null, there is no clip, or the
 * first item has no text, and it reads only that first item. The two-argument copy passes a null
 * callback to the three-argument one. That method registers a one-shot change listener before
 * setting the clip, so any callback runs once the new clip is in place.
 */
package com.torsazo.baselib.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipBoardUtil {

    /**
     * 将文本内容放入系统剪贴板中
     */
    public static void copyToClipBoard(Context context, String text) {
        copyToClipBoard(context, text, null);
    }

    /**
     * 取剪切板的内容
     */
    public static String getCopyContent(Context context) {
        String copyContent = "";
        if (context == null) {
            return copyContent;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item.getText() != null) {
                copyContent = item.getText().toString();
            }
        }
        return copyContent;
    }

    /**
     * 将文本内容放入系统剪贴板中
     */
    public static void copyToClipBoard(Context context, String text, CommonListener.OnFinishCallback callback) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text is trimmed, so "  abc " is stored as "abc"; text made only of spaces passes the
        // empty check above and is stored as an empty string.
        ClipData clip = ClipData.newPlainText("text", text.trim());
        // The listener waits for this copy and then removes itself, so later copies do not
        // call this callback again.
        clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                clipboard.removePrimaryClipChangedListener(this);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        // Set after the listener is added so that this very change reaches it.
        clipboard.setPrimaryClip(clip);
    }
}
