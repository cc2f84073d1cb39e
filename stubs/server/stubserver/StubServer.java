/*
 * Stand-in for the app's HTTP API server, whose host is not in the repository. It runs on a free
 * local port (the JDK's HTTP server), keeps its state in memory and reads its seed data from
 * stubs/server/data. Each area of the API registers its endpoints from its own class. Sending an
 * SMS, paying and synthesising speech are services it does not rebuild: SMS codes go to its log,
 * payments stay unpaid unless a test marks an order paid, and no new-user activity runs unless a
 * test starts it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final File DATA = new File("stubs/server/data");
    public static final Gson GSON = new Gson();
    public static final Map<String, String> FILE_TYPES = Map.of("png", "image/png", "wav", "audio/wav",
            "mp4", "video/mp4", "html", "text/html; charset=utf-8");

    /** One HTTP request as the endpoints see it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body;
        public Matcher pathMatch;
        public User user;

        public String query(String name) {
            return query.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return JsonParser.parseString(text());
        }
    }

    /** A reply other than JSON: status, content type and bytes. */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Endpoint {
        Object handle(Request request) throws IOException;
    }

    /** A user made by the SMS login. */
    public static class User {
        public int id;
        public String wwid;
        public String phone;
        public String name;
        public String headerImage = "";
        public boolean agreement;
        public boolean giftShown;
        public long vipEnd;
        public long superVipEnd;
        /** Compositions made, by day. */
        public final Map<LocalDate, Integer> compositions = new ConcurrentHashMap<>();
        /** Trial segments played this month. */
        public int trialPlays;
        /** Voices owned (bought in the shop, claimed free, from an exchange code): speaker id to its use. */
        public final Map<Integer, Voice> voices = new ConcurrentHashMap<>();

        /** The voice while its use lasts, else null. */
        public Voice voice(int speakerId) {
            Voice voice = voices.get(speakerId);
            return voice == null || voice.end < System.currentTimeMillis() ? null : voice;
        }

        /** Adds days of use from now or from the current end, and the words to those left. */
        public void grant(int speakerId, long days, int words) {
            Voice voice = voice(speakerId);
            if (voice == null) {
                voice = new Voice();
                voice.end = System.currentTimeMillis();
                voices.put(speakerId, voice);
            }
            voice.end += days * UserApi.DAY;
            voice.words += words;
            voice.wordsLeft += words;
        }

        /** Free compositions left today: 80 a day for a super member, 30 for a member, none otherwise. */
        public int freeCount() {
            int daily = new int[]{30, 80, 0}[vipState()];
            return Math.max(0, daily - compositions.getOrDefault(LocalDate.now(), 0));
        }

        /** Counts a composition made today. */
        public void composed() {
            compositions.merge(LocalDate.now(), 1, Integer::sum);
        }

        /** 1 while the super membership lasts, else 0 while the membership lasts, else 2. */
        public int vipState() {
            long now = System.currentTimeMillis();
            return superVipEnd > now ? 1 : vipEnd > now ? 0 : 2;
        }
    }

    /** The use of an owned voice: its end (millis), its words bought and left (no limit while words is 0). */
    public static class Voice {
        public long end;
        public int words;
        public int wordsLeft;
    }

    /** An order waiting for a WeChat payment, which the stand-in never takes: unpaid until markPaid. */
    public static class Order {
        public long id;
        public User user;
        public String item;
        /** In cents. */
        public int amount;
        public boolean paid;
        public Runnable onPaid;
    }

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<Long, Order> orders = new ConcurrentHashMap<>();
    public final Map<Long, ArticleApi.Article> articles = new ConcurrentHashMap<>();
    public final Map<String, MineApi.Code> exchangeCodes = new ConcurrentHashMap<>();
    /** Whether the new-user activity (its membership gift) runs: only after startNewUserActivity. */
    public volatile boolean newUserActivity;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        UserApi.register(this);
        VipApi.register(this);
        HomeApi.register(this);
        ToolsApi.register(this);
        ArticleApi.register(this);
        DubApi.register(this);
        ShopApi.register(this);
        MineApi.register(this);
        // the seed data's files (pictures, audio, video, pages) that the replies point to
        route("GET", "files/(.+)", request -> {
            File file = new File(DATA, request.pathMatch.group(1));
            String type = FILE_TYPES.get(file.getName().replaceAll(".*\\.", ""));
            return file.isFile() && type != null ? new Raw(200, type, Files.readAllBytes(file.toPath()))
                    : new Raw(404, "text/plain", new byte[0]);
        });
    }

    /** Starts a server on a free port. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(0);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The address of a file of the seed data. */
    public String fileUrl(String dataPath) {
        return url() + "files/" + dataPath;
    }

    public void stop() {
        server.stop(0);
    }

    public Order newOrder(User user, String item, int amount, Runnable onPaid) {
        Order order = new Order();
        order.id = 100000 + orders.size() + 1;
        order.user = user;
        order.item = item;
        order.amount = amount;
        order.onPaid = onPaid;
        orders.put(order.id, order);
        log("order " + order.id + " for " + item + ": " + amount + " cents, unpaid");
        return order;
    }

    /** A test's own call: the order's payment went through, and what it bought is granted. */
    public void markPaid(long orderId) {
        Order order = orders.get(orderId);
        if (!order.paid) {
            order.paid = true;
            order.onPaid.run();
            log("order " + orderId + " paid");
        }
    }

    /** A test's own call: the new-user activity runs, and users give their first query its gift. */
    public void startNewUserActivity() {
        newUserActivity = true;
        log("new-user activity running");
    }

    /** The WeChat app-pay parameters of an order, signed as WeChat signs them (MD5, upper case). */
    public static Map<String, Object> wechatOrder(Order order) {
        Map<String, Object> params = new TreeMap<>();
        params.put("appid", "wx-stand-in");
        params.put("noncestr", Long.toHexString(order.id * 7919));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", "1900000000");
        params.put("prepayid", "wx" + order.id);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        params.forEach((key, value) -> text.append(key).append('=').append(value).append('&'));
        text.append("key=stand-in-key");
        String sign;
        try {
            sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return map("appid", params.get("appid"), "partnerid", params.get("partnerid"), "prepayid", params.get("prepayid"),
                "nonceStr", params.get("noncestr"), "package", params.get("package"), "timestamp", params.get("timestamp"),
                "sign", sign, "signType", "MD5", "orderId", String.valueOf(order.id));
    }

    /** Registers an endpoint; the path is a regular expression without the leading slash. */
    public void route(String method, String path, Endpoint endpoint) {
        routes.add(new Object[]{method, Pattern.compile(path), endpoint});
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stub server] " + line);
    }

    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The {code, message, data} envelope of a success. */
    public static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    public static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message, "data", null);
    }

    public User user(Request request) {
        List<String> token = request.headers.get("Token");
        return token == null ? null : usersByToken.get(token.get(0));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath().substring(1);
        request.headers = exchange.getRequestHeaders();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                request.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            request.body = bytes.toByteArray();
        }
        request.user = user(request);
        log(request.method + " /" + request.path + (rawQuery == null ? "" : "?" + rawQuery));
        Object reply = new Raw(404, "text/plain", ("no endpoint for " + request.path).getBytes(StandardCharsets.UTF_8));
        for (Object[] route : routes) {
            Matcher matcher = ((Pattern) route[1]).matcher(request.path);
            if (route[0].equals(request.method) && matcher.matches()) {
                request.pathMatch = matcher;
                try {
                    reply = ((Endpoint) route[2]).handle(request);
                } catch (RuntimeException e) {
                    reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                break;
            }
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().add("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }
}
