/*
 * Lets the user pick a picture and hands it back to the activity that started this one. onCreate
 * first marks the result as cancelled, then shows a PictureGridFragment in the root content area.
 * showBucket opens a BucketPictureFragment for a single bucket id. returnResult packs the chosen
 * path, date and size into the result intent and then finishes the activity.
 */
package com.torsazo.moqi.imgEdit.picchooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torsazo.moqi.imgEdit.BaseActivity;

import zd.BucketPictureFragment;
import zd.PictureGridFragment;

public class SelectPictureActivity extends BaseActivity {

    /**
     * Public entry for delivering a pick. It only delegates to setResultAndFinish.
     */
    public void returnResult(String imgPath, String dateTaken, long imageSize) {
        setResultAndFinish(imgPath, dateTaken, imageSize);
    }

    public final void setResultAndFinish(String imgPath, String dateTaken, long imageSize) {
        // The caller reads these extras back under the keys "imgPath", "dateTaken" and
        // "imageSize". imageSize is put as a long, so it must be read back as a long.
        Intent intent = new Intent();
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("dateTaken", dateTaken);
        intent.putExtra("imageSize", imageSize);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showBucket(int bucketId) {
        Bundle args = new Bundle();
        // The bucket id travels in the fragment arguments under the key "bucket". Any reader of
        // these arguments must use that exact key.
        args.putInt("bucket", bucketId);
        Fragment fragment = new BucketPictureFragment();
        fragment.setArguments(args);

        getSupportFragmentManager().j().C(android.R.id.content, fragment).o(null).q();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any UI is built, so leaving without picking anything reports
        // RESULT_CANCELED. Only setResultAndFinish replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        initWindow();
        Fragment mFragment = new PictureGridFragment();
        FragmentTransaction transaction = getSupportFragmentManager().j();
        transaction.C(android.R.id.content, mFragment);
        transaction.q();
    }
}
