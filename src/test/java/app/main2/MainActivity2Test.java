/*
 * Tests the main screen's tabs and the checks it runs on start. launch asserts that the package's
 * launcher intent targets MainActivity2, then builds the screen from the given intent or from that
 * launcher intent. Tests cover the tab titles and switching by extras, a recreated screen, the
 * new-user gift for a signed-in user and a start with a token the server refuses.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.Util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends AppTest {

    private MainActivity2 launch(Intent intent) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity2.class.getName(), launcher.getComponent().getClassName());
        // A null intent means launching as the launcher does.
        return Robolectric.buildActivity(MainActivity2.class, intent == null ? launcher : intent).setup().get();
    }

    private String tabTitle(TabLayout tabs, int i) {
        // Each tab uses a custom view whose tab_text holds the title.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    @Test
    public void launcherShowsFiveTabsAndSwitchTabSelectsOne() {
        MainActivity2 activity = launch(null);
        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页", tabTitle(tabs, 0));
        assertEquals("工具", tabTitle(tabs, 1));
        assertEquals("声音", tabTitle(tabs, 3));
        assertEquals("我的", tabTitle(tabs, 4));
        assertEquals(0, tabs.getSelectedTabPosition());

        // Both extras select a tab: "switchTab" moves to 3, then "switchTabId" back to 0.
        activity.onNewIntent(new Intent(activity, MainActivity2.class).putExtra("switchTab", 3));
        assertEquals(3, tabs.getSelectedTabPosition());
        activity.onNewIntent(new Intent(activity, MainActivity2.class).putExtra("switchTabId", 0));
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aRecreatedScreenShowsOneTab() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        // After recreation exactly one fragment in mainContent may be visible, so fragments
        // restored by the system do not show on top of new ones.
        MainActivity2 recreated = controller.recreate().get();
        long shown = recreated.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.mainContent && !fragment.isHidden()).count();
        assertEquals(1, shown);
    }

    @Test
    public void newUserIsAgreedAndGetsTheGiftDialog() {
        // The new-user offer is switched on before signing in, so the launch finds a new user.
        server.startNewUserActivity();
        login("13800000001");
        launch(null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新用户专享福利", ((TextView) dialog.findViewById(com.torsazo.commonmodule.R.id.newUserTitle)).getText().toString());
        assertEquals("恭喜获得3天超级会员，全部声音免费使用",
                ((TextView) dialog.findViewById(com.torsazo.commonmodule.R.id.newUserContent)).getText().toString());
        // Besides showing the dialog, the screen records the user's agreement on the server.
        await(() -> server.usersByPhone.get("13800000001").agreement);
    }

    @Test
    public void withoutAValidTokenNothingHappens() {
        // A token the stub server refuses.
        SpUtil.put(SpUtil.LOGIN_TOKEN, "refused");
        MainActivity2 activity = launch(null);
        // the check's answer is kept before it is judged
        await(() -> activity.userViewModel.getTokenResponse() != null);
        // The kept answer carries error code 306, and nothing follows from it: no dialog and no
        // agreement or getActivity request in the log.
        assertEquals(306, activity.userViewModel.getTokenResponse().getErrCode());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.log.stream().anyMatch(line -> line.contains("agreement") || line.contains("getActivity")));
    }
}
