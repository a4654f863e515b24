/*
 * Replacement for the app's HTTP backend (host side): the market. Empty trucks, supplies
 * (releaseState 01 online, 02 sold, 03 taken down), focus lines, user follows, goods pushes and
 * quotes (state 01 quoted, 02 agreement sent, 03 carried), with the share pages. Supplies and
 * vehicles keep dictionary keys; views carry the labels (and the keys in *Key / *Code fields).
 */
package com.quavifen.yjzhiyun.host;

import static com.quavifen.yjzhiyun.host.Store.Refuse;
import static com.quavifen.yjzhiyun.host.Store.d;
import static com.quavifen.yjzhiyun.host.Store.money;
import static com.quavifen.yjzhiyun.host.Store.obj;
import static com.quavifen.yjzhiyun.host.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class MarketApi {
    private static final String FOLLOWED = "我关注的";
    private final Store st;

    MarketApi(Store st) {
        this.st = st;
    }

    void register(Map<String, AppBackend.Api> a, Map<String, Function<Req, String>> pages) {
        a.put("/app/buWaybill/1/getDistance", this::distance);
        a.put("/app/buEmpty/1/save", this::publishTruck);
        a.put("/app/buEmpty/1/list", r -> Store.page(trucks(r), r));
        a.put("/app/buEmpty/1/findOne", this::truckDetail);
        a.put("/app/buSources/1/save", this::publishSupply);
        a.put("/app/buSources/1/list", r -> Store.page(supplies(r), r));
        a.put("/app/buSources/1/findOne", this::supplyDetail);
        a.put("/app/buSources/1/soldOut", r -> shelf(r, "01", "03"));
        a.put("/app/buSources/1/soldUp", r -> shelf(r, "03", "01"));
        a.put("/app/buSources/1/backhaulList", this::backhaul);
        String fl = "/app/buFocusOnLine/1/";
        a.put(fl + "add", this::addRoute);
        a.put(fl + "delete", r -> {
            if (st.table("routes").remove(r.need("id", "缺少路线")) == null) {
                throw new Refuse("路线不存在");
            }
            return new JsonObject();
        });
        a.put(fl + "myLine", r -> routes(r, null));
        a.put(fl + "Numlist", r -> routes(r, "supplies"));
        a.put(fl + "EmptyCarNumlist", r -> routes(r, "emptyTrucks"));
        String ua = "/app/buUsersAttention/1/";
        a.put(ua + "save", this::follow);
        a.put(ua + "delete", this::unfollow);
        a.put(ua + "mySources", r -> followed(r, false));
        a.put(ua + "myDrivers", r -> followed(r, true));
        a.put("/app/buGoodsDeliveryPush/1/save", this::push);
        a.put("/app/buGoodsDeliveryPush/1/findAll", this::pushList);
        String qr = "/app/buQuotationRecord/1/";
        a.put(qr + "add", this::addQuote);
        a.put(qr + "cancel", this::cancelQuote);
        a.put(qr + "findAll", r -> {
            String sid = r.p("sourcesId");
            String uid = r.p("userId");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject q : st.newest("quotes", q -> (sid.isEmpty() || s(q, "sourcesId").equals(sid))
                    && (uid.isEmpty() || s(q, "userId").equals(uid)) && !(sid.isEmpty() && uid.isEmpty()))) {
                views.add(quoteView(q));
            }
            return obj("total", views.size(), "list", Store.array(views));
        });
        a.put(qr + "findOne", r -> quoteView(quote(r.need("id", "缺少报价"))));
        pages.put("/app/share/viewGoodSources", r -> {
            JsonObject v = supplyView(supply(r.p("id")), "");
            return AccountApi.page("货源: " + s(v, "origin") + " → " + s(v, "destination"), "<p>" + s(v, "commodityName")
                    + " " + s(v, "demandVehicle") + "吨，" + s(v, "demandModels") + "/" + s(v, "demandVehicleLength")
                    + "</p><p>运价 " + s(v, "freightUnitPrice") + " 元/吨，装货时间 " + s(v, "loadingTime") + "</p><p>联系人 "
                    + s(v, "releasePeopleName") + " " + s(v, "releasePeoplePhone") + "</p>");
        });
        pages.put("/app/share/viewCarSource", r -> {
            JsonObject e = st.table("emptyTrucks").get(r.p("id"));
            if (e == null) {
                throw new Refuse("车源不存在");
            }
            JsonObject v = truckView(e, "");
            return AccountApi.page("车源: " + s(v, "origin") + " → " + s(v, "destination"), "<p>" + s(v, "licPlateNum") + " "
                    + s(v, "carLength") + " " + s(v, "vehicleclassificationcode") + "/" + s(v, "carLoad") + "吨</p><p>可运货物 "
                    + s(v, "canCarryGoods") + "，可载 " + s(v, "canCarryTonnage") + " 吨</p><p>联系人 " + s(v, "userName") + " "
                    + s(v, "phone") + "</p>");
        });
    }

    // ---- distance ----

    private static double[] lonLat(Req r, String name) {
        String[] p = r.need(name, "缺少坐标").split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw new Refuse("坐标格式不正确");
        }
    }

    /** Great-circle distance in km between two "lng,lat" points. */
    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private JsonElement distance(Req r) {
        double[] a = lonLat(r, "startLonLat");
        double[] b = lonLat(r, "endLonLat");
        return obj("distance", String.format("%.1f", km(a[0], a[1], b[0], b[1])));
    }

    // ---- empty trucks ----

    private JsonElement publishTruck(Req r) {
        JsonObject u = st.mustUser(r.need("token", "缺少用户"));
        if (!s(u, "userType").equals("03")) {
            throw new Refuse("只有司机可以发布空车");
        }
        JsonObject veh = st.vehicleOf(s(u, "id"));
        if (veh == null) {
            throw new Refuse("请先完成车辆认证");
        }
        String from = r.need("originId", "请选择出发地");
        String to = r.p("destinationId");
        st.checkArea(from, "出发地");
        st.checkArea(to, "目的地");
        String id = st.newId();
        JsonObject e = obj("id", id, "userId", s(u, "id"), "vehicleId", s(veh, "id"), "originId", from, "destinationId", to,
                "canCarryGoods", r.p("canCarryGoods"), "canCarryTonnage", r.p("canCarryTonnage"), "note", r.p("note"),
                "state", "01", "releaseTime", Store.now());
        st.table("emptyTrucks").put(id, e);
        String title = "空车: " + st.placeName(from) + " → " + st.placeName(to);
        return obj("sourcesId", id, "title", title, "msg", s(veh, "licPlateNum") + " " + st.label("B1009", s(veh, "carLength"))
                + " 可载" + r.p("canCarryTonnage") + "吨，" + r.p("canCarryGoods"));
    }

    private JsonObject truckView(JsonObject e, String token) {
        JsonObject u = st.user(s(e, "userId"));
        JsonObject veh = st.table("vehicles").get(s(e, "vehicleId"));
        JsonObject v = Store.pick(e, "id", "userId", "originId", "destinationId", "canCarryGoods", "canCarryTonnage", "note",
                "releaseTime", "state");
        driver(v, u, veh);
        v.addProperty("releaseState", s(e, "state"));
        v.addProperty("origin", st.placeName(s(e, "originId")));
        v.addProperty("destination", st.placeName(s(e, "destinationId")));
        v.addProperty("friend", st.follows(token, s(e, "userId")));
        return v;
    }

    /** A driver and his truck as the truck beans name them. */
    private void driver(JsonObject v, JsonObject u, JsonObject veh) {
        v.addProperty("userName", Store.name(u));
        v.addProperty("headPortrait", s(u, "headImg"));
        v.addProperty("phone", s(u, "phone"));
        v.addProperty("releasePeoplePhone", s(u, "phone"));
        v.addProperty("score", d(u, "score"));
        st.truck(v, veh);
        v.addProperty("carPhoto", s(veh, "carPhoto"));
    }

    private static boolean matches(String keyWord, String... texts) {
        if (keyWord.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> trucks(Req r) {
        String token = r.p("token");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.newest("emptyTrucks", e -> s(e, "state").equals("01"))) {
            JsonObject veh = st.table("vehicles").get(s(e, "vehicleId"));
            JsonObject v = truckView(e, token);
            boolean ok = st.overlaps(r.p("originId"), s(e, "originId")) && st.overlaps(r.p("destinationId"), s(e, "destinationId"))
                    && (!r.p("source").equals(FOLLOWED) || st.follows(token, s(e, "userId")))
                    && (!r.has("vehicleclassificationcode") || r.p("vehicleclassificationcode").equals(s(veh, "vehicleclassificationcode")))
                    && (!r.has("carLength") || r.p("carLength").equals(s(veh, "carLength")))
                    && (!r.has("carLoad") || d(veh, "carLoad") >= r.dec("carLoad", "载重"))
                    && (!r.has("userId") || r.p("userId").equals(s(e, "userId")))
                    && matches(r.p("keyWord").trim(), s(v, "origin"), s(v, "destination"), s(v, "licPlateNum"), s(v, "userName"),
                    s(v, "canCarryGoods"), s(v, "note"));
            if (ok) {
                out.add(v);
            }
        }
        return out;
    }

    /** The truck page: id is an empty-truck id, a vehicle id (followed trucks) or a driver's id. */
    private JsonElement truckDetail(Req r) {
        String id = r.need("id", "缺少车源");
        JsonObject e = st.table("emptyTrucks").get(id);
        JsonObject veh = st.table("vehicles").get(id);
        String driverId;
        if (e != null) {
            driverId = s(e, "userId");
            veh = st.table("vehicles").get(s(e, "vehicleId"));
        } else if (veh != null) {
            driverId = s(veh, "userId");
        } else if (st.user(id) != null && s(st.user(id), "userType").equals("03")) {
            driverId = id;
            veh = st.vehicleOf(id);
        } else {
            throw new Refuse("车源不存在");
        }
        if (e == null) {
            List<JsonObject> open = st.newest("emptyTrucks", o -> s(o, "userId").equals(driverId) && s(o, "state").equals("01"));
            e = open.isEmpty() ? null : open.get(0);
        }
        JsonObject v = obj("id", e == null ? id : s(e, "id"), "userId", driverId, "state", e == null ? "02" : s(e, "state"));
        driver(v, st.user(driverId), veh);
        v.addProperty("friend", st.follows(r.p("token"), driverId));
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject f : st.newest("routes", f -> s(f, "userId").equals(driverId))) {
            routes.add(routeView(f, null));
        }
        v.add("buFocusOnLineVOs", Store.array(routes.subList(0, Math.min(3, routes.size()))));
        List<JsonObject> evals = WaybillApi.evaluations(st, "byEvaluation", driverId);
        v.add("buAssessmentVOs", Store.array(evals.subList(0, Math.min(3, evals.size()))));
        return v;
    }

    // ---- supplies ----

    JsonObject supply(String id) {
        return st.must("supplies", id, "货源不存在");
    }

    private JsonElement publishSupply(Req r) {
        JsonObject u = st.mustUser(r.need("releasePeople", "缺少发布人"));
        if (s(u, "userType").equals("03") || s(u, "userType").equals("0")) {
            throw new Refuse("请先认证为货主后再发布货源");
        }
        String from = r.need("origin", "请选择装货地");
        String to = r.need("destination", "请选择卸货地");
        st.checkArea(from, "装货地");
        st.checkArea(to, "卸货地");
        String name = r.need("commodityName", "请输入货物名称");
        double weight = r.dec("demandVehicle", "货物重量");
        if (weight <= 0) {
            throw new Refuse("请输入货物重量");
        }
        String id = st.newId();
        JsonObject sp = obj("id", id, "origin", from, "destination", to, "mileage", r.dec("mileage", "里程"),
                "commodityName", name, "demandVehicle", weight, "remainVehicle", weight, "goodsVolume", r.dec("goodsVolume", "体积"),
                "goodsNum", r.dec("goodsNum", "件数"), "freightUnitPrice", r.dec("freightUnitPrice", "运价"),
                "demandModels", r.p("demandModels"), "demandVehicleLength", r.p("demandVehicleLength"), "goodsType", r.p("goodsType"),
                "loadingTime", r.p("loadingTime"), "note", r.p("note"), "releasePeople", s(u, "id"), "releaseState", "01",
                "releaseTime", Store.now());
        st.table("supplies").put(id, sp);
        return obj("sourcesId", id, "title", "货源: " + st.placeName(from) + " → " + st.placeName(to),
                "msg", name + " " + weight + "吨，" + st.label("B1003", r.p("demandModels")) + "/" + st.label("B1009", r.p("demandVehicleLength")));
    }

    JsonObject supplyView(JsonObject sp, String token) {
        JsonObject v = Store.pick(sp, "id", "commodityName", "demandVehicle", "remainVehicle", "goodsVolume", "goodsNum",
                "freightUnitPrice", "loadingTime", "note", "releaseTime", "releasePeople", "releaseState", "mileage");
        String sid = s(sp, "id");
        String ownerId = s(sp, "releasePeople");
        JsonObject owner = st.user(ownerId);
        for (String end : new String[]{"origin", "destination"}) {
            JsonObject area = st.area(s(sp, end));
            v.addProperty(end, st.placeName(s(sp, end)));
            v.addProperty(end + "Code", s(sp, end));
            v.addProperty(end + "Latitude", d(area, "lat"));
            v.addProperty(end + "Longitude", d(area, "lng"));
        }
        v.addProperty("demandModels", st.label("B1003", s(sp, "demandModels")));
        v.addProperty("demandModelsKey", s(sp, "demandModels"));
        v.addProperty("demandVehicleLength", st.label("B1009", s(sp, "demandVehicleLength")));
        v.addProperty("demandVehicleLengthKey", s(sp, "demandVehicleLength"));
        v.addProperty("goodsType", st.label("B1004", s(sp, "goodsType")));
        v.addProperty("goodsTypeKey", s(sp, "goodsType"));
        v.addProperty("releasePeopleName", Store.name(owner));
        v.addProperty("releasePeoplePhone", s(owner, "phone"));
        v.addProperty("releasePeopleType", Store.roleName(s(owner, "userType")));
        v.addProperty("loader", Store.name(owner));
        v.addProperty("loaderPhone", s(owner, "phone"));
        v.addProperty("headImg", s(owner, "headImg"));
        v.addProperty("score", s(owner, "score"));
        v.addProperty("comName", s(st.table("companyVerify").get(ownerId), "companyName"));
        v.addProperty("listTotal", String.valueOf(st.newest("supplies", o -> s(o, "releasePeople").equals(ownerId)).size()));
        v.addProperty("friend", st.follows(token, ownerId));
        List<JsonObject> quotes = st.newest("quotes", q -> s(q, "sourcesId").equals(sid));
        v.addProperty("quotationNum", quotes.size());
        v.addProperty("agreementNum", (int) quotes.stream().filter(q -> !s(q, "state").equals("01")).count());
        for (JsonObject q : quotes) {
            if (s(q, "userId").equals(token) && !token.isEmpty()) {
                v.addProperty("offerStatus", s(q, "state"));
            }
        }
        return v;
    }

    private List<JsonObject> supplies(Req r) {
        String token = r.p("token");
        String owner = r.p("releasePeople").trim();
        String state = r.p("releaseState").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : st.newest("supplies", o -> true)) {
            String has = s(sp, "releaseState");
            boolean stateOk = state.isEmpty() ? !owner.isEmpty() || has.equals("01")
                    : has.equals(state) || state.equals("01") && !owner.isEmpty() && has.equals("02");
            if (!stateOk || !owner.isEmpty() && !owner.equals(s(sp, "releasePeople"))) {
                continue;
            }
            JsonObject v = supplyView(sp, token);
            if (st.overlaps(r.p("origin"), s(sp, "origin")) && st.overlaps(r.p("destination"), s(sp, "destination"))
                    && (!r.has("demandModels") || r.p("demandModels").equals(s(sp, "demandModels")))
                    && (!r.has("demandVehicleLength") || r.p("demandVehicleLength").equals(s(sp, "demandVehicleLength")))
                    && (!r.has("goodsType") || r.p("goodsType").equals(s(sp, "goodsType")))
                    && (!r.p("source").equals(FOLLOWED) || st.follows(token, s(sp, "releasePeople")))
                    && matches(r.p("keyWord").trim(), s(v, "origin"), s(v, "destination"), s(v, "commodityName"), s(v, "note"),
                    s(v, "releasePeopleName"))) {
                out.add(v);
            }
        }
        return out;
    }

    /** One supply, shaped both as a page ({total, list}) and as the item itself. */
    private JsonElement supplyDetail(Req r) {
        JsonObject v = supplyView(supply(r.need("id", "缺少货源")), r.p("token"));
        JsonObject page = v.deepCopy();
        JsonArray list = new JsonArray();
        list.add(v);
        page.addProperty("total", 1);
        page.add("list", list);
        return page;
    }

    private JsonElement shelf(Req r, String from, String to) {
        JsonObject sp = supply(r.need("sourcesId", "缺少货源"));
        String has = s(sp, "releaseState");
        if (!has.equals(from)) {
            throw new Refuse(has.equals("02") ? "货源已成交" : from.equals("01") ? "货源已下架" : "货源未下架");
        }
        sp.addProperty("releaseState", to);
        return new JsonObject();
    }

    /** Supplies leaving the cities where the driver's open waybills and empty trucks end. */
    private JsonElement backhaul(Req r) {
        String driverId = s(st.mustUser(r.need("driveId", "缺少司机")), "id");
        Set<String> cities = new HashSet<>();
        for (JsonObject w : st.newest("waybills", w -> s(w, "driverId").equals(driverId) && s(w, "waybillState").compareTo("20") < 0)) {
            cities.add(st.cityOf(s(st.table("supplies").get(s(w, "goodsSupplyId")), "destination")));
        }
        for (JsonObject e : st.newest("emptyTrucks", e -> s(e, "userId").equals(driverId) && s(e, "state").equals("01"))) {
            cities.add(st.cityOf(s(e, "destinationId")));
        }
        cities.remove("");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : st.newest("supplies", o -> s(o, "releaseState").equals("01") && !s(o, "releasePeople").equals(driverId)
                && cities.contains(st.cityOf(s(o, "origin"))))) {
            out.add(supplyView(sp, driverId));
        }
        return Store.page(out, r);
    }

    // ---- focus lines ----

    private JsonElement addRoute(Req r) {
        String uid = s(st.mustUser(r.need("token", "缺少用户")), "id");
        String from = r.need("originId", "请选择出发地");
        String to = r.need("destinationId", "请选择目的地");
        st.checkArea(from, "出发地");
        st.checkArea(to, "目的地");
        for (JsonObject f : st.table("routes").values()) {
            if (s(f, "userId").equals(uid) && s(f, "originId").equals(from) && s(f, "destinationId").equals(to)) {
                throw new Refuse("该路线已关注");
            }
        }
        String id = st.newId();
        st.table("routes").put(id, obj("id", id, "userId", uid, "originId", from, "destinationId", to, "createTime", Store.now()));
        return new JsonObject();
    }

    private JsonObject routeView(JsonObject f, String countIn) {
        JsonObject v = Store.pick(f, "id", "userId", "originId", "destinationId");
        v.addProperty("origin", st.placeName(s(f, "originId")));
        v.addProperty("destination", st.placeName(s(f, "destinationId")));
        if (countIn != null) {
            String key = countIn.equals("supplies") ? "releaseState" : "state";
            String from = countIn.equals("supplies") ? "origin" : "originId";
            String to = countIn.equals("supplies") ? "destination" : "destinationId";
            v.addProperty("num", st.newest(countIn, o -> s(o, key).equals("01") && st.overlaps(s(f, "originId"), s(o, from))
                    && st.overlaps(s(f, "destinationId"), s(o, to))).size());
        }
        return v;
    }

    private JsonElement routes(Req r, String countIn) {
        String uid = r.need("token", "缺少用户");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.newest("routes", f -> s(f, "userId").equals(uid))) {
            out.add(routeView(f, countIn));
        }
        return Store.page(out, r);
    }

    // ---- user follows ----

    private JsonElement follow(Req r) {
        String who = s(st.mustUser(r.need("focusOnPeople", "缺少用户")), "id");
        String whom = s(st.mustUser(r.need("beFocusOn", "缺少关注对象")), "id");
        if (who.equals(whom)) {
            throw new Refuse("不能关注自己");
        }
        if (st.follows(who, whom)) {
            throw new Refuse("已关注");
        }
        String id = st.newId();
        st.table("follows").put(id, obj("id", id, "focusOnPeople", who, "beFocusOn", whom, "createTime", Store.now()));
        return new JsonObject();
    }

    /** Unfollows by the follow's id, or by the pair when the id is empty. */
    private JsonElement unfollow(Req r) {
        String id = r.p("id");
        boolean removed = st.table("follows").values().removeIf(f -> !id.isEmpty() ? s(f, "id").equals(id)
                : s(f, "focusOnPeople").equals(r.p("focusOnPeople")) && s(f, "beFocusOn").equals(r.p("beFocusOn")));
        if (!removed) {
            throw new Refuse("未关注该用户");
        }
        return new JsonObject();
    }

    /** Followed owners (mySources) or followed drivers with their trucks (myDrivers, by plate). */
    private JsonElement followed(Req r, boolean drivers) {
        String who = r.need("focusOnPeople", "缺少用户");
        String plate = r.p("carNum").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.newest("follows", f -> s(f, "focusOnPeople").equals(who))) {
            JsonObject u = st.user(s(f, "beFocusOn"));
            if (u == null || drivers != s(u, "userType").equals("03")) {
                continue;
            }
            String uid = s(u, "id");
            JsonObject v = obj("id", s(f, "id"), "userId", uid, "name", Store.name(u), "headPortrait", s(u, "headImg"),
                    "phone", s(u, "phone"), "avgScore", d(u, "score"));
            if (drivers) {
                JsonObject veh = st.vehicleOf(uid);
                driver(v, u, veh);
                v.addProperty("carId", veh == null ? uid : s(veh, "id"));
                v.addProperty("choose", false);
                if (!plate.isEmpty() && !s(veh, "licPlateNum").contains(plate)) {
                    continue;
                }
            } else {
                v.addProperty("userType", s(u, "userType"));
                v.addProperty("roleName", Store.roleName(s(u, "userType")));
                v.addProperty("companyName", s(st.table("companyVerify").get(uid), "companyName"));
                v.addProperty("sourcesNum", st.newest("supplies", o -> s(o, "releasePeople").equals(uid)
                        && s(o, "releaseState").equals("01")).size());
            }
            out.add(v);
        }
        return Store.page(out, r);
    }

    // ---- goods pushes ----

    private boolean pushed(String supplyId, String driverId) {
        for (JsonObject p : st.table("pushes").values()) {
            if (s(p, "sourceId").equals(supplyId) && s(p, "driverId").equals(driverId)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement push(Req r) {
        String shipper = r.need("shipperId", "缺少货主");
        JsonObject sp = supply(r.need("goodsSupply", "缺少货源"));
        if (!s(sp, "releasePeople").equals(shipper)) {
            throw new Refuse("只能推送自己发布的货源");
        }
        if (!s(sp, "releaseState").equals("01")) {
            throw new Refuse("货源已下架或已成交，无法推送");
        }
        Set<String> drivers = new HashSet<>();
        if (Boolean.parseBoolean(r.p("choiceAll"))) {
            for (JsonObject f : st.newest("follows", f -> s(f, "focusOnPeople").equals(shipper))) {
                if (s(st.user(s(f, "beFocusOn")), "userType").equals("03")) {
                    drivers.add(s(f, "beFocusOn"));
                }
            }
        }
        for (String id : r.p("driverIds").split(",")) {
            if (!id.trim().isEmpty()) {
                drivers.add(s(st.mustUser(id.trim()), "id"));
            }
        }
        if (drivers.isEmpty()) {
            throw new Refuse("请选择司机");
        }
        drivers.removeIf(dr -> pushed(s(sp, "id"), dr));
        if (drivers.isEmpty()) {
            throw new Refuse("勿重复推送");
        }
        JsonObject v = supplyView(sp, "");
        for (String dr : drivers) {
            String id = st.newId();
            st.table("pushes").put(id, obj("id", id, "sourceId", s(sp, "id"), "driverId", dr, "shipperId", shipper, "pushTime", Store.now()));
            st.message(dr, "04", "货源推送", s(v, "releasePeopleName") + "向您推送了货源：" + s(v, "origin") + " → "
                    + s(v, "destination") + " " + s(v, "commodityName"));
        }
        return new JsonObject();
    }

    private JsonElement pushList(Req r) {
        String shipper = r.need("shippId", "缺少货主");
        String driverId = r.p("driverId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : st.newest("supplies", o -> s(o, "releasePeople").equals(shipper) && s(o, "releaseState").equals("01"))) {
            JsonObject v = Store.pick(supplyView(sp, ""), "id", "origin", "destination", "commodityName", "demandModels",
                    "demandVehicleLength", "loadingTime", "demandVehicle");
            v.addProperty("sourceId", s(sp, "id"));
            v.addProperty("pushOrNo", pushed(s(sp, "id"), driverId) ? "01" : "02");
            out.add(v);
        }
        return Store.page(out, r);
    }

    // ---- quotes ----

    JsonObject quote(String id) {
        return st.must("quotes", id, "报价不存在");
    }

    private JsonElement addQuote(Req r) {
        JsonObject sp = supply(r.need("sourcesId", "缺少货源"));
        JsonObject u = st.mustUser(r.need("userId", "缺少用户"));
        String uid = s(u, "id");
        if (!s(u, "userType").equals("03")) {
            throw new Refuse("只有司机可以报价");
        }
        if (!s(sp, "releaseState").equals("01")) {
            throw new Refuse("货源已下架或已成交");
        }
        double offer = r.dec("offer", "报价");
        if (offer <= 0) {
            throw new Refuse("请输入正确的报价金额");
        }
        JsonObject q = null;
        for (JsonObject o : st.table("quotes").values()) {
            if (s(o, "sourcesId").equals(s(sp, "id")) && s(o, "userId").equals(uid)) {
                q = o;
            }
        }
        if (q != null && !s(q, "state").equals("01")) {
            throw new Refuse("货主已发送协议，不能重新报价");
        }
        if (q == null) {
            String id = st.newId();
            q = obj("id", id, "sourcesId", s(sp, "id"), "userId", uid, "state", "01", "note", "", "buWaybillAgreementId", "");
            st.table("quotes").put(id, q);
        }
        q.addProperty("offer", offer);
        q.addProperty("offerTime", Store.now());
        st.message(s(sp, "releasePeople"), "01", "新报价", Store.name(u) + "对您的货源" + s(sp, "commodityName") + "报价"
                + money(offer) + "元/吨");
        return new JsonObject();
    }

    private JsonElement cancelQuote(Req r) {
        JsonObject q = quote(r.need("id", "缺少报价"));
        if (!s(q, "state").equals("01")) {
            throw new Refuse("货主已发送协议，无法取消报价");
        }
        st.table("quotes").remove(s(q, "id"));
        return new JsonObject();
    }

    JsonObject quoteView(JsonObject q) {
        JsonObject sp = st.table("supplies").get(s(q, "sourcesId"));
        JsonObject sv = supplyView(sp, "");
        JsonObject owner = st.user(s(sp, "releasePeople"));
        JsonObject dr = st.user(s(q, "userId"));
        JsonObject veh = st.vehicleOf(s(q, "userId"));
        JsonObject v = Store.pick(q, "id", "sourcesId", "userId", "offer", "offerTime", "note", "state", "buWaybillAgreementId");
        v.addProperty("offerString", money(d(q, "offer")) + "元/吨");
        JsonObject from = Store.pick(sv, "origin", "destination", "commodityName", "demandModels", "demandVehicleLength",
                "demandModelsKey", "demandVehicleLengthKey", "loadingTime", "releasePeoplePhone", "mileage");
        from.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("demandVehicle", s(sp, "releaseState").equals("03") ? "0.00" : money(d(sp, "remainVehicle")));
        v.addProperty("releasePeople", Store.name(owner));
        v.addProperty("userType", s(owner, "userType"));
        v.addProperty("headPicture", s(dr, "headImg"));
        v.addProperty("scale", s(dr, "score"));
        v.addProperty("empName", Store.name(dr));
        v.addProperty("drivePhone", s(dr, "phone"));
        st.truck(v, veh);
        v.addProperty("licenseplatetypecode", st.label("B1002", s(veh, "licenseplatetypecode")));
        return v;
    }
}
