/*
 * Drives the cover editor end to end on a solid blue picture written into the fake gallery, with
 * real bitmap decoding from CoverTest. Each test opens the editor through open, which mimics the
 * crop page's intent. It then clicks tool buttons and waits either through click or for the
 * editor's saveTask through render, before reading the preview bitmap, the ViewFlipper panel
 * indexes or view-model values. Pixel checks rely on the source being one flat colour, so any
 * other colour counted must come from a filter, border, grid line or drawn text.
 */
package com.torsazo.coverdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.torsazo.coverdesign.View.activity.ImageEditActivity;
import com.torsazo.coverdesign.View.widget.AmountView;
import com.torsazo.coverdesign.View.widget.TwoLineSeekBar;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.geometry.StorageUtils;
import cover.sticker.text.StickerData;
import cover.sticker.text.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class CoverEditorTest extends CoverTest {
    /**
     * Opaque colour that fills every source picture, so an untouched pixel equals exactly this
     * value.
     */
    private static final int BLUE = 0xFF3366CC;
    private ImageEditActivity edit;

    /**
     * Opens the editor on a picture as the crop page does, with its crop file path.
     */
    private void open(int width, int height) throws Exception {
        File crop = gallery.addPicture("Camera", "crop.png", width, height, BLUE);
        edit = Robolectric.buildActivity(ImageEditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageEditActivity.class).putExtra("pictureSavePath", crop.getAbsolutePath())).setup().get();
        // Blocks until the initial load task has finished, so the preview exists before any tool
        // is used.
        finish(() -> edit.loadTask);
    }

    private void click(int id) {
        edit.findViewById(id).performClick();
        await(() -> true);
    }

    /**
     * Clicks and waits for the preview that the change starts.
     */
    private Bitmap render(View view) {
        view.performClick();
        // Waits only for saveTask, so this suits controls that start a preview render; the preview
        // drawable is then read as the rendered bitmap.
        finish(() -> edit.saveTask);
        return ((BitmapDrawable) edit.binding.presentImage.getDrawable()).getBitmap();
    }

    private int panel(int flipper) {
        return ((ViewFlipper) edit.findViewById(flipper)).getDisplayedChild();
    }

    /**
     * Counts exact ARGB matches only, so blended edge pixels of a colour are not included.
     */
    private static int count(Bitmap bitmap, int color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) Arrays.stream(pixels).filter(p -> p == color).count();
    }

    @Test
    public void filterAndBorderChangeThePreviewAndCancelRestoresIt() throws Exception {
        open(90, 60);
        assertNull(edit.getSupportActionBar());
        click(R.id.filterBtn);
        assertEquals(2, panel(R.id.viewFlipper));
        RadioGroup filters = edit.findViewById(R.id.filterRadioGroup);
        assertEquals("黑白", ((TextView) filters.getChildAt(1)).getText().toString());
        // (45, 30) is the centre of the 90x60 picture; a black-and-white filter leaves its three
        // channels equal.
        int grey = render(filters.getChildAt(1)).getPixel(45, 30);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // Cancelling re-renders the untouched picture and sends the flipper back to its first
        // panel.
        assertEquals(BLUE, render(edit.findViewById(R.id.filterCancelBtn)).getPixel(45, 30));
        assertEquals(0, panel(R.id.viewFlipper));

        click(R.id.borderBtn);
        // Third swatch of the border colour group; its colour is checked below as 0xFFE8453C.
        render(((RadioGroup) edit.findViewById(R.id.border_color_group)).getChildAt(2));
        AmountView width = edit.findViewById(R.id.borderWidth);
        width.increaseButton.performClick();
        // Intensity A holds the border width; one tap of the plus button leaves it at 1.
        assertEquals(1, (int) edit.viewModel.getIntensityA().getValue());
        width.amountEdit.setText("10");
        ((AmountView) edit.findViewById(R.id.shapeCorner)).amountEdit.setText("20");
        Bitmap bordered = render(edit.findViewById(R.id.orderConfirmBtn));
        // 10 px of #E8453C round the picture, corners of radius 20, 25 px black bands above and below
        assertEquals(110, bordered.getWidth());
        assertEquals(130, bordered.getHeight());
        // (3, 65) lies inside the 10 px left border at mid-height.
        assertEquals(0xFFE8453C, bordered.getPixel(3, 65));
        // The picture's centre shifted by border and band: x 10 + 45 = 55, y 25 + 10 + 30 = 65.
        assertEquals(BLUE, bordered.getPixel(55, 65));
        // y 10 is inside the top band, above the border, which starts at y 25.
        assertEquals(Color.BLACK, bordered.getPixel(55, 10));
        // (1, 26) is in the bordered area's top-left corner, outside the radius-20 rounding, so
        // the band's black shows there.
        assertEquals(Color.BLACK, bordered.getPixel(1, 26));

        click(R.id.borderBtn);
        ((AmountView) edit.findViewById(R.id.borderWidth)).amountEdit.setText("30");
        // Cancel drops the 30 px width typed since the last confirm; the preview keeps the
        // confirmed 10 px border, so its width minus 20 is 90.
        assertEquals(90, render(edit.findViewById(R.id.borderCancelBtn)).getWidth() - 2 * 10);
    }

    @Test
    public void adjustmentsKeepTheirValuesAndCancelRestoresThem() throws Exception {
        // GPUImage draws brightness, contrast and saturation with OpenGL ES, which Robolectric lacks
        // (its renders stop with "OpenGL ES 2.0 is not supported"): this checks the panel's values.
        open(90, 60);
        click(R.id.enhanceImgBtn);
        assertEquals(1, panel(R.id.viewFlipper));
        TwoLineSeekBar bar = edit.findViewById(R.id.enhanceSeekBar);
        TextView value = edit.findViewById(R.id.enhanceProgress);
        // The touch x for a quarter of the track is thumbRadius plus a quarter of the width
        // between the two thumb-radius margins; width minus quarter is the point three quarters
        // along.
        float quarter = bar.thumbRadius + (bar.getWidth() - 2 * bar.thumbRadius) / 4;
        // Three quarters along gives +50 on the centred scale, just as the quarter point gives -50
        // further down.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - quarter, 5);
        assertEquals(50f, edit.viewModel.getBrightness().getValue(), 0);
        assertEquals("50.0", value.getText().toString());

        click(R.id.enhanceContrastBtn);
        // Switching to contrast shows that setting's own value, still 0, rather than brightness's
        // 50.
        assertEquals("0.0", value.getText().toString());
        touch(bar, MotionEvent.ACTION_DOWN, quarter, 5);
        assertEquals(-50f, edit.viewModel.getContrast().getValue(), 0);
        // Brightness keeps its 50 through the contrast change, so each adjustment holds its own
        // value.
        assertEquals(50f, edit.viewModel.getBrightness().getValue(), 0);

        click(R.id.enhanceCancelBtn);
        // Cancel puts both adjustments back to 0 and closes the panel.
        assertEquals(0f, edit.viewModel.getBrightness().getValue(), 0);
        assertEquals(0f, edit.viewModel.getContrast().getValue(), 0);
        assertEquals(0, panel(R.id.viewFlipper));
    }

    @Test
    public void splitShowsGridLinesAndSaveWritesTheTilesToTheAlbum() throws Exception {
        open(90, 60);
        click(R.id.spliteBtn);
        Bitmap preview = render(edit.findViewById(R.id.splitSixPart));
        // A six-part split of 90x60 is 3 × 2 tiles of 30 × 30, so x 30 and y 30 fall on white grid
        // lines and (15, 15) is inside a tile.
        assertEquals(Color.WHITE, preview.getPixel(30, 10));
        assertEquals(Color.WHITE, preview.getPixel(10, 30));
        assertEquals(BLUE, preview.getPixel(15, 15));
        click(R.id.splitBackBtn);
        assertEquals("6联", ((TextView) edit.findViewById(R.id.splitBtnTxt)).getText().toString());

        edit.binding.saveBtn.performClick();
        finish(() -> edit.saveTask);
        assertEquals("图片已保存到：" + StorageUtils.getAlbumDirectory(), ShadowToast.getTextOfLatestToast());
        String[] tiles = StorageUtils.getAlbumDirectory().list();
        assertEquals(6, tiles.length);
        for (String name : tiles) {
            // Names are digits, then _part_, an index from 0 to 5, then .png.
            assertTrue(name, name.matches("\\d+_part_[0-5]\\.png"));
            Bitmap tile = BitmapFactory.decodeFile(new File(StorageUtils.getAlbumDirectory(), name).getPath());
            assertEquals(30, tile.getWidth());
            assertEquals(30, tile.getHeight());
            // 900 = 30 × 30, so every pixel of each saved tile is still the source blue.
            assertEquals("no grid lines in the saved tiles", 900, count(tile, BLUE));
        }
        // The tiles are also recorded in the MediaStore under the album bucket name queried here.
        try (Cursor album = edit.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{"VoiceMakerUtil"}, null)) {
            assertEquals(6, album.getCount());
        }
        // saved: back leaves without asking
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anEditAfterASaveAsksBeforeLeaving() throws Exception {
        open(90, 60);
        edit.binding.saveBtn.performClick();
        finish(() -> edit.saveTask);
        click(R.id.filterBtn);
        render(((RadioGroup) edit.findViewById(R.id.filterRadioGroup)).getChildAt(1));
        // The filter applied after the save makes the picture unsaved again, so back does not
        // finish.
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void backWithUnsavedWorkAsksFirst() throws Exception {
        open(90, 60);
        edit.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("图片还没有保存，确定退出吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the editor open; the positive one, on the second back press,
        // finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void orderNumbersNeedASplit() throws Exception {
        // A larger picture, so the drawn numbers have room; the order tool is refused until a
        // split exists and stays on panel 0.
        open(300, 300);
        click(R.id.textBtn);
        click(R.id.picOrderBtn);
        assertEquals("请先选择分割方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, panel(R.id.textViewFlipper));

        click(R.id.addTextBackPress);
        click(R.id.spliteBtn);
        render(edit.findViewById(R.id.splitNinePart));
        click(R.id.splitBackBtn);
        click(R.id.textBtn);
        click(R.id.picOrderBtn);
        assertEquals(2, panel(R.id.textViewFlipper));
        // The colour is picked before the number style, so the numbers render in that fifth
        // swatch's colour.
        render(((RadioGroup) edit.findViewById(R.id.picOrderColorGroup)).getChildAt(4));
        Bitmap numbered = render(edit.findViewById(R.id.picOrderType2));
        assertTrue("numbers drawn in #F8E71C", count(numbered, 0xFFF8E71C) > 100);
        // Cancel re-renders without the numbers, leaving no pixel of that colour.
        assertEquals(0, count(render(edit.findViewById(R.id.orderCancelBtn)), 0xFFF8E71C));
    }

    @Test
    public void textStickersAreAddedDraggedStyledDeletedAndDrawn() throws Exception {
        open(300, 300);
        click(R.id.textBtn);
        assertEquals(View.VISIBLE, edit.binding.textContainer.getVisibility());
        click(R.id.newTxtBtn);
        StickerTextView sticker = (StickerTextView) edit.binding.textContainer.getChildAt(0);
        sticker.editText.setText("AB");
        await(() -> true);

        // A drag past the touch slop moves the sticker.
        float x = sticker.getLeft() + sticker.getWidth() / 2f;
        float y = sticker.getTop() + sticker.getHeight() / 2f;
        touch(edit.binding.textContainer, MotionEvent.ACTION_DOWN, x, y);
        // Three moves of (20, 10) each take the finger to (+60, +30) from where it went down.
        for (int step = 1; step <= 3; step++) {
            touch(edit.binding.textContainer, MotionEvent.ACTION_MOVE, x + 20 * step, y + 10 * step);
        }
        touch(edit.binding.textContainer, MotionEvent.ACTION_UP, x + 60, y + 30);
        // Both the layout position and the translation carry the 60 px drag.
        assertEquals(60, sticker.getLayoutX());
        assertEquals(30, sticker.getLayoutY());
        assertEquals(60f, sticker.getTranslationX(), 0);

        click(R.id.txtFormBtn);
        assertEquals(1, panel(R.id.textViewFlipper));
        ((AmountView) edit.findViewById(R.id.txtSizeView)).amountEdit.setText("40");
        ((RadioGroup) edit.findViewById(R.id.text_color_group)).getChildAt(2).performClick();
        click(R.id.textConfirmBtn);
        // The size is typed in sp, so the view's text size in px is 40 times scaledDensity.
        assertEquals(40f * edit.getResources().getDisplayMetrics().scaledDensity, sticker.getTextSize(), 0);
        assertEquals(0xFFE8453C, sticker.getTextColor());

        // A second sticker is deleted with its top-left handle.
        click(R.id.newTxtBtn);
        StickerTextView second = (StickerTextView) edit.binding.textContainer.getChildAt(1);
        draw(edit);
        // A tap 10 px inside the second sticker's top-left corner lands on its delete handle.
        touch(edit.binding.textContainer, MotionEvent.ACTION_DOWN, second.getLeft() + 10, second.getTop() + 10);
        touch(edit.binding.textContainer, MotionEvent.ACTION_UP, second.getLeft() + 10, second.getTop() + 10);
        assertTrue(second.deleted);

        // Closing the text tab keeps what is left and draws it into the picture.
        Bitmap drawn = render(edit.findViewById(R.id.addTextBackPress));
        assertEquals(View.GONE, edit.binding.textContainer.getVisibility());
        // Only the first sticker survives into the view model's fragments, keeping its text, its
        // 60 px x and its confirmed colour.
        assertEquals(1, edit.viewModel.getFragments().size());
        StickerData data = edit.viewModel.getFragments().get(0);
        assertEquals(Arrays.asList("AB"), data.getLines());
        assertEquals(60, data.getX());
        assertEquals(0xFFE8453C, data.getColor());
        assertTrue("text drawn in #E8453C", count(drawn, 0xFFE8453C) > 50);
        // Blue remains because the text is drawn over the picture, not instead of it.
        assertNotEquals(0, count(drawn, BLUE));
        // Back in the text tab its buttons show, not the old style form; the form still opens.
        click(R.id.textBtn);
        assertEquals(0, panel(R.id.textViewFlipper));
        click(R.id.newTxtBtn);
        click(R.id.txtFormBtn);
        assertEquals(1, panel(R.id.textViewFlipper));
    }
}
