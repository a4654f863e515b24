/*
 * Replacement for the app's HTTP backend (host side): accounts (login, SMS codes, register,
 * passwords, phone, avatar, third-party login), role verification records and vehicles,
 * dictionaries, areas, config, service info, large texts and their pages, messages, locations.
 * User types: "0" no role yet, 01 carrier without trucks, 02 shipper, 03 driver, 04 logistics
 * company. auditState: 01 verified, 02 waiting for review, 03 not verified, 04 failed, 05 driver
 * basic info only. resultState "0" lets a driver change trucks, "1" while a change is reviewed.
 */
package com.quavifen.yjzhiyun.host;

import static com.quavifen.yjzhiyun.host.Store.Refuse;
import static com.quavifen.yjzhiyun.host.Store.obj;
import static com.quavifen.yjzhiyun.host.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class AccountApi {
    private static final String[] DRIVER_IMAGES = {"qualCerPhoto", "positiveIdCard", "backIdCard", "qrivingLicPhoto",
            "carQrivingLicPhoto", "roadTraCerLic"};
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store st) {
        this.st = st;
    }

    void register(Map<String, AppBackend.Api> a, Map<String, Function<Req, String>> pages) {
        String lr = "/app/loginRegist/1/";
        a.put(lr + "doLogin", this::login);
        a.put(lr + "sendPhoneYzm", this::sendCode);
        a.put(lr + "checkPhone", r -> {
            if (st.userByPhone(phone(r)) != null) {
                throw new Refuse("该手机号已注册");
            }
            return new JsonObject();
        });
        a.put(lr + "saveRegister", this::saveRegister);
        a.put(lr + "changePsd", this::changePassword);
        a.put(lr + "revisePsdCheckPhone", r -> {
            JsonObject u = byPhone(r);
            if (!s(u, "password").equals(Store.hash(r.p("oldPsd")))) {
                throw new Refuse("原密码不正确");
            }
            u.addProperty("password", Store.hash(newPassword(r)));
            return new JsonObject();
        });
        a.put(lr + "getUserInfo", r -> userView(st.mustUser(r.need("id", "缺少用户"))));
        a.put(lr + "changePhoneNum", this::changePhone);
        a.put(lr + "replaceHead", this::replaceHead);
        a.put(lr + "chekThirdLogin", r -> thirdLogin(r, true));
        a.put(lr + "thirdDoLogin", r -> thirdLogin(r, false));

        String mi = "/app/myInformation/1/";
        a.put(mi + "shipperAut", this::ownerVerify);
        a.put(mi + "LogisticsCom", this::companyVerify);
        a.put(mi + "diverAut1", this::driverBasicVerify);
        a.put(mi + "diverAut", this::driverVerify);
        a.put(mi + "diverAutUpdate", this::driverCarChange);
        String ai = "/app/authInformation/1/";
        a.put(ai + "shipperMsgView", r -> Store.pick(record("ownerVerify", r), "empName", "phoneNum", "positiveIdCard", "backIdCard"));
        a.put(ai + "LogisticsComMsgView", r -> Store.pick(record("companyVerify", r), "empName", "phoneNum", "companyName",
                "companyAdd", "busIdCard", "busLicNum", "businessLicPhoto", "roadTraBuLic"));
        a.put(ai + "truMsgView", r -> record("carrierVerify", r).deepCopy());
        a.put(ai + "diverMsgView", this::driverBasicView);
        a.put(ai + "authDiverMsgView", this::driverView);
        a.put("/app/buVehicleCertification/1/list", this::vehicles);

        a.put("/app/localtion/1/update", this::updateLocation);
        a.put("/app/localtion/1/list", r -> {
            List<JsonObject> l = locations(r.need("userId", "缺少用户"));
            return l.isEmpty() ? obj("latitude", "", "longitude", "") : l.get(0);
        });

        a.put("/app/common/1/getCodeMap", this::codeMap);
        String area = "/app/buAdministrativeAreaTable/1/";
        a.put(area + "getProvinces", r -> areas(""));
        a.put(area + "getCitys", r -> areas(r.need("provinceid", "缺少省份")));
        a.put(area + "getCountys", r -> areas(r.need("cityid", "缺少城市")));
        a.put("/app/config/1/getValue", r -> {
            String name = r.need("name", "缺少配置项");
            JsonElement v = st.seed.getAsJsonObject("config").get(name);
            if (v == null) {
                throw new Refuse("配置项不存在: " + name);
            }
            return obj(name, v.getAsString());
        });
        a.put("/app/config/1/getCompanyInfo", r -> st.seed.getAsJsonObject("companyInfo").deepCopy());
        a.put("/app/buLargeTextEditor/1/list", r -> obj("list", Store.array(texts(r.p("largerType")))));
        pages.put("/app/share/content", this::contentPage);

        a.put("/app/buMessageReceiveUser/1/list", this::messages);
        a.put("/app/buMessageReceiveUser/1/unReadNum", r -> {
            String cat = r.p("newsCategory");
            String uid = r.need("userId", "缺少用户");
            return new JsonPrimitive(st.newest("messages", m -> s(m, "userId").equals(uid) && s(m, "readState").equals("02")
                    && (cat.isEmpty() || s(m, "newsCategory").equals(cat))).size());
        });
    }

    // ---- accounts ----

    private JsonObject userView(JsonObject u) {
        JsonObject v = Store.pick(u, "userType", "empName", "nickName", "score", "phone", "phoneNum", "auditState",
                "dirIdCard", "headImg", "resultState");
        v.addProperty("userId", s(u, "id"));
        v.addProperty("result", "0");
        v.addProperty("version", st.seed.getAsJsonObject("config").get("version").getAsString());
        return v;
    }

    private static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号码").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refuse("手机号码格式不正确");
        }
        return phone;
    }

    private JsonObject byPhone(Req r) {
        JsonObject u = st.userByPhone(phone(r));
        if (u == null) {
            throw new Refuse("该手机号未注册");
        }
        return u;
    }

    private static String newPassword(Req r) {
        String pwd = r.need("passWord", "请输入密码");
        if (!pwd.equals(r.p("password1"))) {
            throw new Refuse("两次输入的密码不一致");
        }
        return pwd;
    }

    private JsonElement login(Req r) {
        JsonObject u = byPhone(r);
        if (s(u, "password").isEmpty()) {
            throw new Refuse("该账号尚未设置密码，请先找回密码");
        }
        if (!s(u, "password").equals(Store.hash(r.p("psd")))) {
            throw new Refuse("密码错误");
        }
        return userView(u);
    }

    private JsonElement sendCode(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", random.nextInt(1000000));
        st.table("smsCodes").put(phone, obj("id", phone, "phoneCode", code, "sendTime", Store.now()));
        return obj("phoneCode", code);
    }

    private JsonObject newUser(String phone) {
        String id = st.newId();
        JsonObject u = obj("id", id, "phone", phone, "phoneNum", phone, "password", "", "userType", "0",
                "auditState", "03", "resultState", "0", "score", "5.0", "empName", "", "headImg", "",
                "nickName", "用户" + phone.substring(phone.length() - 4), "dirIdCard", "", "createTime", Store.now());
        st.table("users").put(id, u);
        st.message(id, "03", "欢迎注册", "欢迎使用平台，完成认证后即可发布和承运货源。");
        return u;
    }

    private JsonElement saveRegister(Req r) {
        String phone = phone(r);
        if (st.userByPhone(phone) != null) {
            throw new Refuse("该手机号已注册");
        }
        String pwd = newPassword(r);
        newUser(phone).addProperty("password", Store.hash(pwd));
        return new JsonObject();
    }

    /** Forgotten password (phone) and changed password (phone and userId): both set a new one. */
    private JsonElement changePassword(Req r) {
        JsonObject u = byPhone(r);
        if (r.has("userId") && !r.p("userId").equals(s(u, "id"))) {
            throw new Refuse("手机号与当前账号不符");
        }
        u.addProperty("password", Store.hash(newPassword(r)));
        return new JsonObject();
    }

    private JsonElement changePhone(Req r) {
        String phone = phone(r);
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        JsonObject other = st.userByPhone(phone);
        if (other != null && other != u) {
            throw new Refuse("该手机号已被其他账号绑定");
        }
        u.addProperty("phone", phone);
        u.addProperty("phoneNum", phone);
        return new JsonPrimitive(phone);
    }

    private JsonElement replaceHead(Req r) {
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        if (r.files.isEmpty()) {
            throw new Refuse("请选择头像图片");
        }
        String name = st.saveUpload(r.files.get(0));
        u.addProperty("headImg", name);
        return new JsonPrimitive(name);
    }

    /**
     * WeChat ("01") / QQ ("02") sign-in: a bound openId signs that user in; unbound without a phone
     * answers result "1" (the app then verifies a phone); with a phone it binds that user or a new one.
     */
    private JsonElement thirdLogin(Req r, boolean mayBind) {
        String openId = r.need("openId", "未获取到第三方账号");
        String key = r.p("sourceType") + ":" + openId;
        JsonObject bound = st.table("thirdLogins").get(key);
        if (bound != null) {
            return userView(st.mustUser(s(bound, "userId")));
        }
        if (!mayBind || !r.has("phone")) {
            return obj("userId", "", "userType", "0", "nickName", r.p("name"), "headImg", r.p("hearImg"), "result", "1");
        }
        String phone = phone(r);
        JsonObject u = st.userByPhone(phone);
        if (u == null) {
            u = newUser(phone);
            u.addProperty("nickName", r.has("name") ? r.p("name") : s(u, "nickName"));
            u.addProperty("headImg", r.p("hearImg"));
        }
        st.table("thirdLogins").put(key, obj("id", key, "userId", s(u, "id"), "token", r.p("token")));
        return userView(u);
    }

    // ---- verification ----

    /** The user who submits a verification; refused while one is reviewed or after approval. */
    private JsonObject verifying(Req r) {
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        if (s(u, "auditState").equals("01")) {
            throw new Refuse("您已通过认证，无需重复提交");
        }
        if (s(u, "auditState").equals("02")) {
            throw new Refuse("认证资料审核中，请耐心等待");
        }
        return u;
    }

    private String image(Req r, String part) {
        Req.Part p = r.file(part);
        return p == null ? "" : st.saveUpload(p);
    }

    private static void role(JsonObject u, String userType, String auditState, String empName) {
        u.addProperty("userType", userType);
        u.addProperty("auditState", auditState);
        u.addProperty("empName", empName);
    }

    private JsonElement ownerVerify(Req r) {
        JsonObject u = verifying(r);
        String name = r.need("empName", "请输入姓名");
        st.table("ownerVerify").put(s(u, "id"), obj("id", s(u, "id"), "empName", name, "phoneNum", r.p("phoneNum"),
                "positiveIdCard", image(r, "positiveIdCard"), "backIdCard", image(r, "backIdCard"), "applyTime", Store.now()));
        role(u, "02", "02", name);
        return new JsonObject();
    }

    private JsonElement companyVerify(Req r) {
        JsonObject u = verifying(r);
        String name = r.need("empName", "请输入联系人姓名");
        JsonObject rec = obj("id", s(u, "id"), "empName", name, "phoneNum", r.p("phoneNum"),
                "companyName", r.need("companyName", "请输入公司名称"), "companyAdd", r.p("companyAdd"),
                "busLicNum", r.p("busLicNum"), "busIdCard", r.p("busIdCard"), "businessLicPhoto", image(r, "businessLicPhoto"),
                "roadTraBuLic", image(r, "roadTraBuLic"), "applyTime", Store.now());
        st.table("companyVerify").put(s(u, "id"), rec);
        role(u, "04", "02", name);
        return new JsonObject();
    }

    private String carPhotos(Req r, String old) {
        List<String> names = new ArrayList<>();
        for (String part : new String[]{"CarPhoto", "CarPhoto1"}) {
            String n = image(r, part);
            if (!n.isEmpty()) {
                names.add(n);
            }
        }
        return names.isEmpty() ? old : String.join(",", names);
    }

    /** Adds or updates the driver's vehicle with that plate, waiting for review. */
    private JsonObject vehicle(String uid, Req r, JsonObject images, boolean alwaysNew) {
        String plate = r.need("licPlateNum", "请输入车牌号");
        JsonObject v = null;
        for (JsonObject o : st.newest("vehicles", o -> s(o, "userId").equals(uid) && s(o, "licPlateNum").equals(plate))) {
            v = alwaysNew ? null : o;
            break;
        }
        if (v == null) {
            String id = st.newId();
            v = obj("id", id, "userId", uid, "createTime", Store.now());
            st.table("vehicles").put(id, v);
        }
        for (String k : new String[]{"licPlateNum", "vehicleclassificationcode", "carLength", "carLoad", "carUser",
                "roadTraBuLicNum", "roadTraCerNum", "trailerRegistrationNum"}) {
            if (r.has(k)) {
                v.addProperty(k, r.p(k).trim());
            }
        }
        String plateType = r.has("licenseplatetypecode") ? r.p("licenseplatetypecode") : r.p("carType");
        if (!plateType.isEmpty()) {
            v.addProperty("licenseplatetypecode", plateType);
        }
        for (String k : new String[]{"carQrivingLicPhoto", "roadTraCerLic", "carPhoto"}) {
            if (!s(images, k).isEmpty()) {
                v.addProperty(k, s(images, k));
            }
        }
        v.addProperty("auditState", "02");
        return v;
    }

    private JsonElement driverBasicVerify(Req r) {
        JsonObject u = verifying(r);
        String uid = s(u, "id");
        String name = r.need("empName", "请输入姓名");
        JsonObject old = st.table("driverBasic").get(uid);
        JsonObject rec = obj("id", uid, "empName", name, "phoneNum", r.p("phoneNum"), "dirIdCard", r.p("dirIdCard"),
                "licPlateNum", r.need("licPlateNum", "请输入车牌号"), "licenseplatetypecode", r.p("licenseplatetypecode"),
                "vehicleclassificationcode", r.p("vehicleclassificationcode"), "carLength", r.p("carLength"),
                "carLoad", r.p("carLoad"), "carPhoto", carPhotos(r, s(old, "carPhoto")), "applyTime", Store.now());
        st.table("driverBasic").put(uid, rec);
        vehicle(uid, r, rec, false);
        role(u, "03", "05", name);
        u.addProperty("dirIdCard", r.p("dirIdCard"));
        return new JsonObject();
    }

    private JsonElement driverVerify(Req r) {
        JsonObject u = verifying(r);
        String uid = s(u, "id");
        String name = r.need("empName", "请输入姓名");
        JsonObject basic = st.table("driverBasic").get(uid);
        JsonObject old = st.table("driverFull").get(uid);
        JsonObject rec = obj("id", uid, "applyTime", Store.now());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("userId")) {
                rec.addProperty(e.getKey(), e.getValue());
            }
        }
        rec.addProperty("licenseplatetypecode", r.has("carType") ? r.p("carType") : s(basic, "licenseplatetypecode"));
        for (String part : DRIVER_IMAGES) {
            String file = image(r, part);
            rec.addProperty(part, file.isEmpty() ? s(old, part) : file);
        }
        rec.addProperty("carPhoto", carPhotos(r, old != null ? s(old, "carPhoto") : s(basic, "carPhoto")));
        st.table("driverFull").put(uid, rec);
        vehicle(uid, r, rec, false);
        role(u, "03", "02", name);
        u.addProperty("dirIdCard", r.p("dirIdCard"));
        return new JsonObject();
    }

    private JsonElement driverCarChange(Req r) {
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        if (!s(u, "userType").equals("03") || !s(u, "auditState").equals("01")) {
            throw new Refuse("请先完成司机认证");
        }
        if (!s(u, "resultState").equals("0")) {
            throw new Refuse("车辆信息正在审核中，请耐心等待!");
        }
        JsonObject images = obj("carQrivingLicPhoto", image(r, "carQrivingLicPhoto"), "roadTraCerLic", image(r, "roadTraCerLic"),
                "carPhoto", carPhotos(r, ""));
        vehicle(s(u, "id"), r, images, true);
        u.addProperty("resultState", "1");
        return new JsonObject();
    }

    /** The platform's review: the user's verification and waiting vehicles become 01 or 04. */
    JsonElement audit(String userId, String state) {
        JsonObject u = st.mustUser(userId);
        if (!state.equals("01") && !state.equals("04")) {
            throw new Refuse("审核结果只能是01或04");
        }
        u.addProperty("auditState", state);
        u.addProperty("resultState", "0");
        for (JsonObject v : st.newest("vehicles", v -> s(v, "userId").equals(userId) && s(v, "auditState").equals("02"))) {
            v.addProperty("auditState", state);
        }
        JsonObject full = st.table("driverFull").get(userId);
        if (full != null) {
            full.addProperty("auditTime", Store.now());
        }
        st.message(userId, "03", "认证审核结果", state.equals("01") ? "您的认证已通过审核" : "您的认证未通过审核，请修改后重新提交");
        return new JsonObject();
    }

    private JsonObject record(String table, Req r) {
        return st.must(table, r.need("userId", "缺少用户"), "暂无认证信息");
    }

    /** Codes go out as their labels, with the keys beside them (vehicleCode, carLengthCode, licenseCode). */
    private void labels(JsonObject v, JsonObject rec) {
        v.addProperty("licenseplatetypecode", st.label("B1002", s(rec, "licenseplatetypecode")));
        v.addProperty("licenseCode", s(rec, "licenseplatetypecode"));
        v.addProperty("vehicleclassificationcode", st.label("B1003", s(rec, "vehicleclassificationcode")));
        v.addProperty("vehicleCode", s(rec, "vehicleclassificationcode"));
        v.addProperty("carLength", st.label("B1009", s(rec, "carLength")));
        v.addProperty("carLengthCode", s(rec, "carLength"));
    }

    private JsonElement driverBasicView(Req r) {
        String uid = r.need("userId", "缺少用户");
        JsonObject rec = st.table("driverBasic").get(uid);
        if (rec == null) {
            rec = record("driverFull", r);
        }
        JsonObject v = Store.pick(rec, "empName", "licPlateNum", "dirIdCard", "carLoad", "carPhoto");
        v.addProperty("phone", s(rec, "phoneNum"));
        labels(v, rec);
        return v;
    }

    private JsonElement driverView(Req r) {
        String uid = r.need("userId", "缺少用户");
        JsonObject rec = st.table("driverFull").get(uid);
        if (rec == null) {
            rec = record("driverBasic", r);
        }
        JsonObject u = st.mustUser(uid);
        JsonObject v = rec.deepCopy();
        v.remove("id");
        labels(v, rec);
        v.addProperty("userId", uid);
        v.addProperty("headPicture", s(u, "headImg"));
        v.addProperty("name", s(rec, "empName"));
        v.addProperty("phone", s(rec, "phoneNum"));
        v.addProperty("auditState", s(u, "auditState"));
        return v;
    }

    private JsonElement vehicles(Req r) {
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        JsonArray list = new JsonArray();
        for (JsonObject v : st.newest("vehicles", v -> s(v, "userId").equals(s(u, "id")))) {
            JsonObject o = v.deepCopy();
            o.addProperty("userName", Store.name(u));
            o.addProperty("qrivingLicPhoto", s(v, "carQrivingLicPhoto"));
            // the truck screen drops the separator that ends this list of photo names
            o.addProperty("carPhoto", s(v, "carPhoto").isEmpty() ? "" : s(v, "carPhoto") + ",");
            o.addProperty("vehicleclassificationcode", st.label("B1003", s(v, "vehicleclassificationcode")));
            o.addProperty("carLength", st.label("B1009", s(v, "carLength")));
            list.add(o);
        }
        return obj("total", list.size(), "list", list);
    }

    // ---- locations ----

    private List<JsonObject> locations(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.newest("locations", l -> s(l, "userId").equals(uid))) {
            out.add(Store.pick(l, "latitude", "longitude", "time"));
        }
        return out;
    }

    /** Stores a position when one is sent; always answers the user's positions, newest first. */
    private JsonElement updateLocation(Req r) {
        String uid = s(st.mustUser(r.need("userId", "缺少用户")), "id");
        if (r.has("longitude") || r.has("latitude")) {
            double lng = r.dec("longitude", "经度");
            double lat = r.dec("latitude", "纬度");
            if (Math.abs(lat) > 90 && Math.abs(lng) <= 90) {
                double t = lat;
                lat = lng;
                lng = t;
            }
            String id = st.newId();
            st.table("locations").put(id, obj("id", id, "userId", uid, "longitude", String.valueOf(lng),
                    "latitude", String.valueOf(lat), "time", Store.now()));
        }
        return obj("list", Store.array(locations(uid)));
    }

    // ---- dictionaries, areas, texts ----

    private JsonElement codeMap(Req r) {
        JsonArray list = new JsonArray();
        JsonElement codes = st.seed.getAsJsonObject("codes").get(r.need("type", "缺少代码类型"));
        if (codes != null) {
            for (JsonElement e : codes.getAsJsonArray()) {
                list.add(obj("key", e.getAsJsonArray().get(0).getAsString(), "value", e.getAsJsonArray().get(1).getAsString()));
            }
        }
        return obj("beanList", list);
    }

    private JsonElement areas(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject a : st.table("areas").values()) {
            if (s(a, "parentId").equals(parentId)) {
                list.add(obj("id", s(a, "id"), "placeNames", s(a, "name"), "longitude", Store.d(a, "lng"),
                        "latitude", Store.d(a, "lat")));
            }
        }
        return obj("beanList", list);
    }

    private List<JsonObject> texts(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("largeTexts")) {
            if (type.isEmpty() || s(e.getAsJsonObject(), "largerType").equals(type)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** The text of a largerType as HTML; type 03 is the carriage agreement. */
    String text(String type) {
        List<JsonObject> l = texts(type);
        return l.isEmpty() ? "" : s(l.get(0), "content");
    }

    private String contentPage(Req r) {
        List<JsonObject> l = texts(r.p("type"));
        String title = l.isEmpty() ? "暂无内容" : s(l.get(0), "title");
        return page(title, l.isEmpty() ? "<p>暂无内容</p>" : s(l.get(0), "content"));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- messages ----

    /** A page of a user's messages ({total, rows}); the messages handed out count as read. */
    private JsonElement messages(Req r) {
        String uid = r.need("userId", "缺少用户");
        String cat = r.p("newsCategory");
        List<JsonObject> all = st.newest("messages", m -> s(m, "userId").equals(uid)
                && (cat.isEmpty() || s(m, "newsCategory").equals(cat)));
        JsonObject page = Store.page(all, r);
        JsonArray rows = page.getAsJsonArray("list").deepCopy();
        for (JsonElement e : page.getAsJsonArray("list")) {
            e.getAsJsonObject().addProperty("readState", "01");
        }
        page.add("rows", rows);
        page.add("list", rows);
        return page;
    }
}
