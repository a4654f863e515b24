// Part of the ETC backend replacement (EtcBackend): its store (users with lockout, bound cards, bound
// OBUs and the whitelist, orders and their statuses, messages, help, rules, the amount rule, SMS
// codes) and the transactions Comm sends, answered on it. Seeded from etc-backend.properties.
// A recharge loads the card with PBOC electronic-purse APDUs (INITIALIZE FOR LOAD, then CREDIT FOR
// LOAD with MAC2) over 0x9001 rounds; the card's load key is loadKey(card number).
package com.valvaria.host;

import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

class EtcStore {
    static final int OK = 0x9000;
    static final int SCRIPT = 0x9001;
    static final int NOT_FOUND = 0x1201;
    static final int MAX_TRIES = 5;
    static final int LOCK_SECONDS = 30 * 60;
    static final long SMS_VALID_MS = 5 * 60 * 1000L;
    /** Terminal id (6 bytes) of this backend's loads, and the card's load key index. */
    static final String TERMINAL = "010000000001";
    static final String KEY_INDEX = "01";
    /** Issuer master load key, a test key: each card's key is diversified from it by card number. */
    private static final byte[] MASTER_LOAD_KEY = DataUtil.hexStringToBytes("404142434445464748494A4B4C4D4E4F");
    private static final Charset GBK = Charset.forName("GBK");

    static class Reply {
        final int code;
        final List<Tlv> values;

        Reply(int code, Tlv... values) {
            this.code = code;
            this.values = Arrays.asList(values);
        }
    }

    static class User {
        String name, password, phone, realName = "", idNo = "", email = "";
        int type = 1, idType, failures;
        long lockedUntil;
    }

    static class Card {
        String no, user, plate;
        int type;
        Date bound = new Date();
    }

    static class Obu {
        String mac, user, name;
        Date bound = new Date();
    }

    static class Order {
        long no, payNo;
        String user, card, tn, plate;
        int channel, form, amount, status, seq = -1;
        Date time = new Date();
    }

    static class Message {
        long id;
        String user, title, content;
        Date time = new Date();
    }

    static class Help {
        long id;
        int sort, updates;
        String title, content;
    }

    private final Properties seed = new Properties();
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Obu> obus = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Long, Help> helps = new LinkedHashMap<>();
    private final Set<String> whitelist = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private long nextOrderNo = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())) * 1000;
    private long nextMessageId = 1;

    EtcStore() throws Exception {
        try (InputStream in = EtcStore.class.getResourceAsStream("/etc-backend.properties")) {
            seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        whitelist.addAll(Arrays.asList(seed.getProperty("whitelist", "").toUpperCase().split(",")));
        for (String key : seed.stringPropertyNames()) {
            String[] f = seed.getProperty(key).split("\\|", -1);
            if (key.startsWith("help.")) {
                Help h = new Help();
                h.id = Long.parseLong(key.substring(5));
                h.sort = Integer.parseInt(f[0]);
                h.updates = Integer.parseInt(f[1]);
                h.title = f[2];
                h.content = f[3];
                helps.put(h.id, h);
            } else if (key.startsWith("user.")) {
                User u = newUser(key.substring(5), DataUtil.EncoderByMd5(f[0]));
                u.realName = f[1];
                u.idType = Integer.parseInt(f[2]);
                u.idNo = f[3];
                u.email = f[4];
                u.type = 2;
            }
        }
        for (String key : seed.stringPropertyNames()) {
            String[] f = seed.getProperty(key).split("\\|", -1);
            if (key.startsWith("card.")) {
                Card c = new Card();
                c.no = key.substring(5);
                c.user = f[0];
                c.type = Integer.parseInt(f[1]);
                c.plate = f[2];
                cards.put(c.no, c);
            } else if (key.startsWith("obu.")) {
                Obu o = new Obu();
                o.mac = key.substring(4);
                o.user = f[0];
                o.name = f[1];
                obus.put(o.mac.toUpperCase(), o);
            }
        }
        for (String key : seed.stringPropertyNames()) {
            String[] f = seed.getProperty(key).split("\\|", -1);
            if (key.startsWith("order.")) {
                Order o = newOrder(f[0], cards.get(f[1]), 3, Integer.parseInt(f[2]));
                o.status = Integer.parseInt(f[3]);
                o.time = new Date(System.currentTimeMillis() - Long.parseLong(f[4]) * 86400000L);
                o.seq = Integer.parseInt(f[5]);
            }
        }
    }

    /** The card's 16-byte load key: 3DES(master, id) | 3DES(master, ~id). */
    static byte[] loadKey(String cardNo) {
        try {
            byte[] id = Arrays.copyOf(DataUtil.hexStringToBytes(cardNo), 8);
            byte[] notId = new byte[8];
            for (int i = 0; i < 8; i++) {
                notId[i] = (byte) ~id[i];
            }
            return DataUtil.concat(DataUtil.des3sEncrypt(EtcBackend.DES3, id, 0, 8, MASTER_LOAD_KEY),
                    DataUtil.des3sEncrypt(EtcBackend.DES3, notId, 0, 8, MASTER_LOAD_KEY));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized boolean pay(String tn) {
        for (Order o : orders.values()) {
            if (o.tn.equals(tn) && (o.status == 1 || o.status == 9 || o.status == 10)) {
                o.status = 2;
                return true;
            }
        }
        return false;
    }

    synchronized Reply handle(EtcBackend.Session s, int code, List<Tlv> req) throws Exception {
        switch (code) {
            case 0x50A1: {
                String id = String.valueOf(need(req, 0xE9).num());
                String content = seed.getProperty("rule." + id + ".content", "");
                return content.isEmpty() ? new Reply(NOT_FOUND) : new Reply(OK,
                        Tlv.num(0xE7, Integer.parseInt(seed.getProperty("rule." + id + ".version"))),
                        Tlv.str(0xE8, content));
            }
            case 0x1021:
            case 0x1221:
                return login(s, req, code == 0x1021);
            case 0x1001:
                return register(req);
            case 0x1081: {
                String phone = need(req, 0x05).str();
                String sms = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, sms);
                smsExpiry.put(phone, System.currentTimeMillis() + SMS_VALID_MS);
                return new Reply(OK, Tlv.str(0xD5, "【ETC】您的验证码为 " + sms + "，5 分钟内有效。"));
            }
            case 0x1091: {
                User u = users.get(need(req, 0x02).str());
                if (u == null) {
                    return new Reply(0x1000);
                }
                if (!smsOk(u.phone, need(req, 0xD5).str())) {
                    return new Reply(0x1017);
                }
                u.password = need(req, 0x03).str();
                u.failures = 0;
                u.lockedUntil = 0;
                return new Reply(OK);
            }
            case 0x4031:
                return new Reply(whitelist.contains(need(req, 0xD3).str().toUpperCase()) ? OK : 0x102A);
            case 0x5041:
                return new Reply(OK, Tlv.nest(0xDF, new ArrayList<>()));
            case 0x5051: {
                Help h = helps.get(need(req, 0xE7).lng());
                return h == null ? new Reply(NOT_FOUND) : new Reply(OK, Tlv.str(0xE8, h.content));
            }
            case 0x5061: {
                int sort = need(req, 0xE9).num();
                List<Tlv> items = new ArrayList<>();
                for (Help h : helps.values()) {
                    if (h.sort == sort) {
                        items.add(Tlv.nest(0xE3, Arrays.asList(Tlv.lng(0xE7, h.id), Tlv.str(0xEC, h.title),
                                Tlv.num(0xF0, h.updates))));
                    }
                }
                return new Reply(OK, Tlv.nest(0xDF, items));
            }
            case 0x5081: {
                int[] rule = amountRule(need(req, 0x0D).num());
                return rule == null ? new Reply(0x05)
                        : new Reply(OK, Tlv.num(0x10, rule[0]), Tlv.num(0x16, rule[1]), Tlv.num(0x28, rule[2]));
            }
            default:
                break;
        }
        User u = s.user == null ? null : users.get(s.user);
        if (u == null) {
            return new Reply(0x1009);
        }
        switch (code) {
            case 0x1051:
                return new Reply(OK, Tlv.b(0x01, u.type), Tlv.str(0x05, u.phone), Tlv.str(0x06, u.realName),
                        Tlv.b(0x07, u.idType), Tlv.str(0x08, u.idNo), Tlv.str(0x04, u.email));
            case 0x1011:
                if (!need(req, 0x03).str().equals(u.password)) {
                    return new Reply(0x1001);
                }
                u.type = need(req, 0x01).num();
                u.email = need(req, 0x04).str();
                u.phone = need(req, 0x05).str();
                u.realName = need(req, 0x06).str();
                u.idType = need(req, 0x07).num();
                u.idNo = need(req, 0x08).str();
                return new Reply(OK);
            case 0x1031: {
                List<Tlv> pw = need(req, 0x09).children();
                if (pw.size() != 2 || !pw.get(0).str().equals(u.password)) {
                    return new Reply(0x1001);
                }
                u.password = pw.get(1).str();
                return new Reply(OK);
            }
            case 0x1111:
                return generateOrder(u, req);
            case 0x1121: {
                Order o = order(u, req);
                return o == null ? new Reply(0x1101) : new Reply(OK, Tlv.nest(0xD8, fields(o, true)));
            }
            case 0x1131:
                return orderList(u, req);
            case 0x1141: {
                Order o = order(u, req);
                if (o == null || o.status != 1 && o.status != 9 && o.status != 10) {
                    return new Reply(o == null ? 0x1101 : statusError(o));
                }
                o.tn = newTn();
                o.status = 1;
                return new Reply(OK, Tlv.lng(0x11, o.no), Tlv.str(0x12, o.tn));
            }
            case 0x2121: {
                Order o = order(u, req);
                if (o == null || o.status != 2 && o.status != 4) {
                    return new Reply(o == null ? 0x1101 : 0x1112);
                }
                o.status = 6;
                return new Reply(OK);
            }
            case 0x5091: {
                Order o = order(u, req);
                if (o == null || o.status != 3) {
                    return new Reply(o == null ? 0x1101 : 0x1115);
                }
                return new Reply(OK, Tlv.str(0xDC, String.format(seed.getProperty("invoice"), o.no, yuan(o.amount), o.card)));
            }
            case 0x2011:
                return bindCard(u, req);
            case 0x2021: {
                Card c = cards.get(need(req, 0x0F).str());
                if (c == null || !c.user.equals(u.name)) {
                    return new Reply(0x1026);
                }
                cards.remove(c.no);
                return new Reply(OK);
            }
            case 0x2031: {
                List<Tlv> items = new ArrayList<>();
                for (Card c : cards.values()) {
                    if (c.user.equals(u.name)) {
                        items.add(Tlv.nest(0xD2, Arrays.asList(Tlv.str(0x0F, c.no), Tlv.b(0x0E, c.type),
                                bcd(0xD1, c.bound, "yyyyMMddHHmmss"))));
                    }
                }
                return new Reply(OK, Tlv.nest(0xDF, items));
            }
            case 0x4001: {
                String mac = need(req, 0xD3).str();
                Obu o = obus.get(mac.toUpperCase());
                if (!whitelist.contains(mac.toUpperCase()) || o != null) {
                    return new Reply(o == null ? 0x102A : o.user.equals(u.name) ? 0x1049 : 0x1027);
                }
                o = new Obu();
                o.mac = mac;
                o.user = u.name;
                o.name = need(req, 0xE1).str();
                obus.put(mac.toUpperCase(), o);
                return new Reply(OK);
            }
            case 0x4021: {
                Obu o = obus.get(need(req, 0xD3).str().toUpperCase());
                if (o == null || !o.user.equals(u.name)) {
                    return new Reply(0x1045);
                }
                obus.remove(o.mac.toUpperCase());
                return new Reply(OK);
            }
            case 0x4011: {
                List<Tlv> items = new ArrayList<>();
                for (Obu o : obus.values()) {
                    if (o.user.equals(u.name)) {
                        items.add(Tlv.nest(0xD4, Arrays.asList(Tlv.str(0xD3, o.mac),
                                bcd(0xD1, o.bound, "yyyyMMddHHmmss"), Tlv.str(0xE1, o.name))));
                    }
                }
                return new Reply(OK, Tlv.nest(0xDF, items));
            }
            case 0x5001: {
                long begin = need(req, 0xDA).lng();
                List<Tlv> items = new ArrayList<>();
                for (Message m : messages) {
                    if (m.user.equals(u.name) && m.id >= begin) {
                        items.add(Tlv.lng(0xD6, m.id));
                    }
                }
                return new Reply(OK, Tlv.nest(0xDF, items));
            }
            case 0x5011: {
                long id = need(req, 0xD6).lng();
                for (Message m : messages) {
                    if (m.id == id && m.user.equals(u.name)) {
                        return new Reply(OK, Tlv.nest(0xDF, Arrays.asList(Tlv.str(0xDB, m.title),
                                Tlv.str(0xDD, "ETC 客服中心"), Tlv.str(0xDC, m.content),
                                bcd(0xDE, m.time, "yyyyMMddHHmmss"))));
                    }
                }
                return new Reply(0x1046);
            }
            case 0x3011:
            case 0x3021:
                return startLoad(u, req, code == 0x3021);
            case 0x9001:
                return loadRound(u, req);
            default:
                return new Reply(0x01);
        }
    }

    /** Password login (0x1021) or third-party login by the app's phone (0x1221, creates the user). */
    private Reply login(EtcBackend.Session s, List<Tlv> req, boolean withPassword) {
        String name = need(req, 0x02).str();
        User u = users.get(name);
        if (u == null && (withPassword || name.isEmpty())) {
            return new Reply(0x1000);
        }
        if (u == null) {
            u = newUser(name, DataUtil.EncoderByMd5(name.substring(Math.max(0, name.length() - 6))));
        }
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) {
            return new Reply(0x1011, Tlv.num(0x2B, (int) ((u.lockedUntil - now + 999) / 1000)), Tlv.b(0x24, 0));
        }
        if (withPassword && !need(req, 0x03).str().equals(u.password)) {
            if (++u.failures < MAX_TRIES) {
                return new Reply(0x1001, Tlv.num(0x2B, 0), Tlv.b(0x24, MAX_TRIES - u.failures));
            }
            u.failures = 0;
            u.lockedUntil = now + LOCK_SECONDS * 1000L;
            return new Reply(0x1011, Tlv.num(0x2B, LOCK_SECONDS), Tlv.b(0x24, 0));
        }
        u.failures = 0;
        s.user = u.name;
        return new Reply(OK);
    }

    private Reply register(List<Tlv> req) {
        String name = need(req, 0x02).str();
        String phone = need(req, 0x05).str();
        String mac = need(req, 0xD3).str();
        if (!smsOk(phone, need(req, 0xD5).str())) {
            return new Reply(0x1017);
        }
        if (users.containsKey(name)) {
            return new Reply(0x1007);
        }
        if (cards.containsKey(need(req, 0x0F).str())) {
            return new Reply(0x1025);
        }
        if (!mac.isEmpty() && obus.containsKey(mac.toUpperCase())) {
            return new Reply(0x1027);
        }
        User u = newUser(name, need(req, 0x03).str());
        u.phone = phone;
        u.type = need(req, 0x01).num();
        u.realName = need(req, 0x06).str();
        u.idType = need(req, 0x07).num();
        u.idNo = need(req, 0x08).str();
        bindCard(u, req);
        if (!mac.isEmpty()) {
            Obu o = new Obu();
            o.mac = mac;
            o.user = name;
            o.name = need(req, 0xE1).str();
            obus.put(mac.toUpperCase(), o);
        }
        return new Reply(OK);
    }

    /** Binds the card to the user (0x2011, and the card part of 0x1001). */
    private Reply bindCard(User u, List<Tlv> req) {
        Card c = cards.get(need(req, 0x0F).str());
        if (c != null && !c.user.equals(u.name)) {
            return new Reply(0x1025);
        }
        if (c == null) {
            c = new Card();
            c.no = need(req, 0x0F).str();
            c.user = u.name;
            cards.put(c.no, c);
        }
        c.type = need(req, 0x0E).num();
        c.plate = need(req, 0x21).str(GBK);
        return new Reply(OK);
    }

    private Reply generateOrder(User u, List<Tlv> req) {
        int channel = need(req, 0x0D).num();
        int[] rule = amountRule(channel);
        Card c = cards.get(need(req, 0x0F).str());
        int amount = need(req, 0x10).num();
        if (rule == null) {
            return new Reply(0x05);
        }
        if (c == null || !c.user.equals(u.name)) {
            return new Reply(0x1028);
        }
        if (suspicious(c.no, -1)) {
            return new Reply(0x1100);
        }
        if (amount < rule[0] || (amount - rule[0]) % rule[1] != 0) {
            return new Reply(0x1105);
        }
        if (need(req, 0x28).num() + amount > rule[2]) {
            return new Reply(0x1124);
        }
        Order o = newOrder(u.name, c, channel, amount);
        o.form = need(req, 0x27).num();
        return new Reply(OK, Tlv.lng(0x11, o.no), Tlv.str(0x12, o.tn), Tlv.lng(0x1F, o.payNo));
    }

    /** 25 category (0 all, 1 to be handled, 3 recharged), 26 end of the page of 10, 48 order type. */
    private Reply orderList(User u, List<Tlv> req) {
        int category = need(req, 0x25).num();
        int end = need(req, 0x26).num();
        Tlv type = Tlv.find(req, 0x48);
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean toHandle = o.status == 2 || o.status == 4 || o.status == 5 || o.status == 11 || o.status == 12;
            if (o.user.equals(u.name) && (type == null || type.num() == 2)
                    && (category == 0 || category == 1 && toHandle || category == 3 && o.status == 3)) {
                list.add(0, o);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        List<Tlv> items = new ArrayList<>();
        for (int i = Math.max(0, end - 10); i < Math.min(end, list.size()); i++) {
            items.add(Tlv.nest(0xD8, fields(list.get(i), false)));
        }
        return new Reply(OK, Tlv.nest(0xDF, items));
    }

    private List<Tlv> fields(Order o, boolean withPlate) {
        return Arrays.asList(Tlv.b(0x0D, o.channel), bcd(0x13, o.time, "yyyyMMdd"), bcd(0x14, o.time, "HHmmss"),
                Tlv.lng(0x11, o.no), Tlv.num(0x10, o.amount), Tlv.b(0x15, o.status), Tlv.num(0x16, Math.max(o.seq, 0)),
                Tlv.str(0x0F, o.card), Tlv.str(0x17, TERMINAL), Tlv.b(0x18, 0), Tlv.b(0x2F, o.form),
                withPlate ? new Tlv(0x21, o.plate.getBytes(GBK)) : Tlv.b(0x48, 2));
    }

    /**
     * 0x3011 (paid or failed order) and 0x3021 (order in doubt): the first round selects the purse,
     * verifies the PIN and runs INITIALIZE FOR LOAD for the order's amount.
     */
    private Reply startLoad(User u, List<Tlv> req, boolean inDoubt) {
        Order o = order(u, req);
        if (o == null) {
            return new Reply(0x1101);
        }
        if (!need(req, 0x0F).str().equals(o.card)) {
            return new Reply(0x1113);
        }
        if (inDoubt ? o.status != 5 && o.status != 11 : o.status != 2 && o.status != 4) {
            return new Reply(statusError(o));
        }
        if (suspicious(o.card, o.no)) {
            return new Reply(0x1100);
        }
        o.status = inDoubt ? o.status : 11;
        String pin = need(req, 0x20).num() >= 0x40 ? "06313233343536" : "03123456";
        return script(o, 1, inDoubt, "00A40000023F0000", "00A40000021001" + "00", "00200000" + pin,
                "805000020B" + KEY_INDEX + DataUtil.bytesToHexString(DataUtil.intToBytes(o.amount)) + TERMINAL + "10");
    }

    /** A6 = order number, A7 = stage (1 after INITIALIZE FOR LOAD, 2 after CREDIT FOR LOAD) and in-doubt flag. */
    private Reply loadRound(User u, List<Tlv> req) throws Exception {
        Order o = orders.get(need(req, 0xA6).lng());
        byte[] stage = need(req, 0xA7).value;
        if (o == null || !o.user.equals(u.name)) {
            return new Reply(0x1101);
        }
        if (o.status != 5 && o.status != 11) {
            return new Reply(statusError(o));
        }
        boolean inDoubt = stage[1] == 1;
        Map<Integer, byte[]> results = new HashMap<>();
        for (Tlv a2 : need(req, 0xA3).children()) {
            results.put(a2.value[0] & 0xFF, Arrays.copyOfRange(a2.value, 1, a2.value.length));
        }
        if (stage[0] == 1) {
            byte[] r = results.get(4);
            if (r == null || r.length != 18 || r[16] != (byte) 0x90 || r[17] != 0) {
                o.status = inDoubt ? o.status : 4;
                return new Reply(0x1122);
            }
            int oldBalance = DataUtil.bytesToInt(r, 0, 4);
            int seq = DataUtil.bytesToInt(r, 4, 2);
            byte[] sessionKey = DataUtil.des3sEncrypt(EtcBackend.DES3, DataUtil.concat(Arrays.copyOfRange(r, 8, 12),
                    DataUtil.hexStringToBytes(String.format("%04X8000", seq))), 0, 8, loadKey(o.card));
            byte[] load = DataUtil.hexStringToBytes(DataUtil.bytesToHexString(DataUtil.intToBytes(o.amount)) + "02" + TERMINAL);
            if (!Arrays.equals(mac(sessionKey, Arrays.copyOf(r, 4), load), Arrays.copyOfRange(r, 12, 16))) {
                o.status = inDoubt ? o.status : 4;
                return new Reply(0x3018);
            }
            if (inDoubt && o.seq >= 0 && seq != o.seq) {
                return loaded(o);
            }
            if (oldBalance + o.amount > amountRule(o.channel)[2]) {
                o.status = 4;
                return new Reply(0x3013);
            }
            o.seq = seq;
            o.status = 11;
            String when = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String mac2 = DataUtil.bytesToHexString(mac(sessionKey, load, DataUtil.hexStringToBytes(when)));
            return script(o, 2, inDoubt, "805200000B" + when + mac2 + "04");
        }
        byte[] r = results.get(1);
        if (r == null || r.length < 2 || r.length == 2 && r[0] == 0 && r[1] == 0) {
            o.status = 5;
            return new Reply(0x1106);
        }
        if (r.length != 6 || r[4] != (byte) 0x90 || r[5] != 0) {
            o.status = 4;
            return new Reply(0x1107);
        }
        return loaded(o);
    }

    private Reply loaded(Order o) {
        o.status = 3;
        String[] text = seed.getProperty("message.recharge").split("\\|");
        addMessage(o.user, text[0], String.format(text[1], o.no, yuan(o.amount)));
        return new Reply(OK);
    }

    /** A 0x9001 reply: steps 1.. with their C-APDUs, each going on only on 9000. */
    private Reply script(Order o, int stage, boolean inDoubt, String... apdus) {
        List<Tlv> steps = new ArrayList<>();
        for (int i = 0; i < apdus.length; i++) {
            steps.add(Tlv.nest(0xA4, Arrays.asList(Tlv.b(0x38, i + 1), Tlv.hex(0x39, apdus[i]), Tlv.hex(0x3C, "900000"))));
        }
        return new Reply(SCRIPT, Tlv.nest(0xA1, steps), Tlv.lng(0xA6, o.no), new Tlv(0xA7, new byte[] {
                (byte) stage, (byte) (inDoubt ? 1 : 0) }));
    }

    /** PBOC MAC (the backend's and EtcCard's): DES-CBC with the 8-byte key over the parts, 80 00.. padding, first 4 bytes. */
    static byte[] mac(byte[] key, byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p);
        }
        return Arrays.copyOf(DataUtil.macArithmetic(key, null, out.toByteArray(), (byte) 0, 1), 4);
    }

    private static int statusError(Order o) {
        switch (o.status) {
            case 1: case 9: case 10: return 0x1102;
            case 2: case 4: return 0x1103;
            case 3: return 0x1104;
            case 5: case 11: return 0x1106;
            case 6: return 0x1108;
            case 7: return 0x1109;
            case 12: return 0x1117;
            case 13: return 0x1119;
            default: return 0x1120;
        }
    }

    /** Whether another order of the card is in doubt (status 5 or 11). */
    private boolean suspicious(String card, long except) {
        for (Order o : orders.values()) {
            if (o.card.equals(card) && o.no != except && (o.status == 5 || o.status == 11)) {
                return true;
            }
        }
        return false;
    }

    private Order order(User u, List<Tlv> req) {
        Order o = orders.get(need(req, 0x11).lng());
        return o != null && o.user.equals(u.name) ? o : null;
    }

    private Order newOrder(String user, Card c, int channel, int amount) {
        Order o = new Order();
        o.no = nextOrderNo++;
        o.payNo = 1000000000000000000L + o.no;
        o.tn = newTn();
        o.user = user;
        o.card = c.no;
        o.plate = c.plate;
        o.channel = channel;
        o.amount = amount;
        o.status = 1;
        orders.put(o.no, o);
        return o;
    }

    private String newTn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", random.nextInt(10000000));
    }

    private User newUser(String name, String password) {
        User u = new User();
        u.name = name;
        u.phone = name;
        u.password = password;
        users.put(name, u);
        String[] text = seed.getProperty("message.welcome").split("\\|");
        addMessage(name, text[0], text[1]);
        return u;
    }

    private void addMessage(String user, String title, String content) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.user = user;
        m.title = title;
        m.content = content;
        messages.add(m);
    }

    private boolean smsOk(String phone, String code) {
        Long expiry = smsExpiry.get(phone);
        if (expiry == null || expiry < System.currentTimeMillis() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        smsExpiry.remove(phone);
        return true;
    }

    /** begin, step and maximum balance in fen, or null when the channel has no rule. */
    private int[] amountRule(int channel) {
        String rule = seed.getProperty("amount." + channel);
        return rule == null ? null : Arrays.stream(rule.split("\\|")).mapToInt(Integer::parseInt).toArray();
    }

    private static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private static Tlv bcd(int tag, Date date, String pattern) {
        return Tlv.hex(tag, new SimpleDateFormat(pattern).format(date));
    }

    private static Tlv need(List<Tlv> req, int tag) {
        Tlv t = Tlv.find(req, tag);
        if (t == null) {
            throw new IllegalArgumentException("missing tag " + Integer.toHexString(tag & 0xFF));
        }
        return t;
    }
}
