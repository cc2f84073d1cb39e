/*
 * Tests the tools tab and supplies openTool and startedActivity, which the tool tests use to start
 * their screens the way the tab does. openTool launches the main screen from the package's
 * launcher intent, selects tab 1, taps the given row and returns the intent that tap started.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.coverdesign.R;
import com.torsazo.subTitle.SubtitleActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main2.MainActivity2;
import app.watermark.WatermarkActivity;
import testing.AppTest;

/** The 工具 tab, and the start of the tests of the tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends AppTest {

    /** Opens the launcher's 工具 tab, taps the tool's row and returns the intent it started. */
    public static Intent openTool(int rowId) throws Exception {
        // The package's launcher intent, so the main screen starts as from the home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, launcher).setup().get();
        ((TabLayout) main.findViewById(app.main2.R.id.mainTabs)).getTabAt(1).select();
        // The row only starts an intent; Robolectric records it instead of launching the tool.
        main.findViewById(rowId).performClick();
        return startedActivity();
    }

    public static Intent startedActivity() {
        // The condition is already true, so the await call is made only for the pending work it
        // handles before returning; the next started intent is then taken from the application's
        // shadow, which gives null if none was started.
        await(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsTool() throws Exception {
        // Each row's started intent names its tool; the cover row's target is checked by class
        // name as a string.
        assertEquals(WatermarkActivity.class.getName(), openTool(R.id.toolWatermark).getComponent().getClassName());
        assertEquals(SubtitleActivity.class.getName(), openTool(R.id.toolSubtitle).getComponent().getClassName());
        assertEquals("com.torsazo.coverdesign.View.activity.CropActivityNew",
                openTool(R.id.toolCover).getComponent().getClassName());
    }
}
