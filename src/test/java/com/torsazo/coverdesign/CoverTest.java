package com.torsazo.coverdesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.coverdesign.View.activity.CropActivityNew;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;

import java.io.File;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;

import app.tools.ToolsTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTest;

/**
 * The cover tool as the tools list opens it (an explicit Intent to the crop page), with the
 * device's gallery in GalleryStore. Pictures are really decoded and drawn (native graphics).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class CoverTest extends AppTest {
    protected GalleryStore gallery;

    @Before
    public void installGallery() {
        gallery = GalleryStore.install();
    }

    @After
    public void closeGallery() {
        gallery.db.close();
    }

    /** The crop page as the tools list opens it. */
    protected CropActivityNew openCropPage() throws Exception {
        return Robolectric.buildActivity(CropActivityNew.class, ToolsTest.openTool(app.main.R.id.toolCover)).setup().get();
    }

    /**
     * Taps the upload box with the picture permission granted and hands the picker's answer back.
     */
    protected void pick(CropActivityNew crop, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        crop.binding.uploadImage.performClick();
        Intent request = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(crop).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("imgPath", picture.getAbsolutePath()));
        await(() -> crop.sourceBitmap != null);
    }

    /**
     * Waits until the task the supplier names has run to its end on the main thread.
     */
    protected static void finish(Supplier<AsyncTask<?, ?, ?>> task) {
        await(() -> task.get() != null && task.get().getStatus() == AsyncTask.Status.FINISHED);
    }

    /**
     * Draws the window as the screen would show it.
     */
    protected static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
