/*
 * Shows the result of subtitle text extraction. When the view is built it reads the title, text,
 * sentence count and word count once from the activity-scoped SubtitleViewModel, fills an editable
 * text box and labels, and wires two buttons. The copy button reports an event and copies the
 * edited text to the clipboard. The dub button reports another event and opens the dubbing screen
 * with that text through an ARouter route.
 */
package app.extract;

import app.common.base.BaseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.reporting.EventReporter;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.coverdesign.R;

import java.util.HashMap;
import java.util.Map;

public class ExtractResultFragment extends BaseFragment {

    public SubtitleViewModel viewModel;

    public static ExtractResultFragment newInstance() {
        return new ExtractResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_result, container, false);
        //使用Activity级别的ViewModel
        viewModel = new ViewModelProvider(getActivity()).get(SubtitleViewModel.class);
        // Values are copied into the views only here, so later changes to the view model's result
        // are not observed by this fragment.
        String title = viewModel.getSubtitleResult().getTitle();

        int sentence = viewModel.getSubtitleResult().getSentenceCount();
        int words = viewModel.getSubtitleResult().getWordCount();
        // The sentence count fills the first placeholder and the word count the second, so the
        // resource string must take them in that order; for example, 12 sentences and 340 words
        // are formatted as 12, then 340.
        String tip = String.format(getResources().getString(R.string.extract_result_tip), sentence, words);

        String content = viewModel.getSubtitleResult().getText();
        //没有文案就显示提示
        if (TextUtils.isEmpty(content)) {
            // Null or empty text is replaced by a fixed notice, which then sits in the editor and
            // is what copy or dub would send unless the user changes it.
            content = "视频无文案。";
        }
        EditText contentEdit = view.findViewById(R.id.extractContent);
        contentEdit.setText(content);
        // With no title, the layout's own title text is left as it is.
        if (!TextUtils.isEmpty(title)) {
            TextView name = view.findViewById(R.id.extractTextTitle);
            name.setText(title);
        }
        //结果描述
        TextView des = view.findViewById(R.id.extractDes);
        des.setText(tip);

        view.findViewById(R.id.dubBtn).setOnClickListener(v -> {
            // Passes the editor's current text, so user edits carry into dubbing.
            showProgress(contentEdit.getText().toString());
        });

        view.findViewById(R.id.copyContentBtn).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("source", "an");
            params.put("button", "文案提取页");
            EventReporter.reportEventWithMap("words_copywords", params);
            ClipBoardUtil.copyToClipBoard(getContext(), contentEdit.getText().toString().trim());
            showToast(getResources().getString(R.string.copy_finish));
        });
        return view;
    }

    /**
     * Only reports the event and navigates. The content is trimmed first, and
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing dubbing
     * activity in the task instead of stacking a new one.
     */
    @Override
    public final void showProgress(String content) {

        Map<String, String> params = new HashMap<>();
        params.put("source", "an");
        params.put("button", "文案提取页");
        EventReporter.reportEventWithMap("words_goeditor", params);

        Postcard postcard = ARouter.getInstance().build("/dub/DubActivity");
        postcard.withString("content", content.trim());
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

}
