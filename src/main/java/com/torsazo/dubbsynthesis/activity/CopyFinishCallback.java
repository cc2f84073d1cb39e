/*
 * Once a copy finishes, shows the copy-finished toast on the AudioDownloadActivity it was built
 * with; that screen's copy button passes it to ClipBoardUtil.
 */
package com.torsazo.dubbsynthesis.activity;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.dubbsynthesis.R;

public class CopyFinishCallback implements CommonListener.OnFinishCallback {

    public final AudioDownloadActivity activity;

    public CopyFinishCallback(AudioDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.showToast(activity.getResources().getString(R.string.download_copy_finish));
    }
}
