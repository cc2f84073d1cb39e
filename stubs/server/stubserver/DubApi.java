/*
 * Part of the API server stand-in (see StubServer): what the dub editor needs besides the
 * articles: word segmentation, pronunciations of polyphonic characters, the speakers with their
 * types, groups, emotions, history and demos (seed data in stubs/server/data), and the files the
 * app downloads. Speech is not synthesised: audio is a generated WAV whose length follows the text.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class DubApi {
    /** Characters that end a sentence in the segmentation. */
    public static final String SENTENCE_END = "。！？；!?;";

    public static void register(StubServer server) {
        Map<User, List<Map<String, Object>>> history = new ConcurrentHashMap<>();

        server.route("POST", "tts/frontend/word", request -> {
            String paragraph = request.json().getAsJsonObject().get("result").getAsString();
            return map("result", List.of(segment(paragraph)));
        });
        server.route("GET", "tts/getWords", request -> {
            JsonObject words = JsonParser.parseString(StubServer.readData("polyphones.json")).getAsJsonObject();
            JsonElement word = words.get(request.query("word"));
            return word == null ? map("err_code", 0, "data", List.of(), "pron", List.of(), "tone", List.of())
                    : map("err_code", 0, "data", word.getAsJsonObject().get("data"),
                    "pron", word.getAsJsonObject().get("pron"), "tone", word.getAsJsonObject().get("tone"));
        });

        server.route("GET", "apis/tts-web-api/v1/speaker/usable2", request -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement speaker : speakers(server)) {
                JsonObject item = speaker.getAsJsonObject();
                item.addProperty("usable", usable(request.user, item));
                list.add(item);
            }
            return ok(list);
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerType", request -> {
            Map<String, Object> types = new LinkedHashMap<>();
            for (JsonElement speaker : speakers(server)) {
                for (JsonElement type : speaker.getAsJsonObject().getAsJsonArray("speakerType")) {
                    types.putIfAbsent(type.getAsJsonObject().get("name").getAsString(), type);
                }
            }
            return ok(new ArrayList<>(types.values()));
        });
        server.route("GET", "apis/tts-web-api/v1/mediaPlayer/getSpeakerByType", request -> {
            // 热榜: the three most played; VIP: member speakers; SVIP: super member; 付费: paid.
            List<JsonObject> all = new ArrayList<>();
            speakers(server).forEach(speaker -> all.add(speaker.getAsJsonObject()));
            List<String> hot = new ArrayList<>();
            all.stream().sorted((a, b) -> b.get("playCount").getAsInt() - a.get("playCount").getAsInt()).limit(3)
                    .forEach(speaker -> hot.add(speaker.get("speaker").getAsString()));
            return ok(List.of(classify("热榜", hot), classify("VIP", uids(all, 0)), classify("SVIP", uids(all, 1)),
                    classify("付费", uids(all, 3))));
        });
        server.route("GET", "apis/tts-web-api/v1/mediaPlayer/getUserSpeakerByType", request -> {
            // The user's own groups: recently used speakers (uids) and bought ones ({originSpeaker}).
            List<Object> recent = new ArrayList<>();
            for (Map<String, Object> used : history.getOrDefault(request.user, List.of())) {
                recent.add(used.get("speaker"));
            }
            List<Object> bought = new ArrayList<>();
            for (JsonElement speaker : speakers(server)) {
                JsonObject item = speaker.getAsJsonObject();
                if (request.user != null && request.user.speakerWords.containsKey(item.get("id").getAsInt())) {
                    bought.add(map("originSpeaker", item.get("speaker").getAsString()));
                }
            }
            return ok(map("最近使用", recent, "已购买", bought));
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerEmotionList", request -> {
            JsonArray emotions = JsonParser.parseString(StubServer.readData("speaker-emotions.json")).getAsJsonArray();
            emotions.forEach(emotion -> emotion.getAsJsonObject().addProperty("imageUrl", server.url() + "files/avatar.png"));
            return ok(emotions);
        });
        server.route("GET", "apis/tts-web-api/v1/speaker/useHistory2", request ->
                ok(history.getOrDefault(request.user, List.of())));
        server.route("GET", "apis/tts-web-api/v1/speaker/getSpeakerInfo", request -> {
            JsonObject speaker = speaker(server, Integer.parseInt(request.query("speakerId")));
            if (speaker == null) {
                return fail(404, "发音人不存在");
            }
            int id = speaker.get("id").getAsInt();
            return ok(map("id", id, "speakerId", id, "speakerDesc", speaker.get("name").getAsString(),
                    "demoUrl", server.url() + "files/demo/" + id + ".wav"));
        });
        server.route("GET", "files/avatar.png", request ->
                new Raw(200, "image/png", Files.readAllBytes(new java.io.File(StubServer.DATA, "avatar.png").toPath())));
        server.route("GET", "files/demo/(\\d+).wav", request -> new Raw(200, "audio/wav", wav(1000)));
    }

    /** Records that the user used a speaker (a composition). */
    public static void used(Map<User, List<Map<String, Object>>> history, User user, JsonObject speaker, String speed) {
        List<Map<String, Object>> list = history.computeIfAbsent(user, u -> new ArrayList<>());
        list.removeIf(used -> used.get("speakerId").equals(speaker.get("id").getAsInt()));
        list.add(0, map("speaker", speaker.get("speaker").getAsString(), "speakerId", speaker.get("id").getAsInt(),
                "speed", speed, "updateAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));
    }

    /** The speakers of the seed data, each with the avatar the server serves. */
    public static JsonArray speakers(StubServer server) throws IOException {
        JsonArray speakers = JsonParser.parseString(StubServer.readData("speakers.json")).getAsJsonArray();
        speakers.forEach(speaker -> speaker.getAsJsonObject().addProperty("headerImage", server.url() + "files/avatar.png"));
        return speakers;
    }

    public static JsonObject speaker(StubServer server, int id) throws IOException {
        for (JsonElement speaker : speakers(server)) {
            if (speaker.getAsJsonObject().get("id").getAsInt() == id) {
                return speaker.getAsJsonObject();
            }
        }
        return null;
    }

    /** A paid speaker (vipAuth 3) is usable once the user has bought it; the others always are. */
    public static boolean usable(User user, JsonObject speaker) {
        return speaker.get("vipAuth").getAsInt() != 3
                || user != null && user.speakerWords.containsKey(speaker.get("id").getAsInt());
    }

    static List<String> uids(List<JsonObject> speakers, int vipAuth) {
        List<String> uids = new ArrayList<>();
        speakers.stream().filter(speaker -> speaker.get("vipAuth").getAsInt() == vipAuth)
                .forEach(speaker -> uids.add(speaker.get("speaker").getAsString()));
        return uids;
    }

    static Map<String, Object> classify(String name, List<String> uids) {
        return map("name", name, "mediaSpeakerListVOList", List.of(map("name", "全部", "speakerList", uids)));
    }

    /** One paragraph as sentences of one-character words; a sentence ends after 。！？；!?; */
    public static List<Map<String, Object>> segment(String paragraph) {
        List<Map<String, Object>> sentences = new ArrayList<>();
        List<Map<String, Object>> words = new ArrayList<>();
        for (int i = 0; i < paragraph.length(); i++) {
            String word = paragraph.substring(i, i + 1);
            words.add(map("word", word, "pinyin", "", "originPinyin", "", "rhythm", 0, "originRhythm", 0));
            if (SENTENCE_END.contains(word) || i == paragraph.length() - 1) {
                sentences.add(map("originWord", words));
                words = new ArrayList<>();
            }
        }
        return sentences;
    }

    /** A PCM WAV (8 kHz, 8 bit, mono) of a quiet tone lasting the given time. */
    public static byte[] wav(int millis) {
        int samples = 8 * millis;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (8 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }
}
