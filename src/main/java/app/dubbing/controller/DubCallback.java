/*
 * Result callback for the dub screen. Success makes the activity load the compose price. An error
 * shows the message and closes the progress dialog.
 */
package app.dubbing.controller;

import com.torsazo.dubbsynthesis.activity.DubActivity;

import app.dubbing.ResultCallback;

public class DubCallback implements ResultCallback {
    public final DubActivity activity;

    public DubCallback(DubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadComposePrice();
    }

    @Override
    public void onError(String msg) {
        activity.showToast(msg);
        activity.dismissProgress();
    }
}
