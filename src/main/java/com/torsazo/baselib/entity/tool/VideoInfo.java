package com.torsazo.baselib.entity.tool;

/**
 * A video, either fetched for a link (url, title, cover) or picked locally (title, duration,
 * length, videoPath). duration is in milliseconds and length in bytes.
 */
public class VideoInfo {
    public String url;
    public String title;
    public String cover;
    public int duration;
    public long length;
    public String videoPath;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
