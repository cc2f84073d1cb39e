/*
 * An activity base class that shows one reusable, non-cancelable progress dialog whose message can
 * change while it is visible.
 */
package com.torsazo.vipshop.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class ProgressActivity extends AppCompatActivity {
    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Creates the non-cancelable dialog on first use, then shows it with the given message.
    public void showProgress(String message) {
        if (this.progressDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.progressDialog = progressDialog;
            progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        // The message is updated on every call, so calling again while the dialog is showing only
        // changes its text.
        this.progressDialog.setMessage(message);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void dismissProgress() {
        // This needs showProgress to have run first; before that progressDialog is null and this
        // call throws a NullPointerException. The dialog object is kept for reuse.
        this.progressDialog.cancel();
    }
}
