/*
 * Gives the mine tab's tests a signed-in server user, the launcher opened on its mine tab, and
 * helpers for reading text and popping started intents.
 */
package app.works.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.minemodule.R;
import com.youth.banner.Banner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.main2.MainActivity2;
import stubserver.StubServer;
import testing.AppTest;

/** Base of the mine tab's tests: a signed-in user, the launcher opened on its 我的 tab. */
public abstract class MineTabTest extends AppTest {
    public static final String PHONE = "13600000007";
    public MainActivity2 main;

    /** Signs the user up and lets the test set its membership first. */
    public StubServer.User signUp() {
        login(PHONE);
        // The server's user object is returned so tests can set vipEnd or superVipEnd before
        // openMine() loads them.
        return server.usersByPhone.get(PHONE);
    }

    public View openMine() {
        main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TabLayout) main.findViewById(app.main2.R.id.mainTabs)).getTabAt(4).select();
        View root = main.fragments.get(3).getView();
        // Waits for both the user name and the banner's adapter, so the header and message
        // requests have both answered.
        await(() -> text(root, R.id.userName).length() > 0
                && ((Banner) root.findViewById(R.id.messageBanner)).getAdapter() != null);
        return root;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted() {
        // Pops the next started intent, or returns null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }
}
