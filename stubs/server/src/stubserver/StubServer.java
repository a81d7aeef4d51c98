/*
 * Stub server: a small stand-in for the app's backend, its weather service and its PDF service,
 * for runs and tests. It is NOT the real service. One plain JDK HttpServer on 127.0.0.1 serves:
 *   /rheumatoid/v2/...                      the backend (CommonApi + RmApi), see Backend.java
 *   /forecast/{key}/{lat},{lng}[,{time}]    Dark Sky-shaped weather computed from the coordinates and time
 *   /get?access-token=T&from=..&to=..       the symptom report PDF for that range
 *   /notes-pdf?access-token=T&from=..&to=.. the notes PDF for that range
 *   /files/{name}                           photos uploaded through photo/photo-upload
 *   /static/{path}                          seed images (a 1x1 PNG) and news pages
 * Everything is kept in memory for the life of the server. Seed data (providers, medication
 * catalogue, news, inspirations, questions, terms, avatars) is made up; everything about a user is
 * computed from what the app sent before.
 * Start: java -cp <gson.jar>:<classes> stubserver.StubServer [port]   (port 8089 by default)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /**
     * When set (or when the system property stub.minVersion is set), app-version/check answers
     * "critical" (update needed) to any version below it; a version that is not a dotted number
     * counts as 0.
     */
    public static volatile String minVersion;

    static final String PREFIX = "/rheumatoid/v2/";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    final Backend backend;

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.backend = new Backend(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(http, pool);
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Root of the server: the weather and PDF services live here. */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The backend's base URL, the stand-in for RmRestClient's base URL. */
    public String baseUrl() { return rootUrl() + PREFIX.substring(1); }

    /** The token of the last password-reset link sent to this e-mail, or null (the stand-in for the e-mail). */
    public String resetToken(String email) {
        synchronized (backend) {
            return backend.resetToken(email);
        }
    }

    /** The bodies of the feedback this e-mail's user sent (the stand-in for the team's inbox). */
    public List<String> feedbacks(String email) {
        synchronized (backend) {
            Backend.User u = backend.byEmail(email);
            return backend.feedbacks.stream().filter(f -> u != null && J.l(f, "patient_id") == u.id)
                    .map(f -> J.s(f, "body")).toList();
        }
    }

    /** The onboarding answers this e-mail's user sent, each as question id:answer id. */
    public List<String> answers(String email) {
        synchronized (backend) {
            return backend.byEmail(email).answers.stream().map(a -> J.l(a, "question_id") + ":" + J.l(a, "answer_id")).toList();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server at " + s.rootUrl() + " (backend base URL " + s.baseUrl() + ")");
    }

    // ---- HTTP plumbing ----

    /** An error answered with its status and an ApiError-shaped body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    record Resp(int status, String type, byte[] body, Map<String, String> headers) {
        static Resp json(int status, Object value) {
            byte[] b = J.GSON.toJson(J.el(value)).getBytes(StandardCharsets.UTF_8);
            return new Resp(status, "application/json; charset=UTF-8", b, Map.of());
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final Headers h;
        final byte[] raw;
        private JsonObject body;
        Matcher m;
        Backend.User u;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery(), q);
            h = ex.getRequestHeaders();
            raw = ex.getRequestBody().readAllBytes();
        }

        String q(String k) {
            return q.get(k);
        }

        long id(int group) {
            return Long.parseLong(m.group(group));
        }

        /** The JSON body, or the form fields as strings. */
        JsonObject body() {
            if (body == null) {
                String s = new String(raw, StandardCharsets.UTF_8), ct = h.getFirst("Content-Type");
                body = new JsonObject();
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                    Map<String, String> f = new HashMap<>();
                    form(s, f);
                    f.forEach(body::addProperty);
                } else if (ct == null || !ct.startsWith("multipart/")) {
                    JsonElement e = J.parse(s);
                    if (e != null && e.isJsonObject()) body = e.getAsJsonObject();
                }
            }
            return body;
        }

        String s(String... k) {
            return J.s(body(), k);
        }

        long l(String... k) {
            return J.l(body(), k);
        }

        int i(String... k) {
            return J.i(body(), k);
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            Req req = new Req(ex);
            synchronized (backend) {
                r = route(req);
            }
        } catch (HttpError e) {
            r = Resp.json(e.status, J.o("name", "Error", "message", e.getMessage(), "code", 0, "status", e.status));
        } catch (JsonParseException | IllegalArgumentException e) {
            r = Resp.json(400, J.o("name", "Bad Request", "message", String.valueOf(e.getMessage()), "code", 0, "status", 400));
        } catch (Exception e) {
            e.printStackTrace();
            r = Resp.json(500, J.o("name", "Internal Server Error", "message", String.valueOf(e), "code", 0, "status", 500));
        }
        r.headers().forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    private Resp route(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith(PREFIX)) return backend.dispatch(r, p.substring(PREFIX.length()));
        if (p.startsWith("/forecast/") && r.method.equals("GET")) return Resp.json(200, Weather.forecast(p));
        if (p.equals("/get") || p.equals("/notes-pdf")) {
            Backend.User u = backend.tokenUser(r.q("access-token"));
            if (u == null) throw new HttpError(401, "Your request was made with invalid credentials.");
            List<String> lines = p.equals("/get") ? backend.reportLines(u, r.q("from"), r.q("to"))
                    : backend.notesLines(u, r.q("from"), r.q("to"));
            String name = (p.equals("/get") ? "report" : "notes") + ".pdf";
            return new Resp(200, "application/pdf", pdf(lines), Map.of("Content-Disposition", "attachment; filename=\"" + name + "\""));
        }
        if (p.startsWith("/files/")) {
            Backend.Upload f = backend.files.get(p.substring("/files/".length()));
            if (f == null) throw new HttpError(404, "File not found.");
            return new Resp(200, f.type(), f.data(), Map.of());
        }
        if (p.startsWith("/static/")) {
            if (p.endsWith(".png")) return new Resp(200, "image/png", PNG, Map.of());
            String html = "<html><body><h1>" + p.substring(8) + "</h1><p>An article page of the stub server.</p></body></html>";
            return new Resp(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
        }
        throw new HttpError(404, "Page not found.");
    }

    // ---- PDF and multipart ----

    /** A one-page PDF 1.4 listing the lines in Helvetica (at most 54 lines fit). */
    static byte[] pdf(List<String> lines) {
        StringBuilder cs = new StringBuilder("BT /F1 10 Tf 14 TL 50 800 Td\n");
        int n = 0;
        for (String l : lines) {
            if (++n > 54) {
                cs.append("(... ").append(lines.size() - 53).append(" more lines) Tj T*\n");
                break;
            }
            cs.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*\n");
        }
        cs.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + cs.length() + " >>\nstream\n" + cs + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    record Part(String name, String filename, String type, byte[] data) {}

    static List<Part> multipart(String contentType, byte[] b) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int hdrEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String hdr = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
            parts.add(new Part(header(hdr, "[; ]name=\"([^\"]*)\""), header(hdr, "filename=\"([^\"]*)\""),
                    header(hdr, "(?i)content-type:\\s*(\\S+)"), Arrays.copyOfRange(b, hdrEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static String header(String hdr, String regex) {
        Matcher m = Pattern.compile(regex).matcher(hdr);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- Weather ----

    /** Dark Sky-shaped forecasts, computed only from the coordinates and the time asked for. */
    static final class Weather {
        /**
         * The key segment is never checked and only a currently block is built, unlike the Dark
         * Sky API, which rejects an unknown key and by default also returns minutely, hourly and
         * daily blocks.
         */
        static JsonObject forecast(String path) {
            String[] seg = path.substring("/forecast/".length()).split("/");
            String[] c = seg.length < 2 ? new String[0] : seg[1].split(",");
            if (c.length < 2) throw new HttpError(400, "The given location is invalid.");
            double lat = Double.parseDouble(c[0]), lng = Double.parseDouble(c[1]);
            long t = c.length > 2 ? Long.parseLong(c[2].trim()) : System.currentTimeMillis() / 1000;
            double slot = Math.floor(t / 21600.0); // the weather changes every 6 hours
            double n1 = noise(lat * 12.9898 + lng * 78.233 + slot * 0.731), n2 = noise(lat * 39.346 + lng * 11.135 + slot * 1.137);
            int doy = Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).getDayOfYear();
            double localHour = ((t / 3600.0 + lng / 15) % 24 + 24) % 24;
            double temp = 77 - 0.55 * Math.abs(lat) + (lat < 0 ? -1 : 1) * 18 * Math.cos(2 * Math.PI * (doy - 200) / 365)
                    + 9 * Math.sin(2 * Math.PI * (localHour - 9) / 24) + (n1 - 0.5) * 8;
            double hum = 0.25 + 0.65 * n2, pressure = 992 + 36 * n1, cloud = Math.min(1, hum * 0.9 + 0.1 * n1);
            boolean day = localHour >= 6 && localHour < 18;
            String icon = hum > 0.8 ? (temp < 32 ? "snow" : "rain") : hum > 0.65 ? "cloudy"
                    : hum > 0.5 ? (day ? "partly-cloudy-day" : "partly-cloudy-night") : (day ? "clear-day" : "clear-night");
            String summary = Map.of("snow", "Snow", "rain", "Rain", "cloudy", "Overcast").getOrDefault(icon,
                    icon.startsWith("partly") ? "Partly Cloudy" : "Clear");
            long offset = Math.round(lng / 15);
            boolean wet = hum > 0.8;
            return J.o("latitude", lat, "longitude", lng, "offset", offset,
                    "timezone", offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset),
                    "currently", J.o("time", t, "summary", summary, "icon", icon, "nearestStormDistance", r2(40 * n2),
                            "precipIntensity", wet ? r2(n1 * 0.2) : 0, "precipIntensityError", wet ? 0.01 : 0,
                            "precipProbability", wet ? r2(0.5 + n1 / 2) : 0, "precipType", wet ? icon : null,
                            "temperature", r2(temp), "apparentTemperature", r2(temp - 2 + 4 * hum), "dewPoint", r2(temp - (1 - hum) * 36),
                            "humidity", r2(hum), "pressure", r2(pressure), "windSpeed", r2(2 + 12 * n1), "windBearing", Math.round(360 * n2),
                            "cloudCover", r2(cloud), "visibility", r2(10 - 6 * cloud), "ozone", r2(280 + 40 * n2)));
        }

        private static double noise(double x) {
            double v = Math.sin(x) * 43758.5453;
            return v - Math.floor(v);
        }

        private static double r2(double v) {
            return Math.round(v * 100) / 100.0;
        }
    }
}
