/*
 * Robolectric tests of a speaker's detail dialog in the shop: emotion demos playing through the
 * shared MoqiAppPlayer, the favourite toggled from the dialog and from the card, paging and
 * tag-filtering of hot works, and the dub button opening the editor. demo registers a 500 ms clip
 * for a demo URL with ShadowMediaPlayer, so playback has a length and ends once the looper's clock
 * passes it. Favourites are checked both on the server, through the real store API, and through
 * the resource id of the icon's drawable.
 */
package com.torsazo.melvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.baselib.network.RetrofitHelper;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SpeakerDetailTest extends ShopTest {

    public RecyclerView grid(ShopFragmentV2 shop) {
        return shop.getView().findViewById(R.id.shopView);
    }

    public String demo(String emotion) {
        // The emotion includes its "?", so each emotion gets its own URL and its own registered
        // clip.
        String url = server.fileUrl("shop/demo.wav" + emotion);
        // A 500 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        return url;
    }

    @Test
    public void emotionDemosPlayOneAtATime() {
        String happy = demo("?happy");
        String gentle = demo("?gentle");
        Dialog detail = openDetail(grid(openShop()), "小美");
        GridView emotions = detail.findViewById(R.id.emotionListView);
        assertEquals("开心", ((TextView) emotions.getChildAt(1).findViewById(R.id.emotionName)).getText().toString());
        emotions.getChildAt(1).performClick();
        settle();
        // The player is static, so its shadow's data source shows which demo was played last.
        assertEquals(DataSource.toDataSource(happy), Shadow.<ShadowMediaPlayer>extract(MoqiAppPlayer.mediaPlayer).getDataSource());
        assertTrue(MoqiAppPlayer.isPlayerPlaying());
        assertEquals("这是小美开心风格的示例", ((TextView) detail.findViewById(R.id.speakerDemoTxt)).getText().toString());
        assertEquals(View.VISIBLE, emotions.getChildAt(1).findViewById(R.id.demoPlayingImg).getVisibility());

        // Tapping a second emotion switches the source, and only that row keeps its playing
        // indicator.
        emotions.getChildAt(2).performClick();
        settle();
        assertEquals(DataSource.toDataSource(gentle), Shadow.<ShadowMediaPlayer>extract(MoqiAppPlayer.mediaPlayer).getDataSource());
        assertEquals(View.GONE, emotions.getChildAt(1).findViewById(R.id.demoPlayingImg).getVisibility());
        assertEquals(View.VISIBLE, emotions.getChildAt(2).findViewById(R.id.demoPlayingImg).getVisibility());

        // the clip ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(MoqiAppPlayer.isPlayerPlaying());
        assertEquals(View.GONE, emotions.getChildAt(2).findViewById(R.id.demoPlayingImg).getVisibility());
    }

    public boolean favouriteOnServer(String name) {
        // Page 1 searched with the name as keyword; the first result is taken to be that speaker.
        SearchSpeaker result = RetrofitHelper.getStoreApi().searchSpeaker(Map.of("pageNum", "1", "keyWord", name))
                .toBlocking().first().getData();
        return result.getResults().get(0).getIsFavourite();
    }

    public static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, to compare with
        // the mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFavouriteTogglesOnTheServer() {
        member("13800000021", false, 30);
        ShopFragmentV2 shop = openShop();
        Dialog detail = openDetail(grid(shop), "小美");
        // the speaker info fills the detail again: each domain shows once
        await(() -> shop.viewModel.getVipState() != null);
        LinearLayout domains = detail.findViewById(R.id.speakerClassify);
        assertEquals(2, domains.getChildCount());
        assertEquals("短视频", ((TextView) domains.getChildAt(1).findViewById(R.id.domainName)).getText().toString());
        // and each works tag once, the first one chosen
        RadioGroup tags = detail.findViewById(R.id.worksTag);
        assertEquals(2, tags.getChildCount());
        assertTrue(((RadioButton) tags.getChildAt(0)).isChecked());
        ImageView favourite = detail.findViewById(R.id.favoriteImg);
        // The icon starts unselected; the click must switch it and set the favourite on the
        // server.
        assertEquals(R.mipmap.voice_icon_collect_nor, icon(favourite));
        favourite.performClick();
        await(() -> icon(favourite) == R.mipmap.voice_icon_collect_sel);
        assertTrue(favouriteOnServer("小美"));

        detail.dismiss();
        // the card's icon toggles it back
        ImageView cardIcon = card(grid(shop), "小美").findViewById(R.id.favoriteIcon);
        cardIcon.performClick();
        // The wait reads the adapter's item at index 2, expected to be 小美, not the view.
        await(() -> !shop.speakerAdapter.shopItems.get(2).getIsFavourite());
        assertFalse(favouriteOnServer("小美"));
        // settle lets the card rebind before it is found again and its icon is read.
        settle();
        assertEquals(R.mipmap.voice_icon_collect_nor, icon(card(grid(shop), "小美").findViewById(R.id.favoriteIcon)));
    }

    public static String works(RecyclerView works) {
        StringBuilder names = new StringBuilder();
        // Only laid-out children are read, and names are joined by single spaces with the trailing
        // one trimmed.
        for (int i = 0; i < works.getChildCount(); i++) {
            names.append(((TextView) works.getChildAt(i).findViewById(R.id.VideoName)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void hotWorksPageAndFilterByTag() {
        ShopFragmentV2 shop = openShop();
        Dialog detail = openDetail(grid(shop), "小美");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.workSampleView).getVisibility());
        RecyclerView works = detail.findViewById(R.id.workGridView);
        settle();
        assertEquals("家常红烧肉 周末探店 早餐三明治 海边日落", works(works));
        ((SmartRefreshLayout) detail.findViewById(R.id.hotVideoRefresh)).autoLoadMore();
        await(() -> {
            settle();
            // Load-more grows the list from four works to 6.
            return works.getAdapter().getItemCount() == 6;
        });
        RadioGroup tags = detail.findViewById(R.id.worksTag);
        assertEquals("美食", ((TextView) tags.getChildAt(0)).getText().toString());
        // The checked button's id is 0, the id the first tag carries.
        assertEquals(0, tags.getCheckedRadioButtonId());
        // Choosing the second tag reloads the works filtered by that tag, 3 of them.
        tags.getChildAt(1).performClick();
        await(() -> {
            settle();
            return works.getAdapter().getItemCount() == 3;
        });
        assertEquals("海边日落 古镇一日游 雪山徒步", works(works));

        // the next speaker's works are not filtered by a tag of this one
        detail.dismiss();
        // A newly opened speaker shows its own single work, with no tag filter carried over.
        RecyclerView next = openDetail(grid(shop), "阿杰").findViewById(R.id.workGridView);
        settle();
        assertEquals("开箱评测", works(next));
    }

    @Test
    public void aPageOfHotWorksThatFailedIsAskedForAgain() {
        Dialog detail = openDetail(grid(openShop()), "小美");
        RecyclerView works = detail.findViewById(R.id.workGridView);
        SmartRefreshLayout refresh = detail.findViewById(R.id.hotVideoRefresh);
        settle();
        // After the failed load-more, a second one must still reach the 6 works.
        failOnce(refresh::autoLoadMore);
        refresh.autoLoadMore();
        await(() -> {
            settle();
            return works.getAdapter().getItemCount() == 6;
        });
    }

    @Test
    public void dubOpensTheEditorWithTheSpeaker() throws Exception {
        member("13800000022", false, 30);
        Dialog detail = openDetail(grid(openShop()), "小美");
        View dub = detail.findViewById(R.id.dubBtn);
        assertEquals(View.VISIBLE, dub.getVisibility());
        dub.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(destination("/dub/DubActivity"), editor.getComponent().getClassName());
        // speakerId 1 is the id of 小美 passed to the editor.
        assertEquals(1, editor.getIntExtra("speakerId", -1));
    }
}
