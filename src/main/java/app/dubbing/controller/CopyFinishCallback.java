/*
 * Result callback bound to the audio download screen. On success it reads the MP3 URL from the
 * activity's view model and turns it into a download URL through the activity. It copies that URL
 * to the clipboard and toasts a confirmation. On error it only toasts the message.
 */
package app.dubbing.controller;

import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.dubbsynthesis.R;
import com.torsazo.dubbsynthesis.activity.AudioDownloadActivity;

import app.dubbing.ResultCallback;

public class CopyFinishCallback implements ResultCallback {
    public final AudioDownloadActivity activity;

    public CopyFinishCallback(AudioDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        String audioUrl = activity.viewModel.getMp3Url();
        String url = activity.buildDownloadUrl(audioUrl);
        ClipBoardUtil.copyToClipBoard(activity, url);
        activity.showToast(activity.getResources().getString(R.string.download_copy_finish));
    }

    @Override
    public void onError(String msg) {
        activity.showToast(msg);
    }
}
