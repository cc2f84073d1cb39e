/*
 * Builds Retrofit services that share one Gson and one OkHttp client, so every service gets the
 * same date parsing and the same request rewriting. create reads the base URL from the system
 * property on each call, so a property changed later only affects services created after the
 * change. Each request passes the client's interceptor, which sets or strips the token header and
 * can move the request to the edge host. The Gson adapter turns date fields into Date whether the
 * server sends epoch millis or ISO text.
 */
package com.torsazo.baselib.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.network.api.ActivityService;
import com.torsazo.baselib.network.api.ArticlesService;
import com.torsazo.baselib.network.api.ComposeService;
import com.torsazo.baselib.network.api.DownloadFileService;
import com.torsazo.baselib.network.api.LoginService;
import com.torsazo.baselib.network.api.MessageService;
import com.torsazo.baselib.network.api.PlayDemoService;
import com.torsazo.baselib.network.api.PriceService;
import com.torsazo.baselib.network.api.SpeakerService;
import com.torsazo.baselib.network.api.StoreService;
import com.torsazo.baselib.network.api.SubTitleService;
import com.torsazo.baselib.network.api.UserDataService;
import com.torsazo.baselib.network.api.VideoService;
import com.torsazo.baselib.network.api.VideoToAudioService;
import com.torsazo.baselib.network.api.VipService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service interfaces. The API host comes from the setting api.base.url (a system
 * property, a URL ending with "/"); requests marked "url_base: edge-uc" go to the host of
 * api.edge.url (the API host when unset). The login token is sent as the header "token" unless
 * a service marks the request "token: none".
 */
public final class RetrofitHelper {
    /**
     * These names are read through System.getProperty on each use, never cached, so they can be
     * set any time before a service or request needs them.
     */
    public static final String BASE_URL_SETTING = "api.base.url";
    public static final String EDGE_URL_SETTING = "api.edge.url";
    /**
     * Used when api.base.url is unset; Retrofit refuses a base URL whose path does not end with a
     * slash.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    // fraction and zone offset after the seconds of an ISO date-time
    private static final Pattern ISO_TAIL = Pattern.compile("(?:\\.(\\d+))?(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
                // epoch millis or ISO text such as 2021-03-04T05:06:07.000+0000
                String text = json.getAsString();
                // Text of digits only, with an optional minus, is read as epoch milliseconds, so a
                // JSON number and a numeric string give the same Date.
                if (text.matches("-?\\d+")) {
                    return new Date(Long.parseLong(text));
                }
                // Anything longer than ten characters is taken as a date-time, and a space between
                // date and time becomes the T the pattern expects, so 2021-03-04 05:06:07 parses
                // too.
                String pattern = text.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd";
                String iso = text.replace(' ', 'T');
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                long millis = 0;
                // SimpleDateFormat has no pattern for a fraction or zone of varying length, so the
                // tail after yyyy-MM-ddTHH:mm:ss is cut off and applied by hand: .5Z gives 500 ms
                // in UTC, and .123456+0800 gives 123 ms in GMT+0800.
                if (iso.length() > 19) {
                    Matcher tail = ISO_TAIL.matcher(iso.substring(19));
                    if (tail.matches()) {
                        if (tail.group(1) != null) {
                            // Padding with two zeros and keeping three digits turns any fraction
                            // into milliseconds: .5 becomes 500, .12 becomes 120, and digits past
                            // the third are dropped.
                            millis = Long.parseLong((tail.group(1) + "00").substring(0, 3));
                        }
                        // Without a zone in the text, the format keeps the device's default time
                        // zone.
                        if (tail.group(2) != null) {
                            format.setTimeZone(TimeZone.getTimeZone(
                                    "Z".equals(tail.group(2)) ? "UTC" : "GMT" + tail.group(2)));
                        }
                        iso = iso.substring(0, 19);
                    }
                }
                // The checked ParseException cannot leave the deserializer, so it is wrapped in
                // the JsonParseException that Gson reports as a bad field.
                try {
                    return new Date(format.parse(iso).getTime() + millis);
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
            })
            .create();

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The token: none marker is removed so it is never sent. Otherwise the stored
                // login token replaces any token header; with no stored token the request keeps
                // the headers the service gave it.
                if ("none".equals(request.header("token"))) {
                    builder.removeHeader("token");
                } else {
                    String token = SpUtil.getString(SpUtil.LOGIN_TOKEN, "");
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                }
                // Only the scheme, host and port come from the edge URL, so the request's path and
                // query stay and any path in api.edge.url is ignored. HttpUrl.get throws
                // IllegalArgumentException if the setting is not an http or https URL.
                if ("edge-uc".equals(request.header("url_base"))) {
                    HttpUrl edge = HttpUrl.get(System.getProperty(EDGE_URL_SETTING, getBaseUrl()));
                    builder.removeHeader("url_base").url(request.url().newBuilder()
                            .scheme(edge.scheme()).host(edge.host()).port(edge.port()).build());
                }
                return chain.proceed(builder.build());
            })
            .build();

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
    }

    /** The passport's token check, on the API host. */
    public static String getTokenCheckUrl() {
        // Plain concatenation, so this relies on the base URL ending with a slash.
        return getBaseUrl() + "user/info/token";
    }

    /**
     * Every call builds a new Retrofit; only the base URL can differ between services, as the
     * client and Gson are shared.
     */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static ActivityService getActivityServiceApi() {
        return create(ActivityService.class);
    }

    public static ArticlesService getArticlesApi() {
        return create(ArticlesService.class);
    }

    public static ComposeService getComposeApi() {
        return create(ComposeService.class);
    }

    public static DownloadFileService getDownloadAudioApi() {
        return create(DownloadFileService.class);
    }

    public static LoginService getLoginApi() {
        return create(LoginService.class);
    }

    public static MessageService getMessageServiceApi() {
        return create(MessageService.class);
    }

    public static PlayDemoService getPlayDemoApi() {
        return create(PlayDemoService.class);
    }

    public static PriceService getPriceApi() {
        return create(PriceService.class);
    }

    public static SpeakerService getSpeakerApi() {
        return create(SpeakerService.class);
    }

    public static StoreService getStoreApi() {
        return create(StoreService.class);
    }

    public static SubTitleService getSubTitleApi() {
        return create(SubTitleService.class);
    }

    public static UserDataService getUserDataApi() {
        return create(UserDataService.class);
    }

    public static VideoService getVideoApi() {
        return create(VideoService.class);
    }

    public static VideoToAudioService getVideoToAudioApi() {
        return create(VideoToAudioService.class);
    }

    public static VipService getVipApi() {
        return create(VipService.class);
    }
}
