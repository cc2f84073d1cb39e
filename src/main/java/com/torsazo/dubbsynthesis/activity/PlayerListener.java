/*
 * Changes DubActivity's compose button label: play when playback completes, pause when the player
 * has finished preparing.
 */
package com.torsazo.dubbsynthesis.activity;

import android.media.MediaPlayer;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.dubbsynthesis.R;

public class PlayerListener implements CommonListener.MediaPlayerListener {

    public final DubActivity activity;

    public PlayerListener(DubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(MediaPlayer mediaPlayer) {
        activity.binding.composeBtn.setText(activity.getResources().getString(R.string.btn_play));
    }

    @Override
    public void onPrepareFinish(MediaPlayer mediaPlayer) {
        activity.binding.composeBtn.setText(activity.getResources().getString(R.string.btn_pause));
    }
}
