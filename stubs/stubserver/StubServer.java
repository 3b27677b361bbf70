package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server, on the JDK's own HTTP server, on this machine. It keeps its users
 * in memory, seeded from users.json. Answers are {code, msg, data}; code 0 is success.
 * POST /api/user/login: makes a new user, data = {userVo};
 * POST /api/user/list (userId, type, pageSize, page): that page of the users of that type (0: all),
 * the asker left out;
 * POST /api/user/update (userId, userName, face, sex, proCode, cityCode, height, birthTime): an
 * unknown userId answers code 1;
 * POST /api/file/upload (multipart "file"): stores the file, data = its URL; GET /files/NAME serves it.
 */
public class StubServer {

    private final HttpServer server;
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Path files;

    public StubServer(int port, Path usersJson) throws IOException {
        for (var user : JsonParser.parseString(Files.readString(usersJson)).getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("userId").getAsLong(), user.getAsJsonObject());
        }
        files = Files.createTempDirectory("stubserver");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/user/login", ex -> answer(ex, login()));
        server.createContext("/api/user/list", ex -> answer(ex, list(form(ex))));
        server.createContext("/api/user/update", ex -> answer(ex, update(form(ex))));
        server.createContext("/api/file/upload", ex -> answer(ex, upload(ex)));
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public JsonObject user(long userId) {
        return users.get(userId);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject login() {
        long id = users.keySet().stream().mapToLong(Long::longValue).max().orElse(10000) + 1;
        JsonObject user = JsonParser.parseString("{\"nick\":\"新用户\",\"face\":\"\",\"sign\":\"\",\"city\":\"\",\"type\":1}").getAsJsonObject();
        user.addProperty("userId", id);
        user.addProperty("imId", "im" + id);
        users.put(id, user);
        JsonObject data = new JsonObject();
        data.add("userVo", user);
        return success(data);
    }

    private synchronized JsonObject list(Map<String, String> form) {
        long asker = Long.parseLong(form.get("userId"));
        int type = Integer.parseInt(form.get("type"));
        int pageSize = Integer.parseInt(form.get("pageSize"));
        int page = Integer.parseInt(form.get("page"));
        List<JsonObject> found = users.values().stream()
                .filter(u -> u.get("userId").getAsLong() != asker && (type == 0 || u.get("type").getAsInt() == type))
                .sorted((a, b) -> Long.compare(a.get("userId").getAsLong(), b.get("userId").getAsLong()))
                .skip((long) (page - 1) * pageSize).limit(pageSize).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return success(data);
    }

    private synchronized JsonObject update(Map<String, String> form) {
        JsonObject user = users.get(Long.parseLong(form.get("userId")));
        if (user == null) {
            return failure("用户不存在");
        }
        user.addProperty("nick", form.get("userName"));
        user.addProperty("face", form.get("face"));
        for (String key : new String[]{"sex", "proCode", "cityCode", "height"}) {
            user.addProperty(key, Integer.parseInt(form.get(key)));
        }
        user.addProperty("birth", Long.parseLong(form.get("birthTime")));
        return success(null);
    }

    /** Takes the part named "file" of the multipart body. */
    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(new String(boundary, StandardCharsets.ISO_8859_1))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String name = System.nanoTime() + ".jpg";
            Files.write(files.resolve(name), part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject answer = success(null);
            answer.addProperty("data", baseUrl() + "/files/" + name);
            return answer;
        }
        return failure("没有文件");
    }

    private void serveFile(HttpExchange ex) throws IOException {
        Path file = files.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (!Files.exists(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void answer(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the port (8080), the users file (stubs/stubserver/users.json). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/users.json"));
        System.out.println("server stand-in at " + server.baseUrl());
    }
}
