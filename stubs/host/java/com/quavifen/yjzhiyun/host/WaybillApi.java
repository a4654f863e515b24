/*
 * Replacement for the app's HTTP backend (host side): agreements (agreementState 00 draft,
 * 01 sent to the driver, 02 confirmed, 03 withdrawn), waybills through their states 00 signed,
 * 01 driver loaded, 10 owner confirmed loading and prepayment (in transit), 11 delivered,
 * 20 owner confirmed receipt and balance, 30 cancelled; evaluations (evaluateState: the owner's,
 * reviewedState: the driver's; 02 open, 01 done), invoices (invoiceStatus 01 none, 02 issued),
 * platform banks and offline transfers.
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
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class WaybillApi {
    private static final String[] FEES = {"freightPrepaid", "freightTailed", "otherExpenses"};
    private final Store st;
    private final MarketApi market;
    private final AccountApi accounts;

    WaybillApi(Store st) {
        this.st = st;
        this.market = new MarketApi(st);
        this.accounts = new AccountApi(st);
    }

    void register(Map<String, AppBackend.Api> a, Map<String, Function<Req, String>> pages) {
        String ag = "/app/buWaybillAgreement/1/";
        a.put(ag + "next", this::draftAgreement);
        a.put(ag + "submitAgreemnet", this::submitAgreement);
        a.put(ag + "cancel", this::withdrawAgreement);
        a.put(ag + "findOne", r -> agreementView(agreement(r.need("id", "缺少协议")), false));
        String wb = "/app/buWaybill/1/";
        a.put(wb + "sure", this::confirmAgreement);
        a.put(wb + "waitPretend", r -> {
            JsonObject w = party(r, "driverId", "只有承运司机可以确认装货");
            move(w, "00", "01", "confirmLoadTime", s(w, "ownerId"), "司机已装货，请确认装货并支付预付款");
            return new JsonObject();
        });
        a.put(wb + "surePretend", r -> {
            JsonObject w = party(r, "ownerId", "只有货主可以确认装货");
            expect(w, "01");
            fees(w, "freightPrepaid", r.p("jsonString"));
            move(w, "01", "10", "ownerConfirmTime", s(w, "driverId"), "货主已确认装货，运单运输中");
            return new JsonObject();
        });
        a.put(wb + "uploadPicture", this::uploadReceipts);
        a.put(wb + "deletePicture", r -> {
            JsonObject w = waybill(r.need("waybillAwb", "缺少运单"));
            if (!s(w, "waybillState").startsWith("1")) {
                throw new Refuse("当前运单状态不能删除回单");
            }
            w.addProperty("attachment", "");
            return new JsonObject();
        });
        a.put(wb + "waitArrive", r -> {
            JsonObject w = party(r, "driverId", "只有承运司机可以确认送达");
            if (!s(w, "waybillState").equals("11")) {
                move(w, "10", "11", "confirmUnloadTime", s(w, "ownerId"), "司机已送达，请确认收货");
            }
            return new JsonObject();
        });
        a.put(wb + "noBilling", r -> {
            JsonObject w = party(r, "ownerId", "只有货主可以确认收货");
            expect(w, "11");
            fees(w, "freightTailed", r.p("jsonString1"));
            fees(w, "otherExpenses", r.p("jsonString2"));
            w.addProperty("remark", r.p("remark"));
            move(w, "11", "20", "shiComTime", s(w, "driverId"), "货主已确认收货，运单已完成");
            return new JsonObject();
        });
        a.put(wb + "cancel", this::cancelWaybill);
        a.put(wb + "findAllOwner", r -> waybills(r, "ownerId", "evaluateState"));
        a.put(wb + "findAllDriver", r -> waybills(r, "driverId", "reviewedState"));
        a.put(wb + "findOne", r -> waybillView(waybill(r.need("id", "缺少运单"))));
        a.put("/app/buAssessment/1/add", this::evaluate);
        a.put("/app/buAssessment/1/findAll", r -> {
            String field = r.has("byEvaluation") ? "byEvaluation" : "evaluationPeople";
            return Store.page(evaluations(st, field, r.need(field, "缺少用户")), r);
        });
        a.put("/app/buInvoice/1/save", this::openInvoice);
        a.put("/app/buInvoice/1/list", this::invoice);
        a.put("/app/buPlatformBank/1/list", r -> obj("list", Store.array(new ArrayList<>(st.table("banks").values()))));
        a.put("/app/buOfflineRechargeRecord/1/save", this::saveTransfer);
        a.put("/app/buOfflineRechargeRecord/1/list", this::transfers);
    }

    // ---- agreements ----

    private JsonObject agreement(String id) {
        return st.must("agreements", id, "协议不存在");
    }

    /** Step 1 of sending an agreement to a quoting driver: a draft (again the same draft on a retry). */
    private JsonElement draftAgreement(Req r) {
        JsonObject q = market.quote(r.need("quotationId", "缺少报价"));
        JsonObject sp = market.supply(r.need("sourcesInfoId", "缺少货源"));
        if (!s(q, "sourcesId").equals(s(sp, "id")) || r.has("driverInfo") && !r.p("driverInfo").equals(s(q, "userId"))) {
            throw new Refuse("报价与货源不符");
        }
        if (!s(q, "state").equals("01")) {
            throw new Refuse("已向该司机发送协议");
        }
        if (!s(sp, "releaseState").equals("01")) {
            throw new Refuse("货源已下架或已成交");
        }
        JsonObject ag = null;
        for (JsonObject o : st.table("agreements").values()) {
            if (s(o, "quotationId").equals(s(q, "id")) && s(o, "agreementState").equals("00")) {
                ag = o;
            }
        }
        if (ag == null) {
            String id = st.newId();
            ag = obj("id", id, "quotationId", s(q, "id"), "sourcesInfoId", s(sp, "id"), "driverInfo", s(q, "userId"),
                    "ownerId", s(sp, "releasePeople"), "agreementState", "00", "createTime", Store.now());
            for (String f : FEES) {
                ag.add(f, new JsonArray());
            }
            st.table("agreements").put(id, ag);
        }
        ag.addProperty("consignee", r.need("consignee", "请输入收货人名称"));
        ag.addProperty("consigneePhone", r.p("consigneePhone"));
        ag.addProperty("goodsTime", r.p("goodsTime"));
        ag.addProperty("businesstypecode", r.need("businesstypecode", "请选择业务类型"));
        ag.addProperty("transporttype", r.need("transporttype", "请选择运输方式"));
        ag.addProperty("demandVehicle", d(sp, "remainVehicle"));
        return agreementView(ag, true);
    }

    /** A fee list as the client sends it, each item with a server id (kept when it has one). */
    private JsonArray feeList(JsonElement sent, JsonArray old) {
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) {
            return out;
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String amount = s(in, "amount").trim().isEmpty() ? "0" : s(in, "amount").trim();
            try {
                if (Double.parseDouble(amount) < 0) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException ex) {
                throw new Refuse("金额格式不正确");
            }
            String id = s(in, "id");
            if (id.isEmpty()) {
                for (JsonElement o : old) {
                    if (s(o.getAsJsonObject(), "paymentType").equals(s(in, "paymentType"))) {
                        id = s(o.getAsJsonObject(), "id");
                    }
                }
            }
            out.add(obj("id", id.isEmpty() ? st.newId() : id, "paymentType", s(in, "paymentType"), "amount", amount,
                    "paymentTerms", s(in, "paymentTerms"), "reserved1", s(in, "reserved1")));
        }
        return out;
    }

    /** The JSON body, also when the client sent it as a quoted JSON string (@Body String via Gson). */
    private static JsonObject body(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e.getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Refuse("协议内容格式不正确");
        }
    }

    private JsonElement submitAgreement(Req r) {
        JsonObject in = body(r.body);
        JsonObject ag = agreement(s(in, "waybillAgreementId"));
        if (!s(ag, "agreementState").equals("00")) {
            throw new Refuse("协议已提交，请勿重复提交");
        }
        JsonObject sp = market.supply(s(ag, "sourcesInfoId"));
        double weight;
        try {
            weight = Double.parseDouble(s(in, "demandVehicle"));
        } catch (NumberFormatException e) {
            throw new Refuse("请输入重量");
        }
        if (weight <= 0 || weight > d(sp, "remainVehicle")) {
            throw new Refuse("运单重量不能大于货源重量");
        }
        for (String f : FEES) {
            ag.add(f, feeList(in.get(f), new JsonArray()));
        }
        JsonArray other = ag.getAsJsonArray("otherExpenses");
        ag.addProperty("otherExpensesNote", other.size() == 0 ? "" : s(other.get(0).getAsJsonObject(), "reserved1"));
        ag.addProperty("demandVehicle", weight);
        ag.addProperty("agreementState", "01");
        ag.addProperty("agreementTime", Store.now());
        JsonObject q = market.quote(s(ag, "quotationId"));
        q.addProperty("state", "02");
        q.addProperty("buWaybillAgreementId", s(ag, "id"));
        st.message(s(ag, "driverInfo"), "02", "运输协议", "货主向您发送了运输协议，请查看并确认承运");
        return new JsonObject();
    }

    /** Withdraws the open agreement of a quote (the app sends the quote's id) or by its own id. */
    private JsonElement withdrawAgreement(Req r) {
        String id = r.need("id", "缺少协议");
        JsonObject ag = null;
        for (JsonObject o : st.table("agreements").values()) {
            String state = s(o, "agreementState");
            if ((s(o, "id").equals(id) || s(o, "quotationId").equals(id)) && (state.equals("00") || state.equals("01"))) {
                ag = o;
            }
        }
        if (ag == null) {
            throw new Refuse("没有可撤回的协议");
        }
        ag.addProperty("agreementState", "03");
        JsonObject q = market.quote(s(ag, "quotationId"));
        q.addProperty("state", "01");
        q.addProperty("buWaybillAgreementId", "");
        st.message(s(ag, "driverInfo"), "02", "运输协议", "货主已撤回运输协议");
        return new JsonObject();
    }

    private static double sum(JsonArray fees) {
        double total = 0;
        for (JsonElement e : fees) {
            total += d(e.getAsJsonObject(), "amount");
        }
        return total;
    }

    private JsonObject agreementView(JsonObject ag, boolean jsonAsText) {
        JsonObject sp = st.table("supplies").get(s(ag, "sourcesInfoId"));
        JsonObject sv = market.supplyView(sp, "");
        JsonObject owner = st.user(s(ag, "ownerId"));
        JsonObject dr = st.user(s(ag, "driverInfo"));
        JsonObject veh = st.vehicleOf(s(ag, "driverInfo"));
        JsonObject v = Store.pick(ag, "id", "agreementState", "sourcesInfoId", "quotationId", "driverInfo", "consignee",
                "consigneePhone", "goodsTime", "agreementTime", "otherExpensesNote", "demandVehicle");
        Store.pick(sv, "origin", "destination", "commodityName", "demandModels", "demandVehicleLength", "goodsNum", "goodsVolume")
                .entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("businesstypecode", st.label("B1001", s(ag, "businesstypecode")));
        v.addProperty("transporttype", st.label("B1006", s(ag, "transporttype")));
        v.addProperty("freightUnitPrice", money(d(st.table("quotes").get(s(ag, "quotationId")), "offer")));
        v.addProperty("loadingDate", s(sp, "loadingTime"));
        v.addProperty("addContent", "");
        v.addProperty("agreementText", accounts.text("03"));
        v.addProperty("ownerName", Store.name(owner));
        v.addProperty("ownerPicture", s(owner, "headImg"));
        v.addProperty("driverName", Store.name(dr));
        v.addProperty("driverPicture", s(dr, "headImg"));
        st.truck(v, veh);
        double total = 0;
        JsonObject json = obj("waybillAgreementId", s(ag, "id"), "demandVehicle", s(ag, "demandVehicle"));
        for (String f : FEES) {
            json.add(f, ag.getAsJsonArray(f).deepCopy());
            total += sum(ag.getAsJsonArray(f));
        }
        if (st.leaveOutNoOtherExpenses && ag.getAsJsonArray("otherExpenses").size() == 0) {
            json.remove("otherExpenses");
        }
        v.addProperty("amount", money(total));
        Store.put(v, "aaAgreementJson", jsonAsText ? json.toString() : json);
        return v;
    }

    // ---- waybills ----

    private JsonObject waybill(String key) {
        for (JsonObject w : st.table("waybills").values()) {
            if (s(w, "id").equals(key) || s(w, "waybillAwb").equals(key)) {
                return w;
            }
        }
        throw new Refuse("运单不存在");
    }

    /** The waybill named by waybillAwb, when the user in idParam is its driver or owner. */
    private JsonObject party(Req r, String idParam, String msg) {
        JsonObject w = waybill(r.need("waybillAwb", "缺少运单"));
        if (!r.p(idParam).equals(s(w, idParam))) {
            throw new Refuse(msg);
        }
        return w;
    }

    private static String stateName(String state) {
        switch (state) {
            case "00":
                return "待装货";
            case "01":
                return "待确认装货";
            case "10":
                return "运输中";
            case "11":
                return "待确认收货";
            case "20":
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static void expect(JsonObject w, String state) {
        if (!s(w, "waybillState").equals(state)) {
            throw new Refuse("运单当前状态为" + stateName(s(w, "waybillState")) + "，不能进行此操作");
        }
    }

    private void move(JsonObject w, String from, String to, String timeField, String tell, String text) {
        expect(w, from);
        w.addProperty("waybillState", to);
        w.addProperty(timeField, Store.now());
        st.message(tell, "02", "运单" + s(w, "waybillAwb"), text);
    }

    private void fees(JsonObject w, String field, String json) {
        if (json.trim().isEmpty()) {
            return;
        }
        JsonElement sent;
        try {
            sent = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new Refuse("费用格式不正确");
        }
        w.add(field, feeList(sent, w.getAsJsonArray(field)));
    }

    /** The driver confirms the agreement: it becomes a waybill in state 00. */
    private JsonElement confirmAgreement(Req r) {
        JsonObject ag = agreement(r.need("waybillAgId", "缺少协议"));
        switch (s(ag, "agreementState")) {
            case "00":
                throw new Refuse("协议尚未提交");
            case "02":
                throw new Refuse("协议已确认");
            case "03":
                throw new Refuse("协议已撤回");
            default:
                break;
        }
        if (r.has("goodsSupplyId") && !r.p("goodsSupplyId").equals(s(ag, "sourcesInfoId"))) {
            throw new Refuse("货源与协议不符");
        }
        JsonObject sp = market.supply(s(ag, "sourcesInfoId"));
        double weight = d(ag, "demandVehicle");
        if (!s(sp, "releaseState").equals("01") || weight > d(sp, "remainVehicle")) {
            throw new Refuse("货源剩余重量不足或已下架");
        }
        ag.addProperty("agreementState", "02");
        market.quote(s(ag, "quotationId")).addProperty("state", "03");
        double remain = d(sp, "remainVehicle") - weight;
        sp.addProperty("remainVehicle", remain);
        if (remain <= 0) {
            sp.addProperty("releaseState", "02");
        }
        String id = st.newId();
        String awb = "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        JsonObject w = obj("id", id, "waybillAwb", awb, "waybillAgId", s(ag, "id"), "quotationId", s(ag, "quotationId"),
                "goodsSupplyId", s(sp, "id"), "driverId", s(ag, "driverInfo"), "ownerId", s(ag, "ownerId"),
                "waybillState", "00", "affProTime", Store.now(), "demandVehicle", weight, "consignee", s(ag, "consignee"),
                "consigneePhone", s(ag, "consigneePhone"), "goodsTime", s(ag, "goodsTime"), "attachment", "",
                "evaluateState", "02", "reviewedState", "02", "invoiceStatus", "01", "largeTextId", "03", "remark", "");
        for (String f : FEES) {
            w.add(f, ag.getAsJsonArray(f).deepCopy());
        }
        st.table("waybills").put(id, w);
        st.message(s(ag, "ownerId"), "02", "运单" + awb, "司机已确认承运，运单已生成");
        return new JsonObject();
    }

    private JsonElement uploadReceipts(Req r) {
        JsonObject w = party(r, "driverId", "只有承运司机可以上传回单");
        if (!s(w, "waybillState").startsWith("1")) {
            throw new Refuse("运单当前状态为" + stateName(s(w, "waybillState")) + "，不能上传回单");
        }
        if (r.files.isEmpty()) {
            throw new Refuse("请选择回单图片");
        }
        List<String> names = new ArrayList<>();
        if (!s(w, "attachment").isEmpty()) {
            names.add(s(w, "attachment"));
        }
        for (Req.Part p : r.files) {
            names.add(st.saveUpload(p));
        }
        w.addProperty("attachment", String.join(",", names));
        return new JsonObject();
    }

    /** Cancelling is possible until the owner confirmed loading; the weight goes back to the supply. */
    private JsonElement cancelWaybill(Req r) {
        JsonObject w = waybill(r.need("waybillAwb", "缺少运单"));
        String state = s(w, "waybillState");
        if (!state.equals("00") && !state.equals("01")) {
            throw new Refuse("运单当前状态为" + stateName(state) + "，不能取消");
        }
        w.addProperty("waybillState", "30");
        w.addProperty("cancelTime", Store.now());
        w.addProperty("closeReason", r.p("closeReason"));
        JsonObject sp = market.supply(s(w, "goodsSupplyId"));
        sp.addProperty("remainVehicle", d(sp, "remainVehicle") + d(w, "demandVehicle"));
        if (s(sp, "releaseState").equals("02")) {
            sp.addProperty("releaseState", "01");
        }
        st.message(s(w, "driverId"), "02", "运单" + s(w, "waybillAwb"), "运单已取消：" + r.p("closeReason"));
        return new JsonObject();
    }

    private JsonElement waybills(Req r, String who, String evalField) {
        String uid = r.need(who, "缺少用户");
        String state = r.p("waybillState").trim();
        String eval = r.p(evalField).trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.newest("waybills", w -> s(w, who).equals(uid)
                && (state.isEmpty() || (state.length() == 1 ? s(w, "waybillState").startsWith(state) : s(w, "waybillState").equals(state)))
                && (eval.isEmpty() || s(w, evalField).equals(eval)))) {
            out.add(waybillView(w));
        }
        return Store.page(out, r);
    }

    private JsonObject waybillView(JsonObject w) {
        JsonObject sp = st.table("supplies").get(s(w, "goodsSupplyId"));
        JsonObject sv = market.supplyView(sp, "");
        JsonObject owner = st.user(s(w, "ownerId"));
        JsonObject dr = st.user(s(w, "driverId"));
        JsonObject veh = st.vehicleOf(s(w, "driverId"));
        JsonObject v = w.deepCopy();
        Store.pick(sv, "commodityName", "demandModels", "demandVehicleLength", "goodsType", "loadingTime", "originLatitude",
                "originLongitude", "destinationLatitude", "destinationLongitude").entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("mileage", d(sp, "mileage"));
        v.addProperty("startPlace", s(sv, "origin"));
        v.addProperty("endPlace", s(sv, "destination"));
        v.addProperty("driveName", Store.name(dr));
        v.addProperty("driverPhone", s(dr, "phone"));
        v.addProperty("driveScore", d(dr, "score"));
        v.addProperty("driverHeadImage", s(dr, "headImg"));
        st.truck(v, veh);
        v.addProperty("ownerName", Store.name(owner));
        v.addProperty("ownerPhone", s(owner, "phone"));
        v.addProperty("ownerScore", d(owner, "score"));
        v.addProperty("ownerHeadImage", s(owner, "headImg"));
        v.addProperty("ownerType", Store.roleName(s(owner, "userType")));
        v.addProperty("invoiceState", s(w, "invoiceStatus"));
        double total = 0;
        String[] sums = {"freightPrepaidSum", "freifhtTailedSum", "otherExpensesSum"};
        for (int n = 0; n < FEES.length; n++) {
            double one = sum(w.getAsJsonArray(FEES[n]));
            v.addProperty(sums[n], money(one));
            total += one;
        }
        v.addProperty("amount", money(total));
        return v;
    }

    // ---- evaluations ----

    static List<JsonObject> evaluations(Store st, String field, String userId) {
        String other = field.equals("byEvaluation") ? "evaluationPeople" : "byEvaluation";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.newest("evaluations", e -> s(e, field).equals(userId))) {
            JsonObject v = e.deepCopy();
            JsonObject u = st.user(s(e, other));
            v.addProperty("name", Store.name(u));
            v.addProperty("userName", Store.name(u));
            v.addProperty("headPortrait", s(u, "headImg"));
            v.addProperty("evaluationPeopleName", Store.name(st.user(s(e, "evaluationPeople"))));
            v.addProperty("byEvaluationName", Store.name(st.user(s(e, "byEvaluation"))));
            out.add(v);
        }
        return out;
    }

    /** state "1": the owner rates the driver; "2": the driver rates the owner. */
    private JsonElement evaluate(Req r) {
        JsonObject w = waybill(r.need("waybillId", "缺少运单"));
        if (!r.p("state").equals("1") && !r.p("state").equals("2")) {
            throw new Refuse("评价类型不正确");
        }
        boolean byOwner = r.p("state").equals("1");
        String from = r.need("evaluationPeople", "缺少评价人");
        String to = r.need("byEvaluation", "缺少被评价人");
        String flag = byOwner ? "evaluateState" : "reviewedState";
        if (!from.equals(s(w, byOwner ? "ownerId" : "driverId")) || !to.equals(s(w, byOwner ? "driverId" : "ownerId"))) {
            throw new Refuse("只能评价自己运单的对方");
        }
        expect(w, "20");
        if (!s(w, flag).equals("02")) {
            throw new Refuse("您已评价过该运单");
        }
        double score = r.dec("score", "评分");
        if (score <= 0 || score > 5) {
            throw new Refuse("请选择1到5分的评分");
        }
        String id = st.newId();
        st.table("evaluations").put(id, obj("id", id, "waybillId", s(w, "id"), "waybillAwb", s(w, "waybillAwb"),
                "evaluationPeople", from, "byEvaluation", to, "score", score, "evaluation", r.p("evaluation"),
                "state", byOwner ? "1" : "2", "evaluationTime", Store.now()));
        w.addProperty(flag, "01");
        double total = 0;
        List<JsonObject> about = st.newest("evaluations", e -> s(e, "byEvaluation").equals(to));
        for (JsonObject e : about) {
            total += d(e, "score");
        }
        st.mustUser(to).addProperty("score", String.format("%.1f", total / about.size()));
        return new JsonObject();
    }

    // ---- invoices ----

    private JsonElement openInvoice(Req r) {
        JsonObject w = waybill(r.need("waybillId", "缺少运单"));
        expect(w, "20");
        if (!s(w, "invoiceStatus").equals("01")) {
            throw new Refuse("该运单已申请开票");
        }
        String total = money(r.has("tax") ? r.dec("tax", "金额") : d(waybillView(w), "amount"));
        double weight = d(w, "demandVehicle");
        JsonObject inv = obj("id", st.newId(), "waybillId", s(w, "id"), "waybillAwb", s(w, "waybillAwb"),
                "purchaserName", r.need("purchaserName", "请输入购买方名称"), "taxpayerIdNum", r.p("taxpayerIdNum"),
                "address", r.p("address"), "phoneNum", r.p("phoneNum"), "openAccountNum", r.p("openAccountNum"),
                "openAccountBank", r.p("openAccountBank"), "laborName", r.p("laborName"), "specifications", r.p("specifications"),
                "unit", "吨", "unitPrice", money(weight > 0 ? Double.parseDouble(total) / weight : 0), "tax", total, "rate", total,
                "note", r.p("note"), "demandVehicle", weight, "createTime", Store.now());
        st.table("invoices").put(s(w, "id"), inv);
        w.addProperty("invoiceStatus", "02");
        return new JsonObject();
    }

    private JsonElement invoice(Req r) {
        JsonObject w = waybill(r.need("waybillId", "缺少运单"));
        JsonObject inv = st.table("invoices").get(s(w, "id"));
        if (inv == null) {
            throw new Refuse("该运单尚未开票");
        }
        return inv.deepCopy();
    }

    // ---- transfers ----

    private JsonElement saveTransfer(Req r) {
        String uid = s(st.mustUser(r.need("userId", "缺少用户")), "id");
        if (st.table("banks").get(r.need("gatherInfoId", "请选择收款银行")) == null) {
            throw new Refuse("收款银行不存在");
        }
        double amount = r.dec("amount", "金额");
        if (amount <= 0) {
            throw new Refuse("请输入转账金额");
        }
        String id = st.newId();
        st.table("transfers").put(id, obj("id", id, "userId", uid, "gatherInfoId", r.p("gatherInfoId"),
                "transactionDate", r.need("transactionDate", "请选择转账日期"), "accountNum", r.p("accountNum"),
                "nameOfPayer", r.need("nameOfPayer", "请输入付款人"), "draweeBank", r.p("draweeBank"),
                "currency", r.has("currency") ? r.p("currency") : "01", "amount", amount, "note", r.p("note"),
                "createTime", Store.now()));
        return new JsonObject();
    }

    private JsonElement transfers(Req r) {
        String uid = r.need("userId", "缺少用户");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.newest("transfers", x -> s(x, "userId").equals(uid))) {
            JsonObject bank = st.table("banks").get(s(x, "gatherInfoId"));
            JsonObject v = x.deepCopy();
            v.addProperty("currency", st.label("A1021", s(x, "currency")));
            v.addProperty("cardholder", s(bank, "cardholder"));
            v.addProperty("cardNum", s(bank, "cardNum"));
            v.addProperty("platformBank", s(bank, "platformBank"));
            v.addProperty("openAccountBank", s(bank, "openAccountBank"));
            v.addProperty("reserved3", s(bank, "reserved1"));
            out.add(v);
        }
        return Store.page(out, r);
    }
}
