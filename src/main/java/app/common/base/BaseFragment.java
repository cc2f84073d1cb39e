/*
 * Gives subclass fragments shared helpers for a single progress dialog, vertically centered toasts
 * and Glide image loading.
 */
package app.common.base;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsazo.baselib.BaseApplication;

public class BaseFragment extends Fragment {
    public ProgressDialog progressDialog = null;

    /**
     * Creates one non-cancelable dialog lazily and reuses it, only updating the message when it is
     * already showing; dismissProgress drops it, so the next call builds a fresh one.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public void showToast(String msg) {
        // Uses the application instance rather than the fragment's context, so a toast can be
        // shown even when the fragment has no context.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    public void loadImage(String url, ImageView imageView) {
        // A null url or view does nothing; the Glide request is bound to this fragment's lifecycle
        // and caches every stage on disk.
        if (url != null && imageView != null) {
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }
}
