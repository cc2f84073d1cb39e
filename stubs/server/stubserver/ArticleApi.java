/*
 * Part of the API server stand-in (see StubServer): the articles of the dub editor, kept per user
 * in memory (StubServer.articles), created, updated and returned as the app sent them (ttsJson
 * stays compressed as the app sends it), and the user's albums.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Request;
import stubserver.StubServer.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

public class ArticleApi {
    /** One stored article: its fields as the app sent them, its owner and its composed audios. */
    public static class Article {
        public long id;
        public User owner;
        public final Map<String, Object> fields = new LinkedHashMap<>();
        public final List<Map<String, Object>> audios = new ArrayList<>();

        public String text(String field) {
            Object value = fields.get(field);
            return value == null ? "" : value.toString();
        }

        public Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>(fields);
            json.put("articleId", id);
            json.put("wwid", owner.wwid);
            json.put("audios", audios);
            return json;
        }
    }

    public static void register(StubServer server) {
        server.route("GET", "apis/tts-web-api/v1/meet-voice/albums/my", request -> request.user == null
                ? fail(401, "请先登录") : ok(List.of(map("id", albumId(request.user)))));
        server.route("POST", "apis/tts-web-api/v1/articles", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            Article article = new Article();
            article.owner = request.user;
            synchronized (server.articles) {
                article.id = 10000 + server.articles.size() + 1;
                server.articles.put(article.id, article);
            }
            store(article, parts(request));
            article.fields.put("createdAt", article.text("publishAt"));
            return ok(article.json());
        });
        server.route("PUT", "apis/tts-web-api/v1/articles/(\\d+)", request -> {
            Article article = owned(server, request);
            if (article == null) {
                return fail(404, "文章不存在");
            }
            Map<String, String> parts = parts(request);
            parts.remove("articleId");
            store(article, parts);
            return ok(article.json());
        });
        server.route("GET", "apis/tts-web-api/v1/articles/(\\d+)", request -> {
            Article article = owned(server, request);
            return article == null ? fail(404, "文章不存在") : ok(article.json());
        });
        // The user's works, newest first, paged from 0; companyId 0 or empty means every album.
        server.route("GET", "apis/tts-web-api/v1/articles/getALLArticles", request -> {
            if (request.user == null) {
                return fail(401, "请先登录");
            }
            String company = request.query("companyId");
            String keyword = request.query("keyword");
            List<Map<String, Object>> works = new ArrayList<>();
            server.articles.values().stream()
                    .filter(article -> article.owner == request.user)
                    .filter(article -> company == null || company.isEmpty() || company.equals("0")
                            || company.equals(article.text("companyId")))
                    .filter(article -> keyword == null || article.text("title").contains(keyword))
                    .sorted((a, b) -> Long.compare(b.id, a.id))
                    .forEach(article -> works.add(article.json()));
            int size = Integer.parseInt(request.query("size"));
            int from = Math.min(works.size(), Integer.parseInt(request.query("page")) * size);
            return ok(map("total_elements", works.size(), "total_pages", (works.size() + size - 1) / size,
                    "results", works.subList(from, Math.min(works.size(), from + size))));
        });
        server.route("DELETE", "apis/tts-web-api/v1/articles/(\\d+)", request -> {
            Article article = owned(server, request);
            if (article == null) {
                return fail(404, "文章不存在");
            }
            server.articles.remove(article.id);
            return ok(String.valueOf(article.id));
        });
    }

    public static int albumId(User user) {
        return 1000 + user.id;
    }

    /** The article of the path's id when it belongs to the request's user, else null. */
    public static Article owned(StubServer server, Request request) {
        Article article = server.articles.get(Long.parseLong(request.pathMatch.group(1)));
        return article == null || request.user == null || article.owner != request.user ? null : article;
    }

    public static void store(Article article, Map<String, String> parts) {
        for (Map.Entry<String, String> part : parts.entrySet()) {
            String name = part.getKey();
            boolean number = name.equals("companyId") || name.equals("contentLength");
            article.fields.put(name, number ? (Object) Integer.parseInt(part.getValue()) : part.getValue());
        }
        article.fields.put("updatedAt", article.text("publishAt"));
    }

    /** The parts of a multipart/form-data body by name, as text. */
    public static Map<String, String> parts(Request request) {
        Map<String, String> parts = new LinkedHashMap<>();
        ToolsApi.multipart(request).forEach((name, bytes) -> parts.put(name, new String(bytes, StandardCharsets.UTF_8)));
        return parts;
    }
}
