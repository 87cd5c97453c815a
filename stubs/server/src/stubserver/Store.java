/*
 * Stand-in for the app's server: its in-memory data store, seeded from data.json at start.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** All the server's data. Callers hold the Store's lock (StubServer does) while they use it. */
final class Store {

    final String baseUrl;
    /** The seed data; array members are the tables, object members single records. */
    private final JsonObject data;
    private int seq = 100000;

    // accounts
    final List<JsonObject> users;
    final Map<String, String> tokens = new HashMap<>();          // token -> user id
    final Map<String, String> captchas = new HashMap<>();        // session -> image code
    final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, type}
    final Map<String, String> lastSms = new HashMap<>();         // phone -> code (for tests)
    String lastCaptcha;

    // what users do
    final List<JsonObject> comments;
    final Set<String> likes = new HashSet<>();                   // userId|a:<targetId> or userId|c:<commentId>
    final Map<String, List<String>> likedArticles = new HashMap<>(); // userId -> article ids, newest first
    final Map<String, List<String>> history = new HashMap<>();   // userId -> article ids, newest first
    final Set<String> readReplies = new HashSet<>();             // comment ids whose addressee has seen them
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();         // file name -> bytes
    final Map<String, JsonObject> steps = new HashMap<>();       // userId -> step account
    final List<JsonObject> donations = new ArrayList<>();

    Store(String baseUrl, Path file) {
        this.baseUrl = baseUrl;
        String text = new String(StubServer.readFile(file), StandardCharsets.UTF_8);
        data = withServer(new JsonParser().parse(text)).getAsJsonObject();
        users = table("users");
        comments = table("comments");
        for (JsonObject c : comments) {
            if (c.has("likedBy")) {
                for (JsonElement u : c.getAsJsonArray("likedBy")) {
                    likes.add(u.getAsString() + "|c:" + s(c, "commentId"));
                }
            }
        }
        log("data loaded from " + file.toAbsolutePath());
    }

    /** Replaces "{server}" in every string of the seed with this server's base URL. */
    private JsonElement withServer(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), withServer(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withServer(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{server}", baseUrl));
        }
        return e;
    }

    // ---------------------------------------------------------------- tables

    /** The named table of the seed (a live, mutable list). */
    List<JsonObject> table(String name) {
        List<JsonObject> list = tables.get(name);
        if (list == null) {
            list = new ArrayList<>();
            JsonArray a = data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
            for (JsonElement e : a) {
                list.add(e.getAsJsonObject());
            }
            tables.put(name, list);
        }
        return list;
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** A single record of the seed (an object member). */
    JsonObject record(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject user(String id) {
        return find(users, "id", id);
    }

    JsonObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<>(list);
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static JsonArray array(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object o : list) {
            a.add(o instanceof JsonElement ? (JsonElement) o : StubServer.GSON.toJsonTree(o));
        }
        return a;
    }

    /** A copy of o holding only the given keys (those present). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    static boolean contains(String text, String kw) {
        return text != null && text.toLowerCase().contains(kw.toLowerCase());
    }

    /** Sorts newest first by a "yyyy-MM-dd..." text field; of equal times the later added comes first. */
    static void newestFirst(List<JsonObject> list, String key) {
        Collections.reverse(list);
        list.sort((a, b) -> String.valueOf(s(b, key)).compareTo(String.valueOf(s(a, key))));
    }

    /** A like count: a seeded base plus the stored likes of that key ("a:<id>" or "c:<id>"). */
    int thumbCount(String key, int base) {
        int n = base;
        for (String l : likes) {
            if (l.endsWith("|" + key)) {
                n++;
            }
        }
        return n;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Keeps an id at the front of a per-user list, once. */
    static void pushFront(Map<String, List<String>> map, String userId, String id) {
        List<String> l = map.computeIfAbsent(userId, k -> new ArrayList<>());
        l.remove(id);
        l.add(0, id);
    }

    static List<String> listOf(Map<String, List<String>> map, String userId) {
        List<String> l = map.get(userId);
        return l == null ? Collections.<String>emptyList() : l;
    }

    /** Stores uploaded bytes and answers the URL they are served at. */
    String saveUpload(String prefix, byte[] bytes, String fileName) {
        String ext = ".png";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        }
        String name = prefix + nextId() + ext;
        uploads.put(name, bytes);
        return baseUrl + "/upload/" + name;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
