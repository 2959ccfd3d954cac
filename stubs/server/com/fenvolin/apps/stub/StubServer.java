// Stand-in for the remote servers the app fetches from, which cannot be reached here: the REST host (*.rest), the
// customer search, the shop (goods list and details) and BasicModule's API. The app reaches it through
// R.string.server_address (res/values/strings_network.xml); it answers from data.json beside this file.
package com.fenvolin.apps.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/** start() runs it once per JVM; stop() takes it down so that requests fail to connect, start() brings it back. */
public class StubServer {

    private static final Path DIR = Paths.get(System.getProperty("basedir", "."));
    /** The running server's stop, kept JVM-wide: Robolectric loads this class once per sandbox. */
    private static final String KEY = "fenvolin.stub.server";
    private static String base;
    private static JsonObject data;

    public static synchronized void start() {
        if (System.getProperties().get(KEY) != null) {
            return;
        }
        try {
            Matcher m = Pattern.compile("\"server_address\"[^>]*>([^<]+)<")
                    .matcher(read("src/main/res/values/strings_network.xml"));
            m.find();
            base = m.group(1).trim();
            data = JsonParser.parseString(read("stubs/server/com/fenvolin/apps/stub/data.json")).getAsJsonObject();
            URI uri = URI.create(base);
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            System.getProperties().put(KEY, (Runnable) () -> server.stop(0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        Runnable stop = (Runnable) System.getProperties().remove(KEY);
        if (stop != null) {
            stop.run();
        }
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(DIR.resolve(file)), UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        }
        // The mock host (BasicModule.DO_MAIN_MOCK) serves the same API under its own prefix.
        String path = ex.getRequestURI().getPath().replaceFirst("^/PKepMGn0\\.mock/", "/");
        String answer = answer(path, q, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("version-name"));
        byte[] body = answer == null ? new byte[0] : answer.getBytes(UTF_8);
        ex.getResponseHeaders().add("Content-Type", (path.startsWith("/news/") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> params(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return map;
    }

    private static String answer(String path, Map<String, String> q, String token, String version) {
        switch (path) {
            case "/appgetstadiumlist1_3_9.rest":
            case "/getappschoollist2.rest":
                return obj("res", page(places(q, path.startsWith("/getappschool")), q, "pageNumber", "pageCount")).toString();
            case "/appgetstadiuminfonew3.rest":
                JsonObject s = find("stadiums", q.get("id"));
                return obj("res", s == null ? new JsonObject() : obj("stadiuminfo", obj("name", s.get("name"), "score", s.get("score"),
                        "address", s.get("address"), "periphery", s.get("around"), "stadiumdesc", s.get("desc"),
                        "busroute", s.get("bus"), "imgpath", img("stadium" + id(s) + "_1") + "," + img("stadium" + id(s) + "_2")))).toString();
            case "/getappnewsbyclassidlist.rest":
                return obj("res", page(news(q.get("id")).map(n -> obj("title", n.get("title"), "content", base + "/news/" + id(n))),
                        q, "pageNumber", "pageCount")).toString();
            case "/appgetmatchinfo5.rest":
                JsonObject m = find("matches", q.get("id"));
                return (m == null ? new JsonObject() : obj("res", obj("imgidpath", img("match" + id(m)), "title", m.get("title"),
                        "descs", m.get("descs"), "matchintroducelist", array(all(m.getAsJsonArray("notes")).map(d -> obj("descs", d))))))
                        .toString();
            case "/getappsocietymaininfo.rest":
                JsonObject c = find("societies", q.get("id"));
                if (c == null) {
                    return "{}";
                }
                long months = ChronoUnit.MONTHS.between(YearMonth.parse(c.get("founded").getAsString()), YearMonth.now());
                return obj("res", obj("imgpath", img("society" + id(c)), "name", c.get("name"), "address", c.get("address"),
                        "betweenYM", months >= 12 ? obj("timestr", months / 12 + "", "unit", "年") : obj("timestr", months + "", "unit", "个月"),
                        "peoplenum", c.get("peoplenum"), "clubnum", c.get("clubnum"), "stadiumnum", c.get("stadiumnum"),
                        "descs", c.get("descs"))).toString();
            case "/getappteamsportuserreportinfo.rest":
                JsonObject r = find("reports", q.get("id"));
                return (r == null ? new JsonObject() : obj("res", r)).toString();
            case "/getappvideoclasslist.rest":
                return obj("res", data.get("videoclasses")).toString();
            case "/getappsportroomlist.rest":
                return obj("res", page(list("videos").filter(v -> v.get("ctype").getAsString().equals(q.get("ctype")))
                        .map(v -> obj("title", v.get("title"), "sportname", v.get("sportname"),
                                "linkurl", base + "/video/" + id(v) + ".mp4", "imgpath", img("video" + id(v)))), q, "pageNumber", "pageCount")).toString();
            case "/index.php/api/customer/search":
                return obj("result", page(projects(q).map(p -> obj("id", p.get("id"), "name", p.get("name"), "logo", img("project" + id(p)),
                        "intro", p.get("intro"), "amount", p.get("min").getAsInt() + "-" + p.get("max").getAsInt() + "万",
                        "address", p.get("address"))), q, "p", null)).toString();
            case "/services/shopmall/api/public/commodity/findAllByTime2":
                // Ordered by the time the goods were put up (their ids): condition 1 oldest first, otherwise newest first.
                List<JsonObject> goods = new ArrayList<>();
                list("goods").filter(g -> "0".equals(q.get("type")) || g.get("type").getAsString().equals(q.get("type")))
                        .forEach(g -> goods.add("1".equals(q.get("condition")) ? goods.size() : 0, g));
                return obj("code", "600", "msg", "操作成功", "result", obj("data", page(goods.stream().map(g -> obj("id", g.get("id"),
                        "name", g.get("name"), "image", img("goods" + id(g)), "currentPrice", g.get("price"), "marketPrice", g.get("price"),
                        "stock", g.get("stock"), "vendorId", "kabi")), q, "pageNum", "pageSize"))).toString();
            case "/cocogc/cocogc/get-goods-detail":
            case "/goods/get-goods-detail":
                JsonObject g = find("goods", q.get("goods_id"));
                return obj("result", g == null ? new JsonObject() : obj("data", obj("product_image", img("goods" + id(g)),
                        "product_name", g.get("name"), "product_code", String.format("SP%06d", Integer.parseInt(id(g)))))).toString();
            case "/toutiao/index":
            case "/api/System":
                // No token: not logged in (201); a token the server did not give: logged out elsewhere (202).
                if (token == null || token.isEmpty()) {
                    return obj("error_code", "201", "reason", "请先登录").toString();
                }
                if (!data.getAsJsonArray("tokens").contains(new JsonPrimitive(token))) {
                    return obj("error_code", "202", "reason", "登录已失效").toString();
                }
                String latest = data.get("version").getAsString();
                return obj("error_code", "0", "reason", "成功的返回", "result", path.equals("/api/System")
                        ? obj("version", latest, "update", !latest.equals(version))
                        : obj("stat", "1", "data", array(news(q.getOrDefault("type", "top")).map(n -> obj("uniquekey", n.get("id"),
                        "title", n.get("title"), "date", n.get("date"), "category", n.get("cls"), "url", base + "/news/" + id(n)))))).toString();
            default:
                if (path.startsWith("/news/")) {
                    JsonObject n = find("news", path.substring(6));
                    return n == null ? null : "<html><body><h3>" + n.get("title").getAsString() + "</h3><p>" + n.get("date").getAsString() + "</p></body></html>";
                }
                return null;
        }
    }

    /** Venues or schools in the asked region (and sport, if given), nearest to lat/lng first, with their distance. */
    private static Stream<JsonObject> places(Map<String, String> q, boolean school) {
        double lat = number(q.get("lat")), lng = number(q.get("lng"));
        ToDoubleFunction<JsonObject> km = s -> 6371 * Math.hypot(Math.toRadians(s.get("lat").getAsDouble() - lat),
                Math.toRadians(s.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)));
        String sport = q.getOrDefault("sportclass", "");
        return list("stadiums").filter(s -> s.has("school") == school && s.get("region").getAsString().equals(q.get("regionid"))
                        && (sport.isEmpty() || s.get("sport").getAsString().equals(sport)))
                .sorted(Comparator.comparingDouble(km))
                .map(s -> obj("id", s.get("id"), "stadiumfacepath", img("stadium" + id(s) + "_1"), "name", s.get("name"),
                        "score", s.get("score"), "percost", s.get("percost"), "address", s.get("address"),
                        "distance", String.format(Locale.ROOT, "%.1fkm", km.applyAsDouble(s)), "sportname", s.get("sport")));
    }

    /** The projects of the trade, matching the keyword, whose investment range meets the asked one ("0-0": any). */
    private static Stream<JsonObject> projects(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "");
        String[] amount = q.getOrDefault("amount", "0-0").split("-");
        double low = number(amount[0]), high = amount.length > 1 ? number(amount[1]) : 0;
        return list("projects").filter(p -> p.get("tradeid").getAsString().equals(q.get("tradeid")))
                .filter(p -> p.get("name").getAsString().contains(keyword) || p.get("intro").getAsString().contains(keyword))
                .filter(p -> high == 0 || p.get("min").getAsDouble() <= high && p.get("max").getAsDouble() >= low);
    }

    private static Stream<JsonObject> news(String cls) {
        return list("news").filter(n -> n.get("cls").getAsString().equals(cls));
    }

    /** The page asked by the page number (from 1) and size parameters (size 10 when not given). */
    private static JsonArray page(Stream<JsonObject> rows, Map<String, String> q, String number, String size) {
        int n = (int) Math.max(1, number(q.getOrDefault(number, "1"))), count = (int) number(q.getOrDefault(size, "10"));
        return array(rows.skip((long) (n - 1) * count).limit(count));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static Stream<JsonObject> list(String name) {
        return all(data.getAsJsonArray(name)).map(JsonElement::getAsJsonObject);
    }

    private static Stream<JsonElement> all(JsonArray array) {
        List<JsonElement> rows = new ArrayList<>();
        array.forEach(rows::add);
        return rows.stream();
    }

    private static JsonObject find(String list, String id) {
        return list(list).filter(row -> id(row).equals(id)).findFirst().orElse(null);
    }

    private static JsonArray array(Stream<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
