// Stand-in for the ETC card (a device): a PBOC electronic-purse card in an OBU, answering the APDUs
// that the module's read scripts (card/YunTongCardHelper and the other card helpers), the OBU SDKs'
// read flows and the ETC backend's load rounds (EtcStore) send, from its own state: the MF with the
// cardholder file 0016, the ETC application 1001 (FCI carrying the issuer file 0015 in tag 9F0C, the
// purse, the transaction log SFI 18, the compound record SFI 19), a PIN with a try counter, the load
// key that EtcStore.loadKey gives for its inner id. A load (INITIALIZE FOR LOAD, CREDIT FOR LOAD
// with MAC2) raises the balance and the online seq and adds a record. Esam is the OBU's ESAM beside it.
package com.valvaria.host;

import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EtcCard {
    private static final Charset GBK = Charset.forName("GBK");
    private static final int PIN_TRIES = 3;
    private static final int LOAD_KEY_INDEX = 1;
    private static final String FCI_MF = "6F15840E315041592E5359532E4444463031A503880101";
    private static final String DF_NAME_1001 = "A00000000386980701";

    private final byte[] issuerFile;
    private final byte[] holderFile;
    private final byte[] pin;
    private final byte[] loadKey;
    private final List<byte[]> records = new ArrayList<>();
    private final byte[] compoundRecord = new byte[43];
    private int balance;
    private int onlineSeq;
    private int pinTries = PIN_TRIES;
    private boolean inApp;
    private boolean pinOk;
    /** Set by INITIALIZE FOR LOAD until CREDIT FOR LOAD: amount(4) | terminal(6), and the session key. */
    private byte[] loadData;
    private byte[] sessionKey;

    public final Esam esam = new Esam("B1B1BEA911010001", "1101230100000001");

    /**
     * The 0015 file (43 bytes): issuer(8) | card type(1) | version(1) | network(2, BCD) | inner id(8) |
     * start(4) | expire(4) BCD | plate(12, GBK, 00-filled) | user type(1) | plate colour(1) | reserved(1).
     * A version of 0x40 or higher keeps the PIN in ASCII, a lower one in BCD.
     */
    public EtcCard(String innerId, int cardType, int version, String plate, int colour, String holder, String idNo,
            String pinDigits, int balance, int onlineSeq) {
        issuerFile = new byte[43];
        put(issuerFile, 0, DataUtil.hexStringToBytes("B1B1BEA911010001"));
        issuerFile[8] = (byte) cardType;
        issuerFile[9] = (byte) version;
        put(issuerFile, 10, DataUtil.hexStringToBytes(innerId.substring(0, 4)));
        put(issuerFile, 12, DataUtil.hexStringToBytes(innerId));
        put(issuerFile, 20, DataUtil.hexStringToBytes("2024010120340101"));
        put(issuerFile, 28, plate.getBytes(GBK));
        issuerFile[41] = (byte) colour;
        // 0016 (55 bytes): identity flag | staff flag | name(20, GBK) | id number(32, GBK) | id type.
        holderFile = new byte[55];
        Arrays.fill(holderFile, 2, 54, (byte) ' ');
        put(holderFile, 2, holder.getBytes(GBK));
        put(holderFile, 22, idNo.getBytes(GBK));
        pin = version >= 0x40 ? pinDigits.getBytes(GBK) : DataUtil.hexStringToBytes(pinDigits);
        loadKey = EtcStore.loadKey(innerId);
        this.balance = balance;
        this.onlineSeq = onlineSeq;
        compoundRecord[0] = (byte) 0xAA;
        compoundRecord[1] = 41;
    }

    /**
     * The backend's seed card: a stored-value card (type 22), version 0x40, plate colour 0 (blue), PIN
     * 123456; its log holds the backend's seed order (5000 fen loaded 3 days ago with online seq 0)
     * and a toll of 1500 fen a day ago, newest first.
     */
    public static EtcCard seed() {
        EtcCard card = new EtcCard("1101000000000001", 22, 0x40, "京A12345", 0, "张三", "110101199001011234", "123456",
                8500, 1);
        card.addRecord(0, 5000, 0x02, EtcStore.TERMINAL, daysAgo(3));
        card.addRecord(1, 1500, 0x09, "110101000123", daysAgo(1));
        return card;
    }

    public synchronized int balance() {
        return balance;
    }

    /** One C-APDU (with or without Le) in, the R-APDU (data and SW1 SW2) out. */
    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return sw(0x6700);
        }
        int p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
        if (apdu.length > 5 && apdu.length < 5 + lc) {
            return sw(0x6700);
        }
        byte[] data = Arrays.copyOfRange(apdu, apdu.length > 5 ? 5 : 4, apdu.length > 5 ? 5 + lc : 4);
        int le = apdu.length == 5 ? apdu[4] & 0xFF : apdu.length > 5 + lc ? apdu[5 + lc] & 0xFF : 0;
        try {
            switch (apdu[1] & 0xFF) {
                case 0xA4:
                    return select(p1, data);
                case 0xB0:
                    return readBinary(p1, p2, le);
                case 0xB2:
                    return readRecord(p1, p2, le);
                case 0x5C:
                    if (!inApp) {
                        return sw(0x6985);
                    }
                    return p2 == 2 ? ok(DataUtil.intToBytes(balance)) : sw(0x6A86);
                case 0x20:
                    return verify(data);
                case 0x50:
                    return initializeForLoad(p1, p2, data);
                case 0x52:
                    return creditForLoad(data);
                default:
                    return sw(0x6D00);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] select(int p1, byte[] data) {
        String fid = DataUtil.bytesToHexString(data);
        if (p1 != 0 || !fid.equals("3F00") && !fid.equals("1001")) {
            return sw(0x6A82);
        }
        inApp = fid.equals("1001");
        pinOk = false;
        loadData = null;
        if (!inApp) {
            return ok(DataUtil.hexStringToBytes(FCI_MF));
        }
        // 6F { 84 DF name, A5 { 9F0C 2B <0015> } }
        byte[] a5 = DataUtil.concat(DataUtil.hexStringToBytes("9F0C2B"), issuerFile);
        byte[] body = DataUtil.concat(DataUtil.hexStringToBytes("8409" + DF_NAME_1001 + "A5" + hex(a5.length)), a5);
        return ok(DataUtil.concat(DataUtil.hexStringToBytes("6F" + hex(body.length)), body));
    }

    private byte[] readBinary(int p1, int p2, int le) {
        byte[] file = (p1 & 0x80) == 0 ? null : inApp && (p1 & 0x1F) == 0x15 ? issuerFile
                : !inApp && (p1 & 0x1F) == 0x16 ? holderFile : null;
        if (file == null) {
            return sw(0x6A82);
        }
        if (p2 > file.length) {
            return sw(0x6B00);
        }
        int n = le == 0 ? file.length - p2 : Math.min(le, file.length - p2);
        return ok(Arrays.copyOfRange(file, p2, p2 + n));
    }

    private byte[] readRecord(int p1, int p2, int le) {
        List<byte[]> file = !inApp ? null : p2 >> 3 == 0x18 ? records
                : p2 >> 3 == 0x19 ? Arrays.asList(compoundRecord) : null;
        if (file == null) {
            return sw(0x6A82);
        }
        if ((p2 & 7) != 4) {
            return sw(0x6A86);
        }
        if (p1 == 0 || p1 > file.size()) {
            return sw(0x6A83);
        }
        byte[] record = file.get(p1 - 1);
        return ok(Arrays.copyOf(record, le == 0 ? record.length : Math.min(le, record.length)));
    }

    private byte[] verify(byte[] data) {
        if (pinTries == 0) {
            return sw(0x6983);
        }
        if (!Arrays.equals(data, pin)) {
            pinTries--;
            return sw(pinTries == 0 ? 0x6983 : 0x63C0 | pinTries);
        }
        pinTries = PIN_TRIES;
        pinOk = true;
        return sw(0x9000);
    }

    /** Data: key index(1) | amount(4) | terminal(6); reply: balance(4) | online seq(2) | key version | algorithm | random(4) | MAC1(4). */
    private byte[] initializeForLoad(int p1, int p2, byte[] data) throws Exception {
        if (!inApp) {
            return sw(0x6985);
        }
        if (!pinOk) {
            return sw(0x6982);
        }
        if (p1 != 0 || p2 != 2) {
            return sw(0x6A86);
        }
        if (data.length != 11) {
            return sw(0x6700);
        }
        if (data[0] != LOAD_KEY_INDEX) {
            return sw(0x9403);
        }
        byte[] random = DataUtil.getRandom(4);
        byte[] seq = seq2(onlineSeq);
        sessionKey = DataUtil.des3sEncrypt(EtcBackend.DES3,
                DataUtil.concat(DataUtil.concat(random, seq), new byte[] { (byte) 0x80, 0 }), 0, 8, loadKey);
        loadData = Arrays.copyOfRange(data, 1, 11);
        byte[] old = DataUtil.intToBytes(balance);
        byte[] mac1 = EtcStore.mac(sessionKey, old, Arrays.copyOf(loadData, 4), new byte[] { 2 }, Arrays.copyOfRange(loadData, 4, 10));
        return ok(old, seq, new byte[] { 1, 0 }, random, mac1);
    }

    /** Data: date(4) | time(3) | MAC2(4); reply: TAC(4). The online seq goes up only here. */
    private byte[] creditForLoad(byte[] data) throws Exception {
        if (loadData == null) {
            return sw(0x6985);
        }
        if (data.length != 11) {
            return sw(0x6700);
        }
        byte[] amount = Arrays.copyOf(loadData, 4), terminal = Arrays.copyOfRange(loadData, 4, 10);
        byte[] when = Arrays.copyOf(data, 7);
        if (!Arrays.equals(EtcStore.mac(sessionKey, amount, new byte[] { 2 }, terminal, when), Arrays.copyOfRange(data, 7, 11))) {
            loadData = null;
            return sw(0x9302);
        }
        loadData = null;
        balance += DataUtil.bytesToInt(amount, 0, 4);
        // TAC key: the load key's halves XORed (PBOC folds its DTK so; this card keeps no other key).
        byte[] tacKey = new byte[8];
        for (int i = 0; i < 8; i++) {
            tacKey[i] = (byte) (loadKey[i] ^ loadKey[i + 8]);
        }
        byte[] tac = EtcStore.mac(tacKey, DataUtil.intToBytes(balance), seq2(onlineSeq), amount, new byte[] { 2 }, terminal, when);
        addRecord(onlineSeq, DataUtil.bytesToInt(amount, 0, 4), 0x02, DataUtil.bytesToHexString(terminal),
                DataUtil.bytesToHexString(when));
        onlineSeq++;
        return ok(tac);
    }

    /** Record (23 bytes): seq(2) | overdraft(3) | amount(4) | type(1) | terminal(6) | yyyyMMddHHmmss(7); newest first, ten kept. */
    private void addRecord(int seq, int amount, int type, String terminal, String when) {
        byte[] r = DataUtil.hexStringToBytes(DataUtil.bytesToHexString(seq2(seq)) + "000000"
                + DataUtil.bytesToHexString(DataUtil.intToBytes(amount)) + hex(type) + terminal + when);
        records.add(0, r);
        if (records.size() > 10) {
            records.remove(10);
        }
    }

    private static byte[] ok(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        out.write(0x90);
        out.write(0x00);
        return out.toByteArray();
    }

    private static byte[] sw(int sw) {
        return new byte[] { (byte) (sw >> 8), (byte) sw };
    }

    private static byte[] seq2(int seq) {
        return new byte[] { (byte) (seq >> 8), (byte) seq };
    }

    private static String hex(int b) {
        return String.format("%02X", b);
    }

    private static void put(byte[] dst, int at, byte[] src) {
        System.arraycopy(src, 0, dst, at, src.length);
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /**
     * The OBU's ESAM: MF with the system information file EF01 (27 bytes: issuer(8) | contract type |
     * contract version | contract serial number(8) | signed(4) | expires(4) BCD | disassembly flag),
     * GET CHALLENGE, and 8017400014, which the WD SDK reads as the serial number (data after its first
     * byte): 00 | serial number(8) | issuer(8) | contract type | version | disassembly flag.
     */
    public static class Esam {
        private final byte[] systemInfo;

        Esam(String issuer, String serialNumber) {
            systemInfo = DataUtil.hexStringToBytes(issuer + "0140" + serialNumber + "202401012034010101");
        }

        /** The contract serial number, 16 hex digits. */
        public String serialNumber() {
            return DataUtil.bytesToHexString(systemInfo, 10, 8);
        }

        public synchronized byte[] transceive(byte[] apdu) {
            if (apdu == null || apdu.length < 5) {
                return sw(0x6700);
            }
            int p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF, le = apdu[4] & 0xFF;
            switch (apdu[1] & 0xFF) {
                case 0xA4:
                    return DataUtil.bytesToHexString(apdu, 4, apdu.length - 4).startsWith("023F00")
                            ? ok(DataUtil.hexStringToBytes(FCI_MF)) : sw(0x6A82);
                case 0xB0:
                    if (p1 != 0x81 || p2 > systemInfo.length) {
                        return sw(0x6A82);
                    }
                    int n = le == 0 ? systemInfo.length - p2 : Math.min(le, systemInfo.length - p2);
                    return ok(Arrays.copyOfRange(systemInfo, p2, p2 + n));
                case 0x84:
                    return ok(DataUtil.getRandom(le == 0 ? 8 : le));
                case 0x17:
                    return ok(new byte[1], Arrays.copyOfRange(systemInfo, 10, 18), Arrays.copyOf(systemInfo, 8),
                            Arrays.copyOfRange(systemInfo, 8, 10), new byte[] { systemInfo[26] });
                default:
                    return sw(0x6D00);
            }
        }
    }
}
