/*
 * Tests the editor's trial play and its composition flow against the stub server's counters for
 * the user. Trial play walks the text sentence by sentence, highlighting each one, and the monthly
 * trial limit stops it with a dialog. A member's composition spends one free count and produces an
 * MP3 that plays in the editor. Non-members are offered membership, and paid speakers they haven't
 * bought send them to the shop. The compose dialog changes its button for a too-small word quota,
 * for no free compositions left that day, and for a super member speaker.
 */
package com.torsazo.dubbsynthesis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.Util.UiUtil;
import com.torsazo.dubbsynthesis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;

import stubserver.ArticleApi;
import stubserver.DubApi;

@RunWith(RobolectricTestRunner.class)
public class DubComposeTest extends DubTest {

    @Test
    public void trialPlayPlaysTheServersSegmentsInOrderAndHighlightsThem() {
        DubActivity activity = open(null);
        // "你好。" is three characters and "世界" is two, so the highlights run 0 to 3 and then 3 to 5.
        type(activity, "你好。世界");
        Editable text = activity.binding.contentEditView.getText();
        // With the cursor at 0, trial play starts from the first sentence.
        activity.binding.contentEditView.setSelection(0);
        activity.binding.playButton.setChecked(true);
        await(() -> activity.highlightSpan != null);
        // Each segment is the server's files/trial/<current play id>.wav.
        assertEquals(DataSource.toDataSource(server.url() + "files/trial/"
                + activity.viewModel.getCurrentPlayId() + ".wav"), shadowOf(MoqiAppPlayer.mediaPlayer).getDataSource());
        assertEquals(0, text.getSpanStart(activity.highlightSpan));
        assertEquals(3, text.getSpanEnd(activity.highlightSpan));

        // One second of playback ends the first segment, so the highlight moves to the second
        // sentence.
        idleFor(1000);
        await(() -> activity.highlightSpan != null && text.getSpanStart(activity.highlightSpan) == 3);
        assertEquals(5, text.getSpanEnd(activity.highlightSpan));
        // the clock runs on: each segment ends and the next comes from the server, until none is left
        await(() -> {
            idleFor(100);
            return !activity.binding.playButton.isChecked();
        });
        // The server counted three trial requests for this two-sentence text.
        assertEquals(3, user().trialPlays);
    }

    @Test
    public void pastTheMonthlyTrialQuotaTheLimitDialogShows() {
        // One below the limit: the first sentence plays, and the request for the second reaches
        // the limit.
        user().trialPlays = DubApi.TRIAL_LIMIT - 1;
        DubActivity activity = open(null);
        type(activity, "你好。世界");
        activity.binding.contentEditView.setSelection(0);
        // the first sentence is the month's last trial: the next one, then a new play, meet the limit
        for (int play = 0; play < 2; play++) {
            // The latest dialog is kept, so that the wait below ends only when a new one appears.
            Dialog before = ShadowDialog.getLatestDialog();
            activity.binding.playButton.setChecked(true);
            await(() -> {
                idleFor(100);
                return ShadowDialog.getLatestDialog() != before;
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("免费试听已超过本月上限", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
            assertEquals("购买会员", ((TextView) dialog.findViewById(R.id.confirmBtn)).getText().toString());
            // Reaching the limit also unchecks the play button, so the next round can check it
            // again.
            assertFalse(activity.binding.playButton.isChecked());
        }
    }

    @Test
    public void aMemberComposesAtTheServersPriceAndPlaysTheResult() {
        buyMembership(false);
        DubActivity activity = open(null);
        type(activity, "你好世界");
        activity.binding.composeBtn.performClick();
        await(() -> activity.composeDialog != null && activity.composeDialog.isShowing());
        assertEquals("1.本次合成文字共 4 字", ((TextView) activity.composeDialog.findViewById(R.id.composeContent)
                .findViewById(R.id.itemDescrption)).getText().toString());
        TextView confirm = activity.composeDialog.findViewById(R.id.composeButton);
        // The confirm button shows the 30 free compositions left before this one.
        assertEquals("确认合成（剩余免费次数 30）", confirm.getText().toString());
        confirm.performClick();
        await(() -> activity.binding.composeBtn.getText().toString().equals("播放"));
        // Confirming spends one free composition, 30 to 29, and the server stores the audio as
        // mp3.
        assertEquals(29, user().freeCount());
        ArticleApi.Article article = server.articles.values().iterator().next();
        assertEquals("mp3", article.audios.get(0).get("format"));

        activity.binding.composeBtn.performClick();
        // Tapping the button again plays the stored audio file.
        assertEquals(DataSource.toDataSource((String) article.audios.get(0).get("ossFile")),
                shadowOf(MoqiAppPlayer.mediaPlayer).getDataSource());
        await(() -> activity.binding.composeBtn.getText().toString().equals("暂停"));
        idleFor(1000);
        // After one second the clip has ended and the label is back to its play text.
        assertEquals("播放", activity.binding.composeBtn.getText().toString());
    }

    @Test
    public void nonMembersAreOfferedMembershipAndUnboughtPaidSpeakersTheShop() {
        DubActivity activity = open(null);
        type(activity, "你好");
        activity.binding.composeBtn.performClick();
        // the price is computed behind a progress dialog first
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.memberBtn) != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.memberBtn).isShown());

        buyMembership(false);
        DubActivity paid = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class).putExtra("speakerId", 70));
        type(paid, "你好");
        // Setting the last click time back one full interval means this tap is not dropped by the
        // click guard.
        UiUtil.lastClickTime = -UiUtil.DOUBLE_CLICK_INTERVAL;
        paid.binding.composeBtn.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals("「明星解说」为付费声音，购买后即可使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.guideTip)).getText().toString());
        // No article is created while the paid speaker is unbought.
        assertTrue(server.articles.isEmpty());
    }

    @Test
    public void theComposeDialogStopsAtTheWordQuotaTheFreeCountAndSuperMemberFeatures() {
        buyMembership(false);
        user().grant(70, 30, 1000);
        // Speaker 70 keeps 2 words against the four characters typed, so the dialog offers a
        // renewal and shows the block tip.
        user().voice(70).wordsLeft = 2;
        DubActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class).putExtra("speakerId", 70));
        type(activity, "你好世界");
        activity.binding.composeBtn.performClick();
        await(() -> activity.composeDialog != null && activity.composeDialog.isShowing());
        TextView confirm = activity.composeDialog.findViewById(R.id.composeButton);
        assertEquals("续费「明星解说」", confirm.getText().toString());
        assertEquals(View.VISIBLE, activity.composeDialog.findViewById(R.id.prventUseTip).getVisibility());
        confirm.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        // The renewal opens the shop on tab 3 with that speaker's key.
        assertEquals(3, shop.getIntExtra("switchTab", 0));
        assertEquals("mingxing", shop.getStringExtra("shopSpeaker"));
        activity.composeDialog.dismiss();

        // no free compositions left today (a member's 30 made): the button is disabled
        user().compositions.put(LocalDate.now(), 30);
        // With words restored, only the day's used-up free count blocks composing.
        user().voice(70).wordsLeft = 100;
        UiUtil.lastClickTime = -UiUtil.DOUBLE_CLICK_INTERVAL;
        activity.binding.composeBtn.performClick();
        await(() -> activity.composeDialog.isShowing());
        assertFalse(activity.composeDialog.findViewById(R.id.composeButton).isEnabled());
        activity.composeDialog.dismiss();

        // a super member speaker for an ordinary member: upgrade first
        user().compositions.clear();
        DubActivity svip = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class).putExtra("speakerId", 61));
        type(svip, "你好");
        UiUtil.lastClickTime = -UiUtil.DOUBLE_CLICK_INTERVAL;
        svip.binding.composeBtn.performClick();
        await(() -> svip.composeDialog != null && svip.composeDialog.isShowing());
        TextView upgrade = svip.composeDialog.findViewById(R.id.composeButton);
        assertEquals("升级会员", upgrade.getText().toString());
        upgrade.performClick();
        assertEquals(svip.getString(R.string.update_vip_tip), ShadowToast.getTextOfLatestToast());
        // Choosing the upgrade only shows a toast; no free composition is spent, so the count
        // stays 30.
        assertEquals(30, user().freeCount());
    }
}
