/*
 * Wraps one static MediaPlayer shared by the whole process. setMediaPlayer creates it when needed,
 * stops any playback, resets it, loads the URL and prepares it asynchronously. Playback then
 * begins in the prepared listener, which calls onPrepareFinish, and onComplete follows when the
 * track ends. The start, pause and stop helpers do nothing without a player, and releasePlayer
 * frees it and clears the field so the next setMediaPlayer builds a fresh one.
 */
package com.torsazo.baselib.Util;

import android.media.MediaPlayer;

/**
 * 播放器工具类
 */
public class MoqiAppPlayer {

    //播放器实例
    public static MediaPlayer mediaPlayer;
    //TAG
    public static final String TAG = "PlayerUtil";
    //播放状态
    public static final String FINISH = "finish";
    public static final String PAUSE = "pause";
    public static final String STOP = "stop";

    public static  interface PlayerStateListener{
        void stopListener(String state);
    }

    //初始化播放器
    public static void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    //播放
    public static void startPlayer() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    public static boolean isPlayerPlaying() {
      return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    //暂停
    public static void pauseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    //停止播放
    public static void stopPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    //释放资源
    public static void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as idle; it is ignored so that
                // release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    //准备播放,可传入一个接口回调获取播放状态
    public static void setMediaPlayer(String url, CommonListener.MediaPlayerListener listener) {
        if (mediaPlayer == null) {
            initPlayer();
        }
        stopPlayer();
        try {
            // reset returns the player to idle, which setDataSource requires even after a
            // completed or stopped track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onComplete(mp);
                }

            });
            //开启监听器，播放开始
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) {
                    listener.onPrepareFinish(mp);
                }
            });
        } catch (Exception e) {
            // Failures such as a bad URL are only printed; neither listener method is called.
            e.printStackTrace();
        }
    }

}
