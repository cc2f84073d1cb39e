/*
 * Robolectric tests for the message center page, hosted in the generic container activity by a
 * route path. open signs up and waits for rows. start builds the container and keeps its list.
 * unread asks the message service directly for the user's unread list. tap clicks one link inside
 * a row's text. The tests cover paging, read marks for scrolled rows, failed pages, recreation and
 * each kind of link.
 */
package message.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.network.RetrofitHelper;
import com.torsazo.commonmodule.View.ContainerActivity;
import com.torsazo.minemodule.R;
import com.torsazo.videomodule.PlayActivity;
import com.torsazo.vipshop.activity.VipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.main2.MainActivity2;
import app.works.ui.MineTabTest;
import app.works.ui.WorksManageFragmentTest;
import com.alibaba.fastjson.JSON;
import com.torsazo.dubbsynthesis.activity.DubActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest extends MineTabTest {
    /**
     * Both fields are reset by start, and list goes stale after recreate because it still points
     * at the old fragment's list.
     */
    private RecyclerView list;
    private ActivityController<ContainerActivity> controller;

    /** The message center, opened as the mine tab's 消息 opens it. */
    private View open() {
        signUp();
        View page = start();
        // Rows can be read only when the adapter has items and the list has laid out children.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return page;
    }

    private View start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("title", "消息中心").putExtra("path", "/notemsg/MessageCenterFragment");
        controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ContainerActivity container = controller.get();
        // the container's own frame has the same id as the list
        View page = container.getSupportFragmentManager().getFragments().get(0).getView();
        // Searching the fragment's view rather than the activity avoids matching the container's
        // frame.
        list = page.findViewById(R.id.contentView);
        return page;
    }

    private List<String> unread() {
        String uid = String.valueOf(server.usersByPhone.get(PHONE).id);
        // toBlocking().first() waits on this thread for the call's single result, whose data is
        // parsed as a JSON array of strings.
        return JSON.parseArray(RetrofitHelper.getMessageServiceApi().getUnreadMessage(uid).toBlocking().first().getData(), String.class);
    }

    /** Taps the link of the row's content that starts with this text. */
    private void tap(int position, String link) {
        // A row's holder exists only once the row is bound, so the list scrolls and the looper
        // idles first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mesContent);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // startsWith with an offset checks whether the link text begins exactly where the span
            // starts, so the first span that matches is clicked.
            if (text.toString().startsWith(link, text.getSpanStart(span))) {
                span.onClick(content);
                return;
            }
        }
        // No span in the row matched, so the test fails here.
        throw new AssertionError("no link " + link);
    }

    @Test
    public void theListPagesAndScrolledRowsAreRecordedAsRead() {
        View page = open();
        // The first page holds 10 of the user's 12 messages.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新声音上架", text(first, R.id.mesTitle));
        assertEquals("2026-12-12 10:00:00", text(first, R.id.messageTime));
        assertEquals("商城上新了三位发音人，去声音商城看看", text(first, R.id.mesContent));
        // All 12 messages start out unread.
        assertEquals(12, unread().size());

        // A small scroll makes rows count as seen once the looper runs. Afterwards 12 is no longer
        // in the unread list while 1 still is.
        list.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> !unread().contains("12"));
        assertTrue(unread().contains("1"));

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling up at the bottom loads the second page, which brings the list to all 12
        // messages.
        WorksManageFragmentTest.pullUp(page.findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("系统通知 1", ((MessageListAdapter) list.getAdapter()).getItems().get(11).getMesTitle());
    }

    @Test
    public void aFailedPageEndsItsLoadingAndIsAskedForAgainAndANewScreenStartsOver() {
        View page = open();
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        // failOnce makes the next request fail, and the failed page must still end the layout's
        // loading state.
        failOnce(() -> WorksManageFragmentTest.pullUp(layout));
        assertEquals(RefreshState.None, layout.getState());

        // Pulling up again asks for the same page, which now succeeds.
        WorksManageFragmentTest.pullUp(layout);
        await(() -> list.getAdapter().getItemCount() == 12);

        // after a configuration change the list starts again from its first page
        controller.recreate();
        // The recreated fragment has a new list, whose first item is again the head of the first
        // page.
        RecyclerView again = controller.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.contentView);
        await(() -> again.getAdapter().getItemCount() > 0);
        assertEquals("新声音上架", ((MessageListAdapter) again.getAdapter()).getItems().get(0).getMesTitle());
    }

    @Test
    public void aListWhoseFirstPageFailedIsNotPagedOn() {
        signUp();
        serverOutOfReach();
        View page = start();
        // rxPending reaching zero means that the failed first request has finished.
        await(() -> rxPending.get() == 0);
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        // After a failed first page, a pull-up starts no loading, so the layout stays idle.
        WorksManageFragmentTest.pullUp(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void linksOpenTheirPagesAndPhoneNumbersCopy() {
        open();
        // Each row holds one kind of link: the shop tab, the VIP page, dubbing, an unsupported
        // link that only shows a toast, and a web page opened as PlayActivity type 1.
        tap(0, "去声音商城看看");
        Intent shop = nextStarted();
        assertStarted(MainActivity2.class, shop);
        assertEquals(3, shop.getIntExtra("switchTab", -1));
        tap(1, "立即开通");
        assertStarted(VipActivity.class, nextStarted());
        tap(2, "去试试");
        assertStarted(DubActivity.class, nextStarted());
        tap(3, "填写问卷");
        assertEquals("暂不支持跳转，请手动前往", ShadowToast.getTextOfLatestToast());
        tap(4, "三分钟学会配音");
        Intent web = nextStarted();
        assertStarted(PlayActivity.class, web);
        assertEquals(1, web.getIntExtra("type", -1));
        assertEquals(server.fileUrl("home/tutorial.html"), web.getStringExtra("url"));

        // A phone-number link copies the number to the clipboard instead of starting a page.
        tap(5, "13912345678");
        assertEquals("已复制电话号码", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
