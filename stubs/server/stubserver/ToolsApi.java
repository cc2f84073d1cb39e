/*
 * Part of the API server stand-in (see StubServer): the tools tab. Video info for a share link
 * (the seed videos of tool-videos.json, known by their share links, with a video and a cover that
 * this server serves), and text extraction from a link or from an uploaded video. Speech
 * recognition is not rebuilt: each seed video carries its spoken text in the seed data, and an
 * uploaded video gets the text of the seed video with the same bytes, else no text.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class ToolsApi {
    public static final Pattern LINK = Pattern.compile("https?://[\\w./?=&%#-]+");

    public static void register(StubServer server) {
        StubServer.Endpoint videoInfo = request -> {
            JsonObject video = findByLink(request.json().getAsJsonObject().get("videoUrl"));
            if (video == null) {
                return fail(400, "无法识别该视频链接");
            }
            return ok(map("url", server.fileUrl(video.get("video").getAsString()),
                    "cover", server.fileUrl(video.get("cover").getAsString()),
                    "title", video.get("title").getAsString(), "duration", video.get("duration").getAsInt(),
                    "length", file(video.get("video").getAsString()).length()));
        };
        server.route("POST", "apis/moyin-tool/v1/videoToAudio/achieveVideoInfoV2", videoInfo);
        server.route("POST", "apis/moyin-tool/v1/videoToAudio/achieveSubtitleVideoInfo", videoInfo);
        // the edge gateway's extraction from a link
        server.route("POST", "moyin-tool/v1/videoToAudio/transformVideoToAudio", request -> {
            JsonObject body = request.json().getAsJsonObject();
            JsonObject video = findByLink(body.get("videoUrl"));
            if (video == null) {
                return fail(400, "无法识别该视频链接");
            }
            String title = body.has("title") ? body.get("title").getAsString() : "";
            return ok(result(title.isEmpty() ? video.get("title").getAsString() : title, video.get("text").getAsString()));
        });
        server.route("POST", "apis/moyin-tool/v1/subtitles/uploadFile", request -> {
            Map<String, byte[]> parts = multipart(request);
            byte[] upload = parts.get("video");
            if (upload == null || upload.length == 0) {
                return fail(400, "请上传视频文件");
            }
            String text = "";
            for (JsonElement video : videos()) {
                if (Arrays.equals(upload, Files.readAllBytes(file(video.getAsJsonObject().get("video").getAsString()).toPath()))) {
                    text = video.getAsJsonObject().get("text").getAsString();
                }
            }
            byte[] name = parts.get("videoName");
            return ok(result(name == null ? "" : new String(name, StandardCharsets.UTF_8), text));
        });
    }

    public static JsonArray videos() throws IOException {
        return JsonParser.parseString(StubServer.readData("tool-videos.json")).getAsJsonArray();
    }

    public static File file(String path) {
        return new File(StubServer.DATA, path);
    }

    /** The seed video whose share link is in the text (share texts carry words around the link). */
    public static JsonObject findByLink(JsonElement text) throws IOException {
        Matcher link = LINK.matcher(text == null || text.isJsonNull() ? "" : text.getAsString());
        if (!link.find()) {
            return null;
        }
        for (JsonElement video : videos()) {
            if (video.getAsJsonObject().get("shareUrl").getAsString().equals(link.group())) {
                return video.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sentences end with 。！？!?; words are the letters and digits (a Chinese character each). */
    public static Object result(String title, String text) {
        int sentences = 0;
        for (String sentence : text.split("[。！？!?]")) {
            sentences += sentence.trim().isEmpty() ? 0 : 1;
        }
        return map("title", title, "text", text, "sentenceCount", sentences,
                "wordCount", text.replaceAll("[^\\p{L}\\p{N}]", "").length());
    }

    /** The parts of a multipart/form-data body by name. */
    public static Map<String, byte[]> multipart(Request request) {
        String type = request.headers.get("Content-Type").get(0);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps every byte as one char, so the parts come back byte for byte.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd >= 0 && name.find() && name.start() < headerEnd) {
                parts.put(name.group(1), part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
