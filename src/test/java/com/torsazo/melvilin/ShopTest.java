/*
 * Base for the shop tests. member signs a phone in on the stub server and sets a membership end a
 * number of days ahead. openShop launches MainActivity2 from the package's launcher intent,
 * selects the shop tab and waits for the first speakers. The static helpers find a card by name by
 * scrolling, open its detail dialog, advance the main looper, and resolve a router path to a class
 * name. activity keeps the last opened main activity for subclasses that read what it started.
 */
package com.torsazo.melvilin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;

import app.main2.MainActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.UserApi;

import testing.AppTest;

/** Opens the voice shop as a user does: the launcher, then the 声音 tab. */
public abstract class ShopTest extends AppTest {
    public MainActivity2 activity;

    /** Signs a user up with a membership of the given days (super membership when svip). */
    public StubServer.User member(String phone, boolean svip, int days) {
        login(phone);
        StubServer.User user = server.usersByPhone.get(phone);
        // For example, 30 days gives an end 30 × UserApi.DAY after now.
        long end = System.currentTimeMillis() + days * UserApi.DAY;
        // Only one end date is set: superVipEnd for svip, vipEnd otherwise; the other is left as
        // it was.
        if (svip) {
            user.superVipEnd = end;
        } else {
            user.vipEnd = end;
        }
        return user;
    }

    public ShopFragmentV2 openShop() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = Robolectric.buildActivity(MainActivity2.class, launcher).setup().get();
        // Tab 3 selects the shop, but the shop is at fragments index 2.
        activity.tabLayout.getTabAt(3).select();
        ShopFragmentV2 shop = (ShopFragmentV2) activity.fragments.get(2);
        await(() -> shop.speakerAdapter.getItemCount() > 0);
        return shop;
    }

    /** The card of the named speaker in the grid, scrolled into view. */
    public static View card(RecyclerView grid, String name) {
        // The grid scrolls to each position in turn and settles so its rows are bound, then scans
        // the laid-out children; the first child whose itemName matches is returned.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            settle();
            for (int c = 0; c < grid.getChildCount(); c++) {
                TextView itemName = grid.getChildAt(c).findViewById(R.id.itemName);
                if (itemName != null && itemName.getText().toString().equals(name)) {
                    return grid.getChildAt(c);
                }
            }
        }
        // Reached when no position yields the name, so a missing speaker fails the test.
        throw new AssertionError("no card " + name);
    }

    public static void settle() {
        // Advances the main looper's clock by 50 ms, running whatever is posted to it within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps a speaker card and waits for its detail dialog. */
    public static Dialog openDetail(RecyclerView grid, String name) {
        card(grid, name).findViewById(R.id.shopNormalItem).performClick();
        // The latest dialog may be an older one, so the wait also needs it showing and holding a
        // speakerName view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.speakerName)) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        // A second wait on speakerState, which the detail must have before callers read it.
        await(() -> detail.findViewById(R.id.speakerState) != null);
        return detail;
    }

    public static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // completion fills the postcard's destination from the route table, and its class name is
        // returned for comparison with a started intent.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }
}
