/*
 * Hosts the main tab bar and swaps the tab fragments inside one container. The fragment list has
 * one entry per tab except the dub tab, so a tab position above DUB_TAB maps to list index
 * position - 1. The starting intent, later intents and tab selections all end in showTab, which
 * updates every tab icon and shows one fragment while hiding the others. On creation it also
 * starts a session check through UserViewModel that can end in the new-user dialog.
 */
package app.main2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.SpUtil;

import java.util.List;

import dub.ui.newuser.NewUserDialog;

/**
 * The main screen: the five tabs of MainTabs over the four tab fragments. Tab 2 (配音) has no
 * fragment; it opens the dub editor. Extras switchTab (or switchTabId) select a tab; vipType and
 * shopSpeaker go to the voice shop's fragment as its vipType and speaker arguments.
 */
@Route(path = "/app/MainActivity2")
public class MainActivity2 extends AppCompatActivity {
    public static final int DUB_TAB = 2;
    public static final int SHOP_TAB = 3;

    public TabLayout tabLayout;
    public List<Fragment> fragments;
    public int currentTab;
    public UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        fragments = MainTabs.createFragments();
        if (savedInstanceState != null) {
            // Fragments the system restored into mainContent are removed, so only fragments from
            // the new list are shown in that container.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.mainContent) {
                    restored.remove(fragment);
                }
            }
            // Committed at once, so the removals finish before switchTab below adds fragments.
            restored.commitNow();
        }
        tabLayout = findViewById(R.id.mainTabs);
        for (int i = 0; i < MainTabs.titles.length; i++) {
            // Tabs are added unselected, so no selection fires before the listener exists;
            // switchTab then makes the first selection.
            tabLayout.addTab(tabLayout.newTab().setCustomView(MainTabs.createTabView(this, i)), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the tab the starting intent names, or tab 0 when it names none.
        switchTab(getIntent());

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        checkSession();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so that later getIntent calls return the newest intent.
        setIntent(intent);
        switchTab(intent);
    }

    public void switchTab(Intent intent) {
        // Either extra rebuilds the shop fragment with fresh arguments; a missing vipType is
        // passed as -1 and a missing shopSpeaker as a null speaker.
        if (intent.hasExtra("vipType") || intent.hasExtra("shopSpeaker")) {
            Bundle arguments = new Bundle();
            arguments.putInt("vipType", intent.getIntExtra("vipType", -1));
            arguments.putString("speaker", intent.getStringExtra("shopSpeaker"));
            // SHOP_TAB - 1 is the shop's list index because the dub tab has no entry; an added old
            // fragment is removed at once so it does not stay in the container.
            Fragment old = fragments.get(SHOP_TAB - 1);
            if (old.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(old).commitNow();
            }
            fragments.set(SHOP_TAB - 1, (Fragment) ARouter.getInstance()
                    .build("/voiceShop/ShopFragmentV2").with(arguments).navigation());
        }
        // switchTab wins over switchTabId; with neither extra, tab 0 is used.
        int tab = intent.getIntExtra("switchTab", intent.getIntExtra("switchTabId", 0));
        // Selecting the tab that is already selected only reaches onTabReselected, which does
        // nothing, so showTab is called directly; this shows a shop fragment that was just
        // rebuilt.
        if (tabLayout.getSelectedTabPosition() == tab) {
            showTab(tab);
        } else {
            tabLayout.getTabAt(tab).select();
        }
    }

    public void showTab(int position) {
        if (position == DUB_TAB) {
            ARouter.getInstance().build("/dub/DubActivity").navigation(this);
            // The dub tab only opens the editor; the tab shown before stays selected.
            tabLayout.getTabAt(currentTab).select();
            return;
        }
        // Set only for tabs that show a fragment, so currentTab never holds DUB_TAB and the dub
        // tab can return to it.
        currentTab = position;
        for (int i = 0; i < MainTabs.titles.length; i++) {
            ImageView icon = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_image);
            icon.setImageResource(i == position ? MainTabs.selectedIcons[i] : MainTabs.unselectedIcons[i]);
        }
        // Example: tab 1 uses index 1, tab 3 uses index 2 and tab 4 uses index 3.
        Fragment shown = fragments.get(position < DUB_TAB ? position : position - 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != shown && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            transaction.add(R.id.mainContent, shown);
        }
        transaction.commitNow();
    }

    /**
     * Checks the saved login token; for a valid one, agrees the user agreement on the user's behalf
     * and shows the new-user gift.
     */
    public void checkSession() {
        // An empty token is sent when none is saved; only a valid token leads on to the agreement
        // and the gift.
        userViewModel.checkToken(SpUtil.getString(SpUtil.LOGIN_TOKEN, ""), new CommonListener.LoadDataCallback2() {
            @Override
            public void onLoadFinish() {
                userViewModel.checkUserAgreement(new CommonListener.LoadDataCallback3() {
                    @Override
                    public void onLoadFinish() {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
                // Starts alongside the agreement request rather than after it; the dialog shows
                // the entity the view model has loaded.
                userViewModel.loadNewUserActivity(() -> new NewUserDialog(MainActivity2.this)
                        .showUserInfo(userViewModel.getNewUserActiveEntity()));
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
