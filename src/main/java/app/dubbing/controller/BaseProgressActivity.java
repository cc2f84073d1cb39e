/*
 * Activity base that gives subclasses one shared progress dialog and short toasts centered
 * vertically. showProgress creates the dialog lazily as non-cancelable, so neither the back key
 * nor an outside tap closes it. Later calls only change the message and do not show it a second
 * time. dismissProgress cancels the dialog and clears the field, so the next showProgress builds a
 * new one.
 */
package app.dubbing.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseProgressActivity extends AppCompatActivity {
    public ProgressDialog progressDialog = null;

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
