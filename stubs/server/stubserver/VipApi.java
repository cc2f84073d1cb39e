/*
 * Part of the API server stand-in (see StubServer): the membership shop. Channel index reports,
 * the packages on sale (seed data vip-price.json), WeChat charge orders for a package and the
 * paid query. No payment is taken: an order stays unpaid until a test marks it paid, which then
 * extends the buyer's membership by the package's days.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Order;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class VipApi {
    public static void register(StubServer server) {
        // Visits of the membership shop, by device.
        Map<String, Integer> channelIndex = new ConcurrentHashMap<>();
        server.route("POST", "apis/tts-web-api/v1/vip/channel-index", request -> {
            int visits = channelIndex.merge(String.valueOf(request.query("deviceEnum")), 1, Integer::sum);
            server.log("membership shop visits from " + request.query("deviceEnum") + ": " + visits);
            return ok(String.valueOf(visits));
        });
        server.route("GET", "apis/tts-web-api/v1/vip/price", request -> ok(prices()));
        server.route("GET", "apis/tts-web-api/v1/vip/wxpay/native/url", request -> {
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            JsonObject pack = pack(request.query("pack_id"));
            if (pack == null) {
                return fail(404, "套餐不存在");
            }
            boolean normal = pack.get("type").getAsString().contains("NORMAL");
            long days = pack.get("vipDays").getAsInt() * UserApi.DAY;
            Order order = server.newOrder(user, "vip pack " + pack.get("id").getAsString(), pack.get("price").getAsInt(), () -> {
                long now = System.currentTimeMillis();
                if (normal) {
                    user.vipEnd = Math.max(now, user.vipEnd) + days;
                } else {
                    user.superVipEnd = Math.max(now, user.superVipEnd) + days;
                }
            });
            return ok(StubServer.wechatOrder(order));
        });
        server.route("GET", "apis/tts-web-api/v1/vip/wxpay/query/paid", request -> {
            Order order = server.orders.get(Long.valueOf(request.query("order_id")));
            if (order == null || order.user != request.user) {
                return fail(404, "订单不存在");
            }
            if (!order.paid) {
                return fail(400, "订单未支付");
            }
            return ok(map("orderId", String.valueOf(order.id), "amount", order.amount));
        });
    }

    public static JsonObject prices() throws IOException {
        return JsonParser.parseString(StubServer.readData("vip-price.json")).getAsJsonObject();
    }

    /** The package with this id, normal or super; null if there is none. */
    public static JsonObject pack(String id) throws IOException {
        JsonObject prices = prices();
        for (String list : new String[]{"normalPack", "superPack"}) {
            for (JsonElement pack : prices.getAsJsonArray(list)) {
                if (pack.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return pack.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
