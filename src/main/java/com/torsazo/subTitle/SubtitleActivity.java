/*
 * Hosts the subtitle flow: onCreate sets up the toolbar and a shared SubtitleViewModel, then
 * initContentFragment places SubtitleUploadFragment in contentView unless one was restored.
 * showFragmentWithBackStack stacks ExtractResultFragment on top, so a back press returns to the
 * upload screen. Back presses from the key or from navBackBtn both go through onBackPressed. While
 * the view model's isVipFlag is true, onBackPressed first asks for confirmation in a custom dialog
 * with a fixed size.
 */
package com.torsazo.subTitle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.coverdesign.R;

import app.extract.ExtractResultFragment;
import app.extract.SubtitleUploadFragment;
import app.extract.SubtitleViewModel;

@Route(path = "/subtitle/SubtitleActivity")
public class SubtitleActivity extends AppCompatActivity {
    /**
     * Set in onCreate before initContentFragment wires navBackBtn, so onBackPressed can read it.
     */
    public SubtitleViewModel viewModel;

    public final void initContentFragment() {
        // The nav button goes through onBackPressed, so it gets the same confirmation check as the
        // back key.
        findViewById(R.id.navBackBtn).setOnClickListener(v -> onBackPressed());
        // A recreated activity keeps the fragments and back stack that the fragment manager
        // restored.
        if (getSupportFragmentManager().findFragmentById(R.id.contentView) != null) {
            return;
        }
        SubtitleUploadFragment uploadFragment = SubtitleUploadFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentView, uploadFragment);
        ft.commit();
    }

    /**
     * Using add rather than replace keeps the upload fragment underneath. addToBackStack with no
     * name lets one back press pop just this transaction.
     */
    public void showFragmentWithBackStack() {
        ExtractResultFragment fragment = ExtractResultFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentView, fragment);
        ft.addToBackStack((String) null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, leaving waits for the dialog's exit button. That button then runs
        // the default back handling, which pops a stacked fragment or finishes the activity.
        if (viewModel.isVipFlag()) {
            showConfirmDialog(getResources().getString(R.string.video_exit_title),
                    getResources().getString(R.string.video_exit_when_loading), super::onBackPressed);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtitle);
        viewModel = new ViewModelProvider(this).get(SubtitleViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        initContentFragment();
    }

    /**
     * The dialog is shown before its texts are set, but the views already exist after inflation,
     * so the texts appear right away. Only the two-button group is visible. Cancel just closes the
     * dialog; exit runs the callback first and then closes it.
     */
    public void showConfirmDialog(String title, String msg, CommonListener.OnFinishCallback callback) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.subtitle_remind_dialog, null);
        Dialog dialog = createDialog(dialogView);
        dialog.show();
        ((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialogContent)).setText(msg);
        dialogView.findViewById(R.id.twoBtngroup).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.oneBtnGroup).setVisibility(View.GONE);
        dialogView.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.exitBtn).setOnClickListener(v -> {
            callback.onFinish();
            dialog.dismiss();
        });
    }

    public Dialog createDialog(View dialogView) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Width and height are given in dp through DisplayUtils. The params must be written back
        // with setAttributes for the window to take the new size.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dpToPx(this, 308);
        params.height = DisplayUtils.dpToPx(this, 179);
        window.setAttributes(params);
        // The dialog is cancelable, so the back key closes it without running the exit callback.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_dialog_bg));
        return dialog;
    }
}
