/*
 * Part of the API server stand-in (see StubServer): SMS login, the passport token check, the user,
 * the user agreement, the membership state and the new-user gift (only while a test has started
 * the new-user activity). The SMS code is not sent; it goes to the server's log.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.UUID;

import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class UserApi {
    public static final long DAY = 24L * 3600 * 1000;
    public static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StubServer server) {
        server.route("GET", "tts/captcha", request -> {
            String phone = request.query("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return map("err_code", 1, "err_msg", "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.smsCodes.put(phone, code);
            server.log("SMS code for " + phone + ": " + code);
            return map("err_code", 0, "err_msg", "验证码已发送");
        });
        server.route("GET", "tts/captcha/login", request -> {
            String phone = request.query("phone");
            String code = server.smsCodes.get(phone);
            if (code == null || !code.equals(request.query("captcha_value"))) {
                return map("err_code", 2, "err_msg", "验证码错误");
            }
            server.smsCodes.remove(phone);
            User user = server.usersByPhone.computeIfAbsent(phone, p -> {
                User created = new User();
                created.id = server.usersByPhone.size() + 1;
                created.wwid = UUID.randomUUID().toString();
                created.phone = p;
                created.name = "用户" + p.substring(7);
                return created;
            });
            String token = UUID.randomUUID().toString();
            server.usersByToken.put(token, user);
            return map("err_code", 0, "err_msg", "", "token", token, "base_info", baseInfo(user));
        });
        server.route("GET", "user/info/token", request -> {
            String token = request.query("token");
            User user = token == null ? null : server.usersByToken.get(token);
            if (user == null) {
                return map("err_code", 306, "err_msg", "用户未登录");
            }
            return map("err_code", 0, "err_msg", "", "token", token, "base_info", baseInfo(user));
        });
        server.route("GET", "apis/tts-web-api/v1/user", request -> {
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            return ok(map("id", user.id, "wwid", user.wwid, "name", user.name, "phone", user.phone,
                    "headerImage", user.headerImage, "agreement", user.agreement));
        });
        server.route("POST", "apis/tts-web-api/v1/user/agreement", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            request.user.agreement = true;
            return ok("success");
        });
        server.route("GET", "apis/tts-web-api/v1/vip/status", request -> {
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            return ok(map("type", user.vipState(), "endTime", String.valueOf(user.vipEnd),
                    "superEndTime", String.valueOf(user.superVipEnd), "freeCount", user.freeCount()));
        });
        server.route("GET", "apis/tts-web-api/v1/activity/registerNewUser/getActivityInfo", request -> {
            if (!server.newUserActivity) {
                return fail(404, "活动不存在");
            }
            JsonObject activity = activity();
            return ok(map("id", activity.get("id").getAsLong(), "name", activity.get("name").getAsString()));
        });
        server.route("GET", "apis/tts-web-api/v1/activity/registerNewUser/getActivityResult", request -> {
            JsonObject activity = activity();
            User user = request.user;
            if (user == null) {
                return fail(401, "请先登录");
            }
            if (!server.newUserActivity || !activity.get("id").getAsString().equals(request.query("activityId"))) {
                return fail(404, "活动不存在");
            }
            // The gift is given once, at the first query after sign-up; later queries are refused.
            if (user.giftShown) {
                return new StubServer.Raw(409, "application/json",
                        StubServer.GSON.toJson(fail(409, "已领取")).getBytes("UTF-8"));
            }
            user.giftShown = true;
            user.superVipEnd = System.currentTimeMillis() + activity.get("giftDays").getAsInt() * DAY;
            return ok(map("title", activity.get("title").getAsString(), "tips", activity.get("tips").getAsString(),
                    "vipInfoVo", map("type", user.vipState(), "userId", user.id, "wwid", user.wwid,
                            "superEndTime", String.valueOf(user.superVipEnd),
                            "leftDays", activity.get("giftDays").getAsInt())));
        });
    }

    public static Object baseInfo(User user) {
        return map("accountId", user.id, "wwid", user.wwid, "phone", user.phone, "nickname", user.name,
                "agree", user.agreement);
    }

    public static JsonObject activity() throws IOException {
        return JsonParser.parseString(StubServer.readData("new-user-activity.json")).getAsJsonObject();
    }
}
