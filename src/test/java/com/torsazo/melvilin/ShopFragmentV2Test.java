/*
 * Robolectric tests of the voice shop fragment against the stub server, each starting from
 * ShopTest.openShop. They cover the banner and the speaker grid, narrowing by a classify
 * criterion, load-more paging (including a page that failed), a search by video link, and the main
 * screen's intent extras that open the shop on a speaker or on a membership's voices. Results
 * arrive asynchronously, so each test drives views with performClick or setText and then waits on
 * an adapter count or a view's visibility before asserting.
 */
package com.torsazo.melvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.youth.banner.Banner;

import app.main2.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentV2Test extends ShopTest {

    @Test
    public void shopShowsTheServersBannerAndSpeakers() {
        ShopFragmentV2 shop = openShop();
        // getRealCount is the banner's own item count, so the 2 is the number of banner entries
        // shown.
        assertEquals(2, ((Banner) shop.getView().findViewById(R.id.shopBanner)).getRealCount());
        RecyclerView grid = shop.getView().findViewById(R.id.shopView);
        // Child 0 of the grid is a package header row, not a speaker card, so speakers are found
        // by name through card rather than by position.
        assertEquals("有声书声音包", ((TextView) grid.getChildAt(0).findViewById(R.id.packageTitleName)).getText().toString());
        assertEquals("4个发音人 9种风格", ((TextView) grid.getChildAt(0).findViewById(R.id.packageDesName)).getText().toString());
        View card = card(grid, "小美");
        assertEquals("vip免费", ((TextView) card.findViewById(R.id.itemFree)).getText().toString());
        assertEquals("3种风格", ((TextView) card.findViewById(R.id.itemDes)).getText().toString());
        // The adapter count covers every row, including rows not laid out, unlike
        // grid.getChildCount.
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    @Test
    public void aCriterionNarrowsTheResults() {
        ShopFragmentV2 shop = openShop();
        shop.getView().findViewById(R.id.shopClassify).performClick();
        RecyclerView criteria = shop.getView().findViewById(R.id.multiChoiceView);
        // settle lets the criteria list lay out before its rows are read by index; index 3 is
        // expected to be the gender row, with two values.
        settle();
        View gender = criteria.getChildAt(3);
        assertEquals("性别", ((TextView) gender.findViewById(R.id.classifyItemTitle)).getText().toString());
        assertEquals("(2)", ((TextView) gender.findViewById(R.id.classifyItemCount)).getText().toString());
        gender.performClick();
        settle();
        // The row is fetched again after the click because expanding it fills its child grid of
        // values.
        RecyclerView values = criteria.getChildAt(3).findViewById(R.id.childGridView);
        CheckBox female = values.getChildAt(2).findViewById(R.id.valueItem);
        assertEquals("女", female.getText().toString());
        female.performClick();
        shop.getView().findViewById(R.id.classifyConfirmBtn).performClick();
        // The confirm button sends the chosen value; the wait ends once the adapter holds 13
        // items, and then no item may be named 阿杰 while 小美 must still have a card.
        await(() -> shop.speakerAdapter.getItemCount() == 13);
        for (SearchSpeaker.ShopItem item : shop.speakerAdapter.shopItems) {
            assertFalse(item.getName(), item.getName().equals("阿杰"));
        }
        RecyclerView grid = shop.getView().findViewById(R.id.shopView);
        card(grid, "小美");
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        ShopFragmentV2 shop = openShop();
        ((SmartRefreshLayout) shop.getView().findViewById(R.id.shopRefresh)).autoLoadMore();
        // settle runs inside the polled condition, so every check advances the main looper by 50
        // ms and lets load-more's callbacks run; 29 is the first page's 20 rows plus the next
        // page.
        await(() -> {
            settle();
            return shop.speakerAdapter.getItemCount() == 29;
        });
        card(shop.getView().findViewById(R.id.shopView), "Lily");
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        ShopFragmentV2 shop = openShop();
        SmartRefreshLayout refresh = shop.getView().findViewById(R.id.shopRefresh);
        // The first load-more goes through failOnce; the plain autoLoadMore that follows must
        // still end at the same 29 rows as a clean load.
        failOnce(refresh::autoLoadMore);
        refresh.autoLoadMore();
        await(() -> {
            settle();
            return shop.speakerAdapter.getItemCount() == 29;
        });
    }

    @Test
    public void aLinkSearchFindsTheSpeakerOfAKnownVideo() {
        ShopFragmentV2 shop = openShop();
        View view = shop.getView();
        view.findViewById(R.id.linkSearchBtn).performClick();
        ((EditText) view.findViewById(R.id.linkInput)).setText(server.fileUrl("shop/work.mp4?v=5"));
        view.findViewById(R.id.searchInputBtn).performClick();
        // Both conditions are needed before reading the count text: the dialog visible and the
        // result count view present in it.
        await(() -> view.findViewById(R.id.searchDialog).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.totalSimilarTxt) != null);
        assertEquals("共找到1个相关发音人", ((TextView) view.findViewById(R.id.totalSimilarTxt)).getText().toString());
        RecyclerView results = view.findViewById(R.id.searchItemGroup).findViewById(R.id.contentView);
        card(results, "小美");

        // Cancelling closes the first search, so the second starts from the link input again.
        view.findViewById(R.id.cancelSearchBtn).performClick();
        view.findViewById(R.id.linkSearchBtn).performClick();
        ((EditText) view.findViewById(R.id.linkInput)).setText("https://video.example/unknown");
        view.findViewById(R.id.searchInputBtn).performClick();
        // An unknown link ends in a toast, and afterwards the searching group and the search
        // dialog are both gone.
        await(() -> "暂未搜索到相关发音人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view.findViewById(R.id.searchingGroup).getVisibility());
        assertTrue(view.findViewById(R.id.searchDialog).getVisibility() == View.GONE);
    }

    @Test
    public void theMainScreenOpensTheShopOnASpeakerOrOnTheVoicesOfAMembership() {
        // switchTab 3 selects the shop tab, and shopSpeaker makes it open on the search dialog
        // showing that speaker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class);
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class,
                intent.putExtra("switchTab", 3).putExtra("shopSpeaker", "xiaomei@happy")).setup();
        MainActivity2 main = controller.get();
        // a speaker alone narrows the shop to no membership's voices
        assertEquals(-1, ((ShopFragmentV2) main.fragments.get(2)).vipType);
        // Tab 3 maps to fragments index 2 here, just as in openShop.
        View view = main.fragments.get(2).getView();
        await(() -> view.findViewById(R.id.searchDialog).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.totalSimilarTxt) != null);
        card(view.findViewById(R.id.searchItemGroup).findViewById(R.id.contentView), "小美");

        // newIntent hands a second intent to the running activity, not a new one; with vipType 1
        // the shop must reload to the 8 voices whose vipAuth is 1.
        controller.newIntent(new Intent(main, MainActivity2.class).putExtra("switchTab", 3).putExtra("vipType", 1));
        ShopFragmentV2 shop = (ShopFragmentV2) main.fragments.get(2);
        await(() -> shop.speakerAdapter.getItemCount() == 8);
        for (SearchSpeaker.ShopItem item : shop.speakerAdapter.shopItems) {
            // The item's name is the assertion message, so a failing row is named.
            assertEquals(item.getName(), 1, item.getVipAuth());
        }
    }
}
