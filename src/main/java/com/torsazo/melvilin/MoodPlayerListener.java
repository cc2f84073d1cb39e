/*
 * Clears an emotion item's playing mark in the shared EmotionAdapter when the media player reports
 * that playback has finished. The fragment argument is accepted but not stored.
 */
package com.torsazo.melvilin;

import android.media.MediaPlayer;

import com.torsazo.baselib.Util.CommonListener;

import app.shop.adapter.EmotionAdapter;

public class MoodPlayerListener implements CommonListener.MediaPlayerListener {
    public final EmotionAdapter adapter;
    public final int position;

    public MoodPlayerListener(SearchResultFragment fragment, EmotionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPrepareFinish(MediaPlayer media) {

    }

    @Override
    public void onComplete(MediaPlayer media) {
        // 播放结束后取消播放状态
        adapter.setItemPlaying(position, false);
        // A full refresh redraws the grid so the cleared mark shows at once.
        adapter.notifyDataSetChanged();
    }
}
