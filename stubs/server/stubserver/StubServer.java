package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend on the loopback interface (JDK HTTP server, state in memory).
 *
 * <pre>
 * POST /http/auth/serviceManager   form field jsonStr, MD5 digest (qop=auth)   = getHttpUrl(1)
 * POST /http/serviceManager        form field jsonStr, no auth (6 msgTypes)    = getHttpUrl(2)
 * POST /upload/photo/{userId}                     multipart "file" -> {path}            = getUploadPhotoUrl()
 * POST /upload/img/{userId}/{applyId}             multipart "file"                      = getUploadImgUrl()
 * POST /upload/new/{userId}/{hash}/{category}     multipart "file" -> {fileList}        = getUploadImgUrlNew() (no trailing /)
 * GET  /{path}    file from the data folder (uploads, static/, download/ APK and firmware);
 *                 a missing .html or extension-less path gets a simple page (web views)
 * </pre>
 */
public class StubServer {
    public static final String API_PATH = "/http/auth/serviceManager";
    public static final String OPEN_PATH = "/http/serviceManager";
    static final String REALM = "stubserver";
    static final String FLOW_PAGE = "deviceWifiController/examineDeviceWifiFlow/";

    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    private final String opaque = hex(16);
    private final Set<String> nonces = Collections.synchronizedSet(new HashSet<String>());
    private HttpServer server;
    private ExecutorService pool;
    private Api api;

    /** dataDir: folder for uploads and static files; null = system property stub.data, else a new temp folder. */
    public StubServer(File dataDir) throws IOException {
        if (dataDir == null && System.getProperty("stub.data") != null) {
            dataDir = new File(System.getProperty("stub.data"));
        }
        this.dataDir = dataDir != null ? dataDir : Files.createTempDirectory("stubserver").toFile();
        this.dataDir.mkdirs();
    }

    public StubServer() throws IOException {
        this(null);
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the seed and starts serving; returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String seed = readSeed();
        Store db = new Store(seed, url());
        api = new Api(db);
        placeholders(seed);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" — the base every app address is built on. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public File dataDir() {
        return dataDir;
    }

    /** The SMS code last generated for phone (also logged), or null. */
    public String smsCode(String phone) {
        synchronized (api) {
            return api.smsCode(phone);
        }
    }

    /** A copy of the first record of the collection whose field has value (internal keys too), or null. */
    public JSONObject record(String collection, String field, String value) {
        synchronized (api) {
            JSONObject rec = api.db.find(collection, field, value);
            return rec == null ? null : rec.clone();
        }
    }

    /** Test-only stand-in for a bound device's GPS report (devices talk to the server, not to the app). */
    public void reportPosition(String sn, double longitude, double latitude) {
        synchronized (api) {
            api.report(sn, longitude, latitude);
        }
    }

    /** Test-only stand-in for the factory: a new device (its number sn) that the server knows, bound to no one. */
    public void newDevice(String sn) {
        synchronized (api) {
            if (api.db.find("device", "sn", sn) == null) api.db.insert("device", Api.o("sn", sn));
        }
    }

    /**
     * Test-only stand-in for a friend who came through the poster of the user with phone: signed up
     * (sn null) or bound device sn, which pays the user the poster's reward.
     */
    public void referral(String phone, String friendPhone, String sn) {
        synchronized (api) {
            api.referral(phone, friendPhone, sn);
        }
    }

    /** Test-only top-up: no request pays, so tests give coins here. */
    public void addCoins(String phone, int coins) {
        synchronized (api) {
            JSONObject u = api.userByPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no user " + phone);
            }
            api.credit(u, coins, "测试充值", false);
        }
    }

    /** Test-only stand-in for the supplier shipping a paid order (status 1 to 6, with a waybill number). */
    public void ship(String orderNum) {
        synchronized (api) {
            JSONObject x = api.db.find("order", "orderNum", orderNum);
            if (x == null || !"1".equals(Store.str(x, "status"))) {
                throw new IllegalArgumentException("no paid order " + orderNum);
            }
            x.put("status", "6");
            x.put("logisticalNum", "SF" + orderNum);
        }
    }

    /** Test-only stand-in for the operator's review: passes the real-name check the user submitted (driverStatus 3 to 1). */
    public void approveCertification(String phone) {
        synchronized (api) {
            JSONObject u = api.userByPhone(phone);
            if (u == null || !"3".equals(Store.str(u, "driverStatus"))) {
                throw new IllegalArgumentException("no real-name submission from " + phone);
            }
            u.put("driverStatus", "1");
        }
    }

    /** Test-only stand-in for the operator's message to a user: an unread row of the user's inbox. */
    public void sendMessage(String phone, String title, String url) {
        synchronized (api) {
            JSONObject u = api.userByPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no user " + phone);
            }
            JSONObject m = new JSONObject(true);
            m.put("_uid", u.getString("id"));
            m.put("title", title);
            m.put("url", url);
            m.put("createTime", Store.now());
            api.db.insert("message", m);
        }
    }

    /**
     * Test-only release: the app version MSG_UPDATE_IOS_VERSION_REQ offers from now on (serial
     * number, version name, change log); returns the release it replaces.
     */
    public JSONObject publishApp(int serialNumber, String version, String log) {
        synchronized (api) {
            JSONObject release = Store.obj(api.db.config, "appVersion");
            JSONObject old = release.clone();
            release.put("serialNumber", serialNumber);
            release.put("version", version);
            release.put("log", log);
            api.db.config.put("appVersion", release);
            return old;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = new StubServer();
        s.start(port);
        System.out.println("[stubserver] listening on " + s.url() + " data folder " + s.dataDir());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    private void serve(HttpExchange ex) throws IOException {
        try {
            // the raw form: a path starting "//" would otherwise read as a host name
            String raw = ex.getRequestURI().toString().split("\\?")[0].replace("+", "%2B");
            String path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/");
            String method = ex.getRequestMethod();
            if (method.equals("POST") && (path.equals(API_PATH) || path.equals(OPEN_PATH))) {
                json(ex, path.equals(API_PATH));
            } else if (method.equals("POST") && path.startsWith("/upload/")) {
                upload(ex, path);
            } else if (method.equals("GET")) {
                file(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private void json(HttpExchange ex, boolean digest) throws IOException {
        JSONObject user = null;
        if (digest) {
            user = authenticate(ex);
            if (user == null) {
                String nonce = hex(16);
                nonces.add(nonce);
                ex.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\""
                        + nonce + "\", opaque=\"" + opaque + "\"");
                sendJson(ex, 401, Api.fail(new JSONObject(true), 401, "需要验证身份"));
                return;
            }
        }
        String body = new String(read(ex.getRequestBody()), "UTF-8");
        String text = body.trim().startsWith("{") ? body : formField(body, "jsonStr");
        JSONObject q;
        try {
            q = JSON.parseObject(text);
        } catch (RuntimeException e) {
            q = null;
        }
        if (q == null) {
            sendJson(ex, 400, Api.fail(new JSONObject(true), 1, "jsonStr missing or not JSON"));
            return;
        }
        sendJson(ex, 200, api.handle(q, user));
    }

    /**
     * RFC 2617 digest, qop=auth: response = MD5(MD5(user:realm:secret):nonce:nc:cnonce:qop:MD5(POST:uri)).
     * The user is the phone number, the secret the stored password hash (Base64 of hex MD5) or, with
     * loginType, a bound third-party uin. Any nonce this server issued stays valid (the app reuses it).
     */
    private JSONObject authenticate(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Digest ")) {
            return null;
        }
        Map<String, String> p = new HashMap<String, String>();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))").matcher(h.substring(7));
        while (m.find()) {
            p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String uri = p.get("uri");
        if (p.get("response") == null || !nonces.contains(p.get("nonce")) || !opaque.equals(p.get("opaque"))
                || !"auth".equals(p.get("qop")) || !REALM.equals(p.get("realm")) || uri == null
                || !uri.split("\\?")[0].equals(ex.getRequestURI().getPath())) {
            return null;
        }
        synchronized (api) {
            JSONObject user = api.userByPhone(p.get("username"));
            if (user == null) {
                return null;
            }
            String ha2 = md5(ex.getRequestMethod() + ":" + uri);
            for (String secret : api.digestSecrets(user, p.get("loginType"))) {
                String ha1 = md5(p.get("username") + ":" + REALM + ":" + secret);
                String expected = md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2);
                if (!secret.isEmpty() && expected.equalsIgnoreCase(p.get("response"))) {
                    return user;
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ uploads

    private void upload(HttpExchange ex, String path) throws IOException {
        String[] seg = path.substring(1).split("/");
        String kind = seg.length > 1 ? seg[1] : "";
        JSONObject r = Api.fail(new JSONObject(true), 0, "上传成功");
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        List<Object[]> files = b.find() ? multipart(read(ex.getRequestBody()), b.group(1)) : new ArrayList<Object[]>();
        JSONArray paths = new JSONArray();
        synchronized (api) {
            JSONObject user = seg.length > 2 ? api.db.find("user", "id", seg[2]) : null;
            if (user == null || files.isEmpty() || !(kind.equals("photo") || kind.equals("img") || kind.equals("new"))) {
                sendJson(ex, 200, Api.fail(r, 1, user == null ? "用户不存在" : "没有文件"));
                return;
            }
            for (Object[] f : files) {
                String name = (String) f[0];
                String ext = name.matches(".*\\.\\w{1,5}") ? name.substring(name.lastIndexOf('.')) : ((String) f[1]).contains("png") ? ".png" : ".jpg";
                String rel = "upload/" + kind + "/" + seg[2] + "/" + api.db.newId() + ext;
                File out = new File(dataDir, rel);
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), (byte[]) f[2]);
                paths.add(rel);
                api.uploaded(kind, user, seg.length > 3 ? seg[3] : "", name, url() + rel);
            }
        }
        if (kind.equals("photo")) {
            r.put("path", paths.getString(0));
        } else if (kind.equals("new")) {
            JSONArray abs = new JSONArray();
            for (Object p : paths) abs.add(url() + p);
            r.put("fileList", abs);
        }
        sendJson(ex, 200, r);
    }

    /** The file parts of a multipart body: {filename, content type, bytes}. */
    private static List<Object[]> multipart(byte[] body, String boundary) throws UnsupportedEncodingException {
        List<Object[]> parts = new ArrayList<Object[]>();
        byte[] sep = ("--" + boundary).getBytes("ISO-8859-1");
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, "UTF-8");
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (fn.find()) {
                    byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    parts.add(new Object[] {fn.group(1), ct.find() ? ct.group(1) : "", data});
                }
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ static files and pages

    private void file(HttpExchange ex, String path) throws IOException {
        String rel = path.startsWith("/") ? path.substring(1) : path;
        File f = new File(dataDir, rel);
        if (!rel.contains("..") && f.isFile()) {
            String n = f.getName().toLowerCase();
            String type = n.endsWith(".html") ? "text/html;charset=UTF-8" : n.endsWith(".png") ? "image/png"
                    : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                    : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, f.length());
            InputStream in = new FileInputStream(f);
            try {
                OutputStream out = ex.getResponseBody();
                byte[] buf = new byte[8192];
                for (int k; (k = in.read(buf)) > 0; ) out.write(buf, 0, k);
            } finally {
                in.close();
            }
        } else if (rel.startsWith(FLOW_PAGE)) {
            // the data-usage page of More's row 10: the devices of the user named in the path
            StringBuilder rows = new StringBuilder();
            synchronized (api) {
                for (JSONObject d : api.select("device", true, rel.substring(FLOW_PAGE.length()).split("/")[0])) {
                    rows.append("<tr><td>").append(Store.str(d, "plateCode")).append("</td><td>").append(Store.str(d, "sn"))
                            .append("</td><td>").append("0".equals(Store.str(d, "wifiSwitch")) ? "WIFI开" : "WIFI关")
                            .append("</td><td>").append(Store.str(d, "wifiFlow")).append(" MB</td></tr>");
                }
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>流量查看</title></head><body><h3>流量查看</h3>"
                    + (rows.length() == 0 ? "<p>没有绑定的设备</p>" : "<table>" + rows + "</table>") + "</body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
        } else if (!rel.contains("..") && (rel.endsWith(".html") || !rel.substring(rel.lastIndexOf('/') + 1).contains("."))) {
            String title;
            synchronized (api) {
                title = Store.str(Store.obj(api.db.config, "pages"), rel);
            }
            if (title.isEmpty()) title = rel.isEmpty() ? REALM : rel.substring(rel.lastIndexOf('/') + 1).replace(".html", "");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + rel + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A plain placeholder PNG (one solid block, its colour from the name) for each static/img path the seed names. */
    private void placeholders(String seed) throws IOException {
        Matcher m = Pattern.compile("static/img/[\\w./-]+").matcher(seed);
        while (m.find()) {
            File f = new File(dataDir, m.group());
            if (f.isFile()) continue;
            f.getParentFile().mkdirs();
            int rgb = java.awt.Color.HSBtoRGB((m.group().hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
            Files.write(f.toPath(), png(96, 64, rgb));
        }
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z);
        d.write(raw);
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", head.put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes("ISO-8859-1"));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("ISO-8859-1"));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private String readSeed() throws IOException {
        String path = System.getProperty("stub.seed");
        InputStream in = path != null ? new FileInputStream(path) : StubServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File("stubs/server/stubserver/seed.json");
            if (!f.isFile()) {
                throw new IOException("seed.json not found (class path stubserver/seed.json, -Dstub.seed or " + f.getAbsolutePath() + ")");
            }
            in = new FileInputStream(f);
        }
        try {
            return new String(read(in), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) out.write(buf, 0, k);
        return out.toByteArray();
    }

    private static String formField(String body, String name) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject r) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", r.toJSONString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
