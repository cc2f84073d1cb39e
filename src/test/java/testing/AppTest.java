package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.Util.UiUtil;
import com.torsazo.baselib.base.NetDataCache;
import com.torsazo.baselib.network.RetrofitHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.login.ui.LoginPopupWindow;
import app.wxpay.WxClient;
import rx.plugins.RxJavaHooks;
import stubserver.StubServer;

/** Base of the tests that run the app against the server stand-in. */
public abstract class AppTest {
    protected StubServer server;
    /** Rx work scheduled and not yet run to its end (requests on the io threads, retry timers). */
    public static final AtomicInteger rxPending = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, server.url());
        // Each test is a new process to the app: its singletons would keep the first test's
        // Application (SpUtil, ARouter, the WeChat client) or state.
        SpUtil.mContext = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        WxClient.instance = null;
        LoginPopupWindow.instance = null;
        NetDataCache.instance = null;
        MoqiAppPlayer.mediaPlayer = null;
        UiUtil.lastClickTime = -UiUtil.DOUBLE_CLICK_INTERVAL;
        rxPending.set(0);
        RxJavaHooks.setOnScheduleAction(action -> {
            rxPending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    rxPending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopServer() throws InterruptedException {
        // A request still running would answer in the next test, to this test's screens (a
        // toast there fails); it ends here instead. A cancelled action never ends: the wait is
        // bounded.
        for (int step = 0; rxPending.get() > 0 && step < 600; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(RetrofitHelper.BASE_URL_SETTING);
    }

    /** Lets the main looper run until the condition holds (network work runs on Rx io threads). */
    public static void await(BooleanSupplier condition) {
        // Counted in steps: Robolectric's clock stands still while the test waits.
        for (int step = 0; ; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (step > 2000) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app at a closed local port, so each request fails at once. */
    public static void serverOutOfReach() {
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, "http://localhost:1/");
    }

    /**
     * Runs the step (a load-more) while the server is out of reach, lets its failure come in, then
     * brings the server back and gives the list's footer the time it takes to close.
     */
    protected void failOnce(Runnable step) {
        serverOutOfReach();
        step.run();
        await(() -> rxPending.get() == 0);
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, server.url());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the Rx work left to its end; a crash there (it reaches the thread's handler) fails. */
    public static void awaitWithoutCrash() {
        List<Throwable> crashes = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            await(() -> rxPending.get() == 0);
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<>(), crashes);
    }

    /** Signs the phone up through the SMS login and saves the token as the app does. */
    protected String login(String phone) {
        assertEquals(0, RetrofitHelper.getLoginApi().getSmsCode(phone, "official").toBlocking().first().getErrCode());
        String token = RetrofitHelper.getLoginApi().login(phone, server.smsCodes.get(phone), "official")
                .toBlocking().first().getToken();
        SpUtil.put(SpUtil.LOGIN_TOKEN, token);
        return token;
    }
}
