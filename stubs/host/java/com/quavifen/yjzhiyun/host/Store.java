/*
 * Replacement for the app's HTTP backend (host side, not part of the app): the in-memory store
 * that AppBackend's endpoints read and change. Records are Gson JsonObjects named with the wire
 * field names; ids come from one counter, times are "yyyy-MM-dd HH:mm:ss". The seed (users,
 * dictionaries, areas, config, banks, texts, placeholder images) is read from
 * stubs/host/resources/app-backend-seed.json.
 */
package com.quavifen.yjzhiyun.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Store {
    static final String SEED = "app-backend-seed.json";

    /** A refused request: the envelope carries code 100 and this message. */
    static final class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg);
        }
    }

    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    JsonObject seed;
    private long seq;
    /** Test switch (until reset): agreements without other fees come without their otherExpenses list. */
    boolean leaveOutNoOtherExpenses;

    Store() {
        reset();
    }

    /** Drops all state and loads the seed again. */
    void reset() {
        tables.clear();
        files.clear();
        fileTypes.clear();
        seq = 1000;
        leaveOutNoOtherExpenses = false;
        seed = readSeed();
        JsonObject t = seed.getAsJsonObject("tables");
        for (String name : t.keySet()) {
            for (JsonElement e : t.getAsJsonArray(name)) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                if (name.equals("users")) {
                    rec.addProperty("password", hash(s(rec, "password")));
                }
                table(name).put(s(rec, "id"), rec);
                try {
                    seq = Math.max(seq, Long.parseLong(s(rec, "id")));
                } catch (NumberFormatException ignored) {
                    // non-numeric seed ids (e.g. user ids keyed by userId) do not move the counter
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            addArea(e.getAsJsonObject(), "", 1);
        }
        JsonObject images = seed.getAsJsonObject("images");
        for (String name : images.keySet()) {
            putFile(name, solidPng(Color.decode(images.get(name).getAsString())), "image/png");
        }
        JsonObject qr = seed.getAsJsonObject("qrCodes");
        for (String name : qr.keySet()) {
            putFile(name, qrPng(qr.get(name).getAsString()), "image/png");
        }
    }

    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/" + SEED)) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            byte[] b = Files.readAllBytes(Paths.get("stubs/host/resources", SEED));
            return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the backend seed " + SEED, e);
        }
    }

    private void addArea(JsonObject a, String parentId, int level) {
        JsonObject rec = a.deepCopy();
        rec.remove("children");
        rec.addProperty("parentId", parentId);
        rec.addProperty("level", level);
        table("areas").put(s(rec, "id"), rec);
        if (a.has("children")) {
            for (JsonElement c : a.getAsJsonArray("children")) {
                addArea(c.getAsJsonObject(), s(rec, "id"), level + 1);
            }
        }
    }

    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Records of a table that pass the filter, newest first. */
    List<JsonObject> newest(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(name).values()) {
            if (filter.test(o)) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users, roles, dictionaries, areas ----

    JsonObject user(String id) {
        return id == null ? null : table("users").get(id);
    }

    /** A record of a table; refused with the given message when there is none. */
    JsonObject must(String table, String id, String missing) {
        JsonObject o = table(table).get(id);
        if (o == null) {
            throw new Refuse(missing);
        }
        return o;
    }

    JsonObject mustUser(String id) {
        return must("users", id, "用户不存在");
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : table("users").values()) {
            if (s(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    static String name(JsonObject u) {
        if (u == null) {
            return "";
        }
        for (String k : new String[]{"empName", "nickName", "phone"}) {
            if (!s(u, k).isEmpty()) {
                return s(u, k);
            }
        }
        return "";
    }

    static String roleName(String userType) {
        switch (userType) {
            case "01":
                return "无车承运人";
            case "02":
                return "货主";
            case "03":
                return "司机";
            case "04":
                return "物流企业";
            default:
                return "";
        }
    }

    /** The label of a dictionary key (getCodeMap), or the key itself when unknown. */
    String label(String type, String key) {
        JsonElement codes = seed.getAsJsonObject("codes").get(type);
        if (codes != null) {
            for (JsonElement e : codes.getAsJsonArray()) {
                if (e.getAsJsonArray().get(0).getAsString().equals(key)) {
                    return e.getAsJsonArray().get(1).getAsString();
                }
            }
        }
        return key;
    }

    JsonObject area(String id) {
        return table("areas").get(id);
    }

    /** An area id the client may send: "" (the whole country) or a known area. */
    void checkArea(String id, String what) {
        if (!id.isEmpty() && area(id) == null) {
            throw new Refuse(what + "不存在");
        }
    }

    /** "广州市天河区": a county under its city's name, a city or province alone, "全国" for "". */
    String placeName(String id) {
        JsonObject a = area(id);
        if (a == null) {
            return id.isEmpty() ? "全国" : "";
        }
        JsonObject parent = area(s(a, "parentId"));
        return i(a, "level") >= 3 && parent != null ? s(parent, "name") + s(a, "name") : s(a, "name");
    }

    private boolean within(String inner, String outer) {
        for (JsonObject a = area(inner); a != null; a = area(s(a, "parentId"))) {
            if (s(a, "id").equals(outer)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a filter area and a record's area overlap ("" or a missing filter matches all). */
    boolean overlaps(String filter, String place) {
        return filter.isEmpty() || place.isEmpty() || within(place, filter) || within(filter, place);
    }

    /** The city (level 2) an area lies in, or the area itself above that level. */
    String cityOf(String id) {
        JsonObject a = area(id);
        while (a != null && i(a, "level") > 2) {
            a = area(s(a, "parentId"));
        }
        return a == null ? id : s(a, "id");
    }

    /** The latest approved vehicle of a driver, else the latest one, else null. */
    JsonObject vehicleOf(String userId) {
        List<JsonObject> mine = newest("vehicles", v -> s(v, "userId").equals(userId));
        for (JsonObject v : mine) {
            if (s(v, "auditState").equals("01")) {
                return v;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** A driver's vehicle as the views show it: plate, type and length labels, load. */
    void truck(JsonObject v, JsonObject veh) {
        v.addProperty("licPlateNum", s(veh, "licPlateNum"));
        v.addProperty("vehicleclassificationcode", label("B1003", s(veh, "vehicleclassificationcode")));
        v.addProperty("carLength", label("B1009", s(veh, "carLength")));
        v.addProperty("carLoad", s(veh, "carLoad"));
    }

    boolean follows(String who, String whom) {
        for (JsonObject f : table("follows").values()) {
            if (s(f, "focusOnPeople").equals(who) && s(f, "beFocusOn").equals(whom)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a message for a user; newsCategory 01 quote, 02 waybill, 03 system, 04 push. */
    void message(String userId, String category, String title, String content) {
        String id = newId();
        table("messages").put(id, obj("id", id, "userId", userId, "newsCategory", category, "title", title,
                "content", content, "readState", "02", "createTime", now()));
    }

    // ---- files ----

    void putFile(String name, byte[] data, String type) {
        files.put(name, data);
        fileTypes.put(name, type);
    }

    /** Stores an upload under a new name (id + the file's extension) and returns the name. */
    String saveUpload(Req.Part p) {
        String ext = "";
        int dot = p.fileName.lastIndexOf('.');
        if (dot >= 0 && p.fileName.length() - dot <= 6) {
            ext = p.fileName.substring(dot).toLowerCase();
        }
        String name = "up" + newId() + ext;
        String type = ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg"
                : p.type.isEmpty() || p.type.contains("*") ? "application/octet-stream" : p.type;
        putFile(name, p.data, type);
        return name;
    }

    private static byte[] solidPng(Color c) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        return png(img);
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON helpers ----

    /** A field as text, "" when missing or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Builds an object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            put(o, (String) kv[n], kv[n + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else if (v != null) {
            o.addProperty(k, v.toString());
        }
    }

    /** Copies the named fields of a record into a view. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of rows as {total, list}; without page/rows every row comes back. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int rows = r.num("rows", all.size());
        int page = Math.max(1, r.num("page", 1));
        int from = rows <= 0 ? all.size() : Math.min(all.size(), (page - 1) * rows);
        int to = rows <= 0 ? all.size() : Math.min(all.size(), from + rows);
        return obj("total", all.size(), "list", array(all.subList(from, to)));
    }
}
