/*
 * Part of the API server stand-in (see StubServer): the mine tab's endpoints. The member services
 * (seed data mine-services.json), exchange codes, the VIP-to-SVIP upgrade order, the message
 * center (seed data mine-messages.json) with each user's read records, and the account-cancel
 * request on the edge gateway. Exchange codes are not sold here: a code redeems only after a
 * test's own call has issued it (issueSvipCode, issuePackageCode), once. The upgrade order, like
 * every order, stays unpaid unless a test marks it paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Order;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class MineApi {
    /** An issued exchange code: SVIP days, or a speaker package (speaker name, period, words). */
    public static class Code {
        public int svipDays;
        public String speaker;
        public int duration;
        public String unit;
        public int words;
        public User usedBy;
    }

    /** A test's own call: issues an exchange code for this many days of SVIP. */
    public static String issueSvipCode(StubServer server, int days) {
        Code code = new Code();
        code.svipDays = days;
        return issue(server, code);
    }

    /** A test's own call: issues an exchange code for a speaker's package of words. */
    public static String issuePackageCode(StubServer server, String speaker, int duration, String unit, int words) {
        Code code = new Code();
        code.speaker = speaker;
        code.duration = duration;
        code.unit = unit;
        code.words = words;
        return issue(server, code);
    }

    static String issue(StubServer server, Code code) {
        String text = String.format("CDK%08d", UserApi.RANDOM.nextInt(100000000));
        server.exchangeCodes.put(text, code);
        server.log("exchange code issued: " + text);
        return text;
    }

    public static void register(StubServer server) {
        Map<Integer, Set<Long>> read = new ConcurrentHashMap<>();

        server.route("GET", "apis/tts-web-api/v1/meet-voice/vipService", request -> {
            JsonArray services = JsonParser.parseString(StubServer.readData("mine-services.json")).getAsJsonArray();
            for (JsonElement service : services) {
                for (String link : new String[]{"icon", "image"}) {
                    JsonObject item = service.getAsJsonObject();
                    if (item.has(link)) {
                        item.addProperty(link, server.fileUrl(item.get(link).getAsString()));
                    }
                }
                // type 2 opens its title as a page
                if (service.getAsJsonObject().get("type").getAsInt() == 2) {
                    service.getAsJsonObject().addProperty("title", server.fileUrl(service.getAsJsonObject().get("title").getAsString()));
                }
            }
            return ok(services);
        });
        server.route("POST", "apis/tts-web-api/exchange/code/useExchangeCode", request -> {
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            Code code = server.exchangeCodes.get(request.query("code").trim());
            if (code == null) {
                return fail(404, "兑换码不存在");
            }
            synchronized (code) {
                if (code.usedBy != null) {
                    return fail(409, "兑换码已被使用");
                }
                code.usedBy = user;
            }
            long now = System.currentTimeMillis();
            if (code.svipDays > 0) {
                user.superVipEnd = Math.max(now, user.superVipEnd) + code.svipDays * UserApi.DAY;
                return ok(map("exchangeCodeInfo", map("priceDuration", code.svipDays, "priceUnit", "day"),
                        "svipInfo", map("payInfo", map("title", "超级会员" + code.svipDays + "天"))));
            }
            JsonObject speaker = null;
            for (JsonElement item : DubApi.speakers(server)) {
                if (item.getAsJsonObject().get("name").getAsString().equals(code.speaker)) {
                    speaker = item.getAsJsonObject();
                }
            }
            user.grant(speaker.get("id").getAsInt(), ShopApi.days(code.duration, code.unit), code.words);
            return ok(map("exchangeCodeInfo", map("packageName", code.speaker, "priceDuration", code.duration,
                    "priceUnit", code.unit)));
        });
        server.route("GET", "apis/tts-web-api/v1/vip/vip-update-order", request -> {
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            if (user.vipState() != 0) {
                return fail(400, "仅会员可升级超级会员");
            }
            // The rest of the membership becomes super, at the monthly price difference per day.
            JsonObject prices = VipApi.prices();
            int normal = prices.getAsJsonArray("normalPack").get(0).getAsJsonObject().get("price").getAsInt();
            int superPrice = prices.getAsJsonArray("superPack").get(0).getAsJsonObject().get("price").getAsInt();
            long days = (user.vipEnd - System.currentTimeMillis() + UserApi.DAY - 1) / UserApi.DAY;
            Order order = server.newOrder(user, "svip upgrade", (int) (days * (superPrice - normal) / 30),
                    () -> user.superVipEnd = Math.max(user.superVipEnd, user.vipEnd));
            return ok(StubServer.wechatOrder(order));
        });
        server.route("GET", "apis/tts-web-api/v1/web/mes/web/list", request -> {
            List<Object> messages = messages(server);
            int size = Integer.parseInt(request.query("size"));
            int from = Math.min(messages.size(), (Integer.parseInt(request.query("page")) - 1) * size);
            return ok(map("results", messages.subList(from, Math.min(messages.size(), from + size))));
        });
        server.route("GET", "apis/tts-web-api/v1/web/mes/userUnread/list", request -> {
            Set<Long> seen = read.getOrDefault(Integer.valueOf(request.query("userId")), Set.of());
            List<String> unread = new ArrayList<>();
            for (Object message : messages(server)) {
                long id = ((JsonObject) message).get("mesId").getAsLong();
                if (!seen.contains(id)) {
                    unread.add(String.valueOf(id));
                }
            }
            return ok(StubServer.GSON.toJson(unread));
        });
        server.route("GET", "apis/tts-web-api/v1/web/mes/userRead/record", request -> {
            Set<Long> seen = read.computeIfAbsent(Integer.valueOf(request.query("userId")), id -> ConcurrentHashMap.newKeySet());
            for (String id : request.query("mesIds").split(",")) {
                seen.add(Long.valueOf(id));
            }
            return ok("success");
        });
        server.route("GET", "tts-web-api/v1/user/logout/sendMail", request -> {
            User user = request.user;
            if (user == null || !user.phone.equals(request.query("phone"))) {
                return fail(403, "手机号与当前账号不符");
            }
            server.log("account cancel requested for " + user.phone);
            return ok("success");
        });
    }

    /** The messages, newest first, with links other than in-app pages made into addresses here. */
    static List<Object> messages(StubServer server) throws IOException {
        List<Object> messages = new ArrayList<>();
        for (JsonElement message : JsonParser.parseString(StubServer.readData("mine-messages.json")).getAsJsonArray()) {
            JsonArray content = JsonParser.parseString(message.getAsJsonObject().get("miniContent").getAsString()).getAsJsonArray();
            for (JsonElement part : content) {
                JsonElement href = part.getAsJsonObject().get("href");
                if (href != null && !href.getAsString().startsWith("pages")) {
                    part.getAsJsonObject().addProperty("href", server.fileUrl(href.getAsString()));
                }
            }
            message.getAsJsonObject().addProperty("miniContent", content.toString());
            messages.add(message);
        }
        return messages;
    }
}
