/*
 * Lets the user pick a photo. It first shows a bucket list fragment in the content area, then
 * swaps in an image list for the chosen bucket, and finally sends the picked image's path, date
 * taken and size back to the caller. The result stays canceled until setResultAndFinish runs, so
 * any other way out reports a cancel.
 */
package com.torsazo.coverdesign.picchooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.enhance.base.BaseImageActivity;
import app.picker.BucketListFragment;
import app.picker.ImageListFragment;

/**
 * 照片选择页
 */
public class SelectPictureActivity extends BaseImageActivity {

    public void returnPictureResult(String imgPath, String dateTaken, long imageSize) {
        setResultAndFinish(imgPath, dateTaken, imageSize);
    }

    /**
     * The bucket reaches ImageListFragment under the "bucket" key. The transaction goes on the
     * back stack, so Back brings the bucket list back instead of closing the screen.
     */
    public void showPictureFragment(int bucket) {
        Bundle args = new Bundle();
        args.putInt("bucket", bucket);
        ImageListFragment targetFragment = new ImageListFragment();
        targetFragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, targetFragment);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so leaving without a pick returns RESULT_CANCELED with no
        // data.
        setResult(RESULT_CANCELED);

        initImageLoaderIfNeeded();


        // Only on a fresh start. After recreation the fragment manager restores the current
        // fragment itself, and adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            BucketListFragment bucketFragment = new BucketListFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(android.R.id.content, bucketFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * The caller reads the values under the extras "imgPath", "dateTaken" and "imageSize", the
     * last as a long.
     */
    public final void setResultAndFinish(String picPath, String dateTaken, long imageSize) {
        Intent data = new Intent();
        data.putExtra("imgPath", picPath);
        data.putExtra("dateTaken", dateTaken);
        data.putExtra("imageSize", imageSize);
        setResult(RESULT_OK, data);
        finish();
    }

}
