/*
 * Drives the picture chooser that feeds the crop page, under Robolectric. The first test seeds two
 * gallery folders. It then follows the chain from the crop page's upload tap, through the
 * permission request, the album grid and the picture grid, to the result returned to the crop
 * page, and checks the size fields the crop page derives from the chosen picture. The second test
 * opens the chooser on an empty gallery and expects it to close, cancelled, with a toast.
 */
package com.torsazo.coverdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.coverdesign.View.activity.CropActivityNew;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.picker.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class PictureChooserTest extends CoverTest {

    @Test
    public void albumsThenTheirPicturesAndTheChoiceGoesToTheCropPage() throws Exception {
        // One picture in Screenshots and two in Camera, each with a distinct size, so the crop
        // page's 200×100 readout shows that the right one arrived.
        gallery.addPicture("Screenshots", "s.png", 50, 50, Color.GREEN);
        gallery.addPicture("Camera", "a.png", 400, 300, Color.RED);
        File chosen = gallery.addPicture("Camera", "b.png", 200, 100, Color.BLUE);
        CropActivityNew crop = openCropPage();

        // The first tap asks for the picture permission; granting it opens the picker.
        crop.binding.uploadImage.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(crop).getLastRequestedPermission();
        // Only the first requested permission is checked; it must be the media-images one.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // The grant array grants only the first permission, and the picker must still start, so
        // the second permission does not gate it.
        crop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent request = shadowOf(crop).getNextStartedActivityForResult().intent;

        // The picker is built from the crop page's own intent, so any extras in the request reach
        // it.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, request).setup().get();
        GridView albums = picker.findViewById(R.id.grid);
        assertEquals(2, albums.getChildCount());
        // Camera comes first and its label carries its count of 2; the one-picture Screenshots
        // album shows no count.
        assertEquals("Camera - 2张", ((TextView) albums.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("Screenshots", ((TextView) albums.getChildAt(1).findViewById(R.id.text)).getText().toString());

        albums.performItemClick(albums.getChildAt(0), 0, 0);
        // Opening an album replaces the grid with a new view of the same id, so the wait ends once
        // findViewById returns a different instance.
        await(() -> picker.findViewById(R.id.grid) != albums);
        GridView pictures = picker.findViewById(R.id.grid);
        assertEquals(2, pictures.getAdapter().getCount());
        // Both Camera rows have the same DATE_TAKEN, so their order isn't fixed; the test finds
        // the chosen picture's position by its path.
        int position = ((MediaItem) pictures.getAdapter().getItem(0)).path.equals(chosen.getPath()) ? 0 : 1;
        pictures.performItemClick(pictures.getChildAt(position), position, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the path, the file size in bytes and the date taken as a string.
        assertEquals(chosen.getPath(), result.getStringExtra("imgPath"));
        assertEquals(chosen.length(), result.getLongExtra("imageSize", 0));
        assertEquals("1000", result.getStringExtra("dateTaken"));

        // The result comes back to the crop page as the activity result of the same request
        // intent.
        shadowOf(crop).receiveResult(request, Activity.RESULT_OK, result);
        // The picture is decoded asynchronously, so the checks wait until sourceBitmap is set.
        await(() -> crop.sourceBitmap != null);
        assertEquals(View.GONE, crop.binding.uploadImage.getVisibility());
        assertEquals(View.VISIBLE, crop.binding.cropView.getVisibility());
        assertEquals("图片尺寸：200×100", crop.binding.imgSize.getText().toString());
        assertEquals("200", crop.binding.widthEdit.getText().toString());
        assertEquals("100", crop.binding.heightEdit.getText().toString());
        // The 200×100 picture fills the width and height fields, and 200:100 reduces to 2:1.
        assertEquals("2:1", crop.binding.ratio.getText().toString());
    }

    @Test
    public void anEmptyGalleryClosesThePicker() {
        // No rows were added, and the picker starts without an intent.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        assertEquals("相册里没有图片", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        // Closing on an empty gallery reports RESULT_CANCELED, not OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
