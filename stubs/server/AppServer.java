// Stand-in for the app's own server (not available): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers every path ZalriroApi calls, under /Skate/, with the JSON its
// handlers parse, computed from what earlier calls stored in memory. seed.json beside it gives the
// matches, news, groups, shops, two other skaters and the app and firmware versions; files/ holds
// the files those name. It prints the SMS code it would send instead of sending it.
// Start it with: mvn -q exec:java (see the README), or from a test with AppServer.start(0).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServer {
    private static final int PAGE_SIZE = 20;
    private static final String BASE = "/Skate/";

    private final HttpServer http;
    private final File seedDir;
    private final File uploadDir;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicInteger ids = new AtomicInteger(100);

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final Map<String, double[]> pois = new LinkedHashMap<>();
    private final List<JsonObject> sessions = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final List<JsonObject> responses = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> races = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> registrations = new ArrayList<>();
    private final List<JsonObject> raceCollections = new ArrayList<>();
    private final Map<String, String> chatGroups = new HashMap<>();
    private final List<JsonObject> stores = new ArrayList<>();
    private final List<JsonObject> storeCollections = new ArrayList<>();
    private JsonObject appVersion;
    private JsonObject firmwareVersion;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = start(port);
        System.out.println("App server stand-in on http://127.0.0.1:" + server.port() + BASE);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one) with the seed data beside this file. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port, new File(System.getProperty("skater.seed", "stubs/server")));
    }

    private AppServer(int port, File seedDir) throws IOException {
        this.seedDir = seedDir;
        this.uploadDir = Files.createTempDirectory("skater-uploads").toFile();
        seed(JsonParser.parseString(new String(Files.readAllBytes(new File(seedDir, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for a phone number: what the user would read on the phone. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    private void seed(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("Icon", fileUrl(user.get("Icon").getAsString()));
            pois.put(user.get("UserID").getAsString(), new double[]{user.remove("Latitude").getAsDouble(), user.remove("Longitude").getAsDouble()});
            users.put(user.get("UserID").getAsString(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject();
            banner.addProperty("Icon", fileUrl(banner.get("Icon").getAsString()));
            banners.add(banner);
        }
        for (JsonElement e : seed.getAsJsonArray("races")) {
            JsonObject race = e.getAsJsonObject();
            race.addProperty("Img", fileUrl(race.get("Img").getAsString()));
            races.add(race);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("Icon", fileUrl(item.get("Icon").getAsString()));
            item.addProperty("CreateTime", item.get("PublishTime").getAsString());
            item.addProperty("ViewTimes", "0");
            news.add(item);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            groups.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            store.addProperty("Icon", fileUrl(store.get("Icon").getAsString()));
            store.addProperty("Position", store.get("Longitude").getAsString() + "," + store.get("Latitude").getAsString());
            store.addProperty("PublishTime", "2026-10-01 10:00:00");
            store.addProperty("CreateTime", "2026-10-01 10:00:00");
            store.addProperty("UpdateTime", "2026-10-01 10:00:00");
            stores.add(store);
        }
        appVersion = seed.getAsJsonObject("app");
        firmwareVersion = seed.getAsJsonObject("firmware");
    }

    /** Seed and upload paths are kept relative ("files/x") and made absolute per request. */
    private static String fileUrl(String path) {
        return "@" + path;
    }

    // ---------------------------------------------------------------- request plumbing

    private static final class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String uid;
        String base;

        Request(String path) {
            this.path = path;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(get("Page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = parse(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (Boolean.getBoolean("server.log")) {
            String body = new String(reply.body, StandardCharsets.UTF_8);
            System.out.println("server: " + exchange.getRequestURI().getPath() + " -> " + reply.status + " "
                    + (reply.type.startsWith("application/json") ? body.substring(0, Math.min(160, body.length())) : reply.type));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath().substring(BASE.length()));
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE;
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";\\s*")) {
                if (cookie.startsWith("token=")) {
                    request.uid = tokens.get(cookie.substring("token=".length()));
                }
            }
        }
        if (exchange.getRequestURI().getRawQuery() != null) {
            form(exchange.getRequestURI().getRawQuery(), request.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            String fileName = headers.contains("filename=\"") ? between(headers, "filename=\"", "\"") : null;
            if (fileName != null) {
                request.files.put(name, content);
                request.fileNames.put(name, fileName);
            } else {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String text, String open, String close) {
        int a = text.indexOf(open) + open.length();
        return text.substring(a, text.indexOf(close, a));
    }

    private Reply ok(Request request, Object errDesc) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", "0");
        body.add("errDesc", gson.toJsonTree(errDesc));
        return json(request, body);
    }

    private Reply refuse(Request request, String why) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", "1");
        body.addProperty("errDesc", why);
        return json(request, body);
    }

    /** Writes the body, making the "@files/x" paths absolute URLs on this server. */
    private Reply json(Request request, JsonObject body) {
        String text = gson.toJson(body).replace("\"@files/", "\"" + request.base + "files/");
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String text) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object v = namesAndValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) namesAndValues[i], (JsonElement) v);
            } else {
                o.addProperty((String) namesAndValues[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String name) {
        try {
            return Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    // ---------------------------------------------------------------- routes

    private Reply route(Request r) throws IOException {
        if (r.path.startsWith("files/")) {
            return file(r.path.substring("files/".length()));
        }
        if (r.path.startsWith("SkateRaceController/showRaceInfo/")) {
            JsonObject race = byId(races, "ID", r.path.substring(r.path.lastIndexOf('/') + 1));
            return race == null ? new Reply(404, "text/plain", new byte[0]) : html(str(race, "Title"), str(race, "Describe"));
        }
        if (r.path.startsWith("SkateNewsController/showNews/")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject item = byId(news, "ID", id);
            if (item == null) {
                JsonObject banner = byId(banners, "ID", id);
                return banner == null ? new Reply(404, "text/plain", new byte[0]) : html(str(banner, "Title"), str(banner, "Describe"));
            }
            item.addProperty("ViewTimes", String.valueOf((int) num(item, "ViewTimes") + 1));
            return html(str(item, "Title"), str(item, "Content"));
        }
        switch (r.path) {
            case "SkateUserController/getVerifyCode":
                return verifyCode(r);
            case "SkateUserController/login":
                return login(r);
            case "SkateUserController/wxLogin":
                return wxLogin(r);
            default:
                break;
        }
        if (r.uid == null) {
            return new Reply(401, "application/json; charset=utf-8", "{\"ret\":\"1\",\"errDesc\":\"not logged in\"}".getBytes(StandardCharsets.UTF_8));
        }
        switch (r.path) {
            case "SkateUserController/checkLogin": return ok(r, "ok");
            case "SkateUserController/getUserInfo": return ok(r, profile(users.get(r.uid)));
            case "SkateUserController/getUserInfoSimple": return userInfoSimple(r);
            case "SkateUserController/getSlideUserInfo": return slideUserInfo(r);
            case "SkateUserController/uploadIcon": return ok(r, store(r, "file"));
            case "SkateUserController/updateUserInfo": return updateUserInfo(r);
            case "SkateUserController/getPersonInfo": return personInfo(r);
            case "SkateUserController/feedback": return addFeedback(r);
            case "SkateSkiddingController/uploadSkidding": return uploadSkidding(r);
            case "SkateSkiddingController/getStatistic": return statistic(r);
            case "SkateSkiddingController/getSkiddingDetail": return skiddingDetail(r);
            case "SkateSkiddingController/getRankList": return rankList(r);
            case "SkateFriendController/getMyFriends": return friends(r, true);
            case "SkateFriendController/getBeFriends": return friends(r, false);
            case "SkateFriendController/addFriend": return follow(r, true);
            case "SkateFriendController/deleteFriend": return follow(r, false);
            case "SkateLbsController/createPoi": return createPoi(r);
            case "SkateLbsController/deletePoi": return json(r, obj("status", new JsonPrimitive(pois.remove(r.uid) == null ? 3 : 0)));
            case "SkateLbsController/searchNearby": return nearby(r);
            case "SkateVideoController/getVideoList": return videoList(r);
            case "SkateVideoController/getUserVideos": return userVideos(r);
            case "SkateVideoController/getVideoDetail": return videoDetail(r);
            case "SkateVideoController/addResponse": return addResponse(r);
            case "SkateVideoController/likeVideo": return like(r);
            case "SkateVideoController/deleteVideo": return deleteVideo(r);
            case "SkateVideoController/getUploadSign": return uploadSign(r);
            case "SkateVideoController/postVideo": return postVideo(r);
            case "SkateRaceController/getRaceList": return raceList(r);
            case "SkateRaceController/getNewsList": return newsList(r);
            case "SkateRaceController/getTeamList": return teamList(r);
            case "SkateRaceController/getRaceGroups": return raceGroups(r);
            case "SkateRaceController/raceRegister": return raceRegister(r);
            case "SkateRaceController/getMyRaces": return myRaces(r);
            case "SkateRaceController/getRaceCollections": return raceCollectionList(r);
            case "SkateRaceController/collectRace": return collectRace(r);
            case "SkateRaceController/cancelCollectRace": return cancel(r, raceCollections);
            case "SkateRaceController/getChatGroup": return ok(r, obj("GroupID", chatGroups.get(r.get("RaceID"))));
            case "SkateRaceController/bindChatGroup": return bindChatGroup(r);
            case "SkateStoreController/getStoreList": return storeList(r);
            case "SkateStoreController/searchStore": return searchStore(r);
            case "SkateStoreController/getStoreDetail": return storeDetail(r);
            case "SkateStoreController/collectStore": return collectStore(r);
            case "SkateStoreController/cancelCollectStore": return cancel(r, storeCollections);
            case "SkateStoreController/getStoreCollections": return storeCollectionList(r);
            case "SkateMessageController/getMessageList": return messageList(r);
            case "SkateMessageController/readMessage": return readMessage(r);
            case "SkateDeviceController/getFirmwareVersion": return ok(r, withFile(firmwareVersion));
            case "SkateAppController/getLastVersion": return ok(r, withFile(appVersion));
            default:
                return new Reply(404, "text/plain", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply file(String name) throws IOException {
        for (File dir : new File[]{uploadDir, new File(seedDir, "files")}) {
            File file = new File(dir, name);
            if (file.isFile() && file.getParentFile().equals(dir)) {
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                return new Reply(200, type, Files.readAllBytes(file.toPath()));
            }
        }
        return new Reply(404, "text/plain", new byte[0]);
    }

    /** Keeps an uploaded file and answers its URL. */
    private String store(Request r, String part) throws IOException {
        byte[] data = r.files.get(part);
        if (data == null) {
            return "";
        }
        String original = r.fileNames.get(part);
        String name = UUID.randomUUID() + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
        Files.write(new File(uploadDir, name).toPath(), data);
        return r.base + "files/" + name;
    }

    private static JsonObject withFile(JsonObject version) {
        JsonObject copy = version.deepCopy();
        copy.addProperty("Path", fileUrl(str(version, "Path")));
        return copy;
    }

    private static JsonObject byId(List<JsonObject> list, String field, String id) {
        for (JsonObject o : list) {
            if (str(o, field).equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    private Reply verifyCode(Request r) {
        String phone = r.get("Phone");
        if (!phone.matches("1\\d{10}")) {
            return refuse(r, "手机号码格式不正确");
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": verification code " + code);
        return ok(r, "sent");
    }

    private Reply login(Request r) {
        String phone = r.get("Phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(r.get("Code"))) {
            return refuse(r, "验证码错误");
        }
        codes.remove(phone);
        JsonObject user = findOrCreate("Phone", phone, "轮友" + phone.substring(phone.length() - 4), "");
        return session(r, user);
    }

    private Reply wxLogin(Request r) {
        if (r.get("OpenID").isEmpty()) {
            return refuse(r, "缺少微信授权");
        }
        JsonObject user = findOrCreate("OpenID", r.get("OpenID"), r.get("UserName"), r.get("Icon"));
        return session(r, user);
    }

    private JsonObject findOrCreate(String key, String value, String name, String icon) {
        for (JsonObject user : users.values()) {
            if (str(user, key).equals(value)) {
                return user;
            }
        }
        String id = nextId();
        // A new account starts with a whole profile: the sport screens reckon calories from its birthday and weight.
        JsonObject user = obj("UserID", id, "UserName", name, "Icon", icon, "Sex", "1", "Birthday", "1995-01-01", "Height", "170",
                "Weight", "60", "Signature", "", "Address", "", key, value);
        users.put(id, user);
        return user;
    }

    private Reply session(Request r, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "UserID"));
        Reply reply = ok(r, token);
        reply.cookies.add("uid=" + str(user, "UserID") + "; Path=/");
        reply.cookies.add("token=" + token + "; Path=/");
        return reply;
    }

    private static JsonObject profile(JsonObject user) {
        return obj("UserID", str(user, "UserID"), "UserName", str(user, "UserName"), "Icon", str(user, "Icon"),
                "Sex", str(user, "Sex"), "Birthday", str(user, "Birthday"), "Height", str(user, "Height"),
                "Weight", str(user, "Weight"), "Signature", str(user, "Signature"));
    }

    private Reply userInfoSimple(Request r) {
        JsonObject user = users.get(r.get("UserID"));
        return user == null ? refuse(r, "用户不存在")
                : ok(r, obj("UserName", str(user, "UserName"), "UserID", str(user, "UserID"), "Icon", str(user, "Icon")));
    }

    private Reply updateUserInfo(Request r) {
        JsonObject user = users.get(r.uid);
        if (r.get("UserName").isEmpty()) {
            return refuse(r, "昵称不能为空");
        }
        for (String field : new String[]{"UserName", "Icon", "Sex", "Birthday", "Height", "Weight", "Signature", "Address"}) {
            if (r.params.containsKey(field)) {
                user.addProperty(field, r.get(field));
            }
        }
        return ok(r, "ok");
    }

    private Reply addFeedback(Request r) {
        if (r.get("Content").trim().isEmpty()) {
            return refuse(r, "反馈内容不能为空");
        }
        feedback.add(obj("UserID", r.uid, "Content", r.get("Content"), "CreateTime", now()));
        return ok(r, "ok");
    }

    private List<JsonObject> sessionsOf(String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : sessions) {
            if (str(s, "UserID").equals(uid)) {
                mine.add(s);
            }
        }
        return mine;
    }

    private double sum(List<JsonObject> list, String field) {
        double total = 0;
        for (JsonObject o : list) {
            total += num(o, field);
        }
        return total;
    }

    private Reply slideUserInfo(Request r) {
        JsonObject user = users.get(r.get("UserID"));
        if (user == null) {
            return refuse(r, "用户不存在");
        }
        List<JsonObject> mine = sessionsOf(str(user, "UserID"));
        return ok(r, obj("Duration", (long) sum(mine, "Duration"), "Kilometers", format(sum(mine, "Kilometers")),
                "UserName", str(user, "UserName"), "Icon", str(user, "Icon"), "Caroline", format(sum(mine, "Caroline"))));
    }

    /** A person's profile with totals and whether I follow them, and their sessions by month. */
    private Reply personInfo(Request r) {
        JsonObject user = users.get(r.get("UserID"));
        if (user == null) {
            return ok(r, new JsonArray());
        }
        String id = str(user, "UserID");
        List<JsonObject> mine = sessionsOf(id);
        boolean iFollow = follows.contains(r.uid + ">" + id), followsMe = follows.contains(id + ">" + r.uid);
        JsonObject info = obj("UserName", str(user, "UserName"), "Icon", str(user, "Icon"), "Sex", str(user, "Sex"),
                "Signature", str(user, "Signature"), "Address", str(user, "Address"),
                "SumKilometer", format(sum(mine, "Kilometers")), "SumDuration", (long) sum(mine, "Duration"),
                "SumCaroline", format(sum(mine, "Caroline")), "isFriend", iFollow && followsMe ? "3" : iFollow ? "1" : followsMe ? "2" : "0");
        JsonObject history = new JsonObject();
        List<JsonObject> newestFirst = new ArrayList<>(mine);
        Collections.reverse(newestFirst);
        for (JsonObject s : newestFirst) {
            String month = str(s, "Year") + "-" + str(s, "Month");
            if (!history.has(month)) {
                history.add(month, obj("DateList", new JsonArray(), "SumKilometers", "0"));
            }
            JsonObject m = history.getAsJsonObject(month);
            m.getAsJsonArray("DateList").add(s);
            m.addProperty("SumKilometers", format(num(m, "SumKilometers") + num(s, "Kilometers")));
        }
        return ok(r, obj("UserInfo", info, "History", history));
    }

    // ---------------------------------------------------------------- sessions

    private Reply uploadSkidding(Request r) {
        JsonObject bean;
        try {
            bean = JsonParser.parseString(r.get("Data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return refuse(r, "数据格式错误");
        }
        if (num(bean, "kilometers") < 0 || str(bean, "startTime").isEmpty()) {
            return refuse(r, "数据不完整");
        }
        // Times come as seconds since 1970.
        String start = str(bean, "startTime");
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis((long) num(bean, "startTime") * 1000);
        String id = nextId();
        JsonObject s = obj("ID", id, "UserID", r.uid, "Date", str(bean, "date"), "StartTime", start, "EndTime", str(bean, "endTime"),
                "Duration", str(bean, "duration"), "Steps", str(bean, "steps"), "AverageSpeed", str(bean, "averageSpeed"),
                "Caroline", str(bean, "caroline"), "StepRate", str(bean, "stepRate"), "FallDown", str(bean, "fallDown"),
                "Kilometers", str(bean, "kilometers"), "Year", when.get(Calendar.YEAR),
                "Month", String.format(Locale.US, "%02d", when.get(Calendar.MONTH) + 1),
                "YearWeek", when.get(Calendar.YEAR) + "-" + when.get(Calendar.WEEK_OF_YEAR), "UpdateTime", now());
        s.addProperty("EveryKilometerSpeedClass", bean.has("everyKilometerSpeedClass") ? gson.toJson(bean.get("everyKilometerSpeedClass")) : "");
        s.addProperty("StepRateClass", bean.has("stepRateClass") ? gson.toJson(bean.get("stepRateClass")) : "");
        sessions.add(s);
        return ok(r, id);
    }

    private Reply statistic(Request r) {
        JsonObject user = users.get(r.uid);
        List<JsonObject> mine = sessionsOf(r.uid);
        double km = sum(mine, "Kilometers"), duration = sum(mine, "Duration"), steps = sum(mine, "Steps");
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject s : mine) {
            days.add(str(s, "Date"));
        }
        int others = 0, behind = 0;
        for (String id : users.keySet()) {
            if (!id.equals(r.uid)) {
                others++;
                if (sum(sessionsOf(id), "Kilometers") < km) {
                    behind++;
                }
            }
        }
        return ok(r, obj("Kilometers", format(km), "Duration", (long) duration, "Caroline", format(sum(mine, "Caroline")),
                "FallDown", (long) sum(mine, "FallDown"), "Steps", (long) steps,
                "AverageSpeed", format(duration > 0 ? km / (duration / 3600) : 0),
                "AverageStep", (long) (duration > 0 ? steps / (duration / 60) : 0), "UsedDate", days.size(),
                "LastKilometers", mine.isEmpty() ? "0" : str(mine.get(mine.size() - 1), "Kilometers"),
                "KeloPercent", (others == 0 ? 0 : behind * 100 / others) + "%", "UserName", str(user, "UserName"), "Icon", str(user, "Icon")));
    }

    private Reply skiddingDetail(Request r) {
        JsonObject s = byId(sessions, "ID", r.get("ID"));
        if (s == null) {
            return refuse(r, "记录不存在");
        }
        JsonObject speed = str(s, "EveryKilometerSpeedClass").isEmpty() ? new JsonObject() : JsonParser.parseString(str(s, "EveryKilometerSpeedClass")).getAsJsonObject();
        JsonObject rate = str(s, "StepRateClass").isEmpty() ? new JsonObject() : JsonParser.parseString(str(s, "StepRateClass")).getAsJsonObject();
        JsonObject kilometerSpeed = obj("FastDuration", str(speed, "fastDuration"), "SlowDuration", str(speed, "slowDuration"),
                "KilometerTimes", speed.has("kilometerTimes") ? speed.get("kilometerTimes") : new JsonArray(),
                "RushStreetID", s.get("ID"), "UpdateTime", str(s, "UpdateTime"), "ID", s.get("ID"));
        JsonObject stepRate = obj("kilometerMaxStep", str(rate, "kilometerMaxStep"), "kilometerMinStep", str(rate, "kilometerMinStep"),
                "KilometerTimes", rate.has("kilometerTimes") ? rate.get("kilometerTimes") : new JsonArray(),
                "RushStreetID", s.get("ID"), "UpdateTime", str(s, "UpdateTime"), "ID", s.get("ID"));
        return ok(r, obj("KilometerSpeed", kilometerSpeed, "StepRate", stepRate));
    }

    /** This week's ranking by distance (OrderType 0) or by time (1). */
    private Reply rankList(Request r) {
        final String field = "1".equals(r.get("OrderType")) ? "Duration" : "Kilometers";
        Calendar c = Calendar.getInstance();
        String week = c.get(Calendar.YEAR) + "-" + c.get(Calendar.WEEK_OF_YEAR);
        final Map<String, double[]> totals = new HashMap<>();
        for (JsonObject s : sessions) {
            if (str(s, "YearWeek").equals(week)) {
                double[] t = totals.computeIfAbsent(str(s, "UserID"), k -> new double[2]);
                t[0] += num(s, "Kilometers");
                t[1] += num(s, "Duration");
            }
        }
        List<String> ranked = new ArrayList<>(totals.keySet());
        final int index = field.equals("Kilometers") ? 0 : 1;
        ranked.sort(Comparator.comparingDouble((String id) -> -totals.get(id)[index]));
        JsonArray rank = new JsonArray();
        for (String id : ranked) {
            JsonObject user = users.get(id);
            rank.add(obj("ID", id, "UserName", str(user, "UserName"), "Icon", str(user, "Icon"), "Sex", str(user, "Sex"),
                    "Signature", str(user, "Signature"), "Kilometers", format(totals.get(id)[0]), "Duration", (long) totals.get(id)[1]));
        }
        JsonObject me = users.get(r.uid);
        double[] mine = totals.getOrDefault(r.uid, new double[2]);
        JsonObject myRank = obj("UserName", str(me, "UserName"), "Icon", str(me, "Icon"), "Sex", str(me, "Sex"),
                "Kilometers", format(mine[0]), "Duration", (long) mine[1],
                "RankCnt", ranked.contains(r.uid) ? ranked.indexOf(r.uid) + 1 : ranked.size() + 1);
        return ok(r, obj("Rank", rank, "MyRankInfo", myRank));
    }

    // ---------------------------------------------------------------- friends and nearby

    /** People I follow (mine) or who follow me; State "1" when the follow goes both ways, else "0". */
    private Reply friends(Request r, boolean mine) {
        JsonArray list = new JsonArray();
        for (String pair : follows) {
            String[] ab = pair.split(">");
            String other = mine ? (ab[0].equals(r.uid) ? ab[1] : null) : (ab[1].equals(r.uid) ? ab[0] : null);
            if (other == null || !users.containsKey(other)) {
                continue;
            }
            JsonObject user = users.get(other);
            boolean both = follows.contains(other + ">" + r.uid) && follows.contains(r.uid + ">" + other);
            // Each row is the follow itself: UserID follows FriendID.
            list.add(obj("UserID", mine ? r.uid : other, "FriendID", mine ? other : r.uid, "UserName", str(user, "UserName"), "Icon", str(user, "Icon"),
                    "Signature", str(user, "Signature"), "State", both ? "1" : "0"));
        }
        return ok(r, list);
    }

    private Reply follow(Request r, boolean add) {
        String other = r.get("FriendID");
        if (!users.containsKey(other) || other.equals(r.uid)) {
            return refuse(r, "用户不存在");
        }
        boolean changed = add ? follows.add(r.uid + ">" + other) : follows.remove(r.uid + ">" + other);
        // The app looks for 成功 in the answer and shows it.
        return changed ? ok(r, add ? "关注成功" : "取消关注成功") : refuse(r, add ? "已经关注" : "尚未关注");
    }

    private Reply createPoi(Request r) {
        double lat = Double.parseDouble(r.get("Latitude").isEmpty() ? "0" : r.get("Latitude"));
        double lng = Double.parseDouble(r.get("Longitude").isEmpty() ? "0" : r.get("Longitude"));
        pois.put(r.uid, new double[]{lat, lng});
        return json(r, obj("status", new JsonPrimitive(0), "id", r.uid));
    }

    /** Skaters whose last position lies within 5 km, nearest first, in the location service's shape. */
    private Reply nearby(Request r) {
        double lat = Double.parseDouble(r.get("Latitude").isEmpty() ? "0" : r.get("Latitude"));
        double lng = Double.parseDouble(r.get("Longitude").isEmpty() ? "0" : r.get("Longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, double[]> poi : pois.entrySet()) {
            double distance = distance(lat, lng, poi.getValue()[0], poi.getValue()[1]);
            if (poi.getKey().equals(r.uid) || distance > 5000 || !users.containsKey(poi.getKey())) {
                continue;
            }
            JsonObject user = users.get(poi.getKey());
            JsonArray location = new JsonArray();
            location.add(poi.getValue()[1]);
            location.add(poi.getValue()[0]);
            found.add(obj("uid", poi.getKey(), "userid", poi.getKey(), "title", str(user, "UserName"), "head", str(user, "Icon"),
                    "sex", str(user, "Sex"), "location", location, "distance", (long) distance, "coord_type", "3",
                    "geotable_id", "1", "type", "0", "direction", "", "city", "", "province", "", "district", "",
                    "create_time", "", "weight", "0"));
        }
        found.sort(Comparator.comparingDouble(o -> num(o, "distance")));
        JsonArray contents = new JsonArray();
        found.forEach(contents::add);
        return json(r, obj("status", new JsonPrimitive(0), "size", found.size(), "total", found.size(), "contents", contents));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---------------------------------------------------------------- videos

    private JsonObject videoItem(JsonObject v) {
        JsonObject user = users.get(str(v, "UserID"));
        JsonObject item = v.deepCopy();
        item.addProperty("UserName", str(user, "UserName"));
        item.addProperty("Icon", str(user, "Icon"));
        item.addProperty("LikeCount", String.valueOf(likes.getOrDefault(str(v, "ID"), Collections.emptySet()).size()));
        item.addProperty("ResponseCount", String.valueOf(responsesOf(str(v, "ID")).size()));
        return item;
    }

    private List<JsonObject> responsesOf(String videoId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject resp : responses) {
            if (str(resp, "VideoID").equals(videoId)) {
                list.add(resp);
            }
        }
        return list;
    }

    /** Newest first; category 0 is every type; the hot list (sub-category 0) is ordered by likes. */
    private Reply videoList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videoItem(videos.get(i));
            if ("0".equals(r.get("Category")) || r.get("Category").isEmpty() || str(v, "Type").equals(r.get("Category"))) {
                list.add(v);
            }
        }
        if ("0".equals(r.get("SubCategory"))) {
            list.sort(Comparator.comparingDouble(v -> -num(v, "LikeCount")));
        }
        return ok(r, page(list, r.page()));
    }

    private Reply userVideos(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (str(videos.get(i), "UserID").equals(r.get("UserID"))) {
                list.add(videoItem(videos.get(i)));
            }
        }
        return ok(r, page(list, r.page()));
    }

    private Reply videoDetail(Request r) {
        JsonObject v = byId(videos, "ID", r.get("VideoID"));
        if (v == null) {
            return refuse(r, "视频不存在");
        }
        JsonObject item = videoItem(v);
        JsonObject owner = users.get(str(v, "UserID"));
        JsonObject info = obj("Url", str(v, "Url"), "PicUrl", str(v, "PicUrl"), "Title", str(v, "Title"), "CreateTime", str(v, "CreateTime"),
                "LikeCount", str(item, "LikeCount"), "ResponseCount", str(item, "ResponseCount"),
                "IsLike", likes.getOrDefault(str(v, "ID"), Collections.emptySet()).contains(r.uid) ? "1" : "0");
        JsonArray list = new JsonArray();
        for (JsonObject resp : responsesOf(str(v, "ID"))) {
            JsonObject copy = resp.deepCopy();
            JsonObject user = users.get(str(resp, "UserID"));
            copy.addProperty("UserName", str(user, "UserName"));
            copy.addProperty("Icon", str(user, "Icon"));
            JsonObject quote = byId(responses, "ID", str(resp, "ResponseParentID"));
            if (quote != null) {
                JsonObject q = quote.deepCopy();
                q.addProperty("UserName", str(users.get(str(quote, "UserID")), "UserName"));
                q.addProperty("Icon", str(users.get(str(quote, "UserID")), "Icon"));
                copy.add("Quote", q);
            } else {
                // A plain comment quotes nobody.
                copy.add("Quote", obj("UserName", "", "Content", ""));
            }
            list.add(copy);
        }
        return ok(r, obj("VideoInfo", info, "UserInfo", obj("UserID", str(owner, "UserID"), "UserName", str(owner, "UserName"),
                "Icon", str(owner, "Icon")), "ResponseList", list));
    }

    /** A notice to the video's owner (or the quoted commenter): 0 a like, 1 a comment, 2 a reply. */
    private void notify(String sender, String to, String type, JsonObject video, String content) {
        if (to.equals(sender)) {
            return;
        }
        JsonObject from = users.get(sender);
        messages.add(obj("ID", nextId(), "UserID", to, "FromUserID", sender, "UserName", str(from, "UserName"),
                "Icon", str(from, "Icon"), "Type", type, "MainID", str(video, "ID"), "Content", content,
                "VideoImage", str(video, "PicUrl"), "VideoTitle", str(video, "Title"), "CreateTime", now(), "Read", "0"));
    }

    private Reply addResponse(Request r) {
        JsonObject v = byId(videos, "ID", r.get("VideoID"));
        if (v == null) {
            return refuse(r, "视频不存在");
        }
        if (r.get("Content").trim().isEmpty()) {
            return refuse(r, "评论内容不能为空");
        }
        JsonObject parent = byId(responses, "ID", r.get("ResponseParentID"));
        JsonObject resp = obj("ID", nextId(), "VideoID", str(v, "ID"), "UserID", r.uid, "Content", r.get("Content"),
                "ResponseParentID", parent == null ? "" : str(parent, "ID"), "State", "0", "CreateTime", now());
        responses.add(resp);
        notify(r.uid, str(v, "UserID"), "1", v, r.get("Content"));
        if (parent != null && !str(parent, "UserID").equals(str(v, "UserID"))) {
            notify(r.uid, str(parent, "UserID"), "2", v, r.get("Content"));
        }
        return ok(r, str(resp, "ID"));
    }

    private Reply like(Request r) {
        JsonObject v = byId(videos, "ID", r.get("VideoID"));
        if (v == null) {
            return refuse(r, "视频不存在");
        }
        if (!likes.computeIfAbsent(str(v, "ID"), k -> new LinkedHashSet<>()).add(r.uid)) {
            return refuse(r, "已经赞过了");
        }
        notify(r.uid, str(v, "UserID"), "0", v, "");
        return ok(r, "ok");
    }

    private Reply deleteVideo(Request r) {
        JsonObject v = byId(videos, "ID", r.get("VideoID"));
        if (v == null || !str(v, "UserID").equals(r.uid)) {
            return refuse(r, "只能删除自己的视频");
        }
        videos.remove(v);
        responses.removeIf(resp -> str(resp, "VideoID").equals(str(v, "ID")));
        likes.remove(str(v, "ID"));
        return ok(r, "ok");
    }

    private Reply uploadSign(Request r) {
        return ok(r, gson.toJson(obj("Sign", UUID.randomUUID().toString().replace("-", ""))));
    }

    private Reply postVideo(Request r) throws IOException {
        if (r.get("Url").isEmpty() || r.get("Title").trim().isEmpty()) {
            return refuse(r, "视频信息不完整");
        }
        String id = nextId();
        videos.add(obj("ID", id, "VideoID", r.get("VideoID"), "UserID", r.uid, "Url", r.get("Url"), "PicUrl", store(r, "file"),
                "Title", r.get("Title"), "Type", r.get("Type"), "CreateTime", now()));
        return ok(r, id);
    }

    // ---------------------------------------------------------------- matches

    private JsonObject collectionOf(List<JsonObject> list, String field, String id, String uid) {
        for (JsonObject c : list) {
            if (str(c, field).equals(id) && str(c, "UserID").equals(uid)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject registrationOf(String raceId, String uid) {
        return collectionOf(registrations, "RaceID", raceId, uid);
    }

    private Reply raceList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject race : page(races, r.page())) {
            JsonObject item = race.deepCopy();
            JsonObject collection = collectionOf(raceCollections, "RaceID", str(race, "ID"), r.uid);
            item.addProperty("Url", r.base + "SkateRaceController/showRaceInfo/" + str(race, "ID"));
            item.addProperty("IsCollection", collection == null ? "0" : "1");
            item.addProperty("CollectId", collection == null ? "" : str(collection, "ID"));
            item.addProperty("IsRegister", registrationOf(str(race, "ID"), r.uid) == null ? "0" : "1");
            list.add(item);
        }
        return ok(r, obj("BannerList", gson.toJsonTree(r.page() == 1 ? banners : new ArrayList<>()), "RaceList", list));
    }

    private Reply newsList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : news) {
            if (str(item, "RaceID").equals(r.get("RaceID"))) {
                JsonObject copy = item.deepCopy();
                copy.remove("Content");
                copy.addProperty("Url", r.base + "SkateNewsController/showNews/" + str(item, "ID"));
                list.add(copy);
            }
        }
        return ok(r, page(list, r.page()));
    }

    /** The teams signed up for a race: per team, one entry per group with that group's members. */
    private Reply teamList(Request r) {
        JsonArray teams = new JsonArray();
        for (JsonObject reg : registrations) {
            if (!str(reg, "RaceID").equals(r.get("RaceID"))) {
                continue;
            }
            Map<String, JsonArray> byGroup = new LinkedHashMap<>();
            for (JsonElement e : reg.getAsJsonArray("MemberList")) {
                JsonObject member = e.getAsJsonObject();
                byGroup.computeIfAbsent(str(member, "RaceGroupID"), k -> new JsonArray()).add(str(member, "Name"));
            }
            JsonArray team = new JsonArray();
            for (Map.Entry<String, JsonArray> g : byGroup.entrySet()) {
                JsonObject group = byId(groups, "GroupID", g.getKey());
                team.add(obj("TeamName", str(reg, "TeamName"), "GroupName", group == null ? "" : str(group, "GroupName"), "MemberList", g.getValue()));
            }
            teams.add(team);
        }
        return ok(r, teams);
    }

    private Reply raceGroups(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject group : groups) {
            if (str(group, "RaceID").equals(r.get("RaceID"))) {
                JsonObject copy = group.deepCopy();
                for (JsonElement item : copy.getAsJsonArray("ItemList")) {
                    item.getAsJsonObject().addProperty("GroupID", str(group, "GroupID"));
                }
                list.add(copy);
            }
        }
        return ok(r, list);
    }

    private Reply raceRegister(Request r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(r.get("Data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return refuse(r, "报名数据格式错误");
        }
        JsonObject race = byId(races, "ID", str(data, "RaceID"));
        if (race == null) {
            return refuse(r, "赛事不存在");
        }
        if (!"0".equals(str(race, "State"))) {
            return refuse(r, "报名已截止");
        }
        if (str(data, "TeamName").isEmpty() || !data.has("MemberList") || data.getAsJsonArray("MemberList").size() == 0) {
            return refuse(r, "请填写队伍信息");
        }
        if (registrationOf(str(race, "ID"), r.uid) != null) {
            return refuse(r, "已经报名");
        }
        data.addProperty("ID", nextId());
        data.addProperty("UserID", r.uid);
        registrations.add(data);
        // The app shows this text to the user.
        return ok(r, "报名成功");
    }

    /** The races I signed up for: finished ones (Type 2) or the others (Type 1). */
    private Reply myRaces(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject reg : registrations) {
            JsonObject race = byId(races, "ID", str(reg, "RaceID"));
            if (race == null || !str(reg, "UserID").equals(r.uid) || "3".equals(str(race, "State")) != "2".equals(r.get("Type"))) {
                continue;
            }
            JsonObject collection = collectionOf(raceCollections, "RaceID", str(race, "ID"), r.uid);
            list.add(obj("ID", str(race, "ID"), "Title", str(race, "Title"), "Describe", str(race, "Describe"), "Img", str(race, "Img"),
                    "PublishTime", str(race, "PublishTime"), "State", str(race, "State"), "Tel", str(race, "Tel"),
                    "GroupID", chatGroups.get(str(race, "ID")), "CollectionID", collection == null ? "" : str(collection, "ID")));
        }
        return ok(r, list);
    }

    private Reply raceCollectionList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : raceCollections) {
            JsonObject race = byId(races, "ID", str(c, "RaceID"));
            if (race == null || !str(c, "UserID").equals(r.uid)) {
                continue;
            }
            JsonObject reg = registrationOf(str(race, "ID"), r.uid);
            list.add(obj("ID", str(c, "ID"), "RaceID", str(race, "ID"), "Title", str(race, "Title"), "Describe", str(race, "Describe"),
                    "Img", str(race, "Img"), "PublishTime", str(race, "PublishTime"), "State", str(race, "State"), "Tel", str(race, "Tel"),
                    "RegisterID", reg == null ? "" : str(reg, "ID")));
        }
        return ok(r, list);
    }

    private Reply collectRace(Request r) {
        String raceId = r.get("RaceID");
        if (byId(races, "ID", raceId) == null) {
            return refuse(r, "赛事不存在");
        }
        JsonObject c = collectionOf(raceCollections, "RaceID", raceId, r.uid);
        if (c == null) {
            c = obj("ID", nextId(), "RaceID", raceId, "UserID", r.uid);
            raceCollections.add(c);
        }
        return ok(r, obj("CollectionID", str(c, "ID")));
    }

    private Reply cancel(Request r, List<JsonObject> collections) {
        JsonObject c = byId(collections, "ID", r.get("ID"));
        if (c == null || !str(c, "UserID").equals(r.uid)) {
            return refuse(r, "收藏不存在");
        }
        collections.remove(c);
        // The app looks for 成功 in the answer.
        return ok(r, "取消收藏成功");
    }

    private Reply bindChatGroup(Request r) {
        if (byId(races, "ID", r.get("RaceID")) == null || r.get("GroupID").isEmpty()) {
            return refuse(r, "赛事不存在");
        }
        if (registrationOf(r.get("RaceID"), r.uid) == null) {
            return refuse(r, "未报名该赛事");
        }
        chatGroups.putIfAbsent(r.get("RaceID"), r.get("GroupID"));
        return ok(r, obj("GroupID", chatGroups.get(r.get("RaceID"))));
    }

    // ---------------------------------------------------------------- shops

    /** Metres from my position (the request's Latitude and Longitude) to the store; unknown: the most. */
    private static double metresTo(JsonObject store, Request r) {
        if (r.get("Latitude").isEmpty() || "0.0".equals(r.get("Latitude"))) {
            return Double.MAX_VALUE;
        }
        return distance(Double.parseDouble(r.get("Latitude")), Double.parseDouble(r.get("Longitude")), num(store, "Latitude"), num(store, "Longitude"));
    }

    /** A store as the lists show it; Far is shown as it is ("1.2km", "850m"), empty without my position. */
    private JsonObject storeItem(JsonObject store, Request r) {
        JsonObject item = store.deepCopy();
        item.remove("Latitude");
        item.remove("Longitude");
        item.remove("CityID");
        item.remove("Remark");
        double metres = metresTo(store, r);
        item.addProperty("Far", metres == Double.MAX_VALUE ? "" : metres >= 1000 ? String.format(Locale.US, "%.1fkm", metres / 1000) : (int) metres + "m");
        return item;
    }

    private JsonArray storeItems(List<JsonObject> list, Request r, boolean nearestFirst) {
        if (nearestFirst) {
            list.sort(Comparator.comparingDouble(store -> metresTo(store, r)));
        }
        JsonArray items = new JsonArray();
        for (JsonObject store : list) {
            items.add(storeItem(store, r));
        }
        return items;
    }

    /** The shops of a city, by distance from me (OrderType 1) or newest first. */
    private Reply storeList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = stores.size() - 1; i >= 0; i--) {
            JsonObject store = stores.get(i);
            if (str(store, "CityID").equals(r.get("CityID")) || str(store, "City").equals(r.get("City"))) {
                list.add(store);
            }
        }
        return ok(r, storeItems(page(list, r.page()), r, "1".equals(r.get("OrderType"))));
    }

    private Reply searchStore(Request r) {
        String keyword = r.get("Keyword").trim();
        if (keyword.isEmpty()) {
            return refuse(r, "请输入搜索内容");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject store : stores) {
            boolean inCity = r.get("CityID").isEmpty() || str(store, "CityID").equals(r.get("CityID"));
            if (inCity && (str(store, "Name").contains(keyword) || str(store, "Address").contains(keyword))) {
                list.add(store);
            }
        }
        return ok(r, storeItems(list, r, true));
    }

    private Reply storeDetail(Request r) {
        JsonObject store = byId(stores, "ID", r.get("ID"));
        if (store == null) {
            return refuse(r, "商家不存在");
        }
        JsonObject item = storeItem(store, r);
        item.addProperty("Remark", str(store, "Remark"));
        JsonObject c = collectionOf(storeCollections, "StoreID", str(store, "ID"), r.uid);
        item.addProperty("IsCollection", c == null ? "0" : "1");
        item.addProperty("CollectionID", c == null ? "" : str(c, "ID"));
        return ok(r, item);
    }

    private Reply collectStore(Request r) {
        String storeId = r.get("StoreID");
        if (byId(stores, "ID", storeId) == null) {
            return refuse(r, "商家不存在");
        }
        JsonObject c = collectionOf(storeCollections, "StoreID", storeId, r.uid);
        if (c == null) {
            c = obj("ID", nextId(), "StoreID", storeId, "UserID", r.uid);
            storeCollections.add(c);
        }
        return ok(r, obj("ID", str(c, "ID")));
    }

    private Reply storeCollectionList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : storeCollections) {
            JsonObject store = byId(stores, "ID", str(c, "StoreID"));
            if (store != null && str(c, "UserID").equals(r.uid)) {
                JsonObject item = storeItem(store, r);
                item.addProperty("StoreID", str(store, "ID"));
                item.addProperty("ID", str(c, "ID"));
                list.add(item);
            }
        }
        return ok(r, list);
    }

    // ---------------------------------------------------------------- messages

    private Reply messageList(Request r) {
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (str(messages.get(i), "UserID").equals(r.uid)) {
                list.add(messages.get(i));
            }
        }
        return ok(r, list);
    }

    private Reply readMessage(Request r) {
        JsonObject m = byId(messages, "ID", r.get("ID"));
        if (m == null || !str(m, "UserID").equals(r.uid)) {
            return refuse(r, "消息不存在");
        }
        m.addProperty("Read", "1");
        return ok(r, "ok");
    }
}
