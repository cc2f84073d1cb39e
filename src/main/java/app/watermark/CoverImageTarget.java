/*
 * Bridges a Glide bitmap load into an Rx subscriber for saving a video cover. When the bitmap
 * arrives it is written to a new timestamped file and added to the album, and the subscriber gets
 * a success message and then completion. If no file can be created or Glide fails, the subscriber
 * gets an error instead, and the file case is also uploaded as a log.
 */
package app.watermark;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.geometry.BitmapUtils2;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.coverdesign.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import rx.Subscriber;

public class CoverImageTarget extends CustomTarget<Bitmap> {
    public final WatermarkResultFragment owner;
    public final Subscriber<? super String> emitter;


    public CoverImageTarget(WatermarkResultFragment fragment, int targetWidth, int targetHeight, Subscriber<? super String> emitter) {
        super(targetWidth, targetHeight);
        this.owner = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The name format gets the current time in milliseconds, so each save writes a separate
        // file.
        File imgFile = FileUtils.getEmptyFile(String.format(owner.getString(R.string.video_cover_name), System.currentTimeMillis()));
        if (imgFile == null) {
            Throwable throwable = new Throwable("downloadCoverImage fail");
            emitter.onError(throwable);
            ExceptionUtil.uploadLogToBugly(throwable);
        } else {
            BitmapUtils2.saveBitmap(resource, imgFile.getAbsolutePath());
            FileUtils.updateFileToAlbum(owner.getContext(), false, imgFile);
            emitter.onNext(owner.getString(R.string.save_to_photo_list));
            emitter.onCompleted();
        }

    }

    /**
     * Nothing to release, since the bitmap is only used inside onResourceReady.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        emitter.onError(new Throwable("downloadCoverImage fail"));
    }
}
