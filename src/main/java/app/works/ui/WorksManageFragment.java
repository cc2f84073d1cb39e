/*
 * Shows the user's works in a paged RecyclerView and handles each row's actions: download, edit,
 * copying the article text, deleting after a confirmation dialog, and playing audio. onCreateView
 * builds the list, then asks ArticleViewModel for speakers. Only in that callback, which runs on
 * failure too, are speaker images handed to the adapter and page 0 loaded. The view model's page
 * counter is shared by loadPage, loadNextPage and resetAndReload, and onResume resets it to 0 and
 * reloads. Playback goes through MoqiAppPlayer's static methods: a progress dialog stays up until
 * the player is prepared, and the player is released on pause and destroy.
 */
package app.works.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.entity.Article.Articles;
import com.torsazo.baselib.entity.Article.WorksData;
import com.torsazo.minemodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.reporting.EventReporter;
import works.manager.WorksAdapter;
import app.works.viewmodel.ArticleViewModel;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorksManageFragment extends Fragment implements WorksAdapter.OnWorksItemClickListener {
    public WorksAdapter adapter;
    public ArticleViewModel viewModel;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Created lazily by showLoading and then reused; hideLoading cancels it without clearing the
     * field, so later calls show the same instance again.
     */
    public ProgressDialog loadingDialog = null;


    public static WorksManageFragment newInstance() {
        return new WorksManageFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the page counter and the last loaded data live in the view
        // model, not in the view.
        viewModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        View rootView = inflater.inflate(R.layout.fragment_works_manage, container, false);
        rootView.findViewById(R.id.navBackBtn).setOnClickListener(v -> {
            requireActivity().finish();
        });
        adapter = new WorksAdapter(requireContext());
        recyclerView = rootView.findViewById(R.id.worksList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemViewCacheSize(-1);
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.refreshLayer);
        // Pull-to-refresh is off; only load-more is wired, and a full reload happens through
        // resetAndReload in onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            loadNextPage();
        });

        adapter.setWorksItemClickListener(this);
        // Speakers are fetched before the first page so rows can bind speaker images. The view
        // model calls onFinish on error as well, so the list still loads, with whatever images are
        // cached.
        viewModel.loadSpeakers(new CommonListener.OnFinishCallback() {
            @Override
            public void onFinish() {
                adapter.setSpeakerImages(viewModel.getSpeakerImages());
                resetAndReload();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player and cancels the loading dialog, so neither outlives the
        // fragment.
        MoqiAppPlayer.releasePlayer();
        hideLoading();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Released here too, so audio stops when another screen covers this one; onResume then
        // reloads the list.
        MoqiAppPlayer.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display both this call and the speakers callback reset to page 0, so page 0 can
        // be requested twice; the later result replaces the earlier through replaceArticles.
        resetAndReload();
    }

    /**
     * Appends the next page. The counter is advanced before the request and rolled back on error,
     * so the next attempt asks for the same page again.
     */
    public final void loadNextPage() {
        viewModel.nextPage();
        viewModel.loadWorks(new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String msg) {
                // For example, the page was 2 and nextPage made it 3; on failure it goes back to
                // 2, so the next load-more asks for page 3 again.
                viewModel.setPage(viewModel.page - 1);
                // Called on both paths so the load-more footer always stops spinning.
                refreshLayout.finishLoadMore(true);
                showToast(msg);
            }
            @Override
            public void onLoadFinish() {
                refreshLayout.finishLoadMore(true);
                WorksData data = viewModel.getWorksData();
                // A null or empty page leaves the list as it is, but the counter stays advanced,
                // so the next load-more asks for the page after it.
                if ((!hasResults(data))) return;
                adapter.appendArticles(data.getResults());
            }
        });
    }

    /**
     * Requests whatever page the counter holds, in practice 0 after resetAndReload, and replaces
     * the whole adapter list instead of appending to it.
     */
    public final void loadPage() {
        viewModel.loadWorks(new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String msg) {
                // Shows a fixed resource string here, while loadNextPage shows the server or
                // exception message.
                showToast(getResources().getString(R.string.loading_error));
            }
            @Override
            public void onLoadFinish() {
                WorksData data = viewModel.getWorksData();
                boolean hasResults = hasResults(data);
                // With no results it returns before hideLoading and before replacing rows, so the
                // old rows stay on screen.
                if (!hasResults) {
                    return;
                }
                hideLoading();
                adapter.replaceArticles(data.getResults());
            }
        });
    }

    public final void resetAndReload() {
        viewModel.setPage(0);
        loadPage();
        // Pauses rather than releases the shared player; after returning from another screen,
        // onPause has already released it.
        MoqiAppPlayer.pauseMediaPlayer();
    }

    public final void showToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Null data counts as no results. Otherwise getResults is expected to be non-null, and only an
     * empty list returns false.
     */
    public boolean hasResults(WorksData data) {
        if (data == null) {
            return false;
        }
        return data.getResults().size() != 0;
    }

    /**
     * 显示loading弹窗
     */
    public void showLoading(String msg) {
        // Does nothing when detached, because requireActivity would throw.
        if (getActivity() == null) {
            return;
        }
        // Built once and made non-cancellable, so only hideLoading can close it; later calls only
        // change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        // Skips show when the dialog is already visible, so repeated play taps don't show it
        // again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void openDubPage(long articleId) {
        // Routes by ARouter path, passing the article id as a long extra named "articleId".
        Postcard postcard = ARouter.getInstance().build("/dub/DubActivity");
        postcard.withLong("articleId", articleId);
        postcard.navigation();
    }

    /*
    * 隐藏loading弹窗
    * */
    public void hideLoading() {
        if (loadingDialog != null) {
            // cancel is used instead of clearing the field, so the same dialog can be shown again.
            loadingDialog.cancel();
        }
    }



    @Override
    public void onDownloadClick(long articleId, String url, String fileName) {
        Postcard postcard = ARouter.getInstance().build("/dub/AudioDownloadActivity");
        postcard.withLong("articleId", articleId);
        postcard.withString("downloadUrl", url);
        postcard.withString("fileName", fileName);
        // With CLEAR_TOP, if the download activity is already in the task, the activities above it
        // are cleared and that instance is brought to the front.
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    @Override
    public void onDubClick(long articleId) {
        // Every row action reports the same event key; only the "name" value tells edit, copy,
        // delete and play apart.
        EventReporter.reportEventWithValue("workbench_article_edit", "name", "编辑");
        openDubPage(articleId);
    }

    @Override
    public void onCopyClick(long articleId) {
        EventReporter.reportEventWithValue("workbench_article_edit", "name", "复制文案");
        // Fetches the full article by id, because the text copied is its originContent.
        viewModel.loadArticle(articleId, new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String msg) {
                showToast(getResources().getString(R.string.copy_fail));
            }

            @Override
            public void onLoadFinish() {
                Articles articles = viewModel.getArticles();
                // setArticles ignores null, so this is null only when no article has loaded yet. A
                // later null response leaves the previously loaded article in place.
                if (articles == null) {
                    showToast(getResources().getString(R.string.copy_fail));
                    return;
                }
                String originContent = articles.getOriginContent();
                if (originContent == null) {
                    showToast(getResources().getString(R.string.copy_fail));
                    return;
                }
                // The clip label "文章" is only a description; the copied text is originContent.
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("文章", originContent);
                clipboard.setPrimaryClip(clip);
                showToast(getResources().getString(R.string.copy_success));
            }
        });
    }

    @Override
    public void onDeleteClick(int position, long articleId) {
        EventReporter.reportEventWithValue("workbench_article_edit", "name", "删除");
        // Inflated with no parent, so the layout's root size is ignored; createDialog sets the
        // window size.
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_layout, null);
        Dialog dialog = createDialog(dialogLayout);
        dialog.show();
        dialogLayout.findViewById(R.id.cancelBtn).setOnClickListener(view -> {
            dialog.dismiss();
        });
        TextView dialogContentText = dialogLayout.findViewById(R.id.dialogContent);
        dialogContentText.setText("删除后无法恢复");
        TextView dialogTitleText = dialogLayout.findViewById(R.id.dialogTitle);
        dialogTitleText.setText("删除提醒");

        TextView confirmBtn = dialogLayout.findViewById(R.id.confirmBtn);
        confirmBtn.setText("删除");
        // The dialog is dismissed right after the delete request is sent, without waiting for the
        // result.
        dialogLayout.findViewById(R.id.confirmBtn).setOnClickListener(view -> {
            viewModel.deleteArticle(articleId, new CommonListener.OnFinishCallback4() {
                @Override
                public void onFinish(String msg) {
                    // ArticleViewModel sends exactly "删除成功" when the response code is 200, so this
                    // match is how success is detected. Any other message is only shown, and the
                    // row stays.
                    if (msg != null && msg.equals("删除成功")) {
                        // The position was captured when the dialog opened. After removal,
                        // notifyItemRangeChanged rebinds the rows from that position on so they
                        // pick up their shifted indexes; deleting row 2 of 5 rebinds rows 2
                        // onward.
                        adapter.removeArticle(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    }
                    showToast(msg);
                }
            });
            dialog.dismiss();
        });
    }

    @Override
    public void onPlayStateChanged(String str, boolean playStatus, int position) {
        String message = "onPlayClick:  playStatus=" + playStatus + "position=" + position + "isPlayingAtPosition=" + adapter.isItemPlaying(position);
        // A false playStatus is a stop request. It only acts when this row is the one playing: it
        // clears the row's flag and the playing position and pauses the player. Either way it
        // returns without reporting.
        if (!playStatus) {
            if (adapter.isItemPlaying(position)) {
                adapter.getArticle(position).setPlaying(false);
                adapter.clearPlayingPosition();
                if (MoqiAppPlayer.isPlayerPlaying()) {
                    MoqiAppPlayer.pauseMediaPlayer();
                }
            }
            return;
        }
        EventReporter.reportEventWithValue("workbench_article_edit", "name", "播放");
        // The dialog stays up until onPrepareFinish calls hideLoading.
        showLoading(getResources().getString(R.string.loading));
        MoqiAppPlayer.setMediaPlayer(str, new CommonListener.MediaPlayerListener() {
            @Override
            public void onComplete(MediaPlayer mp) {
                // The row is refreshed before the position is cleared, because getPlayingPosition
                // must still return it here.
                adapter.notifyItemChanged(adapter.getPlayingPosition());
                adapter.clearPlayingPosition();
            }

            @Override
            public void onPrepareFinish(MediaPlayer mediaPlayer) {
                hideLoading();
                // The playing position is set only once the player is prepared, so during
                // preparation isItemPlaying is false for this row.
                adapter.setPlayingPosition(position);
            }
        });
    }

    public Dialog createDialog(View v) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_mine_item_bg));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int bw = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Width is 80% of the display width, truncated: a 1080px display gives 864px. Height is a
        // fixed 179dp converted to pixels.
        lp.width = (int) (bw * 0.8);
        lp.height = DisplayUtils.dpToPx(getContext(), 179.0F);
        dialogWindow.setAttributes(lp);
        // Cancelable, so Back or tapping outside closes it like the cancel button.
        dialog.setCancelable(true);
        return dialog;
    }
}
