package stubserver;

import static stubserver.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import stubserver.StubServer.HttpError;
import stubserver.StubServer.Req;
import stubserver.StubServer.Resp;

/**
 * The stub server's stand-in for the app's backend (CommonApi + RmApi, paths relative to
 * /rheumatoid/v2/): in-memory state and a table of regex routes. See StubServer for what this is.
 */
final class Backend {
    interface H { Object run(Req r) throws Exception; }
    record Route(String method, Pattern path, boolean auth, H h) {}
    record Stress(String date, int value) {}
    record Upload(String type, byte[] data) {}

    static final class User {
        long id, createdAt;
        String password, oauthId;
        int newReplies;
        JsonObject p, picture, def, pending, coords;
        final Set<Long> mine = new HashSet<>(), read = new HashSet<>(), hidden = new HashSet<>(), blocked = new HashSet<>(),
                reportedPosts = new HashSet<>(), surveysDone = new HashSet<>();
        final List<Stress> stress = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>(), answers = new ArrayList<>();
    }

    static final List<String> EDITABLE = List.of("locale", "firstname", "lastname", "gender", "doctor_id", "date_of_birth",
            "avatar_path", "avatar_base_url", "default_name", "default_image_path", "default_image_url", "next_appointment",
            "device_token", "notification_time", "device_type", "platelet_goal", "allow_emails");
    static final Set<String> DERIVED = Set.of("id", "patient_id", "created_at", "updated_at", "count_as_needed",
            "sum_functions", "sum_severity", "dailyStress");
    static final String[] MOODS = {"happy", "sad", "angry", "afraid", "tired", "confused", "energetic"};
    static final long SURVEY_ID = 1;
    static final Comparator<JsonObject> BY_DATE = Comparator.comparing((JsonObject x) -> String.valueOf(s(x, "date")))
            .thenComparingLong(x -> l(x, "id"));

    private final String root;
    private final List<Route> routes = new ArrayList<>();
    private long seq = 1000;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>(), resetTokens = new LinkedHashMap<>();
    final Map<String, String> opTokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** Who likes what: news, inspirations, posts, replies and doctor messages have disjoint ids. */
    final Map<Long, Set<Long>> likes = new HashMap<>();
    final Map<Long, JsonObject> meds = new LinkedHashMap<>(), trackers = new LinkedHashMap<>(), notes = new LinkedHashMap<>(),
            posts = new LinkedHashMap<>(), replies = new LinkedHashMap<>();
    final Map<String, Long> tags = new LinkedHashMap<>();
    final List<JsonObject> providers = new ArrayList<>(), doctors = new ArrayList<>(), news = new ArrayList<>(),
            insps = new ArrayList<>(), questions = new ArrayList<>();
    /** Feedback the users sent; the team reads it, the app never does. */
    final List<JsonObject> feedbacks = new ArrayList<>();

    Backend(StubServer srv) {
        this.root = srv.rootUrl();
        seed();
        accountRoutes();
        healthRoutes();
        communityRoutes();
        contentRoutes();
    }

    // ---- routing and small helpers ----

    private void on(String method, String regex, H h) { routes.add(new Route(method, Pattern.compile(regex), true, h)); }
    private void open(String method, String regex, H h) { routes.add(new Route(method, Pattern.compile(regex), false, h)); }

    Resp dispatch(Req r, String rel) throws Exception {
        for (Route rt : routes) {
            Matcher m = rt.path().matcher(rel);
            if (!rt.method().equals(r.method) || !m.matches()) continue;
            r.m = m;
            if (rt.auth()) {
                String a = r.h.getFirst("Authorization");
                r.u = tokenUser(a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null);
                if (r.u == null) throw new HttpError(401, "Your request was made with invalid credentials.");
            }
            Object v = rt.h().run(r);
            return v instanceof Resp ? (Resp) v : Resp.json(200, v == null ? new JsonObject() : v);
        }
        throw new HttpError(404, "Page not found.");
    }

    User tokenUser(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String resetToken(String email) {
        String t = null;
        for (Map.Entry<String, Long> e : resetTokens.entrySet()) {
            if (users.get(e.getValue()) == byEmail(email)) t = e.getKey();
        }
        return t;
    }

    static String today() { return LocalDate.now().toString(); }
    static String orToday(String d) { return blank(d) ? today() : d; }
    static String day(String d, int plus) { return LocalDate.parse(d).plusDays(plus).toString(); }
    static long now() { return System.currentTimeMillis() / 1000; }

    static boolean in(String d, String from, String to) {
        return d != null && (blank(from) || d.compareTo(from) >= 0) && (blank(to) || d.compareTo(to) <= 0);
    }

    static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }
    static long qid(Req r) { return Long.parseLong(String.valueOf(r.q("id"))); }

    Set<Long> likes(long id) {
        return likes.computeIfAbsent(id, k -> new HashSet<>());
    }

    Object like(long id, User u, boolean on) {
        if (on) likes(id).add(u.id);
        else likes(id).remove(u.id);
        return null;
    }

    User byEmail(String email) {
        return users.values().stream().filter(u -> email != null && email.trim().equalsIgnoreCase(s(u.p, "email")))
                .findFirst().orElse(null);
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new HttpError(404, "User not found.");
        return u;
    }

    static User self(Req r) {
        if (r.id(1) != r.u.id) throw new HttpError(403, "You are not allowed to perform this action.");
        return r.u;
    }

    static JsonObject own(Map<Long, JsonObject> map, Req r) {
        JsonObject x = map.get(r.id(1));
        if (x == null || l(x, "patient_id") != r.u.id) throw new HttpError(404, "Object not found: " + r.id(1));
        return x;
    }

    static JsonObject file(String base, String path, String name, String type, long size) {
        return dual(o("name", name, "type", type, "size", size, "base_url", base, "path", path,
                "url", base + "/" + path, "delete_url", base + "/" + path));
    }

    /** A File the app sent, in this server's form; null when it names no file. */
    static JsonObject file(JsonObject f) {
        String path = s(f, "path");
        return blank(path) ? null : file(s(f, "base_url"), path, s(f, "name"), s(f, "type"), l(f, "size"));
    }

    // ---- accounts, profile, provider, doctor messages ----

    JsonObject authResponse(User u) {
        String t = uuid();
        tokens.put(t, u.id);
        return o("access_token", t, "email", s(u.p, "email"), "profile", scalars(u, u), "pending_doctor", u.pending);
    }

    /** The UserProfile fields of a user (scalars only: the app's ObjectBox relations must not be sent). */
    JsonObject scalars(User u, User me) {
        JsonObject p = u.p.deepCopy();
        p.addProperty("likes", Stream.concat(posts.values().stream(), replies.values().stream())
                .filter(x -> l(x, "patient_id") == u.id).mapToInt(x -> likes(l(x, "id")).size()).sum());
        p.addProperty("replies", replies.values().stream().filter(x -> l(x, "patient_id") == u.id).count());
        p.addProperty("reported", me.blocked.contains(u.id));
        return p;
    }

    JsonObject profile(User u, User me) {
        JsonObject p = scalars(u, me);
        String email = s(u.p, "email");
        p.add("user", dual(o("id", u.id, "username", email, "email", email, "created_at", u.createdAt,
                "oauth_client", u.oauthId == null ? null : "facebook", "oauth_client_id", u.oauthId)));
        if (u.picture != null) p.add("picture", u.picture);
        if (u.def != null) p.add("default", u.def);
        if (u.pending != null) p.add("pendingDoctor", u.pending);
        JsonObject doc = doctor(l(u.p, "doctor_id"));
        if (doc != null) p.add("doctor", doc);
        p.add("tags", new JsonArray());
        return p;
    }

    JsonObject doctor(long userId) {
        return doctors.stream().filter(d -> l(d, "user_id") == userId).findFirst().orElse(null);
    }

    /** A provider was chosen: the provider greets the user and asks a first question. */
    void doctorChosen(User u, long doctorUserId) {
        JsonObject d = doctor(doctorUserId);
        String name = d == null ? "Your care team" : s(d, "firstname") + " " + s(d, "lastname");
        message(u, name, "initial", name + " is now connected with you and can see the symptoms you track.");
        if (u.messages.stream().noneMatch(m -> "question".equals(s(m, "type")))) {
            // a question: the app shows the name as the question and offers the body's JSON list as answers
            message(u, "How have your joints felt this week compared with last week?", "question",
                    J.GSON.toJson(List.of("Better", "About the same", "Worse")));
            message(u, "Remember to log your symptoms every day before your next visit.", "message", "");
        }
    }

    void message(User u, String name, String type, String body) {
        u.messages.add(o("id", ++seq, "name", name, "type", type, "body", body, "releaseDate", today(), "createdAt", now(), "isRead", "0"));
    }

    JsonObject pending(Req r, long id, long created) {
        return dual(o("id", id, "patient_id", r.u.id, "name", r.s("name"), "phone", r.s("phone"), "email", r.s("email"),
                "address", r.s("address"), "city", r.s("city"), "type", r.s("type") == null ? "Primary Care" : r.s("type"),
                "status", 0, "doctor_code_id", r.l("doctor_code_id"), "created_at", created, "updated_at", now()));
    }

    void setEmail(User u, String email) {
        if (blank(email)) return;
        if (byEmail(email) != null && byEmail(email) != u) throw new HttpError(413, "Email \"" + email + "\" has already been taken.");
        u.p.addProperty("email", email.trim());
    }

    void opToken(Req r, String type) {
        if (!(r.u.id + ":" + type).equals(opTokens.remove(String.valueOf(r.s("token"))))) {
            throw new HttpError(400, "The operation token is invalid.");
        }
    }

    static int compareVersions(String a, String b) {
        int[] x = versionNumbers(a), y = versionNumbers(b);
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? x[k] : 0, k < y.length ? y[k] : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static int[] versionNumbers(String v) {
        return v == null || !v.matches("\\d+(\\.\\d+)*") ? new int[] {0} : Arrays.stream(v.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }

    private void accountRoutes() {
        open("POST", "register/login", r -> {
            String email = r.s("identity", "email"), pw = r.s("password");
            if (providers.stream().anyMatch(p -> email != null && email.equalsIgnoreCase(s(p, "email")))) {
                throw new HttpError(500, "Providers sign in on the web dashboard.");
            }
            User u = byEmail(email);
            if (u == null || u.password == null || !u.password.equals(pw)) throw new HttpError(400, "Incorrect email or password.");
            return authResponse(u);
        });
        open("POST", "register/oauth", r -> {
            String id = r.s("oauth_client_user_id", "oauth_user_id");
            return authResponse(users.values().stream().filter(x -> id != null && id.equals(x.oauthId)).findFirst()
                    .orElseThrow(() -> new HttpError(404, "No account is linked to this Facebook user.")));
        });
        open("POST", "register/sign-up", r -> {
            String email = r.s("email", "username", "user_name"), pw = r.s("password"), oauth = r.s("oauth_client_user_id", "oauth_user_id");
            if (blank(email) || (blank(pw) && blank(oauth))) throw new HttpError(400, "E-mail and password are required.");
            if (byEmail(email) != null) throw new HttpError(413, "Email \"" + email + "\" has already been taken.");
            User u = new User();
            u.id = ++seq;
            u.password = pw;
            u.oauthId = oauth;
            u.createdAt = now();
            String first = r.s("firstname", "first_name"), last = r.s("lastname", "last_name");
            String nick = blank(first) ? email.replaceAll("@.*", "") : first + (blank(last) ? "" : " " + last.charAt(0) + ".");
            u.p = o("user_id", u.id, "locale", "en", "firstname", first, "lastname", last, "gender", r.s("gender"),
                    "email", email.trim(), "date_of_birth", r.s("date_of_birth", "birth_date"), "default_name", nick,
                    "achievements_score", 0, "condition_id", 1, "device_type", "fcm", "platelet_goal", 0, "allow_emails", r.i("allow_emails"));
            users.put(u.id, u);
            return authResponse(u);
        });
        open("POST", "register/request-token", r -> {
            User u = byEmail(r.s("email"));
            if (u == null) return false;
            String t = uuid();
            resetTokens.put(t, u.id);
            System.out.println("[stub server] password reset link for " + s(u.p, "email") + ": " + root + "reset-password?token=" + t);
            return true;
        });
        open("POST", "register/reset-password", r -> {
            Long id = resetTokens.remove(String.valueOf(r.q("token")));
            if (id == null || blank(r.s("password"))) return false;
            users.get(id).password = r.s("password");
            return true;
        });
        open("GET", "app-version/check", r -> {
            String min = StubServer.minVersion != null ? StubServer.minVersion : System.getProperty("stub.minVersion");
            boolean old = min != null && compareVersions(r.q("version"), min) < 0;
            return o("id", 1, "app", "android", "version", old ? min : r.q("version"), "type", old ? "critical" : "best", "status", 200);
        });
        on("PUT", "users/(\\d+)", r -> { // change password, or e-mail
            User u = self(r);
            String pw = r.s("new_password", "password");
            if (!blank(pw)) u.password = pw;
            setEmail(u, r.s("email"));
            return o("email", s(u.p, "email"), "success", true);
        });
        on("POST", "user/issue-token", r -> {
            String pw = r.s("password"), oauth = r.s("oauth_client_user_id");
            if (!(pw != null && pw.equals(r.u.password)) && !(oauth != null && oauth.equals(r.u.oauthId))) {
                throw new HttpError(400, "Incorrect password.");
            }
            String t = uuid();
            opTokens.put(t, r.u.id + ":" + r.s("type"));
            return o("token", t);
        });
        on("DELETE", "user/delete", r -> {
            opToken(r, "delete");
            r.u.p.addProperty("deletion_date", day(today(), 30));
            return o("deletion_date", s(r.u.p, "deletion_date"));
        });
        on("POST", "user/cancel-deletion", r -> { opToken(r, "cancel"); r.u.p.remove("deletion_date"); return null; });

        on("GET", "user-profiles/avatars", r -> o("url", root + "static", "base_url", root + "static", "paths", o(
                "man", List.of("avatars/man1.png", "avatars/man2.png", "avatars/man3.png"),
                "woman", List.of("avatars/woman1.png", "avatars/woman2.png", "avatars/woman3.png"))));
        on("GET", "user-profiles/new-replies", r -> o("newReplies", "" + r.u.newReplies, "new_replies", "" + r.u.newReplies));
        on("GET", "user-profiles/reset-new-replies", r -> { r.u.newReplies = 0; return null; });
        on("POST", "user-profiles/report", r -> { r.u.blocked.add(r.l("user_id")); return o("message", "The user is blocked."); });
        on("GET", "user-profiles/(\\d+)", r -> profile(user(r.id(1)), r.u));
        on("PUT", "user-profiles/(\\d+)", r -> {
            User u = self(r);
            JsonObject b = r.body();
            if (b.has("latitude") && !b.has("user_id")) { // UserCoordinates
                u.coords = o("latitude", d(b, "latitude"), "longitude", d(b, "longitude"));
                return null;
            }
            long oldDoctor = l(u.p, "doctor_id");
            setEmail(u, r.s("email") != null ? r.s("email") : s(obj(b, "user"), "email"));
            for (String k : EDITABLE) {
                JsonElement e = get(b, k);
                if (e != null && e.isJsonPrimitive()) u.p.add(k, e);
            }
            JsonObject pic = file(obj(b, "picture")), def = file(obj(b, "default"));
            if (pic != null) {
                u.picture = pic;
                u.p.addProperty("avatar_base_url", s(pic, "base_url"));
                u.p.addProperty("avatar_path", s(pic, "path"));
            }
            if (def != null) {
                u.def = def;
                u.p.addProperty("default_image_url", s(def, "base_url"));
                u.p.addProperty("default_image_path", s(def, "path"));
            }
            if (l(u.p, "doctor_id") != 0 && l(u.p, "doctor_id") != oldDoctor) doctorChosen(u, l(u.p, "doctor_id"));
            return profile(u, u);
        });
        on("POST", "photo/photo-upload", r -> {
            StubServer.Part f = StubServer.multipart(r.h.getFirst("Content-Type"), r.raw).stream()
                    .filter(p -> p.filename() != null).findFirst().orElseThrow(() -> new HttpError(400, "No file was uploaded."));
            String name = ++seq + "-" + f.filename().replaceAll("[^A-Za-z0-9._-]", "_");
            String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            files.put(name, new Upload(type, f.data()));
            return o("files", List.of(file(root + "files", name, f.filename(), type, f.data().length)));
        });
        on("POST", "feedbacks", r -> {
            feedbacks.add(o("id", ++seq, "body", r.s("body"), "patient_id", r.u.id, "created_at", now(), "updated_at", now()));
            return feedbacks.get(feedbacks.size() - 1);
        });
        open("GET", "pages/slug/terms", r -> o("body", "<h2>Terms of use</h2><p>This app helps you keep a diary of your rheumatoid "
                + "arthritis symptoms. It does not give medical advice; talk to your provider about your treatment.</p>"
                + "<p>Your records are kept private and are shared only with the provider you choose.</p>"));

        on("GET", "doctor-codes/search", r -> {
            String q = String.valueOf(r.q("q")).trim().toLowerCase();
            return providers.stream().filter(p -> (s(p, "firstname") + " " + s(p, "lastname") + " " + s(p, "city"))
                    .toLowerCase().contains(q)).toList();
        });
        on("POST", "doctor-from-patients", r -> r.u.pending = pending(r, ++seq, now()));
        on("GET", "doctor-from-patients/my", r -> {
            if (r.u.pending == null) throw new HttpError(404, "No provider was invited.");
            return r.u.pending;
        });
        on("PUT", "doctor-from-patients/(\\d+)", r -> {
            if (r.u.pending == null || l(r.u.pending, "id") != r.id(1)) throw new HttpError(404, "Invitation not found.");
            return r.u.pending = pending(r, r.id(1), l(r.u.pending, "created_at"));
        });
        on("DELETE", "doctor-from-patients/(\\d+)", r -> {
            if (r.u.pending != null && l(r.u.pending, "id") == r.id(1)) r.u.pending = null;
            return null;
        });
        on("GET", "doctor-profiles/(\\d+)", r -> doctors.stream().filter(d -> l(d, "id") == r.id(1) || l(d, "user_id") == r.id(1))
                .findFirst().orElseThrow(() -> new HttpError(404, "Provider not found.")));
        on("GET", "doctor-messages/my", r -> r.u.messages.stream().map(m -> {
            JsonObject c = m.deepCopy();
            c.addProperty("liked", likes(l(m, "id")).contains(r.u.id) ? "1" : "0");
            return dual(c);
        }).toList());
        on("POST", "doctor-messages/read-all", r -> { r.u.messages.forEach(m -> m.addProperty("isRead", "1")); return null; });
        on("POST", "doctor-message-answers", r -> {
            long id = r.l("message_id");
            JsonObject m = r.u.messages.stream().filter(x -> l(x, "id") == id).findFirst()
                    .orElseThrow(() -> new HttpError(404, "Message not found."));
            JsonObject a = o("message_id", id, "patient_id", r.u.id, "body", r.s("body"), "created_at", now(), "updated_at", now());
            m.add("answer", a);
            return a;
        });
        on("POST", "doctor-message-likes", r -> like(r.l("message_id"), r.u, true));
        on("DELETE", "doctor-message-likes/(\\d+)", r -> like(r.id(1), r.u, false));
    }

    // ---- medications, notes, trackers, stress, reports ----

    JsonObject medication(long id, String name, String synonyms, String active, int preventive, long created) {
        return o("id", id, "medication_id", id, "name", name, "active_component", active, "synonyms", synonyms, "created_at", created,
                "updated_at", created, "status", 1, "daily", 0, "preventive", preventive, "count", 0, "efficiency", 0);
    }

    List<JsonObject> trackersOf(User u, String from, String to) {
        return trackers.values().stream().filter(t -> l(t, "patient_id") == u.id && in(s(t, "date"), from, to)).sorted(BY_DATE).toList();
    }

    JsonObject trackerOn(User u, String date) {
        List<JsonObject> t = trackersOf(u, date, date);
        return t.isEmpty() ? null : t.get(0);
    }

    List<JsonObject> notesOf(User u, String from, String to) {
        return notes.values().stream().filter(n -> l(n, "patient_id") == u.id && in(s(n, "date"), from, to)).sorted(BY_DATE).toList();
    }

    List<Integer> stress(User u, String from, String to) {
        return u.stress.stream().filter(x -> in(x.date(), from, to)).map(Stress::value).toList();
    }

    static double avg(List<Integer> v) { return Math.round(v.stream().mapToInt(x -> x).average().orElse(0) * 10) / 10.0; }

    JsonObject stressLevel(User u, String d) {
        List<Integer> v = stress(u, d, d), before = stress(u, day(d, -1), day(d, -1));
        return o("average_stress", avg(v), "count_stress", v.size(), "average_before", avg(before));
    }

    /** The objects in the array under key (empty when absent). */
    static List<JsonObject> list(JsonObject t, String key) {
        JsonElement e = get(t, key);
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonObject() ? x.getAsJsonObject() : new JsonObject()));
        return out;
    }

    /** {sum of severities, max severity (0..3), symptom count, affected joints} over the tracker's joints. */
    static int[] joints(JsonObject t) {
        int[] r = new int[4];
        if (t == null) return r;
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (!e.getKey().startsWith("joint_") || !e.getValue().isJsonObject()) continue;
            int f = flags(e.getValue().getAsJsonObject()), sev = Math.min(3, f);
            r[0] += sev;
            r[1] = Math.max(r[1], sev);
            r[2] += f;
            if (f > 0) r[3]++;
        }
        return r;
    }

    static int flags(JsonObject j) { return i(j, "pain") + i(j, "swelling") + i(j, "stiffness") + i(j, "warmth"); }

    static int functions(JsonObject t) {
        return t == null ? 0 : t.entrySet().stream().filter(e -> e.getKey().startsWith("function_") && e.getValue().isJsonPrimitive())
                .mapToInt(e -> e.getValue().getAsInt()).sum();
    }

    static boolean hasMood(JsonObject t) {
        JsonObject m = obj(t, "moods");
        return m != null && Arrays.stream(MOODS).anyMatch(k -> d(m, k) > 0);
    }

    /** Creates or updates a tracker: by id, else by (user, date); 422 when moving it onto a taken date. */
    JsonObject tracker(User u, long id, JsonObject b) {
        String date = s(b, "date");
        JsonObject t = trackers.get(id);
        if (t != null && l(t, "patient_id") != u.id) t = null;
        if (t == null) {
            t = trackerOn(u, orToday(date));
        } else if (date != null && !date.equals(s(t, "date")) && trackerOn(u, date) != null) {
            throw new HttpError(422, "A tracker already exists for " + date + ".");
        }
        if (t == null) {
            t = o("id", ++seq, "patient_id", u.id, "date", orToday(date), "created_at", now());
            trackers.put(seq, t);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!DERIVED.contains(e.getKey()) && !e.getValue().isJsonNull()) t.add(e.getKey(), e.getValue());
        }
        JsonObject img = obj(b, "image");
        if (img != null) {
            if (blank(s(img, "path"))) {
                t.remove("image_base_url");
                t.remove("image_path");
            } else {
                t.addProperty("image_base_url", s(img, "base_url"));
                t.addProperty("image_path", s(img, "path"));
            }
        }
        t.addProperty("updated_at", now());
        return t;
    }

    JsonObject trackerOut(User u, JsonObject t) {
        JsonObject o = t.deepCopy();
        List<JsonObject> ms = list(t, "medications");
        if (!o.has("medications")) o.add("medications", new JsonArray());
        o.addProperty("count_as_needed", ms.stream().filter(m -> i(m, "preventive") != 1).mapToInt(m -> i(m, "count")).sum());
        o.addProperty("sum_functions", functions(t));
        o.addProperty("sum_severity", joints(t)[0]);
        JsonObject sl = stressLevel(u, s(t, "date"));
        o.add("dailyStress", o("average_stress", sl.get("average_stress"), "count_stress", sl.get("count_stress")));
        return o;
    }

    JsonObject allStats(User u, String from, String to) {
        JsonObject symptoms = new JsonObject(), stress = new JsonObject(), asNeeded = new JsonObject(), preventive = new JsonObject();
        JsonArray moods = new JsonArray();
        Set<String> dates = new TreeSet<>();
        trackersOf(u, from, to).forEach(t -> dates.add(s(t, "date")));
        u.stress.stream().filter(x -> in(x.date(), from, to)).forEach(x -> dates.add(x.date()));
        for (String d : dates) {
            JsonObject t = trackerOn(u, d);
            int[] j = joints(t);
            JsonObject e = o("id", t == null ? 0 : l(t, "id"), "date", d, "max_severity", j[1], "sum_severity", j[0], "sum_joint_symptoms", j[2]);
            if (t != null) {
                for (Map.Entry<String, JsonElement> x : t.entrySet()) {
                    if (x.getKey().startsWith("joint_") && x.getValue().isJsonObject()) {
                        e.addProperty(x.getKey(), Math.min(3, flags(x.getValue().getAsJsonObject())));
                    } else if (x.getKey().startsWith("function_")) {
                        e.add(x.getKey(), x.getValue());
                    }
                }
                for (JsonObject m : list(t, "medications")) {
                    JsonObject byName = i(m, "preventive") == 1 ? preventive : asNeeded;
                    if (!byName.has(s(m, "name"))) byName.add(s(m, "name"), new JsonObject());
                    byName.getAsJsonObject(s(m, "name")).add(d, o("count", i(m, "count"), "efficiency", i(m, "efficiency")));
                }
                if (hasMood(t)) {
                    JsonObject mo = o("date", d);
                    for (String k : MOODS) mo.addProperty(k, i(obj(t, "moods"), k));
                    moods.add(mo);
                }
            }
            symptoms.add(d, e);
            List<Integer> v = stress(u, d, d);
            stress.add(d, o("average_stress", avg(v), "count_stress", v.size()));
        }
        return o("joint_symptoms", symptoms, "stress", stress, "medications", List.of(asNeeded, preventive), "moods", moods);
    }

    JsonObject insight(User u) {
        String t = today(), from = day(t, -29), bFrom = day(t, -59), bTo = day(t, -30);
        List<JsonObject> last = trackersOf(u, from, t), before = trackersOf(u, bFrom, bTo);
        int men = (int) last.stream().filter(x -> i(x, "menstruation") > 0).count();
        JsonObject rheumatoid = o("count", last.stream().mapToInt(x -> joints(x)[2]).sum(),
                "before_count", before.stream().mapToInt(x -> joints(x)[2]).sum(), "count_menstruation", men,
                "menstruation_message", men == 0 ? null : "You logged your period on " + men + " of the last 30 days.");
        List<Integer> st = stress(u, from, t);
        JsonObject stress = o("average_stress", avg(st), "count_stress", st.size(), "average_before", avg(stress(u, bFrom, bTo)));
        Map<String, double[]> eff = new HashMap<>();
        Map<String, JsonObject> byName = new HashMap<>();
        for (JsonObject x : last) {
            for (JsonObject m : list(x, "medications")) {
                if (i(m, "efficiency") <= 0) continue;
                double[] a = eff.computeIfAbsent(s(m, "name"), k -> new double[2]);
                a[0] += i(m, "efficiency");
                a[1]++;
                byName.put(s(m, "name"), m);
            }
        }
        JsonObject med = eff.entrySet().stream().max(Comparator.comparingDouble(e -> e.getValue()[0] / e.getValue()[1])).map(e -> {
            JsonObject c = byName.get(e.getKey()).deepCopy();
            c.addProperty("efficiency", Math.round(e.getValue()[0] / e.getValue()[1]));
            return c;
        }).orElse(null);
        JsonObject mood = null;
        double best = 0;
        List<JsonObject> withMood = last.stream().filter(Backend::hasMood).toList();
        for (String k : MOODS) {
            double a = withMood.stream().mapToDouble(x -> d(obj(x, "moods"), k)).average().orElse(0);
            if (a > best) {
                best = a;
                mood = o("name", k, "value", Math.round(a));
            }
        }
        return dual(o("rheumatoid", rheumatoid, "stress_level", stress, "medication", med, "weather", weatherInsight(last),
                "mood", mood, "banners", List.of(o("type", "large", "priority", 1, "base_url", root + "static",
                        "path", "banners/large.png", "link", root + "static/banner.html", "duration", 5))));
    }

    /** For temperature, humidity and pressure: the band (low/normal/high) with the most joint symptoms. */
    static JsonObject weatherInsight(List<JsonObject> ts) {
        List<JsonObject> w = ts.stream().filter(t -> get(obj(t, "weather"), "temperature") != null).toList();
        if (w.isEmpty()) return null;
        JsonObject out = new JsonObject();
        String[][] spec = {{"temperature", "50", "75", "%.0f F"}, {"humidity", "0.4", "0.7", "%.2f"}, {"pressure", "1000", "1020", "%.0f hPa"}};
        for (String[] sp : spec) {
            double[] sum = new double[3];
            int[] n = new int[3];
            for (JsonObject t : w) {
                double v = d(obj(t, "weather"), sp[0]);
                int band = v < Double.parseDouble(sp[1]) ? 0 : v <= Double.parseDouble(sp[2]) ? 1 : 2;
                sum[band] += joints(t)[2];
                n[band]++;
            }
            int b = -1;
            for (int k = 0; k < 3; k++) if (n[k] > 0 && (b < 0 || sum[k] / n[k] > sum[b] / n[b])) b = k;
            out.addProperty(sp[0] + "_message", String.format(Locale.US, "Your joint symptoms were highest when the %s was %s: %.1f symptoms a day on average.",
                    sp[0], new String[] {"low", "normal", "high"}[b], sum[b] / n[b]));
        }
        return dual(out);
    }

    private void healthRoutes() {
        on("GET", "medications", r -> meds.values().stream().filter(m -> !m.has("created_by") || s(m, "created_by").equals("" + r.u.id))
                .map(m -> {
                    JsonObject c = m.deepCopy();
                    c.addProperty("isMine", r.u.mine.contains(l(m, "id")));
                    return c;
                }).toList());
        on("POST", "medications", r -> {
            JsonObject m = medication(++seq, r.s("name"), r.s("synonyms"), r.s("active_component"), r.i("preventive"), now());
            m.addProperty("created_by", "" + r.u.id);
            meds.put(seq, m);
            r.u.mine.add(seq);
            JsonObject c = m.deepCopy();
            c.addProperty("isMine", true);
            return c;
        });
        on("DELETE", "medications/(\\d+)", r -> {
            if (("" + r.u.id).equals(s(meds.get(r.id(1)), "created_by"))) meds.remove(r.id(1));
            r.u.mine.remove(r.id(1));
            return null;
        });
        on("POST", "my-medications", r -> {
            long id = r.l("medication_id");
            if (!meds.containsKey(id)) throw new HttpError(404, "Medication not found.");
            r.u.mine.add(id);
            return o("id", id, "medication_id", id, "patient_id", r.u.id);
        });
        on("DELETE", "my-medications/(\\d+)", r -> { r.u.mine.remove(r.id(1)); return null; });
        on("POST", "medication-trackers/batch", r -> {
            JsonObject t = trackers.get(r.l("rheumatoid_tracker_id"));
            if (t == null || l(t, "patient_id") != r.u.id) t = tracker(r.u, 0, o("date", orToday(r.s("date"))));
            JsonArray list = new JsonArray();
            for (JsonObject x : list(r.body(), "medications")) {
                JsonObject m = meds.get(l(x, "medication_id"));
                if (m == null) continue;
                JsonObject c = m.deepCopy();
                c.addProperty("count", i(x, "count"));
                c.addProperty("efficiency", i(x, "efficiency"));
                list.add(c);
            }
            t.add("medications", list);
            return null;
        });

        on("GET", "condition-notes/date", r -> notesOf(r.u, r.q("from"), r.q("to")));
        on("POST", "condition-notes", r -> {
            JsonObject n = o("id", ++seq, "patient_id", r.u.id, "body", r.s("body"), "date", orToday(r.s("date")),
                    "created_at", now(), "updated_at", now());
            notes.put(seq, n);
            return n;
        });
        on("PUT", "condition-notes/(\\d+)", r -> {
            JsonObject n = own(notes, r);
            n.addProperty("body", r.s("body"));
            if (r.s("date") != null) n.addProperty("date", r.s("date"));
            n.addProperty("updated_at", now());
            return null;
        });
        on("DELETE", "condition-notes/(\\d+)", r -> { notes.remove(l(own(notes, r), "id")); return null; });

        on("POST", "rheumatoid-trackers", r -> trackerOut(r.u, tracker(r.u, 0, r.body())));
        on("PUT", "rheumatoid-trackers/(\\d+)", r -> trackerOut(r.u, tracker(r.u, r.id(1), r.body())));
        on("GET", "rheumatoid-trackers/date/([0-9-]+)", r -> {
            JsonObject t = trackerOn(r.u, r.m.group(1));
            if (t == null) throw new HttpError(404, "No tracker for " + r.m.group(1) + ".");
            return trackerOut(r.u, t);
        });
        on("DELETE", "rheumatoid-trackers/(\\d+)", r -> { trackers.remove(l(own(trackers, r), "id")); return null; });
        on("GET", "rheumatoid-trackers/calendar", r -> {
            Set<String> dates = new TreeSet<>();
            trackersOf(r.u, r.q("from"), r.q("to")).forEach(t -> dates.add(s(t, "date")));
            notesOf(r.u, r.q("from"), r.q("to")).forEach(n -> dates.add(s(n, "date")));
            r.u.stress.stream().filter(x -> in(x.date(), r.q("from"), r.q("to"))).forEach(x -> dates.add(x.date()));
            List<JsonObject> out = new ArrayList<>();
            for (String d : dates) {
                JsonObject t = trackerOn(r.u, d);
                int[] j = joints(t);
                boolean note = !notesOf(r.u, d, d).isEmpty() || !blank(s(obj(t, "note"), "body"));
                out.add(o("max_severity", j[1], "sum_severity", j[0], "has_note", note ? 1 : 0, "has_mood", hasMood(t) ? 1 : 0,
                        "count_stress", stress(r.u, d, d).size(), "joint_symptoms", j[2], "date", d));
            }
            return out;
        });

        on("GET", "stress-trackers/average-for-date", r -> stressLevel(r.u, orToday(r.q("date"))));
        on("POST", "stress-trackers/add", r -> {
            String d = orToday(r.s("date"));
            r.u.stress.add(new Stress(d, r.i("value")));
            return stressLevel(r.u, d);
        });
        on("POST", "stress-trackers/clear", r -> { r.u.stress.removeIf(x -> x.date().equals(today())); return stressLevel(r.u, today()); });

        on("GET", "statistics/all-stats", r -> allStats(r.u, r.q("from"), r.q("to")));
        on("GET", "statistics/weather-chart", r -> {
            JsonObject dates = new JsonObject();
            for (JsonObject t : trackersOf(r.u, r.q("from"), r.q("to"))) {
                JsonObject w = obj(t, "weather");
                if (get(w, "temperature") == null) continue;
                int[] j = joints(t);
                dates.add(s(t, "date"), o("zones", j[3], "count_joints", j[2], "temperature", d(w, "temperature"),
                        "humidity", d(w, "humidity"), "pressure", d(w, "pressure")));
            }
            return o("dates", dates);
        });
        on("GET", "today/insight", r -> insight(r.u));
        on("GET", "today/list", r -> {
            User u = r.u;
            boolean unread = u.messages.stream().anyMatch(m -> !"1".equals(s(m, "isRead")));
            String questions = J.GSON.toJson(List.of(
                    o("type", "rate", "question", "How would you rate this week?", "title", "How would you rate this week?", "text", "How would you rate this week?"),
                    o("type", "text", "question", "What helped you most this week?", "title", "What helped you most this week?", "text", "What helped you most this week?")));
            List<JsonObject> picks = u.surveysDone.contains(SURVEY_ID) ? List.of() : List.of(dual(o("type", "survey", "isDone", false,
                    "message", "Take a one-minute survey", "topPickData", o("id", SURVEY_ID, "name", "Weekly check-in", "questions", questions))));
            return o("stress", stressLevel(u, today()), "topPicks", picks, "isHasDoctorMessage", unread, "hasDoctorMessage", unread,
                    "communityMessagesCount", u.newReplies, "headacheCount", 0, "large_banner_frequency", 4, "platelet_last_entry", 0,
                    "banner_small", List.of(o("type", "small", "priority", 1, "base_url", root + "static", "path", "banners/small.png",
                            "link", root + "static/banner.html", "duration", 5)), "unread_inspiration", insps.stream().anyMatch(n -> !u.read.contains(l(n, "id")) && !u.hidden.contains(l(n, "id"))));
        });
        on("GET", "today/advertisement", r -> List.of());
        on("GET", "question/list-questions", r -> questions);
        on("POST", "question/add-answer", r -> { r.u.answers.addAll(list(r.body(), "answers")); return null; });
        on("POST", "survey-results", r -> { r.u.surveysDone.add(r.l("survey_id")); return null; });
    }

    // ---- community ----

    JsonObject post(JsonObject p, User me) {
        long id = l(p, "id");
        JsonObject o = p.deepCopy();
        o.addProperty("likes", likes(id).size());
        o.addProperty("isLiked", likes(id).contains(me.id) ? "1" : "0");
        o.addProperty("replies", replies.values().stream().filter(x -> l(x, "post_id") == id).count());
        o.addProperty("reported", me.reportedPosts.contains(id));
        o.add("patient", scalars(user(l(p, "patient_id")), me));
        return o;
    }

    List<JsonObject> postList(User me, Predicate<JsonObject> f) {
        return posts.values().stream().filter(f).sorted(Comparator.comparingLong((JsonObject p) -> l(p, "updated_at"))
                .thenComparingLong(p -> l(p, "id")).reversed()).map(p -> post(p, me)).toList();
    }

    JsonArray tagList(JsonObject b) {
        JsonArray out = new JsonArray();
        JsonElement names = get(b, "tags");
        if (names != null && names.isJsonArray()) {
            for (JsonElement n : names.getAsJsonArray()) {
                String name = n.isJsonObject() ? s(n.getAsJsonObject(), "name") : n.getAsString();
                if (!blank(name)) out.add(o("id", tags.computeIfAbsent(name.trim(), k -> ++seq), "name", name.trim()));
            }
        }
        return out;
    }

    static boolean hasTag(JsonObject p, long tagId) { return list(p, "tags").stream().anyMatch(t -> l(t, "id") == tagId); }

    private void communityRoutes() {
        on("GET", "patient-posts", r -> postList(r.u, p -> true));
        on("GET", "patient-posts/my-conversations", r -> postList(r.u, p -> l(p, "patient_id") == r.u.id
                || replies.values().stream().anyMatch(x -> l(x, "post_id") == l(p, "id") && l(x, "patient_id") == r.u.id)));
        on("GET", "patient-posts/for-patient", r -> postList(r.u, p -> l(p, "patient_id") == qid(r)));
        on("POST", "patient-posts", r -> {
            JsonObject pic = file(obj(r.body(), "picture"));
            JsonObject p = o("id", ++seq, "patient_id", r.u.id, "name", r.s("name"), "body", r.s("body"), "created_at", now(),
                    "updated_at", now(), "photo_base_url", pic == null ? null : s(pic, "base_url"),
                    "photo_path", pic == null ? null : s(pic, "path"), "tags", tagList(r.body()));
            posts.put(l(p, "id"), p);
            return post(p, r.u);
        });
        on("POST", "patient-posts/report", r -> { r.u.reportedPosts.add(r.l("post_id")); return o("message", "The post was reported."); });
        on("GET", "patient-post-replies/search", r -> {
            long postId = Long.parseLong(String.valueOf(r.q("post_id")));
            return replies.values().stream().filter(x -> l(x, "post_id") == postId).map(x -> {
                JsonObject c = x.deepCopy();
                c.addProperty("likes", likes(l(x, "id")).size());
                c.addProperty("isLiked", likes(l(x, "id")).contains(r.u.id) ? "1" : "0");
                c.add("patient", scalars(user(l(x, "patient_id")), r.u));
                return dual(c);
            }).toList();
        });
        on("POST", "patient-post-replies", r -> {
            JsonObject p = posts.get(r.l("post_id"));
            if (p == null) throw new HttpError(404, "Post not found.");
            JsonObject x = o("id", ++seq, "post_id", l(p, "id"), "patient_id", r.u.id, "name", r.s("name"), "body", r.s("body"),
                    "created_at", now(), "updated_at", now(), "tags", tagList(r.body()));
            replies.put(seq, x);
            p.addProperty("updated_at", now());
            User author = users.get(l(p, "patient_id"));
            if (author != null && author != r.u) author.newReplies++;
            return null;
        });
        on("POST", "patient-post-likes", r -> like(r.l("post_id"), r.u, true));
        on("DELETE", "patient-post-likes/(\\d+)", r -> like(r.id(1), r.u, false));
        on("POST", "patient-post-reply-likes", r -> like(r.l("reply_id"), r.u, true));
        on("DELETE", "patient-post-reply-likes/(\\d+)", r -> like(r.id(1), r.u, false));
        on("GET", "tags/search", r -> {
            String q = String.valueOf(r.q("name")).trim().toLowerCase();
            return tags.entrySet().stream().filter(e -> e.getKey().toLowerCase().contains(q))
                    .sorted(Comparator.comparing(e -> !e.getKey().equalsIgnoreCase(q)))
                    .map(e -> o("id", e.getValue(), "name", e.getKey(), "posts", postList(r.u, p -> hasTag(p, e.getValue())))).toList();
        });
    }

    // ---- news, inspirations ----

    static Resp page(List<JsonObject> items, String page) {
        int p = Math.max(1, blank(page) ? 1 : Integer.parseInt(page)), n = items.size();
        Resp r = Resp.json(200, items.subList(Math.min(n, (p - 1) * 10), Math.min(n, p * 10)));
        return new Resp(200, r.type(), r.body(), Map.of("X-Pagination-Page-Count", "" + Math.max(1, (n + 9) / 10),
                "X-Pagination-Current-Page", "" + p, "X-Pagination-Total-Count", "" + n, "X-Pagination-Per-Page", "10"));
    }

    List<JsonObject> newsFor(User u, boolean likedOnly, String sort) {
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject n) -> s(n, "published")).reversed();
        return news.stream().filter(n -> !u.hidden.contains(l(n, "id")) && (!likedOnly || likes(l(n, "id")).contains(u.id)))
                .sorted(String.valueOf(sort).toLowerCase().contains("like")
                        ? Comparator.comparingInt((JsonObject n) -> -likes(l(n, "id")).size()).thenComparing(byDate) : byDate)
                .map(n -> {
                    JsonObject c = n.deepCopy();
                    c.addProperty("likesCount", likes(l(n, "id")).size());
                    c.addProperty("isLiked", likes(l(n, "id")).contains(u.id) ? "1" : "0");
                    c.addProperty("isRead", u.read.contains(l(n, "id")) ? "1" : "0");
                    return dual(c);
                }).toList();
    }

    JsonObject inspiration(JsonObject n, User u) {
        JsonObject c = n.deepCopy();
        c.addProperty("likesCount", likes(l(n, "id")).size());
        c.addProperty("isLiked", likes(l(n, "id")).contains(u.id));
        c.addProperty("isRead", u.read.contains(l(n, "id")) ? "1" : "0");
        return dual(c);
    }

    private void contentRoutes() {
        on("GET", "news", r -> page(newsFor(r.u, false, r.q("sort")), r.q("page")));
        on("GET", "news/my", r -> page(newsFor(r.u, true, r.q("sort")), r.q("page")));
        on("GET", "news/hide", r -> { r.u.hidden.add(qid(r)); return o("hidden", true, "success", true); });
        on("GET", "news/read", r -> { r.u.read.add(qid(r)); return null; });
        on("POST", "news-likes", r -> {
            if (news.stream().noneMatch(n -> l(n, "id") == r.l("news_id"))) throw new HttpError(404, "News not found.");
            return like(r.l("news_id"), r.u, true);
        });
        on("DELETE", "news-likes/(\\d+)", r -> like(r.id(1), r.u, false));
        on("GET", "inspirations/my", r -> page(insps.stream().filter(n -> !r.u.hidden.contains(l(n, "id")))
                .map(n -> inspiration(n, r.u)).toList(), r.q("page")));
        on("GET", "inspirations/read-all", r -> { insps.forEach(n -> r.u.read.add(l(n, "id"))); return null; });
        on("GET", "inspirations/read", r -> { r.u.read.add(qid(r)); return null; });
        on("GET", "inspirations/hide", r -> { r.u.hidden.add(qid(r)); return o("hidden", true); });
        on("GET", "inspirations/(\\d+)", r -> insps.stream().filter(n -> l(n, "id") == r.id(1)).map(n -> inspiration(n, r.u))
                .findFirst().orElseThrow(() -> new HttpError(404, "Inspiration not found.")));
        on("POST", "inspiration-likes", r -> like(r.l("inspiration_id"), r.u, true));
        on("DELETE", "inspiration-likes/(\\d+)", r -> like(r.id(1), r.u, false));
    }

    // ---- what the server holds: ids 1-25 news, 101-106 inspirations, 201-208 medications, 301-305 providers ----

    private void seed() {
        String[][] m = {{"Methotrexate", "Trexall, Otrexup", "methotrexate", "1"}, {"Hydroxychloroquine", "Plaquenil", "hydroxychloroquine", "1"},
                {"Sulfasalazine", "Azulfidine", "sulfasalazine", "1"}, {"Adalimumab", "Humira", "adalimumab", "1"},
                {"Ibuprofen", "Advil, Motrin", "ibuprofen", "0"}, {"Naproxen", "Aleve", "naproxen", "0"},
                {"Prednisone", "Deltasone", "prednisone", "0"}, {"Acetaminophen", "Tylenol", "acetaminophen", "0"}};
        for (int k = 0; k < m.length; k++) {
            meds.put(201L + k, medication(201 + k, m[k][0], m[k][1], m[k][2], Integer.parseInt(m[k][3]), 1700000000));
        }
        String[][] pr = {{"11", "Maria", "Lopez", "Springfield", "12 Elm Street"}, {"12", "James", "Chen", "Riverton", "40 Oak Avenue"},
                {"13", "Aisha", "Patel", "Springfield", "7 Lake Road"}, {"0", "Robert", "Miller", "Fairview", "88 Hill Street"},
                {"0", "Linda", "Novak", "Riverton", "3 Mill Lane"}, {"4", "Care", "Navigator", "Springfield", "1 Main Street"}};
        for (int k = 0; k < pr.length; k++) {
            long uid = Long.parseLong(pr[k][0]);
            String phone = "555-010" + k, email = pr[k][1].toLowerCase() + "." + pr[k][2].toLowerCase() + "@clinic.example";
            if (uid != 4) {
                providers.add(dual(o("id", 301 + k, "user_id", uid, "is_used", uid > 0 ? 1 : 0, "firstname", pr[k][1], "first_name", pr[k][1],
                        "lastname", pr[k][2], "last_name", pr[k][2], "phone", phone, "address", pr[k][4], "city", pr[k][3], "email", email)));
            }
            if (uid > 0) {
                doctors.add(o("id", uid == 4 ? 4 : 401 + k, "user_id", uid, "firstname", pr[k][1], "lastname", pr[k][2],
                        "photo_base_url", root + "static", "photo_path", "doctors/" + uid + ".png", "office_phone", phone,
                        "office_email", email, "office_address", pr[k][4], "office_city", pr[k][3], "office_state", "IL",
                        "office_zip", "6270" + k, "access_code", "RA-" + uid, "portal_url", root + "static/portal.html",
                        "my_chart_link", root + "static/chart.html"));
            }
        }
        String[] subjects = {"Morning stiffness", "Hand exercises", "Sleep and fatigue", "Eating well with RA", "Talking with your rheumatologist"};
        String[] kinds = {"what research says", "five practical tips", "a patient's story", "common questions", "what is new"};
        for (int k = 0; k < 25; k++) {
            String sub = subjects[k % 5], kind = kinds[k / 5];
            news.add(o("id", k + 1, "title", sub + ": " + kind, "text", "A short read on " + sub.toLowerCase()
                    + " for people living with rheumatoid arthritis: " + kind + ".", "url", root + "static/news/" + (k + 1) + ".html",
                    "published", String.format("2025-01-%02d 09:00:00", k + 1)));
        }
        String[] in = {"Small steps|Every small step you take today is part of a longer journey.",
                "Rest is progress|Resting when your body asks for it is a strength, not a weakness.",
                "One day at a time|Focus on today; tomorrow will bring its own energy.",
                "You are not alone|Many people share your path and are cheering you on.",
                "Celebrate wins|Name one thing that went well today, however small.",
                "Move gently|Gentle movement keeps joints supple and the mind calm."};
        for (int k = 0; k < in.length; k++) {
            String[] x = in[k].split("\\|");
            insps.add(o("id", 101 + k, "name", x[0], "body", x[1], "releaseDate", String.format("2025-02-%02d 08:00:00", in.length - k),
                    "imageBaseUrl", root + "static", "imagePath", "inspirations/" + (101 + k) + ".png"));
        }
        questions.add(o("id", 1, "title", "How long have you lived with rheumatoid arthritis?", "type_view", "grid",
                "type_answer_multiple", 0, "answer", List.of(answer(11, 1, "Less than a year", false),
                        answer(12, 1, "One to five years", false), answer(13, 1, "More than five years", false))));
        questions.add(o("id", 2, "title", "Which joints trouble you most?", "type_view", "grid", "type_answer_multiple", 1,
                "answer", List.of(answer(21, 2, "Hands", true), answer(22, 2, "Knees", true), answer(23, 2, "Feet", true),
                        answer(24, 2, "Shoulders", true))));
    }

    JsonObject answer(long id, long question, String text, boolean image) {
        return o("id", id, "text", text, "question_id", question, "image_base_url", image ? root + "static" : null,
                "image_path", image ? "answers/" + id + ".png" : null);
    }

    // ---- PDF contents ----

    List<String> header(User u, String title, String from, String to) {
        return new ArrayList<>(List.of(title, "Patient: " + s(u.p, "firstname") + " " + s(u.p, "lastname") + " <" + s(u.p, "email") + ">",
                "Period: " + (blank(from) ? "start" : from) + " to " + (blank(to) ? "today" : to), ""));
    }

    List<String> reportLines(User u, String from, String to) {
        List<String> lines = header(u, "Rheumatoid arthritis symptom report", from, to);
        List<JsonObject> ts = trackersOf(u, from, to);
        if (ts.isEmpty()) lines.add("No symptoms were recorded in this period.");
        for (JsonObject t : ts) {
            int[] j = joints(t);
            List<Integer> st = stress(u, s(t, "date"), s(t, "date"));
            lines.add(String.format(Locale.US, "%s  joints: %d  symptoms: %d  severity: %d  function limits: %d  stress: %.1f (%d)",
                    s(t, "date"), j[3], j[2], j[0], functions(t), avg(st), st.size()));
            for (JsonObject m : list(t, "medications")) {
                lines.add(String.format(Locale.US, "      %s: taken %d, efficiency %d", s(m, "name"), i(m, "count"), i(m, "efficiency")));
            }
        }
        return lines;
    }

    List<String> notesLines(User u, String from, String to) {
        List<String> lines = header(u, "Notes", from, to);
        List<JsonObject> ns = notesOf(u, from, to);
        if (ns.isEmpty()) lines.add("No notes were written in this period.");
        for (JsonObject n : ns) {
            String body = String.valueOf(s(n, "body")).replaceAll("\\s+", " ");
            lines.add(s(n, "date") + "  " + (body.length() > 90 ? body.substring(0, 87) + "..." : body));
        }
        return lines;
    }
}
