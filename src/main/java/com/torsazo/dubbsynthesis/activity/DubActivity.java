/*
 * Runs the dubbing editor: the user types or loads an article, marks characters with pause,
 * silence, polyphonic and heavy-read spans, picks speaker, speed and style, then previews or
 * composes audio through the ArticleEditPresenter view model. Trial playback chains
 * togglePlayback, preloadPriceThenPlay, startPlayback, playAtCursor and playPlayData, and
 * HighlightTask colours each spoken sentence on the shared handler. Composing chains
 * onComposeClicked, loadPriceThenCompose, startCompose, loadComposePrice, showComposeDialog and
 * submitCompose. A CursorTextWatcher keeps paired heavy-read marks consistent and is detached
 * around programmatic edits so they do not re-enter it, while fields such as playMode and
 * currentSpeaker carry shared state between dialogs, popups and callbacks.
 */
package com.torsazo.dubbsynthesis.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.BaseApplication;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.CommonUtils;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.Util.UiUtil;
import com.torsazo.baselib.base.NetDataCache;
import com.torsazo.baselib.entity.Article.Articles;
import com.torsazo.baselib.entity.PlayDemo.PlayData;
import com.torsazo.baselib.entity.Price.PriceResponse;
import com.torsazo.baselib.entity.UserData.HistoryResponse;
import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.baselib.entity.UserData.SpeakerInfoResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.Word.ArticleWord;
import com.torsazo.baselib.entity.common.CommonDataResponse;
import com.torsazo.commonmodule.customView.ChangeCursorSearchView;
import com.torsazo.dubbsynthesis.R;
import com.torsazo.dubbsynthesis.widget.CustomRadioButton;
import com.torsazo.dubbsynthesis.widget.FlowRadioGroup;

import app.dubbing.DubConstants;
import app.dubbing.LoadCallback;
import app.dubbing.ResultCallback;
import app.dub.article.ArticleEditPresenter;
import app.dubbing.controller.BaseProgressActivity;
import app.dubbing.controller.DubCallback;
import app.dubbing.layout.DubLayoutBinding;
import app.text.span.LabeledImageSpan;
import app.text.span.LinkClickMovement;
import app.text.span.RoundedLabelSpan;
import app.text.span.TextImageSpan;
import app.text.span.WordSymbolSpan;
import app.dubbing.span.watcher.CursorTextWatcher;
import app.dubbing.speaker.DubPagerAdapter;
import app.dubbing.speaker.SpeakerAdapter;
import app.util.DisplayUtils;
import app.util.LocaleManager;
import app.reporting.EventReporter;
import app.speaker.SpeakerInfo;
import app.text.DrawableImageSpan;
import app.text.DrawableTextSpan;
import app.speaker.ui.SpeakerTabAdapter;
import app.tracking.ItemClickTracker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import rx.Observable;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 配音合成界面
 */
@Route(path = "/dub/DubActivity")
public class DubActivity extends BaseProgressActivity {

    /**
     * Colour span over the sentence being spoken during trial playback; highlightSentence replaces
     * it and stopPlaybackAndReset removes it, so it is null whenever no sentence is highlighted.
     */
    public ForegroundColorSpan highlightSpan;
    /**
     * Speaker id to preselect, -1 meaning none; selectDefaultSpeaker only uses it when a loaded
     * article does not already name a speaker.
     */
    @Keep
    public int speakerId = -1;
    /**
     * Id of an existing article to open, -1 meaning a new empty article; it decides whether
     * loading shows progress and fetches the article, and it is saved across recreation under
     * "saveArticleId".
     */
    @Keep
    public long articleId = -1;
    /**
     * Title of the last tab picked in the speaker dialog, sent along with the speaker-confirm
     * report.
     */
    public String tabName;
    /**
     * Rounded background drawn under the single character shown in the polyphonic panel while it
     * has no pinyin chosen; removeWordBackground takes it off again.
     */
    public RoundedLabelSpan wordBackgroundSpan;
    /**
     * Popup shown above the soft keyboard with the four tool radios; its visibility follows the
     * keyboard through toggleToolMenu.
     */
    public PopupWindow toolMenuPopup;
    /**
     * Popup that takes the keyboard's place and hosts the detailed tool panels; showTypeMenu
     * creates it only when it is not already showing and otherwise reuses it.
     */
    public PopupWindow typeMenuPopup;
    /**
     * Play checkbox inside typeMenuPopup; the popup's dismiss listener sets it back to null, which
     * checkAndStopPlayback relies on.
     */
    public CheckBox topMenuPlayBox;
    /**
     * Play checkbox inside toolMenuPopup, reset to null when that popup is dismissed.
     */
    public CheckBox toolMenuPlayBox;
    /**
     * Each show method checks its dialog reference and returns early while the same dialog is
     * still showing, so repeated taps do not stack copies.
     */
    public Dialog speakerDialog;
    public Dialog speedDialog;
    public Dialog flavorDialog;
    public AlertDialog composeDialog;
    public AlertDialog chargeDialog;
    /**
     * Created in onCreate on the main thread; it runs HighlightTask steps and the delayed
     * span-click actions that open the type menu.
     */
    public Handler handler;
    /**
     * Pager adapter of the speaker dialog holding one GridView per speaker group;
     * TabSelectedListener reads the selected page's grid from it.
     */
    public DubPagerAdapter pagerAdapter;
    /**
     * Adapter of the grid currently in view; stopSpeakerPlayback notifies it so the playing
     * indicator is redrawn.
     */
    public SpeakerAdapter gridAdapter;
    /**
     * Speaker the user is looking at in a dialog: grid clicks set it and the confirm buttons copy
     * it into the view model, so while a dialog is open it can differ from
     * viewModel.getSelectedSpeaker().
     */
    public Speaker currentSpeaker;
    /**
     * Speaker name passed to selectSpeakerByName when neither the article nor speakerId gives a
     * speaker.
     */
    @Keep
    public String speakerPackage;
    /**
     * Initial text that setupListeners puts into the editor when it is not empty.
     */
    @Keep
    public String content;
    /**
     * Runnable stepping through the current segment's sentences; stopped by stopPlaybackAndReset
     * and onDestroy.
     */
    public HighlightTask highlightTask;
    /**
     * Watcher that keeps heavy-read pairs intact; each programmatic edit removes it first and adds
     * it back afterwards, so those edits are not treated as user typing.
     */
    public CursorTextWatcher textWatcher;
    /**
     * Obtained from ViewModelProvider in onCreate, so it outlives configuration changes; it holds
     * speakers, article, price, vip state and the playback queue.
     */
    public ArticleEditPresenter viewModel;
    public DubLayoutBinding binding;
    // 0：未在试听，1：试听中
    public int playMode = 0;

    /**
     * Set when a download was asked for before any composed audio existed; submitCompose uses it
     * to start the download right after composing, and resetComposeButton clears it once the text
     * changes.
     */
    public boolean downloadPending = false;

    /**
     * Keyboard height in pixels measured by setupKeyboardListener; it is the bottom offset of
     * toolMenuPopup and sizes the typeMenuPopup panel so that popup fills the keyboard's area.
     */
    public int keyboardHeight = 0;

    /**
     * Measured only when hasNavigationBar is true, then subtracted from keyboardHeight when sizing
     * the type menu.
     */
    public int navigationBarHeight = 0;
    /**
     * Range recoloured by highlightSelection; both stay -1 when nothing is recoloured, which
     * clearTemporarySelection checks before restoring black.
     */
    public int selectionStart = -1;
    public int selectionEnd = -1;

    /**
     * Second loading step after loadDubData. With no article id only the speaker header is
     * refreshed; otherwise the article is fetched and, on success, the speaker and stored word
     * marks are restored, with refreshWordSpans closing the progress that loadInitialData opened.
     */
    public final void loadArticleData() {
        if (articleId == -1) {
            refreshSpeakerInfo();
        } else {
            viewModel.fetchArticle(articleId, new CommonListener.LoadDataCallback3() {

                @Override
                public void onError(String str) {
                    showToast(str);
                    dismissProgress();
                }

                @Override
                public void onLoadFinish() {
                    refreshSpeakerInfo();
                    refreshWordSpans();
                }
            });
        }
    }

    /**
     * 加载配音数据
     */
    public final void loadInitialData() {
        // Progress is only shown when an article must be fetched; the article path and every error
        // path dismiss it.
        if (articleId != -1) {
            showProgress(getResources().getString(R.string.process_article));
        }
        // Loads speakers and the other dub data, then continues with loadArticleData.
        viewModel.loadDubData(new CommonListener.LoadDataCallback3() {

            @Override
            public void onError(String str) {
                dismissProgress();
                showToast(str);
            }

            @Override
            public void onLoadFinish() {
                loadArticleData();
            }
        });
        // Each speaker change re-dims the tools the new speaker lacks in whichever tool popups are
        // showing at that moment.
        viewModel.getSpeakerSubject().observe(this, new Observer<Speaker>() {
            @Override
            public void onChanged(Speaker speaker) {
                dimUnsupportedTypeTools();
                dimUnsupportedToolRadios();
            }
        });
    }

    /**
     * Picks the speaker by priority and stops at the first rule that applies: the loaded article's
     * saved speaker, the speakerId field, the speakerPackage name, the speaker of the first
     * history entry, and finally id 55. For example, with no article, speakerId -1, an empty
     * speakerPackage and a first history entry for speaker 12, speaker 12 is selected. With an
     * empty speaker list nothing is selected.
     */
    public void selectDefaultSpeaker() {
        if (viewModel.getSpeakers().isEmpty()) {
            return;
        }
        if (articleId != -1 && viewModel.getArticle() != null
                && viewModel.getArticle().getArticleParams() != null) {
            int speakerId = viewModel.getArticle().getArticleParams().getSpeakerId();
            viewModel.selectSpeakerById(speakerId);
            return;
        }
        if (this.speakerId != -1) {
            viewModel.selectSpeakerById(this.speakerId);
            return;
        }
        if (!TextUtils.isEmpty(speakerPackage)) {
            viewModel.selectSpeakerByName(speakerPackage);
            return;
        }
        if (FileUtils.listNotEmpty(viewModel.getHistory())) {
            int speakerId2 = ((HistoryResponse.UseHistory) viewModel.getHistory().get(0)).getSpeakerId();
            viewModel.selectSpeakerById(speakerId2);
            return;
        }
        viewModel.selectSpeakerById(55);
    }


    /**
     * Wires the bottom controls, the editor's Enter handling and the span-keeping text watcher,
     * then fills the editor with content. onCreate calls it only on a fresh start; after
     * recreation onRestoreInstanceState calls it instead.
     */
    public final void setupListeners() {
        binding.navBackBtn.setOnClickListener(v-> finish());
        binding.speakerBtn.setOnClickListener(v-> showSpeakerDialog());
        binding.speedBtn.setOnClickListener(v-> showSpeedDialog());
        binding.composeBtn.setOnClickListener(v-> onComposeClicked());
        // Checking starts the trial chain and unchecking stops it; setChecked calls made elsewhere
        // in the code also reach togglePlayback through this listener.
        binding.playButton.setOnCheckedChangeListener((buttonView, isChecked) -> togglePlayback(isChecked));
        binding.downloadBtn.setOnClickListener(v->{EventReporter.reportEvent("editor_download");downloadAudio();});
        binding.flavorBtn.setOnClickListener(v-> showFlavorDialog());
        // Tapping the text stops trial playback, so the sentence highlight does not move while the
        // user edits.
        binding.contentEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemClickTracker.trackViewClick(v);
                stopPlaybackAndReset();
            }
        });
        binding.contentEditView.setOnEditorActionListener(
                (TextView.OnEditorActionListener) (v, actionId, e) -> {
                    // Send, Done or an Enter key-down inserts a 200 ms silence mark at the cursor
                    // unless the character before the cursor already carries one, so repeated
                    // presses do not stack silences. The listener returns false in every case, so
                    // the editor still does its own handling afterwards.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || ((e != null
                            && KeyEvent.KEYCODE_ENTER == e.getKeyCode())
                            && e.getAction() == KeyEvent.ACTION_DOWN)) {
                        int selectionStart = binding.contentEditView.getSelectionStart();
                        if (selectionStart < 0) {
                            return false;
                        }
                        if (!isCharBeforeSilenceSpan(selectionStart - 1)) {
                            insertSilenceAt(selectionStart, 200, 1, true);
                        }
                    }
                    return false;
                });
        // Before a change it collects heavy-read marks whose partner must go too, during the
        // change it rewrites reserved characters in the inserted text, and after the change it
        // deletes the collected marks and enforces the length limit.
        textWatcher = new CursorTextWatcher() {
            /**
             * 记录即将被删除的Span
             */
            private final List<ReplacementSpan> replacementSpans = new ArrayList<>();

            @Override
            public void afterTextChanged(Editable s) {
                deleteSpansInList(s, replacementSpans);
                limitTextLength();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The list is refilled for every change. A deletion collects the partner of each
                // heavy-read mark being removed, so deleting one end of a pair also deletes the
                // other end; an insertion strictly inside a pair collects both of its marks.
                replacementSpans.clear();
                if (count > 0) {
                    collectSpansInRange(start, start + count, replacementSpans);
                }
                if (after > 0) {
                    collectEnclosingSpans(start, start + after, replacementSpans);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit makes previously composed audio stale, so the compose button returns to
                // its compose state.
                resetComposeButton();
                // A pure deletion inserts nothing, so there is nothing to rewrite.
                if (count == 0) {
                    return;
                }
                // The watcher is detached before the inserted text is rewritten, so the rewrite
                // does not re-enter these callbacks. For a single character it is attached again
                // at once; the multi-character branch does not re-attach it here.
                binding.contentEditView.removeCursorWatcher(textWatcher);
                replaceReservedCharacters(s.toString(), start, start + count);
                if (count > 1) {
                    addHeavyReadSpanDirect(start, count);
                } else {
                    binding.contentEditView.addCursorWatcher(textWatcher);
                }
            }
        };
        binding.contentEditView.addCursorWatcher(textWatcher);
        if (!TextUtils.isEmpty(content)) {
            binding.contentEditView.setText(content);
        }
        binding.scrollContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        EventReporter.reportEventWithValue("pageview", "page", "编辑器");
    }

    /**
     * 判断数据是否初始化已经完成
     */
    public boolean isDataReady() {
        return viewModel.isDubDataInit();
    }

    /**
     * True when the selected speaker has vipAuth 1 or the price counts at least one pause
     * adjustment, and in both cases the vip type is 0. submitCompose and showComposeDialog treat
     * true as a block that shows the upgrade texts. Example: vipAuth 2, rhythm count 3 and type 0
     * give true; the same with type 1 gives false.
     */
    public final boolean isVipFeatureAllowed() {
        PriceResponse.Price price = viewModel.getPrice();
        return (viewModel.getSelectedSpeaker().getVipAuth() == 1 ||
                (price != null && price.getRhythmDataCount() > 0))
                &&
                viewModel.getVipState().getType() == 0;
    }

    /**
     * Without a word-count limit the result is true; otherwise the remaining words must cover the
     * content length, so 300 left against 250 to compose passes and 200 left fails. It needs a
     * loaded price.
     */
    public final boolean isWordCountEnough() {
        PriceResponse.Price price = viewModel.getPrice();
        return !price.getWordCountLimit() || price.getLeftWordCount() >= price.getContentLength();
    }

    /**
     * 所有播放按钮都未选中或不在试听状态时停止播放
     * @return true 代表已停止播放
     */
    public boolean checkAndStopPlayback() {
        // A menu checkbox only counts as stopped when its popup exists and the box is unchecked,
        // so with either popup closed the first clause cannot hold and the result rests on
        // playMode alone. Because && binds tighter than ||, playMode 0 stops playback whatever the
        // buttons show.
        boolean isStopPlay1 = topMenuPlayBox != null && !topMenuPlayBox.isChecked();
        boolean isStopPlay2 = toolMenuPlayBox != null && !toolMenuPlayBox.isChecked();
        boolean shouldStop = !binding.playButton.isChecked() && isStopPlay1 && isStopPlay2 || playMode == 0;
        if (shouldStop) {
            stopPlaybackAndReset();
        }
        return shouldStop;
    }

    /**
     * Handles the compose dialog's button. The vip block and a word-count shortfall end the flow
     * here, the latter routing through openMelviLin with the speaker's speaker value. Otherwise
     * the editor text and its spans are sent for composition.
     */
    public final void submitCompose() {
        if (isVipFeatureAllowed()) {
            showToast(getResources().getString(R.string.update_vip_tip));
            composeDialog.dismiss();
            return;
        }
        if (!isWordCountEnough()) {
            openMelviLin(viewModel.getSelectedSpeaker().getSpeaker());
            return;
        }
        Editable editable = binding.contentEditView.getEditableText();
        viewModel.composeArticleFree(editable, new LoadCallback() {
            @Override
            public void onError(String msg) {
                dismissProgress();
                showToast(msg);
            }

            @Override
            public void onLoadFinish() {
                dismissProgress();
                composeDialog.dismiss();
                showPlayButton();
                EventReporter.reportEvent("editor_compose_confirm");
                showToast(getResources().getString(R.string.synthesis_complete));
                // A download queued by downloadAudio continues now that a composed result exists;
                // the flag is reset before downloadAudio is called.
                if (downloadPending) {
                    downloadPending = false;
                    downloadAudio();
                }
            }

            @Override
            public void onLoading() {
                showProgress(getResources().getString(R.string.progress_tip_compose));
            }
        });
    }


    /**
     * 开始播放
     */
    public final void startPlayback() {
        // Needs a selected speaker, else the play controls are reset. It sets playMode to 1 and
        // shows the loading image, then plays at once when an article exists or creates one
        // through createNewArticle first.
        if (!hasSpeakerLoaded()) {
            dismissProgress();
            stopPlaybackAndReset();
            return;
        }
        playMode = 1;
        showLoadingIcon();
        if (hasArticle()) {
            playAtCursor();
        } else {
            viewModel.createNewArticle(new ResultCallback() {
                @Override
                public void onError(String msg) {
                    dismissProgress();
                    showToast(msg);
                    stopPlaybackAndReset();
                }

                @Override
                public void onFinish() {
                    dismissProgress();
                    playAtCursor();
                }
            });
        }
    }

    /**
     * Re-checks the stop conditions because the article may have been created asynchronously while
     * the user stopped playback. It reports the play event, then has the view model update the
     * article from the current text and fetch the first segment from getPlayPosition; playPlayData
     * then plays viewModel.getCurrentPlay().
     */
    public final void playAtCursor() {
        boolean isStopPlay = checkAndStopPlayback();
        if (isStopPlay) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("articleid", String.valueOf(viewModel.getArticle().getArticleId()));
        map.put("type", "24k");
        EventReporter.reportEventWithMap("editor_play", map);
        int position = getPlayPosition();
        Editable editable = binding.contentEditView.getEditableText();
        viewModel.playFirstAfterArticleUpdate(position, editable, new ResultCallback() {
            @Override
            public void onError(String msg) {
                stopPlaybackAndReset();
                showPlayError(msg);
            }

            @Override
            public void onFinish() {
                playPlayData(viewModel.getCurrentPlay());
            }
        });
    }

    /**
     * Flips the keyboard between shown and hidden; the type menu's keyboard button uses it to
     * bring the keyboard back.
     */
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Entry of the compose chain. Double taps, empty text and no network end it early, and when
     * dub data is not ready yet it is loaded first and the speaker header refreshed before
     * loadPriceThenCompose.
     */
    public void onComposeClicked() {
        if (UiUtil.isFastDoubleClick()) {
            return;
        }
        if (isContentEmpty()) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            showToast("请检查网络");
            return;
        }
        if (!isDataReady()) {
            viewModel.loadDubData(new CommonListener.LoadDataCallback3() {
                @Override
                public void onError(String msg) {
                    showToast(msg);
                }

                @Override
                public void onLoadFinish() {
                    refreshSpeakerInfo();
                    loadPriceThenCompose();
                }
            });
        } else {
            loadPriceThenCompose();
        }
    }

    /**
     * Applies selectDefaultSpeaker, then shows the speed (1.0 appears as "1.0x"), avatar, name and
     * style of the resulting speaker, which also becomes currentSpeaker. Nothing past the speed
     * changes when no speaker could be selected.
     */
    public final void refreshSpeakerInfo() {
        selectDefaultSpeaker();
        String speed = viewModel.getSpeed() + "x";
        binding.speakSpeed.setText(speed);
        Speaker speaker = viewModel.getSelectedSpeaker();
        currentSpeaker = speaker;
        if (speaker == null) {
            return;
        }
        loadSpeakerAvatar(speaker.getHeaderImage(), binding.speakerIcon);
        String name = currentSpeaker.getName();
        // 如果发音人名字包含‘|’需要特殊处理
        if (name.contains("|")) {
            // Only the part before the first '|' is shown, so a name "A|B" displays as "A".
            name = name.split("\\|")[0];
        }
        binding.speakerName.setText(name);
        binding.flavorTxt.setText(currentSpeaker.getEmotionName());
        // 如果段落已经合成过了则不显示合成按钮显示播放按钮
        if (viewModel.isEditedArticle()
                && viewModel.getArticle() != null
                && FileUtils.listNotEmpty(viewModel.getArticle().getAudios())) {
            showPlayButton();
        }
    }

    /**
     * Sends the editor text with its spans through applySpans under a progress message, then opens
     * the compose dialog, which reads viewModel.getPrice().
     */
    public final void loadComposePrice() {
        Editable editable = binding.contentEditView.getEditableText();
        viewModel.applySpans(editable, new LoadCallback() {
            @Override
            public void onError(String msg) {
                dismissProgress();
                showToast(msg);
            }

            @Override
            public void onLoadFinish() {
                dismissProgress();
                showComposeDialog();
            }

            @Override
            public void onLoading() {
                showProgress(getResources().getString(R.string.compose_price_loading));
            }
        });
    }

    /**
     * Only a pause label is turned back into the play label; any other label, such as the compose
     * label, is left unchanged.
     */
    public final void resetPlayButtonText() {
        String text = getResources().getString(R.string.btn_pause);
        if (binding.composeBtn.getText().equals(text)) {
            binding.composeBtn.setText(getResources().getString(R.string.btn_play));
        }
    }

    /**
     * Undoes highlightSelection: polyphonic marks in the stored range are recoloured black and the
     * range is replaced by its own characters so they are drawn again, with the watcher detached
     * so this is not treated as typing. If the stored range no longer fits the text,
     * getTextBetween returns null and the range is kept.
     */
    public void clearTemporarySelection() {
        if (selectionStart != -1 && selectionEnd != -1) {
            CharSequence text = getTextBetween(selectionStart, selectionEnd);
            if (text == null) {
                return;
            }
            WordSymbolSpan[] spans = ((Editable) text).getSpans(0, text.length(), WordSymbolSpan.class);
            if (spans.length != 0) {
                for (WordSymbolSpan symbolSpan : spans) {
                    symbolSpan.setWordColor(getResources().getColor(R.color.black));
                }
            }
            binding.contentEditView.removeCursorWatcher(textWatcher);
            binding.contentEditView.getEditableText().replace(selectionStart, selectionEnd, text);
            binding.contentEditView.addCursorWatcher(textWatcher);
            selectionStart = -1;
            selectionEnd = -1;
        }
    }

    /**
     * 停止播放器并停止播放动画
     */
    public void stopPlaybackAndReset() {
        // Central reset of trial playback: stops the shared player, unchecks all three play
        // controls, sets playMode to 0, clears the view model's history list, removes the sentence
        // highlight, stops the highlight task and restores any recoloured range. Unchecking a
        // checked control fires its listener, which calls togglePlayback(false) and re-enters this
        // method once; that pass finds the control unchecked, so the nesting ends.
        MoqiAppPlayer.stopPlayer();
        binding.playButton.setChecked(false);
        binding.playingImg.setVisibility(View.GONE);
        playMode = 0;
        viewModel.setHistory((List) null);
        if (topMenuPlayBox != null) {
            topMenuPlayBox.setChecked(false);
        }
        if (toolMenuPlayBox != null) {
            toolMenuPlayBox.setChecked(false);
        }
        if (highlightSpan != null) {
            binding.contentEditView.getEditableText().removeSpan(highlightSpan);
            highlightSpan = null;
        }
        if (highlightTask != null) {
            highlightTask.stop();
        }
        clearTemporarySelection();
    }

    /**
     * On every layout pass the hidden part of the window is measured as root height minus visible
     * frame height. Above 100 pixels the status bar height is subtracted, and a result above 200
     * counts as an open keyboard. Example: root 2400, visible frame 1500 and status bar 80 give
     * 900 − 80 = 820, so the keyboard is open and keyboardHeight becomes 820.
     */
    public final void setupKeyboardListener() {
        Context context = getApplicationContext();
        View rootView = this.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = rootView.getRootView().getHeight() - (r.bottom - r.top);
            if (height > 100) {
                // 获取状态栏以及底部双按钮(虚拟按键)高度并计算出键盘高度
                int keyboardHeight = 0;
                int status_bar_height = 0;
                int navigation_bar_height = 0;
                try {
                    // The internal dimen class holds resource ids, so the parsed field values are
                    // ids that getDimensionPixelSize turns into pixels; if reflection fails the
                    // status bar height stays 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    Field field2 = c.getField("navigation_bar_height");
                    status_bar_height = Integer.parseInt(field.get(obj).toString());
                    navigation_bar_height = Integer.parseInt(field2.get(obj).toString());
                    status_bar_height = context.getResources().getDimensionPixelSize(status_bar_height);
                    // navigationBarHeight is only updated when hasNavigationBar is true; otherwise
                    // it keeps its previous value.
                    if (hasNavigationBar()) {
                        this.navigationBarHeight = context.getResources().getDimensionPixelSize(navigation_bar_height);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                keyboardHeight = (height - status_bar_height);
                if (keyboardHeight > 200) {
                    this.keyboardHeight = keyboardHeight;
                    onKeyboardVisibilityChanged(true);
                    String keyboardSize = String.valueOf(keyboardHeight);
                } else {
                    onKeyboardVisibilityChanged(false);
                }
            } else {
                onKeyboardVisibilityChanged(false);
            }
        });
    }

    /**
     * Builds the compose summary as numbered HTML rows: the content length first, then polyphonic,
     * pause-adjust and silence counts only when non-zero, then speaker and speed, then the
     * remaining words when the price is limited. Example: 2 polyphonic uses, no pauses and 1
     * silence number the rows 1 to 4, with silence third and the speaker fourth.
     */
    @SuppressLint("DefaultLocale")
    public void showComposeDialog() {
        if (composeDialog != null && composeDialog.isShowing()) {
            return;
        }
        final VipStateResponse.VipState vipState = viewModel.getVipState();
        composeDialog = new AlertDialog.Builder(this).create();
        Window window = composeDialog.getWindow();
        composeDialog.show();
        View view = LayoutInflater.from(DubActivity.this).inflate(R.layout.compose_dialog, null);
        window.setContentView(view);
        window.getAttributes().width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        window.setBackgroundDrawableResource(R.drawable.selector_text_background_style);
        LinearLayout contentView = view.findViewById(R.id.composeContent);
        int itemIndex = 1;
        PriceResponse.Price price = viewModel.getPrice();
        Speaker speaker = viewModel.getSelectedSpeaker();
        String detail = String.format("%d.本次合成文字共 <font color='#0091FF'>%d</font> 字",
                itemIndex, price.getContentLength());
        contentView.addView(createComposeItemView(detail, ""));
        if (price.getPinyinCount() > 0) {
            itemIndex++;
            detail = String.format("%d.使用多音字 <font color='#0091FF'>%d</font> 次",
                    itemIndex, price.getPinyinCount());
            contentView.addView(createComposeItemView(detail, ""));
        }
        if (price.getRhythmDataCount() > 0) {
            itemIndex++;
            detail = String.format("%d.使用停顿调节 <font color='#0091FF'>%d</font> 次",
                    itemIndex, price.getRhythmDataCount());
            // The free label on the pause row appears only for vip type 0; the one on the speaker
            // row appears only when the speaker has vipAuth 1 and the vip type is not 1.
            contentView.addView(createComposeItemView(detail, viewModel.getVipState().getType() == 0 ? "<font color='#0091FF'>svip免费</font>" : ""));
        }
        if (price.getIsMuteCount() > 0) {
            itemIndex++;
            detail = String.format("%d.使用插入静音 <font color='#0091FF'>%d</font> 次",
                    itemIndex, price.getIsMuteCount());
            contentView.addView(createComposeItemView(detail, ""));
        }
        itemIndex++;
        detail = String.format("%d.播音人 <font color='#0091FF'>%s</font>，语速 <font color='#0091FF'>%sx </font>",
                itemIndex, speaker.getName(), viewModel.getSpeed());
        contentView.addView(createComposeItemView(detail, speaker.getVipAuth() == 1 && viewModel.getVipState().getType() != 1 ? "<font color='#0091FF'>svip免费</font>" : ""));
        // Without a word limit an empty row is still added.
        if (price.getWordCountLimit()) {
            if (isWordCountEnough()) {
                detail = String.format("剩余可用字数 <font color='#0091FF'>%d/%d</font> ", price.getLeftWordCount(), price.getSumWordCount());
            } else {
                detail = String.format("剩余可用字数不足 <font color='#EA4036'>%d/%d</font> ", price.getLeftWordCount(), price.getSumWordCount());
            }
        } else {
            detail = "";
        }
        contentView.addView(createComposeItemView(detail, ""));
        TextView composeBtn = view.findViewById(R.id.composeButton);
        // The button shows the free compose count, a recharge prompt naming the speaker when words
        // are short, or the upgrade label when isVipFeatureAllowed is true; that check runs last,
        // so it wins.
        String strBtn = String.format(getResources().getString(R.string.compose_left_count), vipState.getFreeCount());
        TextView preventUseTip = view.findViewById(R.id.prventUseTip);
        if (!isWordCountEnough()) {
            strBtn = String.format(getResources().getString(R.string.recharge_speaker), speaker.getName());
            preventUseTip.setVisibility(View.VISIBLE);
            preventUseTip.setText("发音人可用字数不足，请前往续费");
        }
        if (isVipFeatureAllowed()) {
            strBtn = getResources().getString(R.string.update_vip);
            preventUseTip.setVisibility(View.VISIBLE);
        }
        composeBtn.setOnClickListener(v -> submitCompose());
        composeBtn.setText(Html.fromHtml(strBtn));
        // With no free composes left the button is disabled, whatever its label.
        if (vipState.getFreeCount() <= 0) {
            composeBtn.setEnabled(false);
        }
    }

    /**
     * Shows the style variants for the selected speaker's name in a grid. A tap previews through
     * SpeakerItemClickListener and sets currentSpeaker; confirm applies currentSpeaker unless it
     * is already selected, then stops playback and resets the compose button because the voice
     * changed. Any dismissal stops the demo and reports the collapse.
     */
    public final void showFlavorDialog() {
        if (flavorDialog != null && flavorDialog.isShowing()) {
            return;
        }
        Speaker speaker = viewModel.getSelectedSpeaker();
        if (speaker == null) {
            showToast(getResources().getString(R.string.speaker_empty));
            return;
        }
        ArrayList<Speaker> spList = viewModel.getEmotionSpeakers(speaker.getName());
        if (!FileUtils.listNotEmpty(spList)) {
            showToast(getResources().getString(R.string.speaker_empty));
            return;
        }
        trackSpeakerPanel(false, "风格选择");
        View contentView = LayoutInflater.from(DubActivity.this).inflate(R.layout.flavor_dialog, null);
        flavorDialog = createBottomDialog(contentView, 500);
        flavorDialog.show();
        flavorDialog.setOnDismissListener(dialog -> {
            stopSpeakerPlayback();
            trackSpeakerPanel(true, "风格选择");
        });
        GridView gridView = contentView.findViewById(R.id.flavorListView);
        SpeakerAdapter adapter = new SpeakerAdapter(this, 1);
        gridView.setAdapter(adapter);
        // gridAdapter now points at this grid, so stopping a demo refreshes its playing state.
        gridAdapter = adapter;
        contentView.findViewById(R.id.cancelbtn).setOnClickListener(v -> flavorDialog.dismiss());
        contentView.findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            flavorDialog.dismiss();
            if (viewModel.getSelectedSpeaker().getId() == currentSpeaker.getId()) {
                return;
            }
            viewModel.selectSpeaker(currentSpeaker);
            binding.flavorTxt.setText(currentSpeaker.getEmotionName());
            EventReporter.reportEventWithValue("editor_voicepopup_style", "style", currentSpeaker.getEmotionName());
            stopPlaybackAndReset();
            resetComposeButton();
        });
        adapter.setSpeakers(spList);
        adapter.setOnItemClickListener(new SpeakerItemClickListener(spList));
    }

    /**
     * Offers the vip shop, with a purchase report that carries the current speaker's name when
     * there is one, or just closes.
     */
    public final void showChargeDialog() {
        if (chargeDialog != null && chargeDialog.isShowing()) {
            return;
        }
        chargeDialog = new AlertDialog.Builder(this).create();
        chargeDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.compose_charge_dialog, null);
        chargeDialog.getWindow().setContentView(view);
        chargeDialog.findViewById(R.id.memberBtn).setOnClickListener(v -> {
            openVipShop();
            Map<String, String> map = new HashMap<>();
            map.put("button", "购买会员");
            if (currentSpeaker != null) {
                map.put("name", currentSpeaker.getName());
            }
            EventReporter.reportEventWithMap("editor_voice_buy", map);
            chargeDialog.dismiss();
        });
        chargeDialog.findViewById(R.id.giveUpBtn).setOnClickListener(v -> chargeDialog.dismiss());
    }

    /**
     * 将当前发音人不支持的工具半透明显示
     */
    public final void dimUnsupportedTypeTools() {
        // Fades to half opacity each type-menu button whose feature id the speaker lacks: 19 for
        // heavy read, 8 for pause adjust, 1 for polyphonic, 9 for silence. With no feature list
        // nothing fades, matching the click handlers, which allow every tool then. This method
        // only lowers opacity.
        if (!isPopupShowing(typeMenuPopup)) {
            return;
        }
        View view = typeMenuPopup.getContentView();
        ArrayList<Integer> featureIds = getSpeakerFeatureIds();
        if (featureIds == null) {
            return;
        }
        if (!featureIds.contains(19)) {
            view.findViewById(R.id.heavyBtn).setAlpha(0.5f);
        }
        if (!featureIds.contains(8)) {
            view.findViewById(R.id.pauseAdjust).setAlpha(0.5f);
        }
        if (!featureIds.contains(1)) {
            view.findViewById(R.id.polyphonic).setAlpha(0.5f);
        }
        if (!featureIds.contains(9)) {
            view.findViewById(R.id.insertSilence).setAlpha(0.5f);
        }
    }

    /**
     * Builds a tabbed pager with one four-column GridView per entry of getSpeakerGroups, plus a
     * search field and an expandable group picker. Grid taps preview demos and set currentSpeaker.
     * Confirm reports the choice and, when the speaker differs from the selected one, applies it
     * to the view model and the header, stops playback and resets the compose button.
     */
    public void showSpeakerDialog() {
        if (speakerDialog != null && speakerDialog.isShowing()) {
            return;
        }
        if (viewModel.getSpeakers().isEmpty()) {
            showToast(getResources().getString(R.string.speaker_empty));
            return;
        }
        hideSoftKeyboard();
        trackSpeakerPanel(false, "选择发音人");
        View view = LayoutInflater.from(this).inflate(R.layout.speaker_list_dialog, null);
        speakerDialog = createBottomDialog(view, 500);
        speakerDialog.show();
        speakerDialog.setOnDismissListener(dialog -> {
            trackSpeakerPanel(true, "选择发音人");
            stopSpeakerPlayback();
        });
        setupSpeakerSearch(view);
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        ViewPager viewPager = view.findViewById(R.id.speakerViewPage);
        pagerAdapter = new DubPagerAdapter();
        List<GridView> gridViews = new ArrayList<>();
        Map speakers = viewModel.getSpeakerGroups();
        for (String key : (Set<String>) speakers.keySet()) {
            GridView gridView = new GridView(this);
            ArrayList<Speaker> spList = new ArrayList<>((Collection<Speaker>) speakers.get(key));
            SpeakerAdapter dubSpeakerAdapter = new SpeakerAdapter(this, 0);
            gridView.setNumColumns(4);
            gridView.setSelector(new ColorDrawable(0));
            gridView.setAdapter(dubSpeakerAdapter);
            gridViews.add(gridView);
            gridView.setVerticalSpacing(DisplayUtils.dpToPx(this, 20.0F));
            dubSpeakerAdapter.setSpeakers(spList);
            dubSpeakerAdapter.setOnItemClickListener(new SpeakerItemClickListener(spList));
        }
        pagerAdapter.setViews(gridViews);
        // Page 0's grid is visible first, so its adapter is gridAdapter until a tab change
        // replaces it.
        gridAdapter = (SpeakerAdapter) pagerAdapter.getView(0).getAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        setupSpeakerTabs(tabLayout);
        setupSpeakerTabPanel(view, tabLayout);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        ((TextView) view.findViewById(R.id.speakerListCancelBtn)).setOnClickListener(v -> {
            // The tab listener is removed on cancel, and on confirm only when the speaker actually
            // changed.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            speakerDialog.dismiss();
        });
        ((TextView) view.findViewById(R.id.speakerListConfirmBtn)).setOnClickListener(v -> {
            speakerDialog.dismiss();
            String name = currentSpeaker.getName();
            if (name.contains("|")) {
                name =  name.split("\\|")[0];
            }
            Map<String, String> map = new HashMap<>();
            map.put("tab_name", tabName);
            map.put("speaker_name", name);
            EventReporter.reportEventWithMap("editor_voicepopup_voice", map);
            if (viewModel.getSelectedSpeaker().getId() == currentSpeaker.getId()) {
                return;
            }
            viewModel.selectSpeaker(currentSpeaker);
            loadSpeakerAvatar(currentSpeaker.getHeaderImage(), binding.speakerIcon);
            binding.speakerName.setText(name);
            binding.flavorTxt.setText(currentSpeaker.getEmotionName());
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            stopPlaybackAndReset();
            resetComposeButton();
        });
    }

    /**
     * 语速设置
     */
    public void showSpeedDialog() {
        if (speedDialog != null && speedDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.speed_select_dialog, null);
        speedDialog = createBottomDialog(view, 400);
        speedDialog.setCancelable(true);
        speedDialog.setContentView(view);
        speedDialog.show();
        trackSpeakerPanel(false, "语速选择");
        speedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                trackSpeakerPanel(true, "语速选择");
            }
        });
        // The picker is 1-based: position = round((speed − 0.1) / 0.05 + 1), the inverse of the
        // listener's newVal × 0.05 + 0.05. For speed 1.0, 0.9 / 0.05 + 1 = 19, and position 19
        // maps back to 19 × 0.05 + 0.05 = 1.0.
        int defaultPosition = (int) Math.round((viewModel.getSpeed() - 0.1) / 0.05 + 1.0);
        AtomicReference<String> speedStr = new AtomicReference<>();
        NumberPickerView pickerView = view.findViewById(R.id.speedPicker);
        pickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // "0.0#" keeps one or two decimals, so 1.0 gives "1.0" and 1.25 gives "1.25";
                // confirm parses this string and also shows it with an "x".
                DecimalFormat decimalFormat = new DecimalFormat("0.0#");
                double speed = newVal * 0.05 + 0.05;
                speedStr.set(decimalFormat.format(speed));
            }
        });
        pickerView.setDisplayedValues(DubConstants.SPEED_VALUES);
        pickerView.setMinValue(1);
        pickerView.setMaxValue(DubConstants.SPEED_VALUES.length);
        pickerView.setValue(defaultPosition);
        view.findViewById(R.id.speedPickCancelBtn).setOnClickListener(v -> speedDialog.dismiss());
        view.findViewById(R.id.speekPickConfirmBtn).setOnClickListener(v -> {
            speedDialog.dismiss();
            // If the picker was never moved, speedStr holds nothing, the read fails inside the try
            // and is logged, and speed stays null, so confirming changes nothing.
            Double speed = null;
            String num = "";
            if (speedStr != null) {
                try {
                    num = speedStr.get().trim();
                    speed = Double.parseDouble(num);
                } catch (Exception e) {
                    ExceptionUtil.uploadLogToBugly(e);
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("type", "语速");
            map.put("number", num);
            EventReporter.reportEventWithMap("editor_voicepopup_adjust", map);
            // Only a different speed is applied; it also makes composed audio stale, hence the
            // resets.
            if (speed != null && !viewModel.getSpeed().equals(speed)) {
                viewModel.setSpeed(speed);
                binding.speakSpeed.setText(speedStr.get() + "x");
                stopPlaybackAndReset();
                resetComposeButton();
            }
        });
    }

    /**
     * 将当前发音人不支持的工具半透明显示
     */
    public final void dimUnsupportedToolRadios() {
        // Same fading and the same feature ids as dimUnsupportedTypeTools, applied to the radios
        // of the keyboard tool popup.
        if (!isPopupShowing(toolMenuPopup)) {
            return;
        }
        View view = toolMenuPopup.getContentView();
        ArrayList<Integer> featureIds = getSpeakerFeatureIds();
        if (featureIds == null) {
            return;
        }
        if (!featureIds.contains(19)) {
            view.findViewById(R.id.heavyToolRadio).setAlpha(0.5f);
        }
        if (!featureIds.contains(8)) {
            view.findViewById(R.id.pauseToolRadio).setAlpha(0.5f);
        }
        if (!featureIds.contains(1)) {
            view.findViewById(R.id.polyToolRadio).setAlpha(0.5f);
        }
        if (!featureIds.contains(9)) {
            view.findViewById(R.id.silenceToolRadio).setAlpha(0.5f);
        }
    }

    /**
     * Wraps the base context with the saved locale before any resources are read, so every string
     * comes out in the chosen language.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }

    /**
     * Sets up view model, layout, toolbar, handler, player and keyboard listener. Data loading and
     * listeners start here only on a fresh start; after recreation onRestoreInstanceState starts
     * both once it has read the saved article id, so exactly one of the two paths runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(DubActivity.this).get(ArticleEditPresenter.class);
        ARouter.getInstance().inject(this);
        binding = DubLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        handler = new Handler();
        MoqiAppPlayer.initPlayer();
        setupKeyboardListener();
        if (savedInstanceState == null) {
            requestStoragePermission();
            loadInitialData();
            setupListeners();
        }
    }

    /**
     * Opens the download screen for the composed or stored audio. Without a download URL it starts
     * the compose flow instead and sets downloadPending, so a successful submitCompose resumes the
     * download.
     */
    public final void downloadAudio() {
        String downloadUrl = getDownloadUrl();
        if (downloadUrl == null) {
            onComposeClicked();
            downloadPending = true;
            return;
        }
        long articleId = viewModel.getArticle().getArticleId();
        String title = viewModel.getArticle().getTitle();
        Postcard postcard = ARouter.getInstance().build("/dub/AudioDownloadActivity");
        postcard.withLong("articleId", articleId);
        postcard.withString("downloadUrl", downloadUrl);
        postcard.withString("fileName", title);
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    /**
     * Reports the popup view and routes to the vip shop screen.
     */
    public final void openVipShop() {
        EventReporter.reportEventWithValue("vip_popup", "page", "编辑器");
        Postcard postcard = ARouter.getInstance().build("/vipShop/VipActivity");
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    /**
     * 根据段落中每个字的信息恢复停顿、静音、多音字和重读标记
     */
    public final void refreshWordSpans() {
        // Restores marks from per-character word records: record i belongs to character i of the
        // original content, so the text is reset to that content first. Pause and silence marks
        // sit on the existing character when it is a space, so no '|' is inserted. Polyphonic
        // marks use i + 1 because addPolyphonicAt takes the position after the character. A heavy
        // read needs a start record followed by a later end record.
        List<ArticleWord> words = viewModel.getArticleWords();
        if (!words.isEmpty() && viewModel.getArticle() != null) {
            // Detached so restoring marks does not trigger the pair-deletion logic.
            binding.contentEditView.removeCursorWatcher(textWatcher);
            String originContent = viewModel.getArticle().getOriginContent();
            binding.contentEditView.setText(originContent);
            int stressStart = -1;
            for (int i = 0; i < words.size(); i++) {
                ArticleWord word = words.get(i);
                boolean hasRhythm = hasRhythmData(word);
                boolean insertMark = true;
                if (hasRhythm) {
                    if (binding.contentEditView.getText().charAt(i) == ' ') {
                        insertMark = false;
                    }
                    insertPauseAt(i, word.getRhythm(), word.isPlaceHolder(), insertMark);
                } else if (isMuteWord(word)) {
                    // A silence record without a digital value defaults to 200 ms.
                    int duration = word.getDigital() != null ? word.getDigital().intValue() : 200;
                    if (binding.contentEditView.getText().charAt(i) == ' ') {
                        insertMark = false;
                    }
                    insertSilenceAt(i, duration, word.isPlaceHolder(), insertMark);
                } else if (isChangedWord(word)) {
                    addPolyphonicAt(i + 1, word.getWord(), word.getPinyin());
                } else if (isStressStartWord(word)) {
                    stressStart = i;
                } else if (isStressEndWord(word) && stressStart != -1 && stressStart < i) {
                    Editable text = binding.contentEditView.getText();
                    // Only when both ends are spaces are the existing spaces reused; otherwise
                    // addHeavyRead inserts its own '|' markers.
                    if (text.charAt(i) == ' ' && text.charAt(stressStart) == ' ') {
                        insertMark = false;
                    }
                    addHeavyRead(stressStart, i, insertMark);
                    stressStart = -1;
                }
            }
            binding.contentEditView.addCursorWatcher(textWatcher);
            dismissProgress();
            return;
        }
        dismissProgress();
    }

    public final void hideLoadingIcon() {
        binding.playingImg.setVisibility(View.GONE);
    }

    /**
     * Hides the four tool panels so each show method can reveal just one; needs typeMenuPopup to
     * exist.
     */
    public final void hideAllToolContents() {
        View contentView = typeMenuPopup.getContentView();
        contentView.findViewById(R.id.polyphonicContent).setVisibility(View.GONE);
        contentView.findViewById(R.id.heavyReadContent).setVisibility(View.GONE);
        contentView.findViewById(R.id.pauseContent).setVisibility(View.GONE);
        contentView.findViewById(R.id.silenceContent).setVisibility(View.GONE);
    }

    public final void removeWordBackground() {
        if (wordBackgroundSpan != null) {
            binding.contentEditView.getEditableText().removeSpan(wordBackgroundSpan);
            wordBackgroundSpan = null;
        }
    }

    /**
     * Shows the animated loading image until onPrepareFinish hides it.
     */
    public final void showLoadingIcon() {
        binding.playingImg.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading_icon).into(binding.playingImg);
    }

    /**
     * Placed above the keyboard at an offset of keyboardHeight from the bottom, after dismissing
     * any open type menu. Every tool entry goes through onToolOptionClicked; its play box passes
     * -2, which ends in the type menu's play panel.
     */
    public final void showToolMenu() {
        if (typeMenuPopup != null && typeMenuPopup.isShowing()) {
            typeMenuPopup.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.top_tool_menu, null);
        toolMenuPopup = createPopup(view, false);
        toolMenuPopup.showAtLocation(view, Gravity.BOTTOM, 0, keyboardHeight);
        toolMenuPopup.setOnDismissListener(() -> toolMenuPlayBox = null);
        dimUnsupportedToolRadios();
        view.findViewById(R.id.softKeyboard).setOnClickListener(v -> hideSoftKeyboard());
        view.findViewById(R.id.heavyBtnTool).setOnClickListener(v -> onToolOptionClicked(R.id.heavyToolRadio));
        view.findViewById(R.id.polyphonicTool).setOnClickListener(v -> onToolOptionClicked(R.id.polyToolRadio));
        view.findViewById(R.id.pauseAdjustTool).setOnClickListener(v -> onToolOptionClicked(R.id.pauseToolRadio));
        view.findViewById(R.id.insertSilenceTool).setOnClickListener(v -> onToolOptionClicked(R.id.silenceToolRadio));
        view.findViewById(R.id.heavyToolRadio).setOnClickListener(v -> onToolOptionClicked(R.id.heavyToolRadio));
        view.findViewById(R.id.polyToolRadio).setOnClickListener(v -> onToolOptionClicked(R.id.polyToolRadio));
        view.findViewById(R.id.pauseToolRadio).setOnClickListener(v -> onToolOptionClicked(R.id.pauseToolRadio));
        view.findViewById(R.id.silenceToolRadio).setOnClickListener(v -> onToolOptionClicked(R.id.silenceToolRadio));
        view.findViewById(R.id.closeDialog).setOnClickListener(v -> hideSoftKeyboard());
        toolMenuPlayBox = (CheckBox) view.findViewById(R.id.menuPlayBtn);
        toolMenuPlayBox.setOnClickListener(v -> onToolOptionClicked(-2));
    }

    /**
     * Clears the cached dub view data, removes pending highlight steps from the handler and
     * releases the shared player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetDataCache.getInstance().initDubViewData(null);
        if (highlightTask != null) {
            highlightTask.stop();
        }
        MoqiAppPlayer.releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 1 comes from requestStoragePermission; a refusal only shows a toast and loading
     * goes on either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1 || grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast(getResources().getString(R.string.refuse_permission));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs only after recreation. It reads the article id saved by onSaveInstanceState, defaulting
     * to -1, then starts the loading and listeners that onCreate skipped.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (!savedInstanceState.isEmpty()) {
            articleId = savedInstanceState.getLong("saveArticleId", -1);
        }
        loadInitialData();
        setupListeners();
    }

    /**
     * Falls back to the id of an article created during this session, so a new article is reopened
     * after recreation; nothing is saved when neither id exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long id = articleId;
        if (id == -1) {
            if (viewModel.getArticle() != null) {
                id = viewModel.getArticle().getArticleId();
            }
        }
        if (id != -1) {
            outState.putLong("saveArticleId", id);
        }
    }

    /**
     * True when a silence span covers [index, index + 1); the Enter handler passes cursor − 1 to
     * inspect the character before the cursor.
     */
    public final boolean isCharBeforeSilenceSpan(int index) {
        Editable editable = binding.contentEditView.getEditableText();
        TextImageSpan[] spans = editable.getSpans(index, index + 1, TextImageSpan.class);
        return spans.length != 0;
    }

    public final boolean isMuteWord(ArticleWord word) {
        return word.isMute();
    }

    /**
     * A stress record is stress type 2 with the end flag set; isStressStartWord is the matching
     * test with the start flag.
     */
    public final boolean isStressEndWord(ArticleWord word) {
        return word.getIsStress() == 2 && word.isEndStressRead();
    }

    public final boolean isStressStartWord(ArticleWord word) {
        return word.getIsStress() == 2 && word.isStartStressRead();
    }

    /**
     * Removes the polyphonic WordSymbolSpan and its click spans over [index − 1, index) but keeps
     * the character; addPolyphonicAt uses it before re-marking. Click spans are removed only when
     * a symbol span was found.
     */
    public final void removePauseMarkAt(int index) {
        Spanned spanned = binding.contentEditView.getEditableText();
        int start = index - 1;
        WordSymbolSpan[] symbolSpans = spanned.getSpans(start, index, WordSymbolSpan.class);
        ClickableSpan[] clickableSpans = spanned.getSpans(start, index, ClickableSpan.class);
        if (symbolSpans.length != 0) {
            for (WordSymbolSpan symbolSpan : symbolSpans) {
                binding.contentEditView.getEditableText().removeSpan(symbolSpan);
            }
            for (ClickableSpan span : clickableSpans) {
                binding.contentEditView.getEditableText().removeSpan(span);
            }
        }
    }

    /**
     * Besides answering, it shows the empty-content toast, so callers just return.
     */
    public final boolean isContentEmpty() {
        if (binding.contentEditView.getText().toString().length() == 0) {
            showToast(getResources().getString(R.string.content_empty));
            return true;
        }
        return false;
    }

    public final void showPlayContent() {
        hideAllToolContents();
        View content = typeMenuPopup.getContentView();
        content.findViewById(R.id.playContent).setVisibility(View.VISIBLE);
    }

    /**
     * 处理需要额外付费解锁的发音人
     * @return true 代表链路被终止
     */
    public final boolean handleUnusableSpeaker() {
        Speaker userData = viewModel.getSelectedSpeaker();
        // A missing speaker only shows the loading toast and returns false, so the calling chain
        // continues.
        if (userData == null) {
            showToast(getResources().getString(R.string.loading_data));
            return false;
        }
        if (userData.getVipAuth() == 3 && !userData.getUsable()) {
            //  需要额外付费的声音，免费使用要跳转商店
            showGuideToShop(userData);
            return true;
        }
        return false;
    }

    /**
     * Vip types 0 and 1 pass; any other type opens the charge dialog and ends the compose chain.
     */
    public final boolean checkMembershipType() {
        if (viewModel.getVipState().getType() == 1
            || viewModel.getVipState().getType() == 0) {
            return true;
        } else {
            // 如果不是会员或svip则需要弹出购买会员界面
            showChargeDialog();
            return false;
        }
    }



    /**
     * 加载发音人数据返回值
     * @return  true代表数据无异常可继续试听，false 代表加载出错不能试听
     */
    public final boolean hasSpeakerLoaded() {
        if (viewModel.getSelectedSpeaker() == null) {
            showToast(getResources().getString(R.string.loading_data));
            return false;
        }
        return true;
    }

    /**
     * Runs after the vip state refresh: membership and speaker usability are checked, then the
     * price is computed for an existing article, or an article is created with DubCallback
     * handling the result.
     */
    public final void startCompose() {
        if (!checkMembershipType()) {
            dismissProgress();
            return;
        }
        if (handleUnusableSpeaker()) {
            dismissProgress();
            return;
        }
        if (hasArticle()) {
            loadComposePrice();
        } else {
            viewModel.createNewArticle(new DubCallback(this));
        }
    }

    /**
     * 获取用于下载的播放链接
     */
    public final String getDownloadUrl() {
        // A compose result from this session wins. Otherwise, for an edited article with stored
        // audios and a known vip state, the first audio is the default and a format match
        // overrides it: "wav" for vip type 1, "mp3" for type 0. Example: audios [mp3, wav] give
        // the wav file for type 1 and the first, mp3, file for type 2. Null means nothing to
        // download.
        String downloadUrl = null;
        if (viewModel.getComposeResult() != null) {
            downloadUrl = viewModel.getComposeResult().getData();
        } else if (viewModel.isEditedArticle()
                && viewModel.getArticle() != null) {
            List<Articles.Audio> audios = viewModel.getArticle().getAudios();
            if (!FileUtils.listNotEmpty(audios) || viewModel.getVipState() == null) {
                return null;
            }
            int vipType = viewModel.getVipState().getType();
            downloadUrl = audios.get(0).getOssFile();
            for (Articles.Audio audio : audios) {
                if (audio.getFormat().equals("wav")
                        && vipType == 1) {
                    return audio.getOssFile();
                } else if (audio.getFormat().equals("mp3")
                        && vipType == 0) {
                    return audio.getOssFile();
                }
            }
        }
        return downloadUrl;
    }

    /**
     * 获取试听起始位置
     */
    public final int getPlayPosition() {
        // Uses the selection end as the start offset but restarts from 0 when the cursor is at or
        // next to the end, or missing. Example: in a 10-character text a cursor at 4 plays from 4,
        // and one at 9 or 10 plays from 0.
        String textContent = binding.contentEditView.getText().toString();
        int start = binding.contentEditView.getSelectionStart();
        int end = binding.contentEditView.getSelectionEnd();
        if (end >= textContent.length() - 1
            || end == -1) {
            end = 0;
        }
        String endMsg = "getPlayDemoPosition end=" + end + "start" + start + "textContentLen=" + textContent.length();
        return end;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and a focused view with a window token
        // exists.
        if (imm.isActive()
                && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 引导用户前往声音商店购买发音人
     */
    public final void showGuideToShop(final Speaker speaker) {
        // Bottom sheet saying the speaker must be bought; the name goes into guideToShopTip as
        // coloured HTML, and the shop button reports the tap and routes through openMelviLin.
        View view = LayoutInflater.from(DubActivity.this).inflate(R.layout.guide_to_melvilin, null);
        BottomSheetDialog dialog = new BottomSheetDialog(DubActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
        String speakerName="<font color='#368EFF'>「" + speaker.getName() + "」</font>";
        String tip = String.format(getString(R.string.guideToShopTip), speakerName);
        ((TextView) view.findViewById(R.id.guideTip)).setText(Html.fromHtml(tip));
        view.findViewById(R.id.backToList).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.guideShopBtn).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("button", "查看声音");
            map.put("name", speaker.getName());
            EventReporter.reportEventWithMap("editor_voice_buy", map);
            dialog.dismiss();
            openMelviLin(speaker.getName());
        });
    }

    /**
     * 去除文本中除字母、数字和汉字以外的字符
     */
    public String stripSymbols(String text) {
        // Keeps ASCII letters, digits and characters in U+4E00–U+9FA5, so "Hi, 你好!" becomes
        // "Hi你好"; limitTextLength counts length on this result.
        return text.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
    }

    /**
     * Stops article playback, then plays a speaker demo on the shared player; an empty URL only
     * clears the demo state, and completion clears it too.
     */
    public void playDemoUrl(String demoUrl) {
        if (TextUtils.isEmpty(demoUrl)) {
            stopSpeakerPlayback();
            return;
        }
        stopPlaybackAndReset();
        MoqiAppPlayer.setMediaPlayer(demoUrl, new CommonListener.MediaPlayerListener() {
            @Override
            public void onComplete(MediaPlayer mp) {
                stopSpeakerPlayback();
            }

            @Override
            public void onPrepareFinish(MediaPlayer mp) {
            }
        });
    }

    /**
     * Routes to "/app/MainActivity2" with switchTab 3 and the given value as shopSpeaker.
     */
    public final void openMelviLin(String shopSpeaker) {
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity2");
        postcard.withInt("switchTab", 3);
        postcard.withString("shopSpeaker", shopSpeaker);
        postcard.navigation();
    }

    /**
     * Turns the compose button into a play/stop toggle for the composed audio, or shows a reminder
     * and reverts to compose when there is no URL. While the player runs, a tap during trial
     * playback (playMode 1) does a full reset; otherwise it only stops the player.
     */
    public void showPlayButton() {
        String url = getDownloadUrl();
        if (url == null) {
            showToast(getResources().getString(R.string.remind_dub));
            resetComposeButton();
            return;
        }
        binding.composeBtn.setText(getResources().getString(R.string.btn_play));
        binding.composeBtn.setOnClickListener(v -> {
            if (MoqiAppPlayer.isPlayerPlaying()) {
                if (playMode == 1) {
                    stopPlaybackAndReset();
                } else {
                    binding.composeBtn.setText(getResources().getString(R.string.btn_play));
                    MoqiAppPlayer.stopPlayer();
                }
            } else {
                MoqiAppPlayer.setMediaPlayer(url, new PlayerListener(this));
            }
        });
    }

    /**
     * Does nothing when the button already reads compose. Otherwise it drops the queued download,
     * stops the player and clears the compose result, so getDownloadUrl falls back to the
     * article's stored audios.
     */
    public void resetComposeButton() {
        String btnCompose = getResources().getString(R.string.btn_compose);
        if (binding.composeBtn.getText().toString().equals(btnCompose)) {
            return;
        }
        downloadPending = false;
        if (MoqiAppPlayer.isPlayerPlaying()) {
            MoqiAppPlayer.stopPlayer();
        }
        viewModel.setComposeResult((CommonDataResponse) null);
        binding.composeBtn.setText(getResources().getString(R.string.btn_compose));
        binding.composeBtn.setOnClickListener(v -> onComposeClicked());
    }

    /**
     * 限制输入文本最大长度
     */
    public final void limitTextLength() {
        // Caps the text at 5000 counted characters (see stripSymbols), cutting from the end. The
        // loop shortens the prefix one character at a time until its counted length fits. Example:
        // with 5003 Chinese characters, prefixes of 5002 and 5001 still exceed the cap and 5000
        // fits, so everything from offset 5000 is deleted. Symbols do not count, so the raw text
        // may be longer than 5000.
        String text = binding.contentEditView.getEditableText().toString();
        if (text.length() <= 5000) {
            return;
        }
        String noSymbolText = stripSymbols(text);
        if (noSymbolText.length() <= 5000) {
            return;
        }
        int start = text.length();
        while(stripSymbols(noSymbolText).length() > 5000) {
            start--;
            noSymbolText = text.substring(0, start);
        }
        binding.contentEditView.getEditableText()
                .delete(start, text.length());
        showToast(getResources().getString(R.string.over_max_len) );
    }

    /**
     * Request code 1 is the one onRequestPermissionsResult checks.
     */
    public final void requestStoragePermission() {
        if (needsStoragePermission()) {
            String[] permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * The span click handlers only react when both selection ends exist.
     */
    public final Boolean hasValidSelection() {
        int start = binding.contentEditView.getSelectionStart();
        int end = binding.contentEditView.getSelectionEnd();
        return start != -1 && end != -1;
    }

    /**
     * Returns the selected speaker's feature ids, or null when there is no speaker or no feature
     * list; every gating caller treats null as allowing all tools.
     */
    public final ArrayList<Integer> getSpeakerFeatureIds(){
        Speaker speaker = viewModel.getSelectedSpeaker();
        if(speaker==null){
            return null;
        }else {
            List<Speaker.SpeakerFeature> speakerFeature = speaker.getSpeakerFeature();
            if(!FileUtils.listNotEmpty(speakerFeature )){
                return null;
            }
            ArrayList<Integer> ids = new ArrayList<>();
            for(int i = 0;i<speakerFeature.size();i++){
                ids.add(speakerFeature.get(i).getId());
            }
            return ids;
        }
    }

    /**
     * Reads the global "force_fsg_nav_bar" integer with default 0; any non-zero value counts as a
     * navigation bar.
     */
    public final boolean hasNavigationBar() {
        return Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    /**
     * A polyphonic record: the change flag is set and a non-empty pinyin is given.
     */
    public final boolean isChangedWord(ArticleWord word) {
        return word.getIsChange() && !word.getPinyin().equals("");
    }

    /**
     * Returns null instead of throwing when the range no longer fits the text; callers then skip
     * their work.
     */
    public CharSequence getTextBetween(int start, int end) {
        CharSequence curText = null;
        try {
            curText = binding.contentEditView.getEditableText().subSequence(start, end);
        } catch (IndexOutOfBoundsException e) {
        }
        return curText;
    }

    /**
     * 检查是否获取段落数据
     * @return true 代表已加载到段落数据，否则为false
     */
    public final boolean hasArticle() {
        return viewModel.getArticle() != null;
    }

    /**
     * 工具点击处理
     */
    public final void onToolOptionClicked(int v) {
        // Maps a keyboard-tool radio to a type-menu button, refusing tools the speaker lacks with
        // a toast and unchecking the radio; -2 forwards to the play panel. Each call passes a
        // fresh empty SpeakerInfo, so panels opened from here start without a current value.
        SpeakerInfo speakerInfo = new SpeakerInfo();
        ArrayList<Integer> featureIds = getSpeakerFeatureIds();
        View view = toolMenuPopup.getContentView();
        if (v == R.id.heavyToolRadio) {
            if (featureIds != null && !featureIds.contains(19)) {
                showToast(getString(R.string.feature_not_support));
                RadioButton button = view.findViewById(R.id.heavyToolRadio);
                button.setChecked(false);
                return;
            }
            EventReporter.reportEventWithValue("editor_tools_click", "type", "重读");
            showTypeMenu(R.id.heavyBtn, speakerInfo);
        } else if (v == R.id.polyToolRadio) {
            if (featureIds != null && !featureIds.contains(1)) {
                showToast(getString(R.string.feature_not_support));
                RadioButton button = view.findViewById(R.id.polyToolRadio);
                button.setChecked(false);
                return;
            }
            EventReporter.reportEventWithValue("editor_tools_click", "type", "多音字");
            showTypeMenu(R.id.polyphonic, speakerInfo);
        } else if (v == R.id.pauseToolRadio) {
            if (featureIds != null && !featureIds.contains(8)) {
                showToast(getString(R.string.feature_not_support));
                RadioButton button = view.findViewById(R.id.pauseToolRadio);
                button.setChecked(false);
                return;
            }
            EventReporter.reportEventWithValue("editor_tools_click", "type", "停顿调节");
            showTypeMenu(R.id.pauseAdjust, speakerInfo);
        } else if (v == R.id.silenceToolRadio) {
            if (featureIds != null && !featureIds.contains(9)) {
                showToast(getString(R.string.feature_not_support));
                RadioButton button = view.findViewById(R.id.silenceToolRadio);
                button.setChecked(false);
                return;
            }
            EventReporter.reportEventWithValue("editor_tools_click", "type", "插入静音");
            showTypeMenu(R.id.insertSilence, speakerInfo);
        } else if (v == -2) {
            showTypeMenu(v, speakerInfo);
        }
    }

    /**
     * Recolours polyphonic marks in [start, end) and records the range, so clearTemporarySelection
     * can undo it. The range is replaced by its own characters with the watcher detached, so the
     * marks are drawn again in the new colour.
     */
    public void highlightSelection(int start, int end) {
        CharSequence textBetween = getTextBetween(start, end);
        if (textBetween == null) {
            return;
        }
        WordSymbolSpan[] spans = ((Editable) textBetween).getSpans(0, textBetween.length(), WordSymbolSpan.class);
        if (spans.length != 0) {
            for (WordSymbolSpan span : spans) {
                span.setWordColor(getResources().getColor(R.color.controller_text_color));
            }
        }
        binding.contentEditView.removeCursorWatcher(textWatcher);
        binding.contentEditView.getEditableText().replace(start, end, textBetween);
        binding.contentEditView.addCursorWatcher(textWatcher);
        selectionStart = start;
        selectionEnd = end;
    }

    /**
     * Deletes the character at index when it carries a pause mark and reports whether it did; a
     * negative index gives false.
     */
    public final boolean removeMarkAt(int index) {
        if (index < 0) {
            return false;
        }
        Spanned spanned = binding.contentEditView.getEditableText();
        LabeledImageSpan[] labeledImageSpans = spanned.getSpans(index, index + 1, LabeledImageSpan.class);
        if (labeledImageSpans.length != 0) {
            binding.contentEditView.getEditableText().delete(index, index + 1);
            return true;
        }
        return false;
    }

    /**
     * 判断文字中是否包含除汉字和空格以外的字符
     */
    public boolean containsNonChinese(String content) {
        // Each character must be in U+4E00–U+9FA5 or be a space: "你 好" gives false and "你a" gives
        // true. addHeavyRead uses it to keep heavy reads to Chinese text.
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        for (int i = 0; i < content.length(); i++) {
            String charAt = String.valueOf(content.charAt(i));
            Matcher matcher = pattern.matcher(charAt);
            if (!matcher.matches() && !charAt.equals(" ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A result other than 0 (PERMISSION_GRANTED) means not granted, so any of the three missing
     * gives true.
     */
    public final boolean needsStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.INTERNET") != 0;
    }

    /**
     * Looks for the platform line separator in the text.
     */
    public final boolean containsLineSeparator(String text) {
        String property = System.getProperty("line.separator");
        return text.contains(property == null ? "\\n" : property);
    }

    /**
     * Allows a heavy read on [start, end) only when no start or end mark lies inside the range and
     * no earlier start mark has its end mark at or beyond end, so pairs cannot nest. Example: a
     * pair at 2 and 9 blocks a new range 4–6, while a pair at 0 and 2 does not.
     */
    public final boolean canAddHeavyRead(int start, int end) {
        Spanned spanned = binding.contentEditView.getEditableText();
        DrawableTextSpan[] startSpans = spanned.getSpans(start, end, DrawableTextSpan.class);
        DrawableImageSpan[] endSpans = spanned.getSpans(start, end, DrawableImageSpan.class);
        if (startSpans.length == 0 && endSpans.length == 0) {
            DrawableTextSpan[] spansBefore = spanned.getSpans(0, start, DrawableTextSpan.class);
            if (spansBefore.length != 0) {
                for (DrawableTextSpan span : spansBefore) {
                    if (spanned.getSpanStart(span.getImageSpan()) >= end) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opening the keyboard sets playMode to 0, so the next checkAndStopPlayback in the playback
     * callbacks stops trial playback. The bottom controls turn invisible while the keyboard is up,
     * and the tool popup follows the keyboard.
     */
    public void onKeyboardVisibilityChanged(boolean show) {
        if (show) {
            playMode = 0;
        }
        binding.bottomControllerLayer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        toggleToolMenu(show);
    }

    public final boolean hasRhythmData(ArticleWord word) {
        return word.getRhythmData();
    }

    /**
     * Entry of the trial chain. A check while playMode is already 1 is ignored; that is what
     * happens when the type menu's dismiss listener re-checks the play button. Unchecking, a
     * double tap, empty text or no network reset everything; otherwise composed-audio playback
     * stops and dub data is loaded if needed before preloadPriceThenPlay.
     */
    public final void togglePlayback(boolean isChecked) {
        if (isChecked && playMode == 1) {
            return;
        }
        if (!isChecked) {
            stopPlaybackAndReset();
            return;
        }
        if (UiUtil.isFastDoubleClick()) {
            stopPlaybackAndReset();
            return;
        }
        resetPlayButtonText();
        if (MoqiAppPlayer.isPlayerPlaying()) {
            MoqiAppPlayer.stopPlayer();
        }
        if (isContentEmpty()) {
            stopPlaybackAndReset();
            return;
        }
        if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            stopPlaybackAndReset();
            showToast("请检查网络");
            return;
        }
        if (!isDataReady()) {
            viewModel.loadDubData(new CommonListener.LoadDataCallback3() {
                @Override
                public void onError(String msg) {
                    stopPlaybackAndReset();
                    showToast(msg);
                }

                @Override
                public void onLoadFinish() {
                    refreshSpeakerInfo();
                    preloadPriceThenPlay();
                }
            });
            return;
        }
        preloadPriceThenPlay();
    }

    /**
     * User-inserted silence: placeholder flag 1 with a new '|' character carrying the mark.
     */
    public final void insertSilence(int index, int duration) {
        insertSilenceAt(index, duration, 1, true);
    }

    /**
     * Every child of menuBtnGroup is a FrameLayout holding a radio tagged "radioButton" and an
     * indicator tagged "selectView". The child whose id equals id is checked with its indicator
     * shown; all others are unchecked with hidden indicators.
     */
    public final void selectTypeMenuButton(int id) {
        LinearLayout group = typeMenuPopup.getContentView().findViewById(R.id.menuBtnGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            FrameLayout child = (FrameLayout) group.getChildAt(i);
            RadioButton button = (RadioButton) child.findViewWithTag("radioButton");
            boolean selected = id == child.getId();
            int visibility = selected ? View.VISIBLE : View.INVISIBLE;
            button.setChecked(selected);
            child.findViewWithTag("selectView").setVisibility(visibility);
        }
    }

    /**
     * Deletes the characters under each collected span. Spans already gone, whose start is -1
     * because they were part of the deleted text, are skipped. The watcher is detached, so these
     * deletions collect nothing further.
     */
    public final void deleteSpansInList(Editable editable, List<ReplacementSpan> spans) {
        if (spans.isEmpty()) {
            return;
        }
        binding.contentEditView.removeCursorWatcher(textWatcher);
        for (ReplacementSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanStart < 0 || spanEnd < 0) {
                continue;
            }
            editable.delete(spanStart, spanEnd);
        }
        binding.contentEditView.addCursorWatcher(textWatcher);
    }

    /**
     * Case-sensitive substring match on the names of the available speakers.
     */
    public final List<Speaker> searchSpeakers(String keyword) {
        List<Speaker> result = new ArrayList<>();
        for (Speaker speaker : viewModel.getAvailableSpeakers()) {
            if (speaker.getName().contains(keyword)) {
                result.add(speaker);
            }
        }
        return result;
    }

    /**
     * -1 does nothing. For a tool button the feature gate runs (19, 1, 8 and 9, with null allowing
     * all), then the button is selected and its panel filled from info. -2 checks the type menu's
     * play box, whose listener starts playback, and shows the play panel. Any word background is
     * removed first.
     */
    public final void onTypeMenuClicked(int type, SpeakerInfo info) {
        if (type == -1) {
            return;
        }
        removeWordBackground();
        ArrayList<Integer> featureIds = getSpeakerFeatureIds();
        View view = typeMenuPopup.getContentView().findViewById(R.id.menuBtnGroup);
        if (type == R.id.heavyBtn) {
            if (featureIds != null && !featureIds.contains(19)) {
                ((RadioButton) view.findViewById(R.id.heavyMenuBtn)).setChecked(false);
                showToast(getString(R.string.feature_not_support));
                return;
            }
            selectTypeMenuButton(type);
            showHeavyReadContent(info);
        } else if (type == R.id.polyphonic) {
            if (featureIds != null && !featureIds.contains(1)) {
                ((RadioButton) view.findViewById(R.id.polyMenuBtn)).setChecked(false);
                showToast(getString(R.string.feature_not_support));
                return;
            }
            selectTypeMenuButton(type);
            showPolyphonicOptions(info);
        } else if (type == R.id.pauseAdjust) {
            if (featureIds != null && !featureIds.contains(8)) {
                ((RadioButton) view.findViewById(R.id.pauseMenuBtn)).setChecked(false);
                showToast(getString(R.string.feature_not_support));
                return;
            }
            selectTypeMenuButton(type);
            showPauseContent(info);
        } else if (type == R.id.insertSilence) {
            if (featureIds != null && !featureIds.contains(9)) {
                ((RadioButton) view.findViewById(R.id.silenceMenuBtn)).setChecked(false);
                showToast(getString(R.string.feature_not_support));
                return;
            }
            selectTypeMenuButton(type);
            showSilenceContent(info);
        } else if (type == -2) {
            topMenuPlayBox.setChecked(true);
            showPlayContent();
        }
    }

    /**
     * 收集包裹住插入位置的重读起止标记
     */
    public final void collectEnclosingSpans(int start, int end, List<ReplacementSpan> spans) {
        // Collects both marks of any heavy-read pair that strictly contains the insertion point:
        // the start mark ends before start and the end mark begins after it. Example: marks at 3
        // and 7 with typing at 5 gives 4 < 5 < 7, so both are collected and afterTextChanged
        // deletes the pair.
        Editable text = binding.contentEditView.getText();
        if (text == null) {
            return;
        }
        DrawableTextSpan[] startSpans = text.getSpans(0, start, DrawableTextSpan.class);
        if (startSpans.length != 0) {
            for (DrawableTextSpan startSpan : startSpans) {
                DrawableImageSpan endSpan = startSpan.getImageSpan();
                int startSpanEnd = text.getSpanEnd(startSpan);
                int endSpanStart = text.getSpanStart(endSpan);
                if (startSpanEnd < start && start < endSpanStart) {
                    spans.add(startSpan);
                    spans.add(endSpan);
                }
            }
        }
    }

    /**
     * Checks the duration radio whose text equals the value plus "ms", so "200" checks "200ms";
     * with no value nothing matches. Each button applies its own duration.
     */
    public final void showSilenceContent(SpeakerInfo info) {
        hideAllToolContents();
        View view = typeMenuPopup.getContentView().findViewById(R.id.silenceContent);
        view.setVisibility(View.VISIBLE);
        RadioGroup group = view.findViewById(R.id.silenceGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton child = (RadioButton) group.getChildAt(i);
            if (child.getText().equals(info.getValue() + "ms")) {
                group.check(child.getId());
            }
        }
        applyRadioTextColor(group);
        view.findViewById(R.id.btn_100).setOnClickListener(v -> applySilence(info, 100));
        view.findViewById(R.id.btn_150).setOnClickListener(v -> applySilence(info, 150));
        view.findViewById(R.id.btn_200).setOnClickListener(v -> applySilence(info, 200));
        view.findViewById(R.id.btn_300).setOnClickListener(v -> applySilence(info, 300));
        view.findViewById(R.id.btn_400).setOnClickListener(v -> applySilence(info, 400));
        view.findViewById(R.id.btn_600).setOnClickListener(v -> applySilence(info, 600));
    }

    /**
     * Runs when a segment ends. It stops if the stop conditions hold, plays a queued segment from
     * pollPlayData when there is one, and otherwise requests the segment after playData's id; a
     * null result reaches playPlayData, which then resets.
     */
    public void playNext(PlayData playData) {
        if (checkAndStopPlayback()) {
            return;
        }
        PlayData nextPlay = viewModel.pollPlayData();
        if (nextPlay != null) {
            playPlayData(nextPlay);
            return;
        }
        viewModel.playNext(playData.getPlayId(), new ResultCallback() {
            @Override
            public void onError(String msg) {
                showPlayError(msg);
                stopPlaybackAndReset();
            }

            @Override
            public void onFinish() {
                playPlayData(viewModel.pollPlayData());
            }
        });
    }

    /**
     * User-inserted pause: placeholder flag 1 with a new '|' character carrying the mark.
     */
    public final void insertPause(int index, int pauseType) {
        insertPauseAt(index, pauseType, 1, true);
    }

    /**
     * Three icon bands: 100 and 150 ms use the first icon, 200 ms the second, and 300 ms or more
     * the third.
     */
    public final int getSilenceIcon(int duration) {
        return duration <= 150 ? DubConstants.SILENCE_ICONS[0]
                : duration <= 200 ? DubConstants.SILENCE_ICONS[1] : DubConstants.SILENCE_ICONS[2];
    }

    /**
     * For pasted text longer than one character it captures the pasted slice and the line
     * separator. Each value posted to endIndex, starting with end, searches the slice backwards
     * for the last separator at or before it on a computation thread, and IndexSubscriber gets the
     * result on the main thread. Pastes over 100 characters show progress, and the observer is
     * tied to this activity's lifecycle.
     */
    public final void addHeavyReadSpanDirect(int start, int count) {
        String text = binding.contentEditView.getEditableText().toString();
        int end = start + count;
        String pastedText = text.substring(start, end);
        String property = System.getProperty("line.separator");
        String separator = property == null ? "\n" : property;
        MutableLiveData<Integer> endIndex = new MutableLiveData<>(end);
        endIndex.observe(this, position -> {
            if (count > 100) {
                showProgress(getResources().getString(R.string.process_text));
            }
            Observable.just(pastedText.lastIndexOf(separator, position))
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IndexSubscriber(this, pastedText, start, endIndex));
        });
    }

    /**
     * Marks [index, index + 1) as a silence of the given duration. An existing silence there is
     * deleted first and the new mark selected afterwards, so a new duration replaces the old one
     * instead of stacking. A '|' is inserted to carry the span; when insertMark is false it is
     * removed right away, so the span lands on the existing character.
     */
    public final void insertSilenceAt(int index, int duration, int placeHolder, boolean insertMark) {
        if (index < 0) {
            return;
        }
        boolean replaced = false;
        int markEnd = index + 1;
        if (hasSpanIn(TextImageSpan.class, index, markEnd)) {
            binding.contentEditView.getEditableText().delete(index, markEnd);
            replaced = true;
        }
        int icon = getSilenceIcon(duration);
        int textSize = DisplayUtils.dpToPx(this, 12.0F);
        TextImageSpan silenceSpan = new TextImageSpan(this, icon, String.valueOf(duration), textSize, placeHolder);
        binding.contentEditView.getEditableText().insert(index, "|");
        if (!insertMark) {
            binding.contentEditView.getEditableText().delete(index, markEnd);
        }
        binding.contentEditView.getEditableText().setSpan(silenceSpan, index, markEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When a selection exists, tapping the mark selects it, hides the keyboard and, 200 ms
        // later, opens the silence panel with this duration as its value.
        binding.contentEditView.getEditableText().setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (hasValidSelection()) {
                    int spanStart = binding.contentEditView.getEditableText().getSpanStart(silenceSpan);
                    int spanEnd = binding.contentEditView.getEditableText().getSpanEnd(silenceSpan);
                    handler.post(() -> {
                        if (spanEnd != -1 && spanStart != -1) {
                            binding.contentEditView.setSelection(spanStart, spanEnd);
                            hideSoftKeyboard();
                        }
                    });
                    SpeakerInfo info = new SpeakerInfo();
                    info.setValue(String.valueOf(duration));
                    info.setStart(spanEnd);
                    handler.postDelayed(() -> showTypeMenu(R.id.insertSilence, info), 200L);
                }
            }
        }, index, markEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (replaced) {
            binding.contentEditView.setSelection(index, markEnd);
        }
        // LinkClickMovement routes taps on the editor to the ClickableSpans set above.
        binding.contentEditView.setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * Inside [start, end) '<' and '>' become 《 and 》 and '\r' becomes a space; pasting "a<b>"
     * gives "a《b》". The test looks at the whole text, so a reserved character elsewhere also
     * triggers a rewrite of the new range.
     */
    public void replaceReservedCharacters(String text, int start, int end) {
        String changed = text.substring(start, end);
        if (text.contains("<") || text.contains(">") || text.contains("\r")) {
            String replaced = changed.replace("<", "《").replace(">", "》").replace("\r", " ");
            binding.contentEditView.getEditableText().replace(start, end, replaced);
        }
    }

    /**
     * Rebuilds the pinyin choices for info's word, and each radio's id is its list index, used
     * later to check the current pinyin. An empty pinyin list leaves the group empty. With no
     * current pinyin, the character at end − 1 gets a rounded background until
     * removeWordBackground removes it.
     */
    public final void showPolyphonicContent(SpeakerInfo info) {
        hideAllToolContents();
        View view = typeMenuPopup.getContentView().findViewById(R.id.polyphonicContent);
        view.setVisibility(View.VISIBLE);
        TextView wordView = view.findViewById(R.id.polyphonicText);
        RadioGroup group = (FlowRadioGroup) view.findViewById(R.id.polyphonicGroup);
        group.removeAllViews();
        String word = info.getWord();
        List<String> pinyins = info.getPinyins();
        int end = info.getEnd();
        String value = info.getValue();
        if (!FileUtils.listNotEmpty(pinyins)) {
            return;
        }
        wordView.setText("「" + word + "」");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this, 52.0F),
                DisplayUtils.dpToPx(this, 32.0F));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = DisplayUtils.dpToPx(this, 6.0F);
        params.rightMargin = DisplayUtils.dpToPx(this, 6.0F);
        params.topMargin = DisplayUtils.dpToPx(this, 6.0F);
        params.bottomMargin = DisplayUtils.dpToPx(this, 6.0F);
        for (int i = 0; i < pinyins.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setButtonDrawable(null);
            button.setId(i);
            button.setGravity(Gravity.CENTER);
            button.setText(pinyins.get(i));
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            button.setTextColor(getColor(R.color.selector_color_change));
            button.setBackground(getDrawable(R.drawable.selector_pause_adjust_button_background));
            final int position = i;
            // A choice re-marks the character ending at end with that pinyin through
            // addPolyphonicAt.
            button.setOnClickListener(v -> onPolyphonicOptionClicked(end, word, pinyins, position, v));
            group.addView(button, params);
        }
        applyRadioTextColor(group);
        if (TextUtils.isEmpty(word)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            int textSize = (int) binding.contentEditView.getTextSize();
            wordBackgroundSpan = new RoundedLabelSpan(this, R.color.word_bg, word, textSize);
            binding.contentEditView.getEditableText().setSpan(wordBackgroundSpan, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        for (int i = 0; i < pinyins.size(); i++) {
            if (value.equals(pinyins.get(i))) {
                group.check(i);
            }
        }
    }

    /**
     * currentSpeaker falls back to the selected speaker when unset; true only when the ids match
     * and that speaker's demo flag is set.
     */
    public Boolean isSpeakerPlaying(Speaker speaker) {
        if (currentSpeaker == null) {
            currentSpeaker = viewModel.getSelectedSpeaker();
        }
        return currentSpeaker.getId() == speaker.getId() && currentSpeaker.isPlaying();
    }

    /**
     * Radios are matched by tag against info's value, which holds the pause type as text. The four
     * pause buttons apply types 0 to 3; the default button resets (type -1 with reset true)
     * instead of inserting.
     */
    public final void showPauseContent(SpeakerInfo info) {
        hideAllToolContents();
        View view = typeMenuPopup.getContentView().findViewById(R.id.pauseContent);
        view.setVisibility(View.VISIBLE);
        RadioGroup group = view.findViewById(R.id.pauseGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton child = (RadioButton) group.getChildAt(i);
            if (child.getTag().equals(info.getValue())) {
                group.check(child.getId());
            }
        }
        applyRadioTextColor(group);
        view.findViewById(R.id.noPauseBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tingdun", "name", ((RadioButton) v).getText().toString());
            applyPause(info, 0, false);
        });
        view.findViewById(R.id.shortPauseBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tingdun", "name", ((CustomRadioButton) v).getText().toString());
            applyPause(info, 1, false);
        });
        view.findViewById(R.id.middlePauseBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tingdun", "name", ((CustomRadioButton) v).getText().toString());
            applyPause(info, 2, false);
        });
        view.findViewById(R.id.longPauseBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tingdun", "name", ((CustomRadioButton) v).getText().toString());
            applyPause(info, 3, false);
        });
        view.findViewById(R.id.defautPauseBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tingdun", "name", ((RadioButton) v).getText().toString());
            applyPause(info, -1, true);
        });
    }

    /**
     * Both strings are parsed as HTML, so callers can colour numbers with font tags; an empty
     * price gives an empty label.
     */
    public View createComposeItemView(String description, String price) {
        View view = LayoutInflater.from(this).inflate(R.layout.compose_content_item, null);
        ((TextView) view.findViewById(R.id.itemDescrption)).setText(Html.fromHtml(description));
        ((TextView) view.findViewById(R.id.itemPrice)).setText(Html.fromHtml(price));
        return view;
    }

    /**
     * Creates the type popup only when it is not already showing, sizing its content to
     * keyboardHeight − navigationBarHeight (820 − 0 in the keyboard example). Its dismiss listener
     * clears the word background and the play-box reference and re-syncs the bottom play button
     * with playMode. Every call, with a new or a reused popup, rewires the tool buttons and opens
     * the panel for type.
     */
    public final void showTypeMenu(int type, SpeakerInfo info) {
        hideSoftKeyboard();
        if (typeMenuPopup == null || !typeMenuPopup.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.type_select_menu, null);
            ((FrameLayout) view.findViewById(R.id.toolContent)).getLayoutParams().height = keyboardHeight - navigationBarHeight;
            typeMenuPopup = createPopup(view, false);
            typeMenuPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            typeMenuPopup.setOnDismissListener(() -> {
                removeWordBackground();
                topMenuPlayBox = null;
                binding.playButton.setChecked(playMode == 1);
            });
            view.findViewById(R.id.softKeyboard).setOnClickListener(v -> toggleSoftInput());
            view.findViewById(R.id.closeDialog).setOnClickListener(v -> typeMenuPopup.dismiss());
            topMenuPlayBox = (CheckBox) view.findViewById(R.id.topMenuPlayBtn);
            topMenuPlayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    ItemClickTracker.trackCheckedChanged(button, isChecked);
                    togglePlayback(isChecked);
                }
            });
        }
        setupTypeMenuButtons(type, info);
    }

    /**
     * Fixed 308 × 200 dp cancelable dialog, used by showTrialLimitDialog.
     */
    public Dialog createDialog(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtils.dpToPx(this, 308.0F);
        attributes.height = DisplayUtils.dpToPx(this, 200.0F);
        window.setAttributes(attributes);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_dialog_bg));
        return dialog;
    }

    /**
     * Plays one segment: the audio URL goes through viewModel.decryptUrl before the shared player
     * opens it. Once prepared and still allowed to play, the loading image hides and a new
     * HighlightTask steps through the segment's sentences; completion hands over to playNext.
     */
    public void playPlayData(PlayData playData) {
        if (checkAndStopPlayback()) {
            return;
        }
        if (playData == null) {
            stopPlaybackAndReset();
            return;
        }
        MoqiAppPlayer.setMediaPlayer(viewModel.decryptUrl(playData.getAudioUrl()), new CommonListener.MediaPlayerListener() {
            @Override
            public void onComplete(MediaPlayer mp) {
                playNext(playData);
            }

            @Override
            public void onPrepareFinish(MediaPlayer mp) {
                if (checkAndStopPlayback()) {
                    return;
                }
                hideLoadingIcon();
                highlightTask = new HighlightTask(playData.getSentenceVos());
                handler.post(highlightTask);
            }
        });
    }

    /**
     * Maps the sentence's start and end index lists to editor offsets through getSelectionIndex,
     * with +1 making the end exclusive. An in-range result moves the cursor to the end, recolours
     * marks and adds the colour span; otherwise highlighting stops for this segment.
     */
    public void highlightSentence(PlayData.SentenceVos sentenceVos) {
        if (highlightSpan != null) {
            binding.contentEditView.getEditableText().removeSpan(highlightSpan);
            highlightSpan = null;
        }
        clearTemporarySelection();
        List<Integer> startIndex = sentenceVos.getStartIndex();
        List<Integer> endIndex = sentenceVos.getEndIndex();
        int start = viewModel.getSelectionIndex(startIndex);
        int end = viewModel.getSelectionIndex(endIndex) + 1;
        if (start != -1 && end != -1 && end <= binding.contentEditView.getText().length()) {
            binding.contentEditView.setSelection(end);
            highlightSelection(start, end);
            highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.controller_text_color));
            binding.contentEditView.getEditableText().setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        highlightTask.stop();
    }

    /**
     * The heavy-read button marks the non-empty selection. The default button deletes the start
     * marks inside the selection, and since the watcher stays attached, each deletion also removes
     * that pair's end mark.
     */
    public final void showHeavyReadContent(SpeakerInfo info) {
        hideAllToolContents();
        View view = typeMenuPopup.getContentView().findViewById(R.id.heavyReadContent);
        view.setVisibility(View.VISIBLE);
        RadioButton button = view.findViewById(R.id.heavyReadBtn);
        button.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_use", "type", "重读");
            int start = binding.contentEditView.getSelectionStart();
            int end = binding.contentEditView.getSelectionEnd();
            if (start != end && start >= 0 && end >= 0) {
                addHeavyRead(start, end, true);
                return;
            }
            showToast(getString(R.string.heavy_read_empty));
            ((RadioButton) v).setChecked(false);
        });
        // A non-empty value, set to "heavy" by a mark click, pre-checks the heavy-read radio.
        if (!TextUtils.isEmpty(info.getValue())) {
            button.setChecked(true);
        }
        view.findViewById(R.id.defaultReadBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_use", "type", "重读");
            int start = binding.contentEditView.getSelectionStart();
            int end = binding.contentEditView.getSelectionEnd();
            if (start != end && start >= 0 && end >= 0) {
                Editable text = binding.contentEditView.getText();
                if (text != null) {
                    DrawableTextSpan[] spans = text.getSpans(start, end, DrawableTextSpan.class);
                    if (spans.length != 0) {
                        for (DrawableTextSpan span : spans) {
                            text.delete(text.getSpanStart(span), text.getSpanEnd(span));
                        }
                    }
                }
                return;
            }
            showToast(getString(R.string.heavy_read_empty));
            ((RadioButton) v).setChecked(false);
        });
    }

    /**
     * Showing while already shown does nothing; hiding dismisses the popup and drops the
     * reference, and showing otherwise builds a new popup.
     */
    public void toggleToolMenu(boolean show) {
        boolean showing = toolMenuPopup != null && toolMenuPopup.isShowing();
        if (show && showing) {
            return;
        }
        if (!show) {
            if (showing) {
                toolMenuPopup.dismiss();
                toolMenuPopup = null;
            }
            return;
        }
        showToolMenu();
    }

    public final void applyRadioTextColor(RadioGroup group) {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_item_select_color);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextColor(colorStateList);
            }
        }
    }

    /**
     * Marks [index, index + 1) with DubConstants.PAUSE_LABELS[pauseType], so pauseType must index
     * that array. A pause on that character is deleted and the new mark selected afterwards; a
     * pause just before index is deleted too, moving index back one. Example: mark at 4, cursor at
     * 5: the mark at 4 goes, index becomes 4 and the new '|' goes there.
     */
    public final void insertPauseAt(int index, int pauseType, int placeHolder, boolean insertMark) {
        int next = index + 1;
        boolean replaced;
        if (hasSpanIn(LabeledImageSpan.class, index, next)) {
            binding.contentEditView.getEditableText().delete(index, next);
            replaced = true;
        } else {
            replaced = false;
        }
        int previous = index - 1;
        if (hasSpanIn(LabeledImageSpan.class, previous, index)) {
            binding.contentEditView.getEditableText().delete(previous, index);
            index = previous;
        }
        String label = DubConstants.PAUSE_LABELS[pauseType];
        if (insertMark) {
            binding.contentEditView.getEditableText().insert(index, "|");
        }
        int textSize = DisplayUtils.dpToPx(this, 12.0F);
        LabeledImageSpan pauseSpan = new LabeledImageSpan(this, R.mipmap.tool_pause, label, textSize, pauseType, placeHolder);
        Editable editable = binding.contentEditView.getEditableText();
        int markEnd = index + 1;
        editable.setSpan(pauseSpan, index, markEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When a selection exists, tapping the mark selects it, hides the keyboard and 200 ms
        // later opens the pause panel with this type as its value.
        binding.contentEditView.getEditableText().setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                int spanStart = binding.contentEditView.getEditableText().getSpanStart(pauseSpan);
                int spanEnd = binding.contentEditView.getEditableText().getSpanEnd(pauseSpan);
                if (hasValidSelection()) {
                    SpeakerInfo info = new SpeakerInfo();
                    info.setValue(String.valueOf(pauseType));
                    info.setStart(spanStart);
                    handler.postDelayed(() -> showTypeMenu(R.id.pauseAdjust, info), 200L);
                    handler.post(() -> {
                        if (spanStart != -1 && spanEnd != -1) {
                            binding.contentEditView.setSelection(spanStart, spanEnd);
                            hideSoftKeyboard();
                        }
                    });
                }
            }
        }, index, markEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (replaced) {
            binding.contentEditView.setSelection(index, markEnd);
        }
        binding.contentEditView.setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * index is the position after the character, so index 5 checks the character at 4; -1 and
     * positions past the end give false.
     */
    public final boolean isWordAt(String word, int index) {
        if (index == -1) {
            return false;
        }
        String text = binding.contentEditView.getText().toString();
        if (text.length() < index) {
            return false;
        }
        return text.substring(index - 1, index).equals(word);
    }

    /**
     * Replaces the character before index with a copy carrying a WordSymbolSpan that draws the
     * pinyin, plus a click span. An existing polyphonic mark is cleared first and the character
     * selected afterwards. Nothing happens when that character is not word, which guards against
     * stale offsets.
     */
    public final void addPolyphonicAt(int index, String word, String symbol) {
        if (!isWordAt(word, index)) {
            return;
        }
        int start = index - 1;
        boolean replaced;
        if (hasSpanIn(WordSymbolSpan.class, start, index)) {
            removePauseMarkAt(index);
            replaced = true;
        } else {
            replaced = false;
        }
        int symbolSize = DisplayUtils.dpToPx(this, 10.0F);
        int padding = DisplayUtils.dpToPx(this, 12.0F);
        int textSize = (int) binding.contentEditView.getTextSize();
        SpannableString spannable = new SpannableString(word);
        binding.contentEditView.getEditableText().delete(start, index);
        WordSymbolSpan symbolSpan = new WordSymbolSpan(this, word.trim(), symbol.trim(), textSize, symbolSize, padding, R.mipmap.symbol_bg);
        spannable.setSpan(symbolSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (hasValidSelection()) {
                    int spanEnd = binding.contentEditView.getEditableText().getSpanEnd(symbolSpan);
                    int spanStart = binding.contentEditView.getEditableText().getSpanStart(symbolSpan);
                    SpeakerInfo info = new SpeakerInfo();
                    info.setWord(word);
                    info.setValue(String.valueOf(symbol));
                    info.setStart(spanStart);
                    info.setEnd(spanEnd);
                    handler.postDelayed(() -> showTypeMenu(R.id.polyphonic, info), 200L);
                    handler.post(() -> {
                        if (spanEnd != -1 && spanStart != -1) {
                            binding.contentEditView.setSelection(spanStart, spanEnd);
                            hideSoftKeyboard();
                        }
                    });
                }
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentEditView.getEditableText().insert(start, spannable);
        if (replaced) {
            binding.contentEditView.setSelection(start, index);
        }
        binding.contentEditView.setMovementMethod(LinkClickMovement.getInstance());
        final String contentMsg = "addPolyphonicAtSelection contentEditView = " + binding.contentEditView.getText();
    }

    /**
     * Needs a non-empty range starting at 0 or later, so (−1, 0) and (3, 3) give false without
     * querying spans.
     */
    public final <T> boolean hasSpanIn(Class<T> spanType, int start, int end) {
        return start >= 0 && end >= 1 && start != end
                && binding.contentEditView.getEditableText().getSpans(start, end, spanType).length != 0;
    }

    /**
     * currentSpeaker falls back to the selected speaker when unset; compares speakers by id only.
     */
    public Boolean isCurrentSpeaker(Speaker speaker) {
        if (currentSpeaker == null) {
            currentSpeaker = viewModel.getSelectedSpeaker();
        }
        return currentSpeaker.getId() == speaker.getId();
    }

    public final boolean isPopupShowing(PopupWindow popup) {
        return popup != null && popup.isShowing();
    }

    /**
     * The grid of group names mirrors the tabs: tapping an item selects the tab whose index equals
     * the item's id, hides the grid and marks the item, and expanding first syncs the marked item
     * with the selected tab. The expand button is hidden when there are no group names.
     */
    public final void setupSpeakerTabPanel(View view, TabLayout tabLayout) {
        List<String> groupNames = viewModel.getSpeakerGroupNames();
        ImageView expandMore = view.findViewById(R.id.speakerExpandMore);
        if (!FileUtils.listNotEmpty(groupNames)) {
            expandMore.setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.speakerExpandLess)
                .setOnClickListener(v -> view.findViewById(R.id.allkeyGroup).setVisibility(View.GONE));
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        GridView keyGroup = view.findViewById(R.id.searchKeyGroup);
        SpeakerTabAdapter tabAdapter = new SpeakerTabAdapter(this, groupNames);
        tabAdapter.setSelectedIndex(selectedTabPosition);
        keyGroup.setAdapter(tabAdapter);
        keyGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ItemClickTracker.trackItemClick(parent, itemView, position, id);
                TabLayout.Tab tab = tabLayout.getTabAt((int) id);
                if (tab != null) {
                    tab.select();
                }
                view.findViewById(R.id.allkeyGroup).setVisibility(View.GONE);
                tabAdapter.setSelectedIndex(position);
                tabAdapter.notifyDataSetChanged();
                itemView.findViewById(R.id.speakerTabIndicator).setVisibility(View.VISIBLE);
            }
        });
        expandMore.setOnClickListener(v -> {
            int position = tabLayout.getSelectedTabPosition();
            tabAdapter.setSelectedIndex(position);
            tabAdapter.notifyDataSetChanged();
            view.findViewById(R.id.allkeyGroup).setVisibility(View.VISIBLE);
        });
    }

    /**
     * Typing or submitting hides the tab view, shows the result grid and filters the same way.
     */
    public final void setupSpeakerSearch(View view) {
        GridView resultView = view.findViewById(R.id.searchResultView);
        SpeakerAdapter adapter = new SpeakerAdapter(this, 0);
        resultView.setAdapter(adapter);
        ((ChangeCursorSearchView) view.findViewById(R.id.speakerSearchEdit))
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                view.findViewById(R.id.tabSelectView).setVisibility(View.GONE);
                view.findViewById(R.id.searchResultView).setVisibility(View.VISIBLE);
                showSearchResult(newText, adapter, resultView);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                view.findViewById(R.id.tabSelectView).setVisibility(View.GONE);
                view.findViewById(R.id.searchResultView).setVisibility(View.VISIBLE);
                showSearchResult(query, adapter, resultView);
                return true;
            }
        });
    }

    /**
     * An empty keyword lists every available speaker. A new click listener is built over the shown
     * list, so grid positions map to the right speakers.
     */
    public final void showSearchResult(String keyword, SpeakerAdapter adapter, GridView gridView) {
        List<Speaker> speakers;
        if (TextUtils.isEmpty(keyword)) {
            speakers = viewModel.getAvailableSpeakers();
        } else {
            speakers = searchSpeakers(keyword);
        }
        adapter.setSpeakers(speakers);
        adapter.setOnItemClickListener(new SpeakerItemClickListener(speakers));
    }

    /**
     * Rewires the four tool buttons with their reports, then opens the panel for type at once.
     */
    public final void setupTypeMenuButtons(int type, SpeakerInfo info) {
        View contentView = typeMenuPopup.getContentView();
        dimUnsupportedTypeTools();
        contentView.findViewById(R.id.heavyBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_click", "type", "重读");
            onTypeMenuClicked(R.id.heavyBtn, info);
        });
        contentView.findViewById(R.id.polyphonic).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_click", "type", "多音字");
            onTypeMenuClicked(R.id.polyphonic, info);
        });
        contentView.findViewById(R.id.pauseAdjust).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_click", "type", "停顿调节");
            onTypeMenuClicked(R.id.pauseAdjust, info);
        });
        contentView.findViewById(R.id.insertSilence).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("editor_tools_click", "type", "插入静音");
            onTypeMenuClicked(R.id.insertSilence, info);
        });
        onTypeMenuClicked(type, info);
    }

    /**
     * Info from a mark click carries word and end; if it has no word or end differs from the
     * cursor end, the character before the cursor is used. A selection longer than one character
     * or a cursor at 0 shows an empty panel with a toast. Pinyins are fetched asynchronously and
     * fill the panel when they arrive, and an empty list still renders after its toast.
     */
    public final void showPolyphonicOptions(SpeakerInfo info) {
        int selectionEnd = binding.contentEditView.getSelectionEnd();
        int selectionStart = binding.contentEditView.getSelectionStart();
        if (info.getWord() == null || info.getEnd() != selectionEnd || selectionEnd < 0 || selectionStart < 0) {
            if (selectionEnd - selectionStart > 1) {
                showToast(getString(R.string.select_single));
                info.setWord("");
                info.setValue(null);
                info.setPinyins(null);
                showPolyphonicContent(info);
                return;
            }
            if (selectionEnd < 1) {
                showToast(getString(R.string.select_word));
                info.setWord("");
                info.setValue(null);
                info.setPinyins(null);
                showPolyphonicContent(info);
                return;
            }
            Editable text = binding.contentEditView.getText();
            if (text != null) {
                info.setWord(text.toString().substring(selectionEnd - 1, selectionEnd));
                info.setValue(null);
                info.setStart(selectionStart);
                info.setEnd(selectionEnd);
            }
        }
        viewModel.fetchWordPron(info.getWord(), pinyins -> {
            if (pinyins.isEmpty()) {
                showToast(getString(R.string.select_word));
            }
            info.setPinyins(pinyins);
            showPolyphonicContent(info);
        });
    }

    /**
     * Works on a cursor or a one-character selection. Reset removes the mark under a one-character
     * selection and does nothing for a bare cursor. Otherwise a one-character selection must be a
     * pause mark, which is replaced, and a bare cursor gets a new mark. Example: cursor at 5 with
     * type 2 inserts a type-2 pause at 5.
     */
    public final void applyPause(SpeakerInfo info, int pauseType, boolean reset) {
        EventReporter.reportEventWithValue("editor_tools_use", "type", "停顿");
        int start = binding.contentEditView.getSelectionStart();
        int end = binding.contentEditView.getSelectionEnd();
        if (start >= 0 && end >= 0) {
            int length = end - start;
            if (length <= 1) {
                info.setStart(start);
                if (reset) {
                    if (length == 1) {
                        removeMarkAt(info.getStart());
                    }
                    return;
                }
                if (end > start && !hasSpanIn(LabeledImageSpan.class, start, end)) {
                    showToast(getString(R.string.select_selection));
                    return;
                }
                insertPause(info.getStart(), pauseType);
                return;
            }
        }
        showToast(getString(R.string.select_selection));
    }

    /**
     * Marks [start, end) for heavy reading: at most 10 characters, only Chinese and spaces, no
     * line separator, no nesting. With insertMark a '|' goes before and after, and end grows
     * because the first insert shifts the text. Example: start 3, end 6: '|' at 3, the text moves
     * to 4–6, end becomes 7 and receives the second '|'. The two spans reference each other, so
     * the watcher can remove both ends together.
     */
    public final void addHeavyRead(int start, int end, boolean insertMark) {
        if (end - start > 10) {
            showToast(getString(R.string.heavy_read_max_check));
            return;
        }
        Editable text = binding.contentEditView.getText();
        String selected = (String) (text != null ? text.toString() : "").subSequence(start, end);
        if (!containsNonChinese(selected) && !containsLineSeparator(selected)) {
            if (!canAddHeavyRead(start, end)) {
                showToast(getString(R.string.heavy_read_nest));
                return;
            }
            if (insertMark) {
                binding.contentEditView.getText().insert(start, "|");
                end++;
                binding.contentEditView.getText().insert(end, "|");
            }
            int iconSize = DisplayUtils.dpToPx(this, 12.0F);
            DrawableTextSpan startSpan = new DrawableTextSpan(this, R.mipmap.icon_features_read, R.mipmap.tool_read, iconSize);
            DrawableImageSpan endSpan = new DrawableImageSpan(this, R.mipmap.icon_features_read, -1, iconSize);
            startSpan.setImageSpan(endSpan);
            endSpan.setTextSpan(startSpan);
            Editable editable = binding.contentEditView.getEditableText();
            int startMarkEnd = start + 1;
            editable.setSpan(startSpan, start, startMarkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.contentEditView.getEditableText().setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (hasValidSelection()) {
                        int spanStart = binding.contentEditView.getEditableText().getSpanStart(startSpan);
                        int spanEnd = binding.contentEditView.getEditableText().getSpanEnd(startSpan);
                        int endSpanEnd = binding.contentEditView.getEditableText().getSpanEnd(endSpan);
                        handler.post(() -> {
                            if (spanStart != -1) {
                                binding.contentEditView.setSelection(spanStart, endSpanEnd);
                                hideSoftKeyboard();
                            }
                        });
                        SpeakerInfo info = new SpeakerInfo();
                        info.setStart(spanStart);
                        info.setEnd(spanEnd);
                        info.setValue("heavy");
                        handler.postDelayed(() -> showTypeMenu(R.id.heavyBtn, info), 200L);
                    }
                }
            }, start, startMarkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.contentEditView.getEditableText().setSpan(endSpan, end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.contentEditView.setMovementMethod(LinkClickMovement.getInstance());
            return;
        }
        showToast(getString(R.string.heavy_read_check));
    }

    /**
     * A bare cursor inserts a new silence; a one-character selection must already be a silence,
     * which is replaced with the new duration. Longer or missing selections show a toast.
     */
    public final void applySilence(SpeakerInfo info, int duration) {
        EventReporter.reportEventWithValue("editor_jingyin", "time", String.valueOf(duration));
        EventReporter.reportEventWithValue("editor_tools_use", "type", "插入静音");
        int start = binding.contentEditView.getSelectionStart();
        int end = binding.contentEditView.getSelectionEnd();
        if (start >= 0 && end >= 0 && end - start <= 1) {
            if (end > start && !hasSpanIn(TextImageSpan.class, start, end)) {
                showToast(getString(R.string.silence_selection));
                return;
            }
            info.setStart(start);
            info.setEnd(end);
            insertSilence(info.getStart(), duration);
            return;
        }
        showToast(getString(R.string.silence_selection));
    }

    /**
     * position indexes pinyins, matching the radio id set in showPolyphonicContent.
     */
    public void onPolyphonicOptionClicked(int index, String word, List pinyins, int position, View view) {
        EventReporter.reportEventWithValue("editor_tools_use", "type", "多音字");
        addPolyphonicAt(index, word, (String) pinyins.get(position));
    }

    /**
     * Full-width popup that ignores outside touches; with animated true it also uses the popup
     * animation style.
     */
    public final PopupWindow createPopup(View view, boolean animated) {
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setTouchable(true);
        if (animated) {
            popup.setAnimationStyle(R.style.popupwindow_anim_style);
        }
        return popup;
    }

    /**
     * Gives tab i a custom view titled with the i-th group name and tags it with that name.
     * createTabView highlights position 0 itself, since the selection listener is only added after
     * the pager has selected the first tab.
     */
    public final void setupSpeakerTabs(TabLayout tabLayout) {
        List<String> groupNames = viewModel.getSpeakerGroupNames();
        for (int i = 0; i < groupNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                String name = groupNames.get(i);
                tab.setCustomView(createTabView(i, name));
                tab.setTag(name);
            }
        }
    }

    /**
     * Glide's RESOURCE strategy keeps the decoded and transformed avatar in the disk cache.
     */
    public void loadSpeakerAvatar(String url, ImageView imageView) {
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public View createTabView(int position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.speaker_tab_item_layout, null);
        TextView titleView = view.findViewById(R.id.speakerListTitle);
        View indicator = view.findViewById(R.id.speakerTabIndicator);
        if (position == 0) {
            indicator.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.tab_select_color));
        }
        titleView.setText(title);
        return view;
    }

    /**
     * Full-width bottom dialog whose height is given in dp and converted to pixels.
     */
    public Dialog createBottomDialog(View view, int height) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.selector_bottom_dialog_bg);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = DisplayUtils.dpToPx(this, height);
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.popupwindow_anim_style);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * collapsed picks the collapse or expand label, reported with the panel name.
     */
    public final void trackSpeakerPanel(boolean collapsed, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("type", collapsed ? "收起" : "展开");
        map.put("name", name);
        EventReporter.reportEventWithMap("editor_voicepopup", map);
    }

    /**
     * 收集变更范围内的重读标记所对应的另一端标记
     */
    public final void collectSpansInRange(int start, int end, List<ReplacementSpan> spans) {
        // For text about to be removed from [start, end), collects the opposite end of each
        // heavy-read mark in that range: a start mark brings its end mark and an end mark its
        // start mark. The marks inside go with the deleted text, and their partners are deleted by
        // afterTextChanged.
        Editable text = binding.contentEditView.getText();
        if (text == null) {
            return;
        }
        DrawableTextSpan[] startSpans = text.getSpans(start, end, DrawableTextSpan.class);
        DrawableImageSpan[] endSpans = text.getSpans(start, end, DrawableImageSpan.class);
        if (startSpans.length != 0) {
            for (DrawableTextSpan startSpan : startSpans) {
                spans.add(startSpan.getImageSpan());
            }
        }
        if (endSpans.length != 0) {
            for (DrawableImageSpan endSpan : endSpans) {
                spans.add(endSpan.getTextSpan());
            }
        }
    }

    /**
     * Posted to the handler, each run highlights the next sentence and reposts itself after that
     * sentence's duration; index carries over between runs.
     */
    public class HighlightTask implements Runnable {
        public int index = 0;
        public List<PlayData.SentenceVos> sentenceVosList;

        public HighlightTask(List<PlayData.SentenceVos> sentenceVos) {
            sentenceVosList = sentenceVos;
        }

        /**
         * Removes pending posts from the handler; a run already in progress still finishes.
         */
        public void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Ends once every sentence has been shown or the stop conditions hold, for example
            // after the keyboard opened.
            if (index >= sentenceVosList.size()
                    || checkAndStopPlayback()) {
                stop();
                return;
            }
            PlayData.SentenceVos sentenceVos = sentenceVosList.get(index++);
            highlightSentence(sentenceVos);
            String startTime = sentenceVos.getStartTime();
            String endTime = sentenceVos.getEndTime();
            // Duration in milliseconds from the sentence times: start "1.2" and end "3.45" give
            // 3450 − 1200 = 2250 ms.
            long perTime = (long) Math.round(Float.parseFloat(endTime) * 1000) - Math.round(Float.parseFloat(startTime) * 1000);
            handler.postDelayed(this, perTime);
        }
    }

    /**
     * Click listener bound to the list shown in its grid, so position i always maps to that list's
     * speaker. A click makes the speaker currentSpeaker and toggles its demo: a playing one stops,
     * otherwise its info is fetched and the demo URL played.
     */
    public class SpeakerItemClickListener implements SpeakerAdapter.OnItemClickListener {

        public List<Speaker> speakers;

        public SpeakerItemClickListener(List<Speaker> speakers) {
            this.speakers = speakers;
        }

        @Override
        public void onItemClick(View view, int i) {
            currentSpeaker = speakers.get(i);
            if (currentSpeaker == null) {
                return;
            }
            if (currentSpeaker.isPlaying()) {
                stopSpeakerPlayback();
                return;
            }
            currentSpeaker.setPlaying(true);
            String article = viewModel.getArticle() != null ? String.valueOf(viewModel.getArticle().getArticleId()) : "";
            Map<String, String> map = new HashMap<>();
            map.put("articleid", article);
            map.put("type", "24k");
            EventReporter.reportEventWithMap("editor_voicepopup_play", map);
            viewModel.fetchSpeakerInfo(currentSpeaker.getId(), new ResultCallback() {
                @Override
                public void onError(String msg) {
                    showToast(msg);
                    stopSpeakerPlayback();
                }

                @Override
                public void onFinish() {
                    SpeakerInfoResponse.SpeakerInfo speakerInfo = viewModel.getSpeakerInfo(currentSpeaker.getId());
                    if (speakerInfo != null) {
                        playDemoUrl(speakerInfo.getDemoUrl());
                    }
                }
            });
        }
    }

    /**
     * 停止当前正在试听的发音人样例音频
     */
    public void stopSpeakerPlayback() {
        // Only a speaker marked as playing stops the player, so other player use is untouched when
        // no demo runs; the grid is refreshed either way.
        if (currentSpeaker != null
                && currentSpeaker.isPlaying()) {
            currentSpeaker.setPlaying(false);
            MoqiAppPlayer.stopPlayer();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The progress shown here is dismissed by startCompose's exits or by the error path.
     */
    public final void loadPriceThenCompose() {
        showProgress(getResources().getString(R.string.compose_price_loading));
        viewModel.fetchVipState(new ResultCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
                dismissProgress();
            }

            @Override
            public void onFinish() {
                startCompose();
            }
        });
    }

    /**
     * 获取价格表
     */
    public final void preloadPriceThenPlay() {
        // Refreshes the vip state before startPlayback; a failure resets the play controls.
        viewModel.fetchVipState(new ResultCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
                stopPlaybackAndReset();
            }

            @Override
            public void onFinish() {
                startPlayback();
            }
        });
    }

    /**
     * A trial play's error: "playCountOver" marks the monthly free trial limit and opens the limit
     * dialog instead of a toast.
     */
    public final void showPlayError(String msg) {
        if (msg.equals("playCountOver")) {
            showTrialLimitDialog();
        } else {
            showToast(msg);
        }
    }

    /**
     * Non-members (vip type other than 1) see a paid-voice or members-only message and a button to
     * the vip shop. Members with a speaker that has vipAuth 3 and is not usable get a buy-voice
     * button routed through openMelviLin. Members with any other speaker get an empty message and
     * the vip-shop button. The button runs its action and then closes.
     */
    public final void showTrialLimitDialog() {
        Speaker speaker = viewModel.getSelectedSpeaker();
        // 是否是需要额外付费且尚未解锁的发音人
        boolean nonBuyable = speaker.getVipAuth() == 3 && !speaker.getUsable();
        boolean isMember = viewModel.getVipState().getType() == 1;
        String contentTip = "";
        String doAction = "购买会员";
        View.OnClickListener clickListener = v -> {
            openVipShop();
        };
        if (!isMember) {
            if (nonBuyable) {
                contentTip = "「%s」配音师属于付费声音，需要先成为会员身份后才有购买资格";
            } else {
                contentTip = "「%s」配音师属于会员免费专属声音，成为会员后可以免费使用";
            }
        } else if (nonBuyable) {
            contentTip = "「%s」配音师属于付费声音，需要额外付费解锁使用";
            clickListener = v -> openMelviLin(speaker.getName());
            doAction = "购买声音";
        }
        String content = String.format(contentTip, speaker.getName());
        View dialogView = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        Dialog dialog = createDialog(dialogView);
        dialog.show();
        TextView title = dialogView.findViewById(R.id.dialogTitle);
        title.setText("免费试听已超过本月上限");
        View cancel = dialogView.findViewById(R.id.cancelBtn);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView okBtn = dialogView.findViewById(R.id.confirmBtn);
        okBtn.setText(doAction);
        TextView dialogContent = dialogView.findViewById(R.id.dialogContent);
        dialogContent.setText(content);
        final View.OnClickListener okClickListener = clickListener;
        okBtn.setOnClickListener(v -> {
            okClickListener.onClick(v);
            dialog.dismiss();
        });
    }

    /**
     * Recolours the tabs' custom views, stops any demo, points gridAdapter at the selected page's
     * grid, records tabName and reports the filter; it needs the custom views set by
     * setupSpeakerTabs.
     */
    public class TabSelectedListener implements
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

        public Context context;

        public TabSelectedListener(Context context) {
            this.context = context;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tvTabName = tab.getCustomView().findViewById(R.id.speakerListTitle);
            tvTabName.setTextColor(context.getResources().getColor(R.color.tab_select_color));
            tab.getCustomView().findViewById(R.id.speakerTabIndicator).setVisibility(View.VISIBLE);
            stopSpeakerPlayback();
            int tabIndex = tab.getPosition();
            GridView gridView = pagerAdapter.getView(tabIndex);
            gridAdapter = (SpeakerAdapter) gridView.getAdapter();
            tabName =  tvTabName.getText().toString();
            Map<String, String> map = new HashMap<>();
            map.put("name", tabName);
            EventReporter.reportEventWithMap("editor_voicepopup_filter", map);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tvTabName = tab.getCustomView().findViewById(R.id.speakerListTitle);
            tvTabName.setTextColor(context.getResources().getColor(R.color.gray));
            tab.getCustomView().findViewById(R.id.speakerTabIndicator).setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
