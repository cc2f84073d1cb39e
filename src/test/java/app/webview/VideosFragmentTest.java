/*
 * Drives the launcher's first tab under Robolectric against the test server. Each test launches
 * MainActivity2 and waits for the first page of videos. It then taps tabs, tags, sort buttons,
 * rows or the search result and compares what the list binds with the server's data. Rows are read
 * by binding every adapter position into a fresh holder, so no check depends on which rows are
 * laid out. Started intents are popped from the application shadow's queue.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.videomodule.PlayActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsazo.videomodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.login.ui.LoginPopupWindow;
import app.main2.MainActivity2;
import app.works.ui.WorksManageFragmentTest;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest extends AppTest {
    /**
     * Set by launch(); aFailedLoadIsShown never calls it and never reads these fields.
     */
    private MainActivity2 activity;
    private VideosFragment home;

    /** The launcher opens on 首页, which loads its first page. */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The activity's first fragment is taken as the home list, so the cast fails at once if
        // that order changes.
        home = (VideosFragment) activity.fragments.get(0);
        // Returns only once the first page is bound, so callers can read titles() right away.
        await(() -> home.videoAdapter.getItemCount() > 0);
    }

    /** The rows as the list binds them. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a holder of its own view type and is bound directly, so every
            // position yields a row even when the RecyclerView has not been measured or laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Throws if a row lacks this view, so every row type in the list must carry the id.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private List<String> titles() {
        return texts(home.videoList, R.id.videoTitle);
    }

    private void awaitTitles(String... titles) {
        // Polls until the bound titles equal the given ones in the same order, which waits out the
        // reload that a tab, tag, sort or search starts.
        await(() -> titles().equals(List.of(titles)));
    }

    private View row(int position) {
        // Rebinds the whole list on each call, so two calls return different view objects for the
        // same position.
        return rows(home.videoList).get(position);
    }

    private List<String> tags() {
        List<String> tags = new ArrayList<>();
        LinearLayout strip = home.rootView.findViewById(R.id.tagRadioGroup);
        for (int i = 0; i < strip.getChildCount(); i++) {
            RadioButton tag = strip.getChildAt(i).findViewById(R.id.tagBtn);
            // A checked tag gets a leading "*", so one list shows both the labels and the
            // selection, e.g. "*全部" by default.
            tags.add((tag.isChecked() ? "*" : "") + tag.getText());
        }
        return tags;
    }

    private Intent nextStarted() {
        // Pops the next started intent; an empty queue fails here rather than as a later
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void listShowsTheServerVideosAndTheTopTabsSwitchTheType() {
        launch();
        assertEquals(List.of("萌宠日常", "家常红烧肉", "西湖一日游", "搞笑配音合集", "深夜食堂"), titles());
        assertEquals(List.of("*全部", "萌宠", "搞笑", "美食", "旅行", "情感", "科技"), tags());
        assertEquals("配音：晓雨", texts(home.videoList, R.id.speakerName).get(0));
        assertEquals("@猫奴阿花", texts(home.videoList, R.id.videoAuthor).get(0));

        // Tab 1 loads another list type: its tags replace those of tab 0, and both extraKey and
        // each row's dub button are hidden.
        home.topTabs.getTabAt(1).select();
        awaitTitles("三分钟学会配音", "停顿与多音字", "背景音乐怎么加");
        assertEquals(List.of("*全部", "入门", "技巧"), tags());
        assertEquals(View.GONE, home.rootView.findViewById(R.id.extraKey).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.goDubView).getVisibility());

        // Switching back restores tab 0's five titles and shows extraKey again.
        home.topTabs.getTabAt(0).select();
        awaitTitles("萌宠日常", "家常红烧肉", "西湖一日游", "搞笑配音合集", "深夜食堂");
        assertEquals(View.VISIBLE, home.rootView.findViewById(R.id.extraKey).getVisibility());
    }

    @Test
    public void aTagAndTheClassifyDialogFilterTheList() {
        launch();
        LinearLayout strip = home.rootView.findViewById(R.id.tagRadioGroup);
        // Child 3 is the fourth tag of the default strip; only its two matching videos come back.
        strip.getChildAt(3).findViewById(R.id.tagBtn).performClick();
        awaitTitles("家常红烧肉", "深夜食堂");
        assertEquals("*美食", tags().get(3));

        // The expand button opens the classify dialog with the same seven tags; picking grid
        // position 1 checks strip tag 1, reloads the list and closes the dialog.
        home.rootView.findViewById(R.id.expandBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.classifyContentView);
        assertEquals("全部", ((TextView) dialog.findViewById(R.id.classifyTitle)).getText().toString());
        assertEquals(7, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        awaitTitles("萌宠日常", "狗狗学握手");
        assertEquals(List.of("全部", "*萌宠", "搞笑", "美食", "旅行", "情感", "科技"), tags());
        assertFalse(dialog.isShowing());

        // Tag 0 clears the filter and brings back the full first page.
        strip.getChildAt(0).findViewById(R.id.tagBtn).performClick();
        awaitTitles("萌宠日常", "家常红烧肉", "西湖一日游", "搞笑配音合集", "深夜食堂");
    }

    @Test
    public void sortButtonsReorderAndLoadMoreAppendsTheNextPage() {
        launch();
        home.rootView.findViewById(R.id.favoriteBtn).performClick();
        // The favorites sort reorders the first page of five, which the pull below extends.
        awaitTitles("搞笑配音合集", "萌宠日常", "手机评测", "西湖一日游", "家常红烧肉");

        // pulled up at the end of the list
        home.videoList.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The same gesture as WorksManageFragmentTest.pullUp: a down at y=300, ten moves up in 20
        // px steps to y=100 stamped 20 to 200 ms later, and an up at 250 ms.
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= 100; y -= 20) {
            home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, 100, 100, 0));
        // The next page adds two videos after the five, in the favorites order.
        awaitTitles("搞笑配音合集", "萌宠日常", "手机评测", "西湖一日游", "家常红烧肉", "深夜食堂", "狗狗学握手");
        // the footer closes, so the list can be pulled again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, home.refreshLayout.getState());

        // The newest sort reloads from the first page, so the list drops back to five titles.
        home.rootView.findViewById(R.id.newbtn).performClick();
        awaitTitles("狗狗学握手", "深夜食堂", "家常红烧肉", "手机评测", "萌宠日常");
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        launch();
        home.rootView.findViewById(R.id.favoriteBtn).performClick();
        awaitTitles("搞笑配音合集", "萌宠日常", "手机评测", "西湖一日游", "家常红烧肉");
        home.videoList.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The first pull runs inside failOnce; the plain pull after it must still append the same
        // next page.
        failOnce(() -> WorksManageFragmentTest.pullUp(home.refreshLayout));
        WorksManageFragmentTest.pullUp(home.refreshLayout);
        awaitTitles("搞笑配音合集", "萌宠日常", "手机评测", "西湖一日游", "家常红烧肉", "深夜食堂", "狗狗学握手");
    }

    @Test
    public void searchOpensTheSpeakerSearchAndItsKeywordFiltersTheList() throws Exception {
        launch();
        // a speaker's name on a row searches that speaker
        row(1).findViewById(R.id.speakerName).performClick();
        awaitTitles("家常红烧肉", "手机评测");

        home.searchEdit.performClick();
        // The search screen is started for a result and receives the speaker picked from row 1 and
        // searchType 0.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("阿豪", search.getStringExtra("speakerName"));
        assertEquals(0, search.getIntExtra("searchType", -1));
        // Result code 2 with a "searchResult" extra is taken as the keyword; a name without videos
        // shows emptyTip and hides the refresh layout.
        shadowOf(activity).receiveResult(search, 2, new Intent().putExtra("searchResult", "没有的人"));
        await(() -> home.emptyTip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.refreshLayout.getVisibility());

        home.searchEdit.performClick();
        search = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(search, 2, new Intent().putExtra("searchResult", "晓雨"));
        // A known speaker fills the list again, hides emptyTip and leaves the keyword in the
        // search field.
        awaitTitles("萌宠日常", "西湖一日游", "狗狗学握手");
        assertEquals(View.GONE, home.emptyTip.getVisibility());
        assertEquals("晓雨", home.searchEdit.getText().toString());
    }

    @Test
    public void aRowPlaysItsVideoAndATutorialOpensItsPage() {
        launch();
        row(0).performClick();
        Intent play = nextStarted();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("type", -1));
        // A video row passes type 0, the file's URL on the server and the row title.
        assertEquals(server.fileUrl("home/demo.mp4"), play.getStringExtra("url"));
        assertEquals("萌宠日常", play.getStringExtra("title"));

        home.topTabs.getTabAt(1).select();
        awaitTitles("三分钟学会配音", "停顿与多音字", "背景音乐怎么加");
        row(1).performClick();
        play = nextStarted();
        // A tutorial row passes type 1 and a page URL instead.
        assertEquals(1, play.getIntExtra("type", -1));
        assertEquals(server.fileUrl("home/tutorial.html"), play.getStringExtra("url"));
        assertEquals("停顿与多音字", play.getStringExtra("title"));
    }

    @Test
    public void theDubButtonOpensTheEditorWithAValidTokenAndTheLoginSheetWithout() throws Exception {
        launch();
        row(1).findViewById(R.id.goDubView).performClick();
        // Without a login the dub button shows the login sheet and starts nothing; the sheet is
        // dismissed before logging in.
        await(() -> LoginPopupWindow.instance != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginPopupWindow.instance.dismiss();

        login("13800000006");
        row(1).findViewById(R.id.goDubView).performClick();
        // peek leaves the intent queued, so nextStarted() can still pop and check it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(60, nextStarted().getIntExtra("speakerId", -1));
        assertNull(LoginPopupWindow.instance);
    }

    @Test
    public void activitiesShowTheBannersWithTheirStateAndABannerOpensThePoster() {
        launch();
        home.topTabs.getTabAt(2).select();
        // Lets the child fragment transaction run before ActivityListFragment is looked up in
        // R.id.contentView.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.contentContainer.getVisibility());
        ActivityListFragment page = (ActivityListFragment) home.getChildFragmentManager().findFragmentById(R.id.contentView);
        RecyclerView list = page.getView().findViewById(R.id.activityList);
        assertEquals(List.of("即将开始", "火爆进行中", "已结束"), texts(list, R.id.activityState));
        assertEquals(List.of("活动时间：05月01日-05月31日", "限时", "活动时间：06月01日-06月30日"),
                texts(list, R.id.activityDuration));

        // getChildAt takes the laid-out item view, not a freshly bound row; the second banner
        // opens its poster as type 2.
        list.getChildAt(1).performClick();
        Intent picture = nextStarted();
        assertEquals(2, picture.getIntExtra("type", -1));
        assertEquals(server.fileUrl("home/poster.png"), picture.getStringExtra("url"));
        assertEquals("魔友活动", picture.getStringExtra("title"));
    }

    @Test
    public void aFailedLoadIsShown() {
        // The port is read before stop() because the expected message names it; ".+" covers the
        // resolved localhost address.
        int port = URI.create(server.url()).getPort();
        server.stop();
        Robolectric.buildActivity(MainActivity2.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String error = ShadowToast.getTextOfLatestToast();
        assertTrue(error, error.matches("Failed to connect to localhost/.+:" + port));
    }
}
