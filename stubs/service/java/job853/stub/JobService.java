// Stand-in for the app's web service, used here because the real one can't be had. It answers
// every action the app posts to /3g/service.ashx from an in-memory store seeded from the JSON
// files in stubs/service/data, and serves the three fixed files the app fetches
// (/3g/update_version.txt, /3g/update.apk, /3g/welcome.png) plus the users' photos and each
// job's web page (/Mobile/jobinfo.aspx?id=N, any case).
package job853.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class JobService {
    public static final String LOGIN_PROMPT = "請登陸后操作！";
    public static final String COOKIE = "ASP.NET_SessionId";
    static final String JSON = "application/json; charset=utf-8";
    static final String[] EXP = {"無", "1年", "2年", "3年", "4年", "5年", "6-10年", "11-15年", "15年以上"};
    static final String[] DDL_ORDER = {"EB", "HK", "WE", "LP", "SR", "WT", "PT", "JT"};
    /** Per_ResumeEdit form field, then the key Per_ResumeInfo answers with. */
    static final String[][] RESUME = {{"gender", "S"}, {"birth", "BI"}, {"maritalStatus", "IM"},
        {"height", "HE"}, {"educationBackground", "DG"}, {"resumeAccount", "HK"}, {"workExperience", "EY"},
        {"livingPlace", "LI"}, {"salaryRequire", "IN"}, {"workType", "JK"}, {"plateType", "CT"},
        {"workExpHaveAdd", "Exp"}, {"graduateSchool", "GS"}, {"majorIn", "Ma"}, {"educationExpHaveAdd", "ED"},
        {"jobTarget1", "JT1"}, {"jobTarget2", "JT2"}, {"jobTarget3", "JT3"}, {"jobTargetSupplement", "JW"},
        {"skillSpecialty", "AB"}, {"selfEvaluation", "ID"}};
    /** set_Per_ResumesState form field, then the get_ResumesState key. */
    static final String[][] FLAGS = {{"name", "PN"}, {"photo", "PO"}, {"eduAndTranining", "ED"},
        {"workExp", "EX"}, {"contact", "CO"}, {"selfEvaluation", "IN"}};
    static final List<String> USER_ACTIONS = Arrays.asList("get_Manage_Per", "get_ResumeIDs", "set_Per_Photo",
        "Per_ResumeInfo", "Per_ResumeEdit", "get_ResumesState", "set_Per_ResumesState", "get_Per_Mobile",
        "set_Per_MobileToRZ", "Chk_Per_RZMobile", "get_Per_JTC", "get_Per_SQ", "get_Per_RS", "get_Per_MS_Info");
    /**
     * Unlike a real APK, these bytes are plain ASCII text, so no package installer would accept
     * the downloaded update.
     */
    static final byte[] UPDATE_FILE = "placeholder update file from the stand-in service, not a real APK\n"
        .getBytes(StandardCharsets.US_ASCII);

    private static volatile String lastCode;

    /** The last SMS verification code issued (also printed to System.out), or null. */
    public static String lastCode() {
        return lastCode;
    }

    static final class Job {
        String id, type, name, kind, degree, income, place, company, people, req, date, expire;
        int exp;
        boolean fresh;
    }

    static final class Rec {
        String bid, job, status, isRead, date;
        Map<String, String> notice = new HashMap<>();
    }

    static final class Account {
        String bid, email, password, name, lastLogin, mobileCode = "+853", mobile = "", pendingCode, state = "0";
        boolean mobileOk;
        int views, photoVersion;
        byte[] photo;
        Map<String, String> profile = new HashMap<>(), flags = new LinkedHashMap<>();
        List<Map<String, String>> resumes = new ArrayList<>(Arrays.asList(null, null, null));
        List<Rec> apps = new ArrayList<>(), letters = new ArrayList<>();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final NanoHTTPD http;
    private final List<String> types = new ArrayList<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final List<Map<String, String>> courses = new ArrayList<>(), news = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private JsonObject ddl;
    private int nextAccount = 1, nextRecord = 5001, nextResume = 401;
    private final byte[] banner = png(480, 160, 0x1E6FB8), noPhoto = png(120, 120, 0xC8C8C8);

    /** Loads the data from the directory in system property jobservice.data (default stubs/service/data). */
    public static JobService start(int port) throws IOException {
        return start(port, new File(System.getProperty("jobservice.data", "stubs/service/data")));
    }

    public static JobService start(int port, File dataDir) throws IOException {
        JobService s = new JobService(port, dataDir);
        s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public void stop() {
        http.stop();
    }

    public int port() {
        return http.getListeningPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("JobService stand-in listening on port " + port);
        Thread.currentThread().join();
    }

    private JobService(int port, File dir) throws IOException {
        load(dir);
        http = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession s) {
                try {
                    return JobService.this.serve(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "server error");
                }
            }
        };
    }

    // ---- loading -------------------------------------------------------------------------------

    private static JsonObject read(File dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private void load(File dir) throws IOException {
        JsonObject d = read(dir, "jobs.json");
        types.addAll(strings(d.getAsJsonArray("types")));
        List<String> companies = strings(d.getAsJsonArray("companies")), places = strings(d.getAsJsonArray("places"));
        LocalDate base = LocalDate.parse(str(d, "baseDate"));
        int id = d.get("firstId").getAsInt(), i = 0;
        for (JsonElement e : d.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            for (int n = t.get("count").getAsInt(); n > 0; n--, i++) {
                Job j = new Job();
                j.id = String.valueOf(id++);
                j.type = str(t, "type");
                j.name = str(t, "name");
                j.kind = str(t, "kind");
                j.degree = str(t, "degree");
                j.exp = t.get("exp").getAsInt();
                j.income = str(t, "income");
                j.people = str(t, "people");
                j.fresh = t.get("fresh").getAsBoolean();
                j.req = str(t, "req");
                j.company = companies.get(i % companies.size());
                j.place = places.get(i % places.size());
                LocalDate date = base.minusDays(i / 3);
                j.date = date.toString();
                j.expire = date.plusDays(60).toString();
                jobs.put(j.id, j);
            }
        }
        JsonObject n = read(dir, "news.json");
        id = n.get("firstCourseId").getAsInt();
        for (JsonElement e : n.getAsJsonArray("courses")) {
            JsonObject t = e.getAsJsonObject();
            for (int k = 1; k <= t.get("sessions").getAsInt(); k++) {
                Map<String, String> c = new HashMap<>();
                t.keySet().forEach(key -> c.put(key, str(t, key)));
                c.put("I", String.valueOf(id++));
                c.put("T", str(t, "T") + " 第" + k + "期");
                c.put("ST", LocalDate.parse(str(t, "start")).plusDays(14L * (k - 1)).toString());
                courses.add(c);
            }
        }
        courses.sort((a, b) -> a.get("ST").compareTo(b.get("ST")));
        id = n.get("firstNewsId").getAsInt();
        for (JsonElement e : n.getAsJsonArray("news")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, String> c = new HashMap<>();
            t.keySet().forEach(key -> c.put(key, str(t, key)));
            c.put("I", String.valueOf(id++));
            news.add(c);
        }
        ddl = read(dir, "ddl.json");
        for (JsonElement e : read(dir, "accounts.json").getAsJsonArray("accounts")) {
            accounts.add(seed(e.getAsJsonObject()));
        }
    }

    private Account seed(JsonObject o) {
        Account a = newAccount(str(o, "email"), str(o, "password"), str(o, "name"));
        for (String k : new String[] {"tel", "cel", "address", "located"}) a.profile.put(k, str(o, k));
        a.views = o.get("views").getAsInt();
        a.lastLogin = str(o, "lastLogin");
        a.mobileCode = str(o, "mobileCode");
        a.mobile = str(o, "mobile");
        a.mobileOk = "1".equals(str(o, "isMobile"));
        a.state = str(o, "state");
        o.getAsJsonObject("flags").entrySet().forEach(f -> a.flags.put(f.getKey(), f.getValue().getAsString()));
        o.getAsJsonObject("resumes").entrySet().forEach(r -> {
            Map<String, String> m = new HashMap<>();
            r.getValue().getAsJsonObject().entrySet().forEach(f -> m.put(f.getKey(), f.getValue().getAsString()));
            a.resumes.set(Integer.parseInt(r.getKey()), m);
        });
        for (JsonElement e : o.getAsJsonArray("applications")) a.apps.add(record(e.getAsJsonObject()));
        LocalDate date = LocalDate.parse(str(o, "pendingDate"));
        for (JsonElement e : o.getAsJsonArray("pending")) {
            JsonArray range = e.getAsJsonArray();
            for (int j = range.get(0).getAsInt(); j <= range.get(1).getAsInt(); j++) {
                a.apps.add(newRec(String.valueOf(j), "未回覆", date.toString()));
                date = date.minusDays(1);
            }
        }
        for (JsonElement e : o.getAsJsonArray("letters")) {
            Rec r = record(e.getAsJsonObject());
            r.status = "人事經理來信";
            a.letters.add(r);
        }
        return a;
    }

    private Rec record(JsonObject o) {
        Rec r = newRec(str(o, "job"), str(o, "status"), str(o, "date"));
        r.isRead = str(o, "isRead");
        o.getAsJsonObject("notice").entrySet().forEach(f -> r.notice.put(f.getKey(), f.getValue().getAsString()));
        return r;
    }

    private Rec newRec(String job, String status, String date) {
        Rec r = new Rec();
        r.bid = String.valueOf(nextRecord++);
        r.job = job;
        r.status = status;
        r.date = date;
        r.isRead = "0";
        return r;
    }

    private Account newAccount(String email, String password, String name) {
        Account a = new Account();
        a.bid = String.valueOf(nextAccount++);
        a.email = email;
        a.password = password;
        a.name = name;
        for (String[] f : FLAGS) a.flags.put(f[1], "False");
        return a;
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private Response serve(IHTTPSession s) throws Exception {
        String uri = s.getUri();
        switch (uri) {
            case "/3g/update_version.txt":
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8",
                    "[{\"verCode\":\"2\",\"verName\":\"2.0\"}]");
            case "/3g/update.apk":
                return bytes("application/vnd.android.package-archive", UPDATE_FILE);
            case "/3g/welcome.png":
                return bytes("image/png", banner);
            case "/3g/service.ashx":
                break;
            default:
                if (uri.startsWith("/3g/photo/")) {
                    synchronized (this) {
                        Account a = accounts.stream().filter(x -> x.bid.equals(uri.substring(10))).findFirst().orElse(null);
                        if (a != null) {
                            byte[] img = a.photo != null ? a.photo : noPhoto;
                            return bytes((img[0] & 0xFF) == 0xFF ? "image/jpeg" : "image/png", img);
                        }
                    }
                }
                if (uri.equalsIgnoreCase("/Mobile/jobinfo.aspx")) {
                    return jobPage(s.getParameters().getOrDefault("id", List.of("")).get(0).trim());
                }
                return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found");
        }
        Map<String, String> files = new HashMap<>();
        if (s.getMethod() == NanoHTTPD.Method.POST || s.getMethod() == NanoHTTPD.Method.PUT) {
            // NanoHTTPD reads multipart text fields as US-ASCII unless the request names a charset.
            String type = s.getHeaders().get("content-type");
            if (type != null && type.startsWith("multipart/") && !type.toLowerCase().contains("charset")) {
                s.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            try {
                s.parseBody(files);
            } catch (NanoHTTPD.ResponseException e) {
                System.out.println("[JobService] unreadable body, using the query only: " + e.getMessage());
            }
        }
        Map<String, String> p = new HashMap<>();
        s.getParameters().forEach((k, v) -> p.put(k, v.isEmpty() ? "" : v.get(0)));
        String token = s.getCookies().read(COOKIE);
        synchronized (this) {
            Account me = token == null ? null : sessions.get(token);
            String action = p.getOrDefault("action", "");
            if (action.equals("Exit")) {
                if (token != null) sessions.remove(token);
                return state("已退出登錄");
            }
            if (USER_ACTIONS.contains(action)) {
                return me == null ? state(LOGIN_PROMPT) : user(action, p, files, me);
            }
            return open(action, p);
        }
    }

    /** The job's web page (/Mobile/jobinfo.aspx?id=N): the fields get_jobinfo gives and the requirement. */
    private synchronized Response jobPage(String id) {
        Job j = jobs.get(id);
        if (j == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/html; charset=utf-8",
                "<html><body><h1>職位不存在</h1><p>編號 " + id + " 的職位不存在。</p></body></html>");
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + j.name + "</title></head><body><h1>"
            + j.name + "</h1><h2>" + j.company + "</h2><ul>");
        String[][] rows = {{"編號", j.id}, {"職位類別", j.type}, {"工作性質", j.kind}, {"學歷", j.degree}, {"月薪", j.income},
            {"工作地點", j.place}, {"招聘人數", j.people}, {"工作經驗", EXP[j.exp]}, {"應屆畢業生", j.fresh ? "是" : "否"}};
        for (String[] r : rows) b.append("<li>").append(r[0]).append("：").append(r[1]).append("</li>");
        b.append("</ul><h3>職位要求</h3>").append(j.req).append("</body></html>");
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", b.toString());
    }

    private static Response bytes(String mime, byte[] data) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(data), data.length);
    }

    private Response json(Object o) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, JSON, gson.toJson(o));
    }

    /** {"state":...}; Gson writes it compactly, so a text gives exactly {"state":"TEXT"}. */
    private Response state(Object o) {
        return json(map("state", o));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** One page of a list; count <= 0 means the whole list. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, String countKey, String pageKey, int defCount) {
        int count = num(p.getOrDefault(countKey, ""), defCount), page = Math.max(1, num(p.getOrDefault(pageKey, ""), 1));
        if (count <= 0) return all;
        int from = (int) Math.min(all.size(), (long) (page - 1) * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    /** The app URL-encodes its form text before sending it; undo that (plain text passes through). */
    private static String dec(String s) {
        if (s == null) return null;
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A filter value that means "any": missing, empty, or a placeholder label such as --不限--. */
    private static boolean any(String v) {
        return v == null || v.trim().isEmpty() || v.trim().startsWith("--");
    }

    private static String text(String html) {
        return html.replaceAll("(?i)<li>", "・").replaceAll("(?i)</(p|li|h\\d)>", "\n").replaceAll("<[^>]*>", "").trim();
    }

    // ---- actions without a session ---------------------------------------------------------

    private Response open(String action, Map<String, String> p) {
        switch (action) {
            case "get_jobtype":
                return json(map("Job853", map("Jobs", types.stream().map(t -> map("jobtype", t, "name", t)).collect(Collectors.toList()))));
            case "get_newjoblist": {
                String type = p.get("jobtype"), key = p.get("keyword"), kind = p.get("jobkind"), degree = p.get("degree"), exp = p.get("expyear");
                int expCode = any(exp) ? -1 : Arrays.asList(EXP).contains(exp.trim()) ? Arrays.asList(EXP).indexOf(exp.trim()) : num(exp, -2);
                Predicate<Job> ok = j -> (any(type) || j.type.equals(type.trim()))
                    && (any(key) || j.name.toLowerCase().contains(key.trim().toLowerCase()) || j.company.toLowerCase().contains(key.trim().toLowerCase()))
                    && (any(kind) || j.kind.equals(kind.trim())) && (any(degree) || j.degree.equals(degree.trim()))
                    && (expCode == -1 || j.exp == expCode);
                List<Job> found = jobs.values().stream().filter(ok).collect(Collectors.toList());
                return json(map("calendar", map("calendarlist", page(found, p, "count", "page", 30).stream()
                    .map(j -> map("name", j.company, "jobname", j.name, "jobkind", j.kind, "id", j.id)).collect(Collectors.toList()))));
            }
            case "get_jobinfos":
            case "get_jobinfo": {
                Job j = jobs.get(p.getOrDefault("id", "").trim());
                if (j == null) return state("職位不存在");
                return json(map("JobInfo", map("bid", j.id, "JobName", j.name, "Income", j.income, "JobKind", j.kind,
                    "Degree", j.degree, "WorkPlace", j.place, "Jobpeoplenum", j.people, "ExpYear", EXP[j.exp],
                    "isResh", j.fresh ? "是" : "否", "JobType", j.type, "Requirement", j.req, "Name", j.company)));
            }
            case "Get_CourseList":
                return json(map("DL", map("Info", page(courses, p, "PS", "PI", 15).stream().map(c -> map("I", c.get("I"),
                    "C", c.get("T"), "B", text(c.get("B")).replace('\n', ' '), "T", c.get("TN"), "A", c.get("org"), "E", c.get("ST"))).collect(Collectors.toList()))));
            case "Get_NewsList":
                return json(map("DL", map("Info", page(news, p, "PS", "PI", 15).stream().map(c -> map("I", c.get("I"),
                    "C", c.get("T"), "B", c.get("B"), "T", c.get("C"), "A", c.get("S"), "E", c.get("E"))).collect(Collectors.toList()))));
            case "Get_CourseInfo": {
                Map<String, String> c = find(courses, p.get("ID"));
                if (c == null) return state("課程不存在");
                Map<String, Object> info = new LinkedHashMap<>();
                for (String k : new String[] {"T", "AN", "TH", "ST", "TM", "TN", "Ad", "TO", "TT", "C", "B"}) info.put(k, c.get(k));
                return json(map("Info", info));
            }
            case "Get_NewsInfo": {
                Map<String, String> c = find(news, p.get("ID"));
                if (c == null) return state("新聞不存在");
                c.put("hits", String.valueOf(num(c.get("hits"), 0) + 1));
                return json(map("Info", map("T", c.get("T"), "A", c.get("A"), "S", c.get("S"), "C", c.get("C"),
                    "H", c.get("hits"), "E", c.get("E"), "B", "<h3>" + c.get("T") + "</h3><p>" + c.get("B") + "</p>")));
            }
            case "DDL": {
                int lang = "false".equalsIgnoreCase(p.getOrDefault("ischi", "true").trim()) ? 2 : 1;
                List<Object> lists = new ArrayList<>();
                for (String key : DDL_ORDER) {
                    List<Object> items = new ArrayList<>();
                    ddl.getAsJsonArray(key).forEach(e -> items.add(map("T", e.getAsJsonArray().get(lang).getAsString(),
                        "V", e.getAsJsonArray().get(0).getAsString())));
                    lists.add(map(key, items));
                }
                return json(map("DL", lists));
            }
            case "Per_Reg":
                return register(p);
            case "Check_Login_Per": {
                Account a = account(p.get("user"));
                if (a == null || !a.password.equals(p.get("pwd"))) return state("用戶名或密碼錯誤");
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                String last = a.lastLogin == null || a.lastLogin.isEmpty() ? now : a.lastLogin;
                a.lastLogin = now;
                byte[] b = new byte[16];
                random.nextBytes(b);
                StringBuilder token = new StringBuilder();
                for (byte x : b) token.append(String.format("%02x", x));
                sessions.put(token.toString(), a);
                Response r = state(map("name", a.name, "bid", a.bid, "LatestLogin", last));
                r.addHeader("Set-Cookie", COOKIE + "=" + token + "; path=/; HttpOnly");
                return r;
            }
            default:
                return state("非法操作");
        }
    }

    private static Map<String, String> find(List<Map<String, String>> list, String id) {
        String key = id == null ? "" : id.trim();
        return list.stream().filter(c -> c.get("I").equals(key)).findFirst().orElse(null);
    }

    private Account account(String email) {
        if (email == null) return null;
        return accounts.stream().filter(a -> a.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Response register(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim(), pwd = dec(p.getOrDefault("password", "")), name = dec(p.getOrDefault("name", "")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return state("電郵格式不正確");
        if (pwd.isEmpty()) return state("請輸入密碼");
        if (name.isEmpty()) return state("請輸入姓名");
        if (!"True".equalsIgnoreCase(p.getOrDefault("agree", ""))) return state("必須接受求職會員註冊協議");
        if (account(email) != null) return state("該電郵已被註冊");
        Account a = newAccount(email, pwd, name);
        for (String k : new String[] {"usertype", "tel", "cel", "address", "located", "facebook", "subEmail",
            "subMessage", "subTraining", "allowRecommend", "agree"}) a.profile.put(k, dec(p.getOrDefault(k, "")));
        a.mobile = a.profile.get("cel");
        accounts.add(a);
        return state("註冊成功");
    }

    // ---- user-centre actions (a session is required) ------------------------------------------

    private Response user(String action, Map<String, String> p, Map<String, String> files, Account me) throws IOException {
        String rtype = p.getOrDefault("RType", "").trim();
        int lang = rtype.equals("1") ? 1 : rtype.equals("2") ? 2 : 0;
        switch (action) {
            case "get_Manage_Per":
                return state(map("Photo", "http://localhost" + (port() == 80 ? "" : ":" + port()) + "/3g/photo/" + me.bid
                    + "?v=" + me.photoVersion, "ResumeNum", String.valueOf(me.views),
                    "MS", String.valueOf(status(me, "面試通知").size()), "RS", String.valueOf(me.letters.size()),
                    "SQ", String.valueOf(me.apps.size()), "JJ", String.valueOf(status(me, "拒絕通知").size()),
                    "isMobile", me.mobileOk ? "1" : "0"));
            case "get_ResumeIDs":
                return state(map("Cv1", rid(me, 1), "Cv2", rid(me, 2)));
            case "set_Per_Photo": {
                String path = files.get("img");
                byte[] img = path == null ? new byte[0] : Files.readAllBytes(new File(path).toPath());
                if (img.length == 0) return state("請選擇要上傳的圖片");
                boolean jpeg = img.length > 3 && (img[0] & 0xFF) == 0xFF && (img[1] & 0xFF) == 0xD8;
                boolean png = img.length > 8 && (img[0] & 0xFF) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                if (!jpeg && !png) return state("上傳失敗,只接受JPG或PNG圖片");
                if (img.length > 2 * 1024 * 1024) return state("上傳失敗,圖片不能大於2MB");
                me.photo = img;
                me.photoVersion++;
                return state("上傳成功");
            }
            case "Per_ResumeInfo": {
                Map<String, String> r = lang == 0 ? null : me.resumes.get(lang);
                String rid = p.getOrDefault("RID", "").trim();
                if (r == null || !(rid.isEmpty() || rid.equals("null") || rid.equals(r.get("RID")))) return state("非法操作");
                Map<String, Object> out = new LinkedHashMap<>();
                for (String[] f : RESUME) out.put(f[1], r.getOrDefault(f[1], ""));
                return state(out);
            }
            case "Per_ResumeEdit": {
                if (lang == 0) return state("非法操作");
                String rid = p.getOrDefault("RID", "").trim();
                Map<String, String> r = me.resumes.get(lang);
                boolean create = r == null;
                if (!create && !(rid.isEmpty() || rid.equals("null") || rid.equals(r.get("RID")))) return state("非法操作");
                if (create && !(rid.isEmpty() || rid.equals("null"))) return state("非法操作");
                Map<String, String> next = create ? new HashMap<>() : new HashMap<>(r);
                for (String[] f : RESUME) {
                    if (p.containsKey(f[0])) next.put(f[1], dec(p.get(f[0])).trim());
                    else next.putIfAbsent(f[1], "");
                }
                if (next.get("S").isEmpty() || next.get("BI").isEmpty()) {
                    return state(lang == 1 ? "請填寫性別及出生年月" : "Please fill out the gender and the date of birth!");
                }
                if (create) next.put("RID", String.valueOf(nextResume++));
                me.resumes.set(lang, next);
                return state(lang == 1 ? (create ? "履歷新增成功" : "履歷修改成功")
                    : (create ? "Resume created successfully!" : "Resume updated successfully!"));
            }
            case "get_ResumesState": {
                Map<String, Object> out = map("S", me.state);
                out.putAll(me.flags);
                return state(out);
            }
            case "set_Per_ResumesState": {
                String st = p.getOrDefault("isState", "").trim();
                if (!st.matches("[0-3]")) return state("非法操作");
                me.state = st;
                for (String[] f : FLAGS) {
                    if (p.containsKey(f[0])) me.flags.put(f[1], "TRUE".equalsIgnoreCase(p.get(f[0]).trim()) ? "True" : "False");
                }
                return state("設置成功");
            }
            case "get_Per_Mobile":
                return state(map("Code", me.mobileCode.equals("Other") ? "其它" : me.mobileCode, "Mobile", me.mobile));
            case "set_Per_MobileToRZ": {
                if (me.mobileOk) return state("已認證手機");
                String code = p.getOrDefault("Code", "").trim(), mobile = p.getOrDefault("Mobile", "").trim();
                if (code.equals("其它")) code = "Other";
                if (!Arrays.asList("+853", "+852", "Other").contains(code)) return state("請選擇手機號碼區號");
                if (!mobile.matches("\\d{6,15}")) return state("手機號碼格式不正確");
                me.mobileCode = code;
                me.mobile = mobile;
                // No SMS is sent here, unlike a real verification request. A number from 0 to
                // 999999 is zero-padded to six digits (4217 becomes "004217"), printed to
                // System.out and kept in lastCode, where a test can read it.
                me.pendingCode = String.format("%06d", random.nextInt(1000000));
                lastCode = me.pendingCode;
                System.out.println("[JobService SMS] to " + code + " " + mobile + ": verification code " + me.pendingCode);
                return state("驗證碼已發送到 " + code + " " + mobile + ",請查收短信");
            }
            case "Chk_Per_RZMobile": {
                if (me.mobileOk) return state("已認證手機");
                if (me.pendingCode == null) return state("請先獲取驗證碼");
                if (!me.pendingCode.equalsIgnoreCase(p.getOrDefault("Code", "").trim())) return state("驗證碼錯誤");
                me.pendingCode = null;
                me.mobileOk = true;
                return state("驗證成功!");
            }
            case "get_Per_JTC": {
                // The caller cuts {"state":" and "} off the raw body, so these texts hold no quotes.
                Job j = jobs.get(p.getOrDefault("id", "").trim());
                if (j == null) return state("職位不存在");
                if (me.apps.stream().anyMatch(r -> r.job.equals(j.id))) return state("您已申請過此職位");
                me.apps.add(0, newRec(j.id, "未回覆", LocalDate.now().toString()));
                return state("申請成功");
            }
            case "get_Per_SQ": {
                String st = p.getOrDefault("isStatus", "").trim();
                List<Rec> list = st.equals("1") ? status(me, "面試通知") : st.equals("2") ? status(me, "拒絕通知") : me.apps;
                List<Object> rows = rows(page(list, p, "count", "page", 0), list.size());
                Map<String, Object> out = map("SQ", map("SQlist", rows));
                if (st.equals("1")) out.put("MS", map("MSlist", rows));
                return json(out);
            }
            case "get_Per_RS":
                return json(map("RS", map("RSlist", rows(page(me.letters, p, "count", "page", 0), me.letters.size()))));
            case "get_Per_MS_Info": {
                String id = p.getOrDefault("id", "").trim();
                Rec r = me.apps.stream().filter(x -> x.bid.equals(id)).findFirst()
                    .orElse(me.letters.stream().filter(x -> x.bid.equals(id)).findFirst().orElse(null));
                if (r == null) return state("非法操作");
                r.isRead = "1";
                Job j = jobs.get(r.job);
                Map<String, Object> ms = map("bid", j.id, "CorpName", j.company, "JobName", j.name, "PubDate", r.date,
                    "JobExpireDate", j.expire, "JobPeopleNum", j.people, "RequireMent", text(j.req));
                for (String k : new String[] {"Interview_Time", "LinkMan", "Phone", "Email", "Address", "Facetall_Detail"}) {
                    ms.put(k, r.notice.getOrDefault(k, ""));
                }
                return json(map("MS", ms));
            }
            default:
                return state("非法操作");
        }
    }

    private static String rid(Account a, int lang) {
        Map<String, String> r = a.resumes.get(lang);
        return r == null ? "" : r.get("RID");
    }

    private static List<Rec> status(Account a, String status) {
        return a.apps.stream().filter(r -> r.status.equals(status)).collect(Collectors.toList());
    }

    private List<Object> rows(List<Rec> list, int total) {
        List<Object> rows = new ArrayList<>();
        for (Rec r : list) {
            Job j = jobs.get(r.job);
            rows.add(map("bid", r.bid, "JobName", j.name, "isStatus", r.status, "isRead", r.isRead,
                "count", String.valueOf(total), "CorpName", j.company, "PubDate", r.date, "Job_bid", j.id));
        }
        return rows;
    }

    private static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
