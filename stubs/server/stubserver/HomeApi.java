/*
 * Part of the API server stand-in (see StubServer): the home tab's video tags, demo-video search
 * and activity banners, from the seed data home-videos.json and home-banners.json. The files
 * their rows point to (stubs/server/data/home) are given as addresses on this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class HomeApi {
    /** The app's display orders and the fields they sort on, largest first. */
    public static final Map<String, String> ORDERS = Map.of("created_at", "createdAt", "like_count", "likeCount");
    public static final Set<String> LINKS = Set.of("url", "videoOssUrl", "imageUrl", "speakerImage", "image", "poster");

    public static void register(StubServer server) {
        // tag1: the tags of the demo videos (type 0), tag2: those of the tutorials (type 1)
        server.route("GET", "apis/tts-web-api/v1/audios/getVideoTags", request -> {
            List<Set<String>> tags = List.of(new LinkedHashSet<>(), new LinkedHashSet<>());
            for (JsonElement video : seed(server, "home-videos.json")) {
                video.getAsJsonObject().getAsJsonArray("tags")
                        .forEach(tag -> tags.get(video.getAsJsonObject().get("type").getAsInt()).add(tag.getAsString()));
            }
            return ok(map("tag1", tags.get(0), "tag2", tags.get(1)));
        });
        server.route("GET", "apis/tts-web-api/v1/audios/searchVideoDemo", request -> {
            String keyWord = request.query("keyWord");
            String tag = request.query("tags");
            String order = request.query("displayOrder");
            if (order != null && !ORDERS.containsKey(order)) {
                return fail(400, "未知的排序");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : seed(server, "home-videos.json")) {
                JsonObject video = element.getAsJsonObject();
                if (video.get("type").getAsString().equals(request.query("videoType"))
                        && (keyWord == null || (video.has("speaker") && video.get("speaker").getAsString().contains(keyWord))
                            || video.get("videoName").getAsString().contains(keyWord))
                        && (tag == null || video.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) {
                    found.add(video);
                }
            }
            if (order != null) {
                String field = ORDERS.get(order);
                Comparator<JsonObject> ascending = field.equals("likeCount")
                        ? Comparator.comparingLong(video -> video.get(field).getAsLong())
                        : Comparator.comparing(video -> video.get(field).getAsString());
                found.sort(ascending.reversed());
            }
            int size = Integer.parseInt(request.query("size"));
            int from = Math.min(found.size(), Integer.parseInt(request.query("page")) * size);
            return ok(map("results", found.subList(from, Math.min(found.size(), from + size))));
        });
        server.route("GET", "apis/tts-web-api/v1/meet-voice/banner", request -> ok(seed(server, "home-banners.json")));
    }

    /** The seed list with its links made into addresses on this server. */
    public static JsonArray seed(StubServer server, String name) throws IOException {
        JsonArray list = JsonParser.parseString(StubServer.readData(name)).getAsJsonArray();
        for (JsonElement element : list) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (LINKS.contains(field.getKey())) {
                    field.setValue(new JsonPrimitive(server.fileUrl(field.getValue().getAsString())));
                }
            }
        }
        return list;
    }
}
