/*
 * Groups callback interfaces as nested types with no state or behaviour of their own. The loading
 * variants differ only in whether onError carries a message and whether an onLoading step is
 * reported.
 */
package com.torsazo.baselib.Util;

import android.media.MediaPlayer;

public class CommonListener {

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnFinishCallback4 {
        void onFinish(String str);
    }

    public interface CommonDialogListener {
        void onDialogConfirm();

        void onDialogCancel();

        void onDialogDismiss();
    }

    public interface MediaPlayerListener {
        void onComplete(MediaPlayer mediaPlayer);

        void onPrepareFinish(MediaPlayer mediaPlayer);
    }

    public interface LoadDataCallback {
        void onLoadFinish();

        void onLoading();

        void onError();
    }

    /**
     * Same steps as LoadDataCallback, but the error hands over a message.
     */
    public interface LoadDataCallback2 {
        void onLoadFinish();

        void onLoading();

        void onError(String msg);
    }

    /**
     * Drops the onLoading step of LoadDataCallback2.
     */
    public interface LoadDataCallback3 {
        void onLoadFinish();

        void onError(String msg);
    }

    public interface OnErrorCallback {
        void onError();
    }

    public interface OnTaskCallback {
        void onError(String msg);

        void onTaskFinish();

        void onTaskDoing();
    }


}
