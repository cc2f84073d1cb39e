package app.download;

import com.torsazo.dubbsynthesis.activity.AudioDownloadActivity;

import app.dubbing.ResultCallback;

/**
 * Routes download results to the activity: errors become a toast, and completion goes to
 * AudioDownloadActivity.initViews.
 */
public class DownloadCallback implements ResultCallback {
    public final AudioDownloadActivity activity;

    public DownloadCallback(AudioDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.showToast(error);
    }

    @Override
    public void onFinish() {
        activity.initViews();
    }
}
