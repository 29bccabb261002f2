/*
 * StubServer: a stand-in, written for tries and tests, for the two servers the app talks to that
 * can't be had here: the maker's licence and management server (ApiIPTV.php?tag=...) and the
 * user's IPTV portal (player_api.php, xmltv.php and the /live/, /movie/, /series/ and /timeshift/
 * stream paths). One small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver).
 *
 * tag=lic always answers that the licence is not active. The other tags answer what setReply was
 * given for them, else the data folder's <tag>.json. The portal answers are computed from the data
 * folder (system property stubserver.data, default stubs/server/data): tab-separated tables with a
 * header line naming the reply fields (a cell "null" or "[...]" is written as it stands, every
 * other cell as a string). Programme times are minutes from the time of the request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All tables are read once, in the constructor, and never reloaded, so changes to the data folder
 * need a new server; every request goes through handle, which routes on the path alone.
 */
public class StubServer {
    /**
     * The ApiIPTV.php tags answered from setReply or a data file; any tag other than these and lic
     * leaves the body null, so it gets a 404.
     */
    static final List<String> TAGS = Arrays.asList("conn", "gfilter_n", "ann", "msg", "msg_conf", "whatsup");
    /**
     * Space-separated field names, in reply order, that obj picks from a row; each must be a
     * column of the matching table, because obj calls equals on the looked-up cell and a missing
     * column throws.
     */
    static final String LIVE = "num name stream_type stream_id stream_icon epg_channel_id added category_id custom_sid tv_archive direct_source tv_archive_duration";
    static final String VOD = "num name stream_type stream_id stream_icon rating added category_id container_extension direct_source";
    /**
     * Read from the same movies row as VOD, to build get_vod_info's info object.
     */
    static final String VOD_INFO = "movie_image genre plot cast director releasedate rating backdrop_path";
    static final String SERIES = "name series_id cover plot cast director genre releaseDate rating backdrop_path youtube_trailer category_id";
    /**
     * Picked from rows of the episodes table for each entry of a season in get_series_info.
     */
    static final String EPISODE = "id episode_num title container_extension season direct_source";

    private final HttpServer server;
    /**
     * Exchanges may run on several pool threads at once, which is why requests and replies are
     * thread-safe collections.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * A relative path resolves against the working directory of the process.
     */
    private final Path data = Path.of(System.getProperty("stubserver.data", "stubs/server/data"));
    /**
     * Each row maps header names to cells, in file order; handler threads only read them after
     * construction.
     */
    private final List<Map<String, String>> users, categories, live, movies, series, episodes, programmes;

    /**
     * The tables are read before the socket is bound, so a missing or empty table file stops
     * start() before any port is taken.
     */
    private StubServer(int port) throws IOException {
        users = table("users");
        categories = table("categories");
        live = table("live");
        movies = table("movies");
        series = table("series");
        episodes = table("episodes");
        programmes = table("programmes");
        // Bound to the loopback address only; port 0 lets the system pick a free port, which
        // port() reads back, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context at the root takes every path, including ones that match no route.
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the port given (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            // For example a port already in use or an unreadable table surfaces as an unchecked
            // exception to the caller.
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Each request's path + "?" + raw query (the path alone when there is no query), in order. */
    public List<String> requests() {
        // Copying under the list's own lock gives a snapshot that later requests leave unchanged.
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Sets the reply of an ApiIPTV.php tag other than lic, in place of its data file. */
    public void setReply(String tag, String json) {
        // Takes effect from the next request; a reply for lic is stored but never used, since
        // handle answers lic first.
        replies.put(tag, json);
    }

    public void stop() {
        // Stops at once without waiting for open exchanges, then lets the pool finish tasks
        // already running.
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer on " + s.url());
        // Joining its own thread never returns, so the process runs until it is killed.
        Thread.currentThread().join();
    }

    /**
     * The first line is the header; a row with fewer cells than the header throws, extra cells are
     * dropped, and an empty file fails on the missing header.
     */
    private List<Map<String, String>> table(String name) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(name + ".tsv"), StandardCharsets.UTF_8);
        String[] head = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            // The limit of -1 keeps trailing empty cells: "x\t" gives ["x", ""], so the last
            // column becomes an empty string rather than missing.
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], cells[i]);
            rows.add(row);
        }
        return rows;
    }

    private void handle(HttpExchange ex) throws IOException {
        // The raw query is logged as sent; decoding is done pair by pair below.
        String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        requests.add(raw == null ? path : path + "?" + raw);
        Map<String, String> q = new LinkedHashMap<>();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = p.split("=", 2);
            // The split limit of 2 keeps later equals signs in the value ("a=b=c" gives a ->
            // "b=c"); a pair without one gets ""; a repeated key keeps its last value.
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // Whole seconds rounded down to the minute: 125000 ms gives 2 minutes, so 120; every
        // programme time and timestamp_now uses this same value.
        long now = System.currentTimeMillis() / 60000 * 60;
        String type = "application/json", body = null;
        byte[] bytes = null;
        // Null when the username is absent or unknown or the password differs; looked up for every
        // path, including ApiIPTV.php, where it is unused.
        Map<String, String> user = user(q.get("username"), q.get("password"));
        if (path.equals("/ApiIPTV.php")) {
            String tag = q.getOrDefault("tag", "");
            // The app field is a JSON string holding JSON, so str escapes its quotes:
            // "app":"{\"status\":\"Inactive\"}".
            if (tag.equals("lic")) body = "{\"success\":\"1\",\"app\":" + str("{\"status\":\"Inactive\"}") + "}";
            else if (TAGS.contains(tag)) body = replies.containsKey(tag) ? replies.get(tag)
                    : Files.exists(data.resolve(tag + ".json")) ? Files.readString(data.resolve(tag + ".json")) : "{}";
        } else if (path.equals("/player_api.php")) {
            // Wrong credentials still get a 200 with auth 0; an unknown action yields null and so
            // a 404.
            body = user == null ? "{\"user_info\":{\"auth\":\"0\"}}" : portal(user, q, now);
        } else if (path.equals("/xmltv.php")) {
            type = "application/xml";
            body = user == null ? null : xmltv(now);
        } else {
            type = "video/mp2t";
            // Every other path is treated as a stream request; "/live/u/p/7.ts" splits into "",
            // "live", "u", "p" and "7.ts".
            bytes = stream(path.split("/")) ? packets() : null;
            Map<String, String> vod = path.startsWith("/movie/") ? find(movies, "stream_id", id(path))
                    : path.startsWith("/series/") ? find(episodes, "id", id(path)) : null;
            // The stand-in players learn a film's length from this header.
            if (bytes != null && vod != null) ex.getResponseHeaders().set("X-Content-Duration", vod.get("duration_secs"));
        }
        // A string body takes precedence over bytes; when both stay null the answer is a 404 with
        // no body.
        if (body != null) bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells the JDK server that no body follows; Content-Type is set even on a
        // 404.
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Map<String, String> user(String name, String password) {
        Map<String, String> u = find(users, "username", name);
        // The password must match the cell exactly; every users row needs a password column.
        return u != null && u.get("password").equals(password) ? u : null;
    }

    private String portal(Map<String, String> user, Map<String, String> q, long now) {
        String cat = q.get("category_id");
        // Looked up for every action, though only the two EPG actions use it.
        Map<String, String> channel = find(live, "stream_id", q.get("stream_id"));
        switch (q.getOrDefault("action", "")) {
            case "":
                // The login reply: every column of the user row, with auth forced to "1", and
                // server_info pointing back at this server so stream URLs the app builds reach it
                // too.
                Map<String, String> u = new LinkedHashMap<>(user), s = new LinkedHashMap<>();
                u.put("auth", "1");
                s.put("url", "127.0.0.1");
                s.put("port", String.valueOf(port()));
                s.put("server_protocol", "http");
                s.put("timezone", TimeZone.getDefault().getID());
                // timestamp_now is in seconds, rounded to the minute; time_now is the same instant
                // in the default time zone.
                s.put("timestamp_now", String.valueOf(now));
                s.put("time_now", time(now, "yyyy-MM-dd HH:mm:ss"));
                return "{\"user_info\":" + obj(u, null) + ",\"server_info\":" + obj(s, null) + "}";
            case "get_live_categories":
                return categories("live");
            case "get_vod_categories":
                return categories("vod");
            case "get_series_categories":
                return categories("series");
            case "get_live_streams":
                return list(live, cat, LIVE);
            case "get_vod_streams":
                return list(movies, cat, VOD);
            case "get_series":
                return list(series, cat, SERIES);
            case "get_vod_info":
                Map<String, String> m = find(movies, "stream_id", q.get("vod_id"));
                return m == null ? null : "{\"info\":" + obj(m, VOD_INFO) + ",\"movie_data\":" + obj(m, VOD) + "}";
            case "get_series_info":
                return seriesInfo(find(series, "series_id", q.get("series_id")));
            case "get_short_epg":
                // limit defaults to 4; a value that is not a number makes parseInt throw.
                return channel == null ? null : epg(channel, now, false, Integer.parseInt(q.getOrDefault("limit", "4")));
            case "get_simple_data_table":
                return channel == null ? null : epg(channel, now, true, Integer.MAX_VALUE);
            default:
                return null;
        }
    }

    /**
     * kind is compared with "live", "vod" or "series"; only id and name are sent.
     */
    private String categories(String kind) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> c : categories) {
            if (c.get("kind").equals(kind)) out.add(obj(c, "category_id category_name"));
        }
        return "[" + String.join(",", out) + "]";
    }

    private String list(List<Map<String, String>> rows, String cat, String keys) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            // A missing or empty category_id returns every row; otherwise only exact string
            // matches.
            if (cat == null || cat.isEmpty() || r.get("category_id").equals(cat)) out.add(obj(r, keys));
        }
        return "[" + String.join(",", out) + "]";
    }

    private String seriesInfo(Map<String, String> s) {
        if (s == null) return null;
        // A LinkedHashMap keeps seasons in first-seen order: episodes of seasons 1, 1, 2 give
        // season 1 with count "2", then season 2 with count "1".
        Map<String, List<String>> bySeason = new LinkedHashMap<>();
        for (Map<String, String> e : episodes) {
            if (e.get("series_id").equals(s.get("series_id"))) bySeason.computeIfAbsent(e.get("season"), k -> new ArrayList<>()).add(obj(e, EPISODE));
        }
        List<String> seasons = new ArrayList<>(), eps = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : bySeason.entrySet()) {
            seasons.add("{\"season_number\":" + str(e.getKey()) + ",\"name\":" + str("Season " + e.getKey())
                    + ",\"episode_count\":" + str(String.valueOf(e.getValue().size())) + "}");
            // The episodes object is keyed by the season cell as a string, each key holding that
            // season's episode array.
            eps.add(str(e.getKey()) + ":[" + String.join(",", e.getValue()) + "]");
        }
        return "{\"seasons\":[" + String.join(",", seasons) + "],\"info\":" + obj(s, SERIES) + ",\"episodes\":{" + String.join(",", eps) + "}}";
    }

    /** get_short_epg (what is on now and next, up to limit) or get_simple_data_table (past ones). */
    private String epg(Map<String, String> channel, long now, boolean past, int limit) {
        List<String> out = new ArrayList<>();
        // The archive window in seconds: a tv_archive_duration of 3 days gives now - 259200.
        long archiveFrom = now - Long.parseLong(channel.get("tv_archive_duration")) * 86400;
        for (Map<String, String> p : programmes) {
            // offset and length are minutes: offset -90 and length 60 give start = now - 5400 and
            // end = now - 1800, a past programme.
            long start = now + Long.parseLong(p.get("offset")) * 60, end = start + Long.parseLong(p.get("length")) * 60;
            // The short EPG keeps programmes not yet ended, the data table only ended ones; limit
            // counts kept rows in table order, not time order, so the table's row order decides
            // what comes first.
            if (!p.get("channel").equals(channel.get("epg_channel_id")) || (past ? end > now : end <= now) || out.size() >= limit) continue;
            Map<String, String> e = new LinkedHashMap<>();
            // Title and description go out as Base64 of their UTF-8 bytes, which the client must
            // decode.
            e.put("title", b64(p.get("title")));
            e.put("description", b64(p.get("description")));
            e.put("start", time(start, "yyyy-MM-dd HH:mm:ss"));
            e.put("end", time(end, "yyyy-MM-dd HH:mm:ss"));
            e.put("start_timestamp", String.valueOf(start));
            e.put("stop_timestamp", String.valueOf(end));
            // "1" only when the channel archives and the programme started inside its archive
            // window.
            if (past) e.put("has_archive", channel.get("tv_archive").equals("1") && start >= archiveFrom ? "1" : "0");
            out.add(obj(e, null));
        }
        return "{\"epg_listings\":[" + String.join(",", out) + "]}";
    }

    private String xmltv(long now) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Map<String, String> c : live) {
            // Channels with an empty epg_channel_id are left out of the listing.
            if (!c.get("epg_channel_id").isEmpty()) b.append("<channel id=\"").append(xml(c.get("epg_channel_id")))
                    .append("\"><display-name>").append(xml(c.get("name"))).append("</display-name></channel>\n");
        }
        // Programmes of every channel are listed, none filtered by time or user.
        for (Map<String, String> p : programmes) {
            long start = now + Long.parseLong(p.get("offset")) * 60, end = start + Long.parseLong(p.get("length")) * 60;
            // Local time then a zone offset such as +0100.
            b.append("<programme start=\"").append(time(start, "yyyyMMddHHmmss Z")).append("\" stop=\"").append(time(end, "yyyyMMddHHmmss Z"))
                    .append("\" channel=\"").append(xml(p.get("channel"))).append("\"><title>").append(xml(p.get("title")))
                    .append("</title><desc>").append(xml(p.get("description"))).append("</desc></programme>\n");
        }
        return b.append("</tv>\n").toString();
    }

    /** /live|movie|series/user/pass/id.ext and /timeshift/user/pass/minutes/yyyy-MM-dd:HH-mm/id.ts */
    private boolean stream(String[] p) {
        // p[0] is the empty string before the leading slash; p[2] and p[3] must be valid
        // credentials for any stream.
        if (p.length < 5 || user(p[2], p[3]) == null) return false;
        String id = id(String.join("/", p));
        switch (p[1]) {
            case "live":
                // The file extension is not checked, only the id without it.
                return p.length == 5 && find(live, "stream_id", id) != null;
            case "movie":
                return p.length == 5 && find(movies, "stream_id", id) != null;
            case "series":
                return p.length == 5 && find(episodes, "id", id) != null;
            case "timeshift":
                Map<String, String> c = find(live, "stream_id", id);
                // Timeshift needs seven parts; minutes and start only have to match their patterns
                // and do not choose any part of the answer.
                return p.length == 7 && p[4].matches("\\d+") && p[5].matches("\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d")
                        && p[6].endsWith(".ts") && c != null && c.get("tv_archive").equals("1");
            default:
                return false;
        }
    }

    private static String id(String path) {
        // Drops the last dot suffix only: "12.mkv" gives "12", "a.b.ts" gives "a.b".
        return path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "");
    }

    /** 22 empty MPEG-TS packets (188 bytes, each starting with the sync byte 0x47). */
    private static byte[] packets() {
        // 22 × 188 = 4136 bytes; all bytes but the sync bytes stay zero.
        byte[] b = new byte[188 * 22];
        for (int i = 0; i < b.length; i += 188) b[i] = 0x47;
        return b;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> r : rows) {
            // The first match wins; a null value never matches, and a row without the key throws.
            if (r.get(key).equals(value)) return r;
        }
        return null;
    }

    private static String obj(Map<String, String> m, String keys) {
        StringBuilder b = new StringBuilder("{");
        // With keys null every column is written in header order.
        for (String k : keys == null ? new ArrayList<>(m.keySet()) : Arrays.asList(keys.split(" "))) {
            String v = m.get(k);
            // Every other cell is quoted, so numbers come out as strings: num 1 becomes "1".
            b.append(b.length() > 1 ? "," : "").append(str(k)).append(':').append(v.equals("null") || v.startsWith("[") ? v : str(v));
        }
        return b.append('}').toString();
    }

    private static String str(String s) {
        // Only backslash and double quote are escaped; cells can hold no tab or newline, as table
        // splits on them.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String xml(String s) {
        // Enough for element text and double-quoted attributes, the only places xmltv uses it.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String time(long seconds, String format) {
        // A new formatter per call, in the default time zone and locale; seconds are turned into
        // milliseconds for Date.
        return new SimpleDateFormat(format).format(new Date(seconds * 1000));
    }
}
