package app.watermark;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.geometry.BitmapUtils2;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.coverdesign.R;

import f.c.a.r.j.c_2;
import f.c.a.r.k.b_2;

import java.io.File;

import o.j_2;

/**
 * Saves the loaded bitmap to a new file and reports through emitter: one message then completion,
 * or one error.
 */
public class CoverImageTarget extends c_2<Bitmap> {
    public final WatermarkResultFragment owner;
    public final j_2<? super String> emitter;


    public CoverImageTarget(WatermarkResultFragment fragment, int targetWidth, int targetHeight, j_2<? super String> emitter) {
        super(targetWidth, targetHeight);
        this.owner = fragment;
        this.emitter = emitter;
    }

    @Override
    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
        File imgFile = FileUtils.getEmptyFile(String.format(owner.getString(R.string.video_cover_name), System.currentTimeMillis()));
        // No file could be created; the error also dismisses the fragment's progress dialog.
        if (imgFile == null) {
            Throwable throwable = new Throwable("downloadCoverImage fail");
            emitter.onError(throwable);
            ExceptionUtil.uploadLogToBugly(throwable);
        } else {
            BitmapUtils2.saveBitmap(resource, imgFile.getAbsolutePath());
            FileUtils.updateFileToAlbum(owner.getContext(), false, imgFile);
            // onNext comes before onCompleted so the fragment receives the toast text.
            emitter.onNext(owner.getString(R.string.save_to_photo_list));
            emitter.onCompleted();
        }

    }

    @Override
    public void c_5(Drawable placeholder) {

    }
}
