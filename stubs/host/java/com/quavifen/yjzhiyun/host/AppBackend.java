/*
 * Replacement for the app's HTTP backend (host side, not part of the app; the real server cannot
 * be had). One JDK HttpServer per JVM on a free loopback port answers every path of HttpService in
 * the envelope {"code":0,"msg":"...","data":...} from the in-memory Store (refusals: code 100 and
 * a message to show, with no data), serves uploaded and seeded images under /attached/image/, and
 * the rule, agreement and share pages under /app/share/. start() points the app at it through the
 * system property yjzhiyun.base_url. For tests: /admin/reset (seed state again), /admin/audit
 * (the platform's review of a verification), /admin/sms (the last code sent to a phone) and
 * /admin/leaveOutNoOtherExpenses, also as reset(), audit(...), smsCode(phone) and leaveOutNoOtherExpenses().
 */
package com.quavifen.yjzhiyun.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppBackend {
    /** The app's setting for its backend (read by Http and the screens' raw URLs). */
    public static final String BASE_URL_PROPERTY = "yjzhiyun.base_url";
    /** Marks the server of this JVM, so that a second class loader (another sandbox) reuses it. */
    private static final String RUNNING_PROPERTY = "yjzhiyun.app_backend.url";
    private static final String IMAGES = "/attached/image/";

    interface Api {
        JsonElement call(Req r);
    }

    private static String url;

    private final Store store = new Store();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Function<Req, String>> pages = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private AppBackend() {
        new AccountApi(store).register(apis, pages);
        new MarketApi(store).register(apis, pages);
        new WaybillApi(store).register(apis, pages);
        apis.put("/admin/reset", r -> {
            store.reset();
            return new JsonObject();
        });
        apis.put("/admin/sms", r -> {
            JsonObject sent = store.table("smsCodes").get(r.need("phone", "缺少手机号"));
            return sent == null ? new JsonObject() : sent.deepCopy();
        });
        apis.put("/admin/audit", r -> new AccountApi(store).audit(r.need("userId", "缺少用户"), r.need("auditState", "缺少审核结果")));
        apis.put("/admin/leaveOutNoOtherExpenses", r -> {
            store.leaveOutNoOtherExpenses = true;
            return new JsonObject();
        });
    }

    /**
     * Starts the server once per JVM (127.0.0.1, a free port), sets yjzhiyun.base_url to its
     * address and returns it, e.g. "http://127.0.0.1:40123".
     */
    public static synchronized String start() {
        Object running = System.getProperties().get(RUNNING_PROPERTY);
        if (url == null && running instanceof String) {
            url = (String) running;
        }
        if (url == null) {
            try {
                AppBackend backend = new AppBackend();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", backend::handle);
                // started from a daemon thread, so the dispatcher thread is a daemon too
                Thread starter = new Thread(server::start, "app-backend-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
                System.getProperties().put(RUNNING_PROPERTY, url);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the app backend", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    /** Puts the server back to its seed state (users, records and files made since are gone). */
    public static void reset() {
        admin("/admin/reset");
    }

    /** The platform's review of a user's verification and vehicles: "01" approved, "04" failed. */
    public static void audit(String userId, String auditState) {
        admin("/admin/audit?userId=" + URLEncoder.encode(userId, StandardCharsets.UTF_8) + "&auditState=" + auditState);
    }

    /** Until reset, an agreement without other fees is sent without its otherExpenses list (null to the app). */
    public static void leaveOutNoOtherExpenses() {
        admin("/admin/leaveOutNoOtherExpenses");
    }

    /** The last SMS code sent to {@code phone} (what its owner reads on the phone), or null. */
    public static String smsCode(String phone) {
        String answer = admin("/admin/sms?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8));
        Matcher code = Pattern.compile("\"phoneCode\":\"(\\d+)\"").matcher(answer);
        return code.find() ? code.group(1) : null;
    }

    private static String admin(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!answer.contains("\"code\":0")) {
                    throw new IllegalStateException(answer);
                }
                return answer;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("App backend: " + start());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] in;
            try (InputStream body = ex.getRequestBody()) {
                in = body.readAllBytes();
            }
            Req req = new Req(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), in);
            synchronized (store) {
                if (path.startsWith(IMAGES)) {
                    String name = path.substring(IMAGES.length()).replaceAll("^/+", "");
                    out = store.files.get(name);
                    type = store.fileTypes.get(name);
                    if (out == null) {
                        status = 404;
                        type = "text/plain; charset=utf-8";
                        out = "not found".getBytes(StandardCharsets.UTF_8);
                    }
                } else if (pages.containsKey(path)) {
                    type = "text/html; charset=utf-8";
                    out = pages.get(path).apply(req).getBytes(StandardCharsets.UTF_8);
                } else if (apis.containsKey(path)) {
                    out = envelope(0, "成功", apis.get(path).call(req));
                } else {
                    status = 404;
                    out = envelope(404, "接口不存在: " + path, null);
                }
            }
        } catch (Store.Refuse e) {
            out = envelope(100, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, "服务器内部错误", null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A refusal (data null) carries no data, so no answer type of the app fails to read it. */
    private byte[] envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }
}
