/*
 * Covers how the dub editor starts and the dialogs that pick its speaker, flavour and speed, with
 * data from the stub server. The first test reaches the editor from the main screen's third tab
 * without a login and checks the defaults. The second walks the speaker dialog's tabs, hot list
 * and search, plays a speaker's demo and selects that speaker. The third opens the editor by
 * speaker package, switches to a flavour variant after playing its demo, and then raises the speed
 * by one picker step.
 */
package com.torsazo.dubbsynthesis.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.dubbsynthesis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.widget.NumberPicker;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import org.robolectric.shadows.util.DataSource;

import app.main2.MainActivity2;

@RunWith(RobolectricTestRunner.class)
public class DubActivityTest extends DubTest {

    @Test
    public void theDubTabOpensTheEditorWithTheServersSpeakersWithoutALogin() {
        // Removing the stored token makes the tab run signed out.
        SpUtil.remove(SpUtil.LOGIN_TOKEN);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TabLayout tabs = main.findViewById(app.main2.R.id.mainTabs);
        // Tab index 2 starts DubActivity instead of showing a page in place.
        tabs.getTabAt(2).select();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DubActivity.class.getName(), started.getComponent().getClassName());

        DubActivity activity = open(started);
        // no history, no extras: the default speaker 55
        assertEquals("晓雨", activity.binding.speakerName.getText().toString());
        assertEquals("通用", activity.binding.flavorTxt.getText().toString());
        assertEquals("1.0x", activity.binding.speakSpeed.getText().toString());
    }

    @Test
    public void theSpeakerDialogListsGroupsSearchesPlaysTheDemoAndSelects() {
        DubActivity activity = open(null);
        activity.binding.speakerBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TabLayout tabs = dialog.findViewById(R.id.tablayout);
        // The dialog shows one tab per speaker group the view model holds.
        assertEquals(activity.viewModel.getSpeakerGroupNames().size(), tabs.getTabCount());
        assertEquals("热榜", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.speakerListTitle)).getText());
        // the three most played, in their display order
        android.widget.Adapter hot = activity.pagerAdapter.getView(0).getAdapter();
        assertEquals("小美 阿杰 明星解说", ((Speaker) hot.getItem(0)).getName() + " " + ((Speaker) hot.getItem(1)).getName()
                + " " + ((Speaker) hot.getItem(2)).getName());

        ((android.widget.SearchView) dialog.findViewById(R.id.speakerSearchEdit)).setQuery("老陈", false);
        GridView results = dialog.findViewById(R.id.searchResultView);
        assertEquals(1, results.getAdapter().getCount());
        // The cell is built from the adapter and then clicked.
        View cell = results.getAdapter().getView(0, null, results);
        cell.performClick();
        // The player is created on demand, so the wait checks that it exists before comparing its
        // data source with the server's demo file for speaker 61.
        await(() -> MoqiAppPlayer.mediaPlayer != null && DataSource.toDataSource(server.url() + "files/demo/61.wav")
                .equals(shadowOf(MoqiAppPlayer.mediaPlayer).getDataSource()));

        dialog.findViewById(R.id.speakerListConfirmBtn).performClick();
        assertEquals("老陈", activity.binding.speakerName.getText().toString());
        assertEquals(61, activity.viewModel.getSelectedSpeaker().getId());
    }

    @Test
    public void flavourAndSpeedDialogsChangeTheSelection() {
        DubActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class)
                .putExtra("speakerPackage", "晓雨的声音包"));
        // The package extra alone selects speaker 55.
        assertEquals(55, activity.viewModel.getSelectedSpeaker().getId());
        activity.binding.flavorBtn.performClick();
        Dialog flavors = ShadowDialog.getLatestDialog();
        GridView grid = flavors.findViewById(R.id.flavorListView);
        assertEquals(3, grid.getAdapter().getCount());
        // Idling the main looper lays out the grid, so getChildAt returns its cells.
        shadowOf(Looper.getMainLooper()).idle();
        // a variant's demo plays under its visualizer, which goes when the demo ends
        grid.getChildAt(1).performClick();
        await(() -> MoqiAppPlayer.mediaPlayer != null && MoqiAppPlayer.isPlayerPlaying());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.musicVisualizer).getVisibility());
        // Advancing the clock by one second lets the demo end, which hides the visualizer again.
        idleFor(1000);
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.musicVisualizer).getVisibility());
        flavors.findViewById(R.id.confirmBtn).performClick();
        assertEquals("故事", activity.binding.flavorTxt.getText().toString());
        // Confirming makes the second variant, id 5501, the selected speaker, and its flavour name
        // replaces the default one.
        assertEquals(5501, activity.viewModel.getSelectedSpeaker().getId());

        activity.binding.speedBtn.performClick();
        Dialog speeds = ShadowDialog.getLatestDialog();
        NumberPickerView picker = speeds.findViewById(R.id.speedPicker);
        // The picker's value 19 stands for 1.0x, and 20 stands for 1.05x.
        assertEquals(19, picker.getValue());
        // one step up on the picker, where a scroll of the wheel ends
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 20), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        speeds.findViewById(R.id.speekPickConfirmBtn).performClick();
        assertEquals("1.05x", activity.binding.speakSpeed.getText().toString());
        // A tolerance of 1e-9 compares the double speed.
        assertEquals(1.05, activity.viewModel.getSpeed(), 1e-9);
    }
}
