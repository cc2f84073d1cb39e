/*
 * Checks the crop page on a 600x400 red picture picked through CoverTest's gallery flow. Preset
 * buttons and upscale buttons start a scale task that click waits for. The tests then read the
 * crop frame as left, top, width and height in picture pixels, along with the size and ratio
 * labels and which upscale buttons are enabled. The second test follows one session: rotate, typed
 * sizes, a corner drag, the preview, and the hand-off of the cropped file to the editor.
 */
package com.torsazo.coverdesign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.coverdesign.View.activity.CropActivityNew;
import com.torsazo.coverdesign.View.activity.ImageEditActivity;
import com.torsazo.coverdesign.crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cover.sticker.geometry.Edge;

@RunWith(RobolectricTestRunner.class)
public class CropPageTest extends CoverTest {

    /**
     * Flags are given in button order, times1 to times5.
     */
    private void assertTimesEnabled(CropActivityNew crop, boolean... enabled) {
        assertArrayEquals(enabled, new boolean[]{crop.binding.times1.isEnabled(), crop.binding.times2.isEnabled(),
                crop.binding.times3.isEnabled(), crop.binding.times4.isEnabled(), crop.binding.times5.isEnabled()});
    }

    private void click(CropActivityNew crop, View button) {
        button.performClick();
        finish(() -> crop.scaleTask);
    }

    @Test
    public void presetsFixTheFrameRatioAndUpscalesTooSmallForThemAreOff() throws Exception {
        CropActivityNew crop = openCropPage();
        assertNull(crop.getSupportActionBar());
        pick(crop, gallery.addPicture("Camera", "a.png", 600, 400, Color.RED));
        CropImageView frame = crop.binding.cropImg;
        // A newly picked picture starts framed whole.
        assertArrayEquals(new int[]{0, 0, 600, 400}, frame.getCropRect());

        // 9:16 needs 1080x1920: the picture is scaled 4.8 times, so only ×5 is big enough.
        click(crop, crop.binding.douYinDimens);
        // 4.8 × 600 = 2880 and 4.8 × 400 = 1920.
        assertEquals("图片尺寸：2880×1920", crop.binding.imgSize.getText().toString());
        // The frame is centred across the width: 2880 / 2 − 1080 / 2 = 900, over the full 1920
        // height.
        assertArrayEquals(new int[]{900, 0, 1080, 1920}, frame.getCropRect());
        assertEquals("9:16", crop.binding.ratio.getText().toString());
        assertEquals("1080", crop.binding.widthEdit.getText().toString());
        assertTimesEnabled(crop, false, false, false, false, true);

        // 16:9 needs 1920x1080: 3.2 times.
        click(crop, crop.binding.xiGuaDimens);
        // Scaled 3.2 times to 1920x1280, the 1080-high frame is centred at top (1280 − 1080) / 2 =
        // 100.
        assertArrayEquals(new int[]{0, 100, 1920, 1080}, frame.getCropRect());
        assertEquals("16:9", crop.binding.ratio.getText().toString());
        // Both ×4 and ×5 reach the 3.2 this preset needs.
        assertTimesEnabled(crop, false, false, false, true, true);

        click(crop, crop.binding.times5);
        // ×5 applies to the original 600x400, giving 3000x2000, while the fixed 16:9 ratio stays
        // on.
        assertEquals("图片尺寸：3000×2000", crop.binding.imgSize.getText().toString());
        int[] rect = frame.getCropRect();
        assertEquals(16f / 9, (float) rect[2] / rect[3], 0.01f);
        assertTrue(frame.getFixRatioState());

        click(crop, crop.binding.originImgDimens);
        // Original size drops the fixed ratio and frames the whole picture again; 600:400 reduces
        // to 3:2, and every upscale is allowed.
        assertArrayEquals(new int[]{0, 0, 600, 400}, frame.getCropRect());
        assertFalse(frame.getFixRatioState());
        assertEquals("3:2", crop.binding.ratio.getText().toString());
        assertTimesEnabled(crop, true, true, true, true, true);
    }

    @Test
    public void rotateSizeBoxesDragPreviewAndNext() throws Exception {
        CropActivityNew crop = openCropPage();
        pick(crop, gallery.addPicture("Camera", "a.png", 600, 400, Color.RED));
        CropImageView frame = crop.binding.cropImg;

        crop.binding.rotateImg.performClick();
        // Rotation swaps width and height, so the ratio becomes 2:3.
        assertEquals("图片尺寸：400×600", crop.binding.imgSize.getText().toString());
        assertEquals("400", crop.binding.widthEdit.getText().toString());
        assertEquals("2:3", crop.binding.ratio.getText().toString());

        // Typed sizes move the frame around its centre; a size past the picture is cut back.
        crop.binding.widthEdit.requestFocus();
        crop.binding.widthEdit.setText("300");
        // Width 300 centred in 400 gives left (400 − 300) / 2 = 50; 300:600 reduces to 1:2.
        assertArrayEquals(new int[]{50, 0, 300, 600}, frame.getCropRect());
        assertEquals("1:2", crop.binding.ratio.getText().toString());
        crop.binding.heightEdit.requestFocus();
        crop.binding.heightEdit.setText("9000");
        // 9000 exceeds the 600 px height, so the box is cut back to 600.
        assertEquals("600", crop.binding.heightEdit.getText().toString());
        crop.binding.heightEdit.setText("450");
        // Height 450 centred in 600 gives top 75; 300:450 reduces to 2:3.
        assertArrayEquals(new int[]{50, 75, 300, 450}, frame.getCropRect());
        assertEquals("2:3", crop.binding.ratio.getText().toString());
        // 0 is refused: the frame keeps its size and nothing breaks.
        crop.binding.heightEdit.setText("0");
        crop.binding.widthEdit.requestFocus();
        crop.binding.widthEdit.setText("0");
        assertArrayEquals(new int[]{50, 75, 300, 450}, frame.getCropRect());
        // After a 0 is typed the ratio label is empty, even though the frame keeps 300x450.
        assertEquals("", crop.binding.ratio.getText().toString());

        // Dragging the bottom-right corner up and left shrinks the frame and fills the boxes.
        View overlay = frame.findViewById(R.id.CropOverlayView);
        // Edge coordinates are the frame's on-screen edges, so the drag starts exactly on the
        // bottom-right corner.
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        touch(overlay, MotionEvent.ACTION_DOWN, right, bottom);
        // Moving by a third of the frame's on-screen size takes a third off each dimension: 300 to
        // 200 and 450 to 300, with left and top unchanged.
        touch(overlay, MotionEvent.ACTION_MOVE, right - Edge.getWidth() / 3, bottom - Edge.getHeight() / 3);
        touch(overlay, MotionEvent.ACTION_UP, right - Edge.getWidth() / 3, bottom - Edge.getHeight() / 3);
        assertArrayEquals(new int[]{50, 75, 200, 300}, frame.getCropRect());
        assertEquals("200", crop.binding.widthEdit.getText().toString());
        assertEquals("300", crop.binding.heightEdit.getText().toString());

        crop.binding.previewBtn.performClick();
        finish(() -> crop.cropTask);
        // The preview shows the 200x300 crop; back returns to the crop view without leaving the
        // page.
        assertEquals(View.VISIBLE, crop.binding.preViewImgGroup.getVisibility());
        Bitmap preview = ((BitmapDrawable) crop.binding.preViewImg.getDrawable()).getBitmap();
        assertEquals(200, preview.getWidth());
        assertEquals(300, preview.getHeight());
        crop.binding.backBtn.performClick();
        assertEquals(View.VISIBLE, crop.binding.cropView.getVisibility());
        assertFalse(crop.isFinishing());

        crop.binding.nextStepBtn.performClick();
        finish(() -> crop.cropTask);
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives a file path, and that file holds the 200x300 crop of the red
        // picture.
        Bitmap saved = BitmapFactory.decodeFile(editor.getStringExtra("pictureSavePath"));
        assertEquals(200, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(100, 150));
    }
}
