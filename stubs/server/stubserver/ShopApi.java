/*
 * Part of the API server stand-in (see StubServer): the voice shop. It sells the speakers of
 * data/speakers.json (the one catalogue the dub editor reads too) with their moods from
 * data/speaker-emotions.json; packages, search criteria, banners, hot works and search keywords come
 * from data/shop/shop.json; pictures, demo audio and works are the small files beside it. Per user it
 * keeps favourites, search history and free claims; bought speakers are kept on the user
 * (User.voices), granted when an order is marked paid or a free voice is claimed. The older shop (V1)
 * lists the same speakers with the packages of "v1Packages".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import stubserver.StubServer.Request;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class ShopApi {
    public static final String V1 = "apis/tts-web-api/v1/";
    public static final String HISTORY = "历史搜索";
    public static final String HOT = "热门搜索";
    /** Criteria the search filters on, each compared with the speaker's field of the same name. */
    public static final String[][] FILTERS = {{"gender", "gender"}, {"age", "age"}, {"specificLanguage", "language"},
            {"vipAuth", "vipAuth"}};

    public final StubServer server;
    public final JsonObject shop;
    public final Map<User, Set<Integer>> favourites = new ConcurrentHashMap<>();
    /** Per user and search type, the latest keywords first. */
    public final Map<User, Map<Integer, LinkedList<String>>> history = new ConcurrentHashMap<>();
    /** Per user, the store ids of the free voices claimed. */
    public final Map<User, Set<Integer>> claims = new ConcurrentHashMap<>();
    /** Each price by its store id: the price and the ids of the speakers it grants. */
    public final Map<Integer, Object[]> prices = new LinkedHashMap<>();

    public ShopApi(StubServer server) throws IOException {
        this.server = server;
        this.shop = JsonParser.parseString(StubServer.readData("shop/shop.json")).getAsJsonObject();
        shop.add("speakers", JsonParser.parseString(StubServer.readData("speakers.json")));
        shop.add("emotions", JsonParser.parseString(StubServer.readData("speaker-emotions.json")));
        for (JsonElement speaker : shop.getAsJsonArray("speakers")) {
            for (JsonElement price : array(speaker, "prices")) {
                prices.put(num(price, "storeId"), new Object[]{price, List.of(num(speaker, "id"))});
            }
        }
        for (JsonElement pack : shop.getAsJsonArray("v1Packages")) {
            for (JsonElement price : array(pack, "prices")) {
                prices.put(num(price, "storeId"), new Object[]{price, packageSpeakers(pack)});
            }
        }
    }

    public static void register(StubServer server) throws IOException {
        ShopApi api = new ShopApi(server);
        api.routes();
        api.v1Routes();
    }

    public void routes() {
        server.route("GET", V1 + "meet-voice/bannerForStore", request -> ok(list(shop.getAsJsonArray("banners"),
                banner -> map("image", file(banner.getAsString())))));
        server.route("GET", V1 + "storeSpeaker/getSpeakerType", request -> ok(shop.get("types")));
        server.route("GET", V1 + "storeSpeakerV2/getStoreSearchCriteria", request -> ok(shop.get("criteria")));
        server.route("GET", V1 + "storeSpeakerV2/searchSpeakerForMini", this::searchSpeakers);
        server.route("GET", V1 + "audios/getSearchKeyWord", request -> ok(keywords(request)));
        server.route("POST", V1 + "audios/deleteSearchHistory", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            histories(request.user).remove(Integer.parseInt(request.query("searchType")));
            return ok("success");
        });
        server.route("POST", "wx-api/getKeyWordSearch", request -> {
            String q = request.json().getAsJsonObject().get("q").getAsString();
            List<String> words = new ArrayList<>();
            for (JsonElement speaker : shop.getAsJsonArray("speakers")) {
                if (str(speaker, "name").contains(q)) {
                    words.add(str(speaker, "name"));
                }
            }
            return ok(StubServer.GSON.toJson(map("content", words)));
        });
        server.route("POST", "tts-web-api/v1/voiceSearch/videoUrl", request -> {
            String url = request.json().getAsJsonObject().get("videoUrl").getAsString();
            for (JsonElement video : shop.getAsJsonArray("videos")) {
                if (videoUrl(video).equals(url)) {
                    return ok(map("results", List.of(speakerItem(speaker(str(video, "speaker")), request.user))));
                }
            }
            return ok(null);
        });
        server.route("GET", V1 + "audios/searchHotVideo", request -> {
            int size = Integer.parseInt(request.query("size"));
            int page = Integer.parseInt(request.query("page"));
            String tags = request.query("tags");
            List<Object> results = videos(request.query("speakerName")).stream()
                    .filter(video -> tags == null || str(video, "tags").equals(tags))
                    .skip((long) page * size).limit(size)
                    .map(video -> map("videoName", str(video, "videoName"), "author", str(video, "author"),
                            "description", str(video, "description"), "imageUrl", file("cover.png"),
                            "tags", str(video, "tags"), "videoOssUrl", videoUrl(video)))
                    .collect(Collectors.toList());
            return ok(map("results", results));
        });
        server.route("GET", V1 + "audios/getVideoTagsBySpeaker", request -> ok(videos(request.query("speakerName"))
                .stream().map(video -> str(video, "tags")).distinct().collect(Collectors.toList())));
        server.route("POST", V1 + "storeSpeakerV2/setFavouriteSpeaker", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            Set<Integer> set = favourites.computeIfAbsent(request.user, user -> ConcurrentHashMap.newKeySet());
            Integer id = Integer.valueOf(request.query("speakerId"));
            if (!set.remove(id)) {
                set.add(id);
            }
            return ok("success");
        });
        server.route("GET", V1 + "storeSpeakerV2/getSpeakerExpireTimeAndWordCount", request -> {
            int id = Integer.parseInt(request.query("speakerId"));
            StubServer.Voice voice = request.user == null ? null : request.user.voice(id);
            if (voice == null) {
                return ok(map("isWordLimit", false, "leftWordCount", 0, "sumWordCount", 0, "expireDate", null));
            }
            return ok(map("isWordLimit", voice.words > 0, "leftWordCount", voice.wordsLeft, "sumWordCount", voice.words,
                    "expireDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(voice.end))));
        });
        server.route("POST", V1 + "storeSpeaker/generateOrder", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            int storeId = Integer.parseInt(request.query("storeId"));
            Object[] entry = prices.get(storeId);
            if (entry == null) {
                return fail(404, "商品不存在");
            }
            User user = request.user;
            StubServer.Order order = server.newOrder(user, "price " + storeId, num((JsonElement) entry[0], "price"),
                    () -> grant(user, storeId));
            return ok(StubServer.wechatOrder(order));
        });
        server.route("GET", V1 + "storeSpeaker/checkPayment", request -> {
            StubServer.Order order = server.orders.get(Long.valueOf(request.query("storeOrderId")));
            if (order == null || order.user != request.user) {
                return fail(404, "订单不存在");
            }
            // an HTTP error, since the app counts any HTTP success as paid
            return order.paid ? ok("SUCCESS") : new StubServer.Raw(402, "application/json",
                    StubServer.GSON.toJson(fail(402, "订单未支付")).getBytes("UTF-8"));
        });
    }

    public void v1Routes() {
        server.route("GET", V1 + "storeSpeaker/getSpeakerByFilter", request -> {
            int getType = Integer.parseInt(request.query("getType"));
            int speakerType = Integer.parseInt(request.query("speakerType"));
            String emotion = request.query("emotion");
            List<JsonElement> speakers = new ArrayList<>();
            shop.getAsJsonArray("speakers").forEach(speakers::add);
            speakers.sort(Comparator.comparingInt(speaker -> -num(speaker, "playCount")));
            List<Object> speakerList = new ArrayList<>();
            for (JsonElement speaker : speakers) {
                if (fits(speaker, getType, speakerType, emotion)) {
                    for (Map<String, Object> voice : voices(speaker)) {
                        voice.put("displayOrder", speakers.indexOf(speaker));
                        voice.put("vipAuth", num(speaker, "vipAuth"));
                        voice.put("playCount", str(speaker, "playCount"));
                        voice.put("behavior", str(speaker, "behavior"));
                        voice.put("speakerDesc", str(speaker, "behavior"));
                        voice.put("userDemoVOList", List.of());
                        speakerList.add(voice);
                    }
                }
            }
            // Packages are paid or free for a time: listed for "all" and "paid" only.
            List<Object> packages = new ArrayList<>();
            for (JsonElement pack : shop.getAsJsonArray("v1Packages")) {
                boolean fits = pack.getAsJsonObject().has("speaker")
                        ? fits(speaker(num(pack, "speaker")), 2, speakerType, emotion)
                        : speakerType == 0 && emotion.isEmpty();
                if ((getType == 2 || getType == 3) && fits) {
                    packages.add(packageVO(pack));
                }
            }
            return ok(map("speakerVOList", speakerList, "storePackageVOList", packages));
        });
        server.route("GET", V1 + "storeSpeaker/storeSpeaker", request -> {
            JsonElement speaker = speaker(Integer.parseInt(request.query("storeSpeakerId")));
            int id = num(speaker, "id");
            StubServer.Voice voice = request.user == null ? null : request.user.voice(id);
            Object owned = voice == null ? null : map("storeSpeakerId", id, "speakerId", id, "endTime", iso(voice.end));
            return ok(map("id", id, "storeSpeakerId", id, "speakerId", id, "speaker", str(speaker, "speaker"),
                    "name", str(speaker, "name"), "headerImage", file(str(speaker, "headerImage")),
                    "playCount", str(speaker, "playCount"), "behavior", str(speaker, "behavior"),
                    "speakerDesc", str(speaker, "behavior"), "types", typeName(speaker),
                    "protocol", str(speaker, "protocol"), "vipAuth", num(speaker, "vipAuth"), "demoUrl", file("demo.wav"),
                    "userDemoVOList", List.of(), "userStoreSpeakerVO", owned));
        });
        server.route("GET", V1 + "storeSpeaker/checkChanceForFree", request -> {
            int storeId = Integer.parseInt(request.query("storeId"));
            Object[] entry = prices.get(storeId);
            if (entry == null) {
                return fail(404, "商品不存在");
            }
            long end = System.currentTimeMillis() + days((JsonElement) entry[0]) * UserApi.DAY;
            return ok(map("endTime", iso(end),
                    "acquired", request.user == null || !claims.getOrDefault(request.user, Set.of()).contains(storeId)));
        });
        server.route("POST", V1 + "storeSpeaker/mini-program-order", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            int storeId = Integer.parseInt(request.query("storeId"));
            Object[] entry = prices.get(storeId);
            if (entry == null || num((JsonElement) entry[0], "price") != 0) {
                return fail(400, "该声音不可免费领取");
            }
            // Once per user: a second claim is refused.
            if (!claims.computeIfAbsent(request.user, user -> ConcurrentHashMap.newKeySet()).add(storeId)) {
                return new StubServer.Raw(409, "application/json",
                        StubServer.GSON.toJson(fail(409, "已领取")).getBytes("UTF-8"));
            }
            grant(request.user, storeId);
            return ok("success");
        });
    }

    /** V1 filters: getType 2 all, 3 paid, 0/1 free for members/super members; type id; emotion. */
    public boolean fits(JsonElement speaker, int getType, int speakerType, String emotion) {
        int vipAuth = num(speaker, "vipAuth");
        return (getType == 2 || getType == 3 ? getType == 2 || vipAuth >= 2 : vipAuth == getType)
                && (speakerType == 0 || num(array(speaker, "speakerType").get(0), "id") == speakerType)
                && (emotion.isEmpty() || array(speaker, "emotions").contains(JsonParser.parseString('"' + emotion + '"')));
    }

    /** A speaker and its mood variants ("code@mood", named "name|mood风格") as V1 lists them. */
    public List<Map<String, Object>> voices(JsonElement speaker) {
        List<Map<String, Object>> voices = new ArrayList<>();
        voices.add(map("speaker", str(speaker, "speaker"), "name", str(speaker, "name"), "types", typeName(speaker),
                "tags", str(speaker, "tags"), "headerImage", file(str(speaker, "headerImage")), "demoUrl", file("demo.wav"),
                "storeSpeakerId", num(speaker, "id")));
        for (JsonElement emotion : array(speaker, "emotions")) {
            String key = emotion.getAsString();
            voices.add(map("speaker", str(speaker, "speaker") + "@" + key, "name", str(speaker, "name") + "|" + emotionName(key) + "风格",
                    "types", typeName(speaker), "tags", str(speaker, "tags"), "headerImage", file(str(speaker, "headerImage")),
                    "demoUrl", file("demo.wav?" + key), "storeSpeakerId", num(speaker, "id")));
        }
        return voices;
    }

    /** A V1 package: a basic one (emotion 0) of sub-packages, or the package of one speaker. */
    public Map<String, Object> packageVO(JsonElement pack) {
        JsonObject p = pack.getAsJsonObject();
        List<Object> priceList = new ArrayList<>();
        for (JsonElement price : p.has("prices") ? array(pack, "prices") : array(speaker(num(pack, "speaker")), "prices")) {
            priceList.add(priceVO(price));
        }
        Map<String, Object> vo = map("emotion", num(p, "emotion"), "type", num(p, "type"), "endType", num(p, "endType"),
                "storePriceVOList", priceList);
        if (p.has("speaker")) {
            vo.put("packageName", str(speaker(num(p, "speaker")), "name"));
            vo.put("storePackageSpeakerVOList", voices(speaker(num(p, "speaker"))));
        } else {
            vo.put("packageName", str(p, "name"));
            List<Object> subs = new ArrayList<>();
            for (JsonElement id : array(pack, "subs")) {
                subs.add(map("emotion", 1, "packageName", str(speaker(id.getAsInt()), "name"), "type", num(p, "type"),
                        "endType", num(p, "endType"), "storePriceVOList", priceList,
                        "storePackageSpeakerVOList", voices(speaker(id.getAsInt()))));
            }
            vo.put("storePackageVOList", subs);
        }
        return vo;
    }

    public List<Integer> packageSpeakers(JsonElement pack) {
        JsonObject p = pack.getAsJsonObject();
        return p.has("speaker") ? List.of(num(p, "speaker"))
                : StreamSupport.stream(array(pack, "subs").spliterator(), false).map(JsonElement::getAsInt).collect(Collectors.toList());
    }

    /** The speakers of a price are the user's for its duration and with its words. */
    @SuppressWarnings("unchecked")
    public void grant(User user, int storeId) {
        Object[] entry = prices.get(storeId);
        for (int id : (List<Integer>) entry[1]) {
            user.grant(id, days((JsonElement) entry[0]), num((JsonElement) entry[0], "count"));
        }
    }

    public String typeName(JsonElement speaker) {
        return str(array(speaker, "speakerType").get(0), "name");
    }

    public static String iso(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(time));
    }

    /** Speakers and packages matching the keyword and every criterion, sorted, in pages. */
    public Object searchSpeakers(Request request) {
        String keyword = request.query("keyWord");
        if (keyword != null && !keyword.isEmpty() && request.user != null) {
            LinkedList<String> words = histories(request.user).computeIfAbsent(2, type -> new LinkedList<>());
            words.remove(keyword);
            words.addFirst(keyword);
        }
        List<JsonElement> speakers = new ArrayList<>();
        for (JsonElement speaker : shop.getAsJsonArray("speakers")) {
            if (matches(speaker, request.query)) {
                speakers.add(speaker);
            }
        }
        boolean newest = "1".equals(request.query("sort"));
        speakers.sort(Comparator.comparingInt(speaker -> -num(speaker, newest ? "id" : "playCount")));
        List<Object> items = new ArrayList<>();
        // Packages lead the unfiltered list.
        if (speakers.size() == shop.getAsJsonArray("speakers").size()) {
            for (JsonElement pack : shop.getAsJsonArray("packages")) {
                List<Object> voices = new ArrayList<>();
                for (JsonElement id : pack.getAsJsonObject().getAsJsonArray("speakers")) {
                    voices.add(speakerItem(speaker(id.getAsInt()), request.user));
                }
                items.add(map("emotion", 0, "name", str(pack, "name"), "bgColorForMini", file("package.png"),
                        "packageVOList", voices));
            }
        }
        for (JsonElement speaker : speakers) {
            items.add(speakerItem(speaker, request.user));
        }
        int pageSize = Integer.parseInt(request.query("pageSize"));
        int pageNum = Integer.parseInt(request.query("pageNum"));
        List<Object> page = items.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).collect(Collectors.toList());
        return ok(map("results", page));
    }

    public boolean matches(JsonElement speaker, Map<String, String> query) {
        String keyword = query.get("keyWord");
        if (keyword != null && !str(speaker, "name").contains(keyword) && !str(speaker, "speaker").equals(keyword)) {
            return false;
        }
        for (String[] filter : FILTERS) {
            String value = query.get(filter[0]);
            if (value != null && !value.isEmpty() && !value.equals(str(speaker, filter[1]))) {
                return false;
            }
        }
        String domain = query.get("domainId");
        if (domain != null && !domain.isEmpty() && !array(speaker, "domains").contains(JsonParser.parseString(domain))) {
            return false;
        }
        String emotion = query.get("emotion");
        return emotion == null || emotion.isEmpty() || array(speaker, "emotions").contains(JsonParser.parseString('"' + emotion + '"'));
    }

    /** A speaker as the shop lists it, with the user's favourite and usable flags. */
    public Map<String, Object> speakerItem(JsonElement speaker, User user) {
        int id = num(speaker, "id");
        String code = str(speaker, "speaker");
        String demo = file("demo.wav");
        List<Object> emotions = new ArrayList<>();
        emotions.add(map("name", str(speaker, "name") + "|默认", "speaker", code, "demo", str(speaker, "behavior"),
                "demoUrl", demo));
        for (JsonElement emotion : array(speaker, "emotions")) {
            String name = emotionName(emotion.getAsString());
            emotions.add(map("name", str(speaker, "name") + "|" + name, "speaker", code + "@" + emotion.getAsString(),
                    "demo", "这是" + str(speaker, "name") + name + "风格的示例", "demoUrl", demo + "?" + emotion.getAsString()));
        }
        List<Object> priceList = new ArrayList<>();
        for (JsonElement price : array(speaker, "prices")) {
            priceList.add(priceVO(price));
        }
        JsonObject s = speaker.getAsJsonObject();
        return map("emotion", 1, "speakerId", id, "name", str(s, "name"), "headerImage", file(str(s, "headerImage")),
                "isFavourite", user != null && favourites.getOrDefault(user, Set.of()).contains(id),
                "isUsable", usable(speaker, user), "vipAuth", num(s, "vipAuth"), "tags", str(s, "tags"),
                "emotionSet", s.get("emotions"), "saleOffSet", s.has("sale") ? List.of(str(s, "sale")) : List.of(),
                "domainIdSet", s.get("domains"), "speakerEmotionList", emotions, "playCount", str(s, "playCount"),
                "behavior", str(s, "behavior"), "speakerDemoUrl", demo, "storePriceVOList", priceList,
                "protocol", str(s, "protocol"));
    }

    public static Map<String, Object> priceVO(JsonElement price) {
        return map("price", num(price, "price"), "usable", true, "priceDuration", num(price, "duration"),
                "priceUnit", str(price, "unit"), "count", num(price, "count"), "renewDuration", str(price, "renewDuration"),
                "renewUnit", str(price, "renewUnit"), "originalPrice", str(price, "originalPrice"), "storeId", num(price, "storeId"));
    }

    /** vipAuth 0: free for members; 1: free for super members; others: bought and not expired. */
    public boolean usable(JsonElement speaker, User user) {
        if (user == null) {
            return false;
        }
        int vipAuth = num(speaker, "vipAuth");
        return vipAuth == 0 && user.vipState() != 2 || vipAuth == 1 && user.vipState() == 1
                || user.voice(num(speaker, "id")) != null;
    }

    public Map<String, Object> keywords(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> words = request.user == null ? List.of()
                : histories(request.user).getOrDefault(Integer.parseInt(request.query("searchType")), new LinkedList<>());
        data.put(HISTORY, words.stream().map(word -> map("keyWord", word)).collect(Collectors.toList()));
        data.put(HOT, list(shop.getAsJsonArray("hotKeywords"), word -> map("keyWord", word.getAsString())));
        return data;
    }

    public Map<Integer, LinkedList<String>> histories(User user) {
        return history.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }

    public List<JsonElement> videos(String speakerName) {
        return StreamSupport.stream(shop.getAsJsonArray("videos").spliterator(), false)
                .filter(video -> str(speaker(str(video, "speaker")), "name").equals(speakerName))
                .collect(Collectors.toList());
    }

    public JsonElement speaker(Object idOrCode) {
        for (JsonElement speaker : shop.getAsJsonArray("speakers")) {
            if (idOrCode.equals(num(speaker, "id")) || idOrCode.equals(str(speaker, "speaker"))) {
                return speaker;
            }
        }
        throw new IllegalArgumentException("no speaker " + idOrCode);
    }

    public String emotionName(String emotion) {
        for (JsonElement item : shop.getAsJsonArray("emotions")) {
            if (str(item, "emotion").equals(emotion)) {
                return str(item, "emotionName");
            }
        }
        return emotion;
    }

    public String videoUrl(JsonElement video) {
        return file("work.mp4?v=" + num(video, "id"));
    }

    public String file(String name) {
        return server.fileUrl("shop/" + name);
    }

    public static long days(JsonElement price) {
        return days(num(price, "duration"), str(price, "unit"));
    }

    public static long days(int duration, String unit) {
        return unit.equals("day") ? duration : unit.equals("month") ? duration * 30L : duration * 365L;
    }

    public static List<Object> list(JsonArray array, java.util.function.Function<JsonElement, Object> mapper) {
        List<Object> list = new ArrayList<>();
        array.forEach(element -> list.add(mapper.apply(element)));
        return list;
    }

    public static JsonArray array(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    public static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }

    public static int num(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsInt();
    }
}
