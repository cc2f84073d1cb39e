/*
 * Exercises the Retrofit service factory against two throwaway HttpServer instances that stand for
 * the API and the edge gateway. setUp starts both on free ports and points the factory's
 * system-property settings at them. Each server records one line per request, holding its path and
 * its token and url_base headers, into the shared seen list, which the tests read by index.
 * tearDown stops both servers and clears the properties so no later test inherits these URLs.
 */
package com.torsazo.baselib.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.entity.Article.ArticlesResponse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service factory's rules, against two local servers standing for the API and the edge gateway. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {
    private HttpServer api;
    private HttpServer edge;
    /**
     * Filled from server threads, hence the synchronized add; the tests read it only after their
     * blocking calls have returned, so entries follow request order.
     */
    private final List<String> seen = new ArrayList<>();

    private HttpServer serve(String name, String body) throws Exception {
        // Port 0 lets the OS pick a free port, which setUp reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (seen) {
                // A header that is absent reads as null, which is what the expected strings spell
                // out as token=null or url_base=null.
                seen.add(name + " " + exchange.getRequestURI().getPath() + " token=" + exchange.getRequestHeaders().getFirst("token")
                        + " url_base=" + exchange.getRequestHeaders().getFirst("url_base"));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        // Gives SpUtil the test application before any test stores the login token through it.
        SpUtil.mContext = RuntimeEnvironment.getApplication();
        // publishAt is ISO-8601 text with a +0000 offset and updatedAt is epoch millis, so one
        // response covers both date forms the converter must parse.
        api = serve("api", "{\"code\":200,\"message\":\"ok\",\"data\":{\"articleId\":5,"
                + "\"publishAt\":\"2021-03-04T05:06:07.000+0000\",\"updatedAt\":1614834367000}}");
        edge = serve("edge", "{\"code\":200,\"message\":\"ok\",\"data\":\"sent\"}");
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, "http://localhost:" + api.getAddress().getPort() + "/");
        System.setProperty(RetrofitHelper.EDGE_URL_SETTING, "http://localhost:" + edge.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        api.stop(0);
        edge.stop(0);
        System.clearProperty(RetrofitHelper.BASE_URL_SETTING);
        System.clearProperty(RetrofitHelper.EDGE_URL_SETTING);
    }

    @Test
    public void tokenHeaderComesFromTheSavedLoginUnlessTheServiceSaysNone() {
        SpUtil.put(SpUtil.LOGIN_TOKEN, "tok-1");
        RetrofitHelper.getUserDataApi().getUserData().toBlocking().first();
        RetrofitHelper.getActivityServiceApi().getActivityInfo().toBlocking().first();
        // Both calls go to the API server: the user call carries the saved token, and the
        // activity-info call carries no token header at all.
        assertEquals("api /apis/tts-web-api/v1/user token=tok-1 url_base=null", seen.get(0));
        assertEquals("api /apis/tts-web-api/v1/activity/registerNewUser/getActivityInfo token=null url_base=null", seen.get(1));
    }

    @Test
    public void edgeRequestsGoToTheGatewayWithoutTheMarker() {
        assertEquals("sent", RetrofitHelper.getLoginApi().cancelAccount("13800000000").toBlocking().first().getData());
        // The edge path has no /apis prefix, unlike the API paths above.
        assertEquals("edge /tts-web-api/v1/user/logout/sendMail token=null url_base=null", seen.get(0));
    }

    @Test
    public void datesArriveAsIsoTextOrEpochMillis() {
        ArticlesResponse response = RetrofitHelper.getArticlesApi().getArticles("5").toBlocking().first();
        Calendar publish = Calendar.getInstance();
        publish.setTime(response.getData().getPublishAt());
        assertEquals(2021, publish.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, publish.get(Calendar.MONTH));
        assertEquals(4, publish.get(Calendar.DAY_OF_MONTH));
        assertEquals(5, publish.get(Calendar.HOUR_OF_DAY));
        // 1614834367000 ms is 2021-03-04T05:06:07Z, the same instant as publishAt: 2021-01-01 is
        // 1609459200 s, plus 62 days (5356800 s) and 18367 s.
        assertEquals(1614834367000L, response.getData().updatedAt.getTime());
    }
}
