/*
 * Reads a link typed in or pasted from the clipboard, asks the shared view model for the video's
 * info behind a progress dialog, then replaces the content area with the result fragment. On
 * failure it dismisses the dialog and shows the message as a toast, and the input screen stays.
 */
package app.watermark;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.coverdesign.R;

/**
 * 去水印: takes a short-video share link, fetches the clean video, its cover and title, and shows
 * them in WatermarkResultFragment, which shares this activity's VideoToolViewModel.
 */
public class WatermarkActivity extends AppCompatActivity {
    public VideoToolViewModel viewModel;
    public EditText linkInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark);
        viewModel = new ViewModelProvider(this).get(VideoToolViewModel.class);
        linkInput = findViewById(R.id.videoLinkInputEdit);
        // Replaces whatever text is in the field with the clipboard content.
        findViewById(R.id.pastBtn).setOnClickListener(v -> linkInput.setText(ClipBoardUtil.getCopyContent(this)));
        findViewById(R.id.removeWatermarkBtn).setOnClickListener(v -> fetchVideoInfo());
    }

    public void fetchVideoInfo() {
        ProgressDialog progress = ProgressDialog.show(this, null, getString(R.string.parsing_video));
        // The link is trimmed of surrounding spaces; no check is made here for an empty field.
        viewModel.fetchVideoInfo(linkInput.getText().toString().trim(), new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                progress.dismiss();
                // commitAllowingStateLoss lets the replace go through even when the reply arrives
                // after the activity has saved its state, where a plain commit would throw.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentView, new WatermarkResultFragment()).commitAllowingStateLoss();
            }

            @Override
            public void onError(String msg) {
                progress.dismiss();
                Toast.makeText(WatermarkActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
