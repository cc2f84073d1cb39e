package app.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.torsazo.coverdesign.R;
import com.torsazo.subTitle.SubtitleActivity;

import java.lang.reflect.Field;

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
        // ARouter starts activities from the Application it was first initialised with, which is
        // kept across tests; each test has its own.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, launcher).setup().get();
        ((TabLayout) main.findViewById(app.main2.R.id.mainTabs)).getTabAt(1).select();
        main.findViewById(rowId).performClick();
        return startedActivity();
    }

    public static Intent startedActivity() {
        await(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Screens of other areas may not be in this build: their route then leads to a bare activity,
     * so that the intent the code sends can be read.
     */
    public static void routeIfMissing(String path) throws Exception {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            String group = path.split("/")[1];
            LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, 0)));
        }
    }

    @Test
    public void eachRowOpensItsTool() throws Exception {
        assertEquals(WatermarkActivity.class.getName(), openTool(R.id.toolWatermark).getComponent().getClassName());
        assertEquals(SubtitleActivity.class.getName(), openTool(R.id.toolSubtitle).getComponent().getClassName());
        assertEquals("com.torsazo.coverdesign.View.activity.CropActivityNew",
                openTool(R.id.toolCover).getComponent().getClassName());
    }
}
