// Replacement for the ETC module's own backend (the server com.valvaria.comm.trade.Comm talks to),
// which can't be had here. A TCP server on the loopback that speaks Comm's frames: the length
// header with its check, the 12-byte head, sign-in with its RSA block and the 3DES reply, business
// frames in 3DES with a MAC, TLV bodies, error packages. The transactions run on EtcStore.
// start() runs one per JVM and points Comm at it through the system properties
// yuntong.server_host, yuntong.server_port and yuntong.server_public_key; main() starts it alone.
package com.valvaria.host;

import com.valvaria.comm.trade.DataUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

public class EtcBackend {
    static final byte VERSION = 17;
    static final long SESSION_IDLE_MS = 30 * 60 * 1000L;
    static final String DES3 = "DESede/ECB/NoPadding";
    private static EtcBackend running;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private final ServerSocket serverSocket;
    private final Map<Integer, Session> sessions = new HashMap<>();
    volatile EtcStore store;
    private volatile boolean plainReplies;

    /** A signed-in terminal: its session id and key, the log id it must send next, its user. */
    static class Session {
        int id;
        int logId;
        byte[] key;
        String user;
        long lastUsed;
    }

    private EtcBackend() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        store = new EtcStore();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "etc-backend");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server once per JVM and sets the three properties Comm reads. */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        try {
            running = new EtcBackend();
        } catch (Exception e) {
            throw new IllegalStateException("ETC backend did not start", e);
        }
        System.setProperty("yuntong.server_host", running.serverSocket.getInetAddress().getHostAddress());
        System.setProperty("yuntong.server_port", String.valueOf(running.serverSocket.getLocalPort()));
        System.setProperty("yuntong.server_public_key",
                ((RSAPublicKey) running.keyPair.getPublic()).getModulus().toString(16).toUpperCase());
    }

    /** Test code only: the payment side reports the order with this UnionPay TN paid. */
    public static synchronized boolean setPaid(String tn) {
        return running != null && running.store.pay(tn);
    }

    /** Test code: puts the seed data back (signed-in terminals stay signed in). */
    public static synchronized void reset() {
        try {
            running.store = new EtcStore();
        } catch (Exception e) {
            throw new IllegalStateException("ETC backend seed", e);
        }
    }

    /** Test code: business replies go out at security level 0,0 (in the clear, no MAC). */
    public static synchronized void setPlainReplies(boolean plain) {
        running.plainReplies = plain;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        for (String name : new String[] { "yuntong.server_host", "yuntong.server_port", "yuntong.server_public_key" }) {
            System.out.println("-D" + name + "=" + System.getProperty(name));
        }
        new CountDownLatch(1).await();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "etc-backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One frame in, one frame out, then the connection closes, as Comm does. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] header = new byte[4];
            in.readFully(header);
            if (header[1] != (byte) (header[2] ^ header[3]) || header[0] != (byte) ~header[1]) {
                return;
            }
            byte[] frame = Arrays.copyOf(header, 4 + DataUtil.bytesToInt(header, 2, 2));
            in.readFully(frame, 4, frame.length - 4);
            byte[] reply = frame.length < 16 ? null : handle(frame);
            if (reply != null) {
                socket.getOutputStream().write(reply);
                socket.getOutputStream().flush();
            }
        } catch (Exception e) {
            System.out.println("ETC backend: " + e);
        }
    }

    private byte[] handle(byte[] f) throws Exception {
        int control = f[5] & 0xFF;
        int crypt = f[6];
        int check = f[7];
        int logId = DataUtil.bytesToInt(f, 8, 4);
        int sessionId = DataUtil.bytesToInt(f, 12, 4);
        if (f[4] != VERSION || crypt < 0 || crypt > 1 || check < 0 || check > 2) {
            return error(3, logId, sessionId);
        }
        int bodyEnd = f.length - (check == 1 ? 4 : check == 2 ? 2 : 0);
        if (control == 0xA0) {
            return check == 2 && !Arrays.equals(DataUtil.crc16(f, 4, bodyEnd - 4), Arrays.copyOfRange(f, bodyEnd, f.length))
                    ? error(4, logId, sessionId) : signIn(Arrays.copyOfRange(f, 16, bodyEnd), logId, sessionId);
        }
        Session session;
        synchronized (sessions) {
            session = sessions.get(sessionId);
            if (session != null && System.currentTimeMillis() - session.lastUsed > SESSION_IDLE_MS) {
                sessions.remove(sessionId);
                session = null;
            }
        }
        if (session == null) {
            return error(1, logId, sessionId);
        }
        if (logId != session.logId) {
            return error(2, logId, sessionId);
        }
        if (check == 1 && !Arrays.equals(mac(session.key, f, bodyEnd), Arrays.copyOfRange(f, bodyEnd, f.length))
                || check == 2 && !Arrays.equals(DataUtil.crc16(f, 4, bodyEnd - 4), Arrays.copyOfRange(f, bodyEnd, f.length))) {
            return error(4, logId, sessionId);
        }
        byte[] body = Arrays.copyOfRange(f, 16, bodyEnd);
        if (crypt == 1) {
            body = unpad(DataUtil.des3sDecrypt(DES3, body, 0, body.length, session.key));
        }
        session.lastUsed = System.currentTimeMillis();
        session.logId++;
        if (control == 0xC0) {
            synchronized (sessions) {
                sessions.remove(sessionId);
            }
            return frame(0xD0, 0, 0, logId, sessionId, new byte[0], null);
        }
        if (control != 0x00 || body.length < 2) {
            return error(3, logId, sessionId);
        }
        EtcStore.Reply reply;
        try {
            reply = store.handle(session, DataUtil.bytesToInt(body, 0, 2), Tlv.parse(body, 2));
        } catch (IllegalArgumentException e) {
            reply = new EtcStore.Reply(0x02);
        } catch (Exception e) {
            System.out.println("ETC backend: " + e);
            reply = new EtcStore.Reply(0x14);
        }
        byte[] values = Tlv.encode(reply.values);
        byte[] out = new byte[2 + values.length];
        out[0] = (byte) (reply.code >> 8);
        out[1] = (byte) reply.code;
        System.arraycopy(values, 0, out, 2, values.length);
        return plainReplies ? frame(0x10, 0, 0, logId, sessionId, out, null)
                : frame(0x10, 1, 1, logId, sessionId, out, session.key);
    }

    /**
     * Body: term type(4) | key index(1) | RSA block of random(8) | term id(32) | time(7) |
     * temp key(16) | security code | attach data | BCC. Reply: the 40-byte 3DES(temp key) block.
     */
    private byte[] signIn(byte[] body, int logId, int sessionId) throws Exception {
        if (body.length < 5 + 128 || body[4] != 0) {
            return frame(0xBE, 0, 0, logId, sessionId, new byte[] { 0x02 }, null);
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] plain;
        try {
            plain = rsa.doFinal(body, 5, 128);
        } catch (Exception e) {
            plain = new byte[0];
        }
        if (plain.length < 66 || DataUtil.bcc(plain, 0, plain.length - 1) != plain[plain.length - 1]) {
            return frame(0xBE, 0, 0, logId, sessionId, new byte[] { 0x04 }, null);
        }
        Session session = new Session();
        session.key = DataUtil.getRandom(16);
        session.logId = 1 + random.nextInt(0xFFFF);
        session.lastUsed = System.currentTimeMillis();
        synchronized (sessions) {
            do {
                session.id = 1 + random.nextInt(Integer.MAX_VALUE - 1);
            } while (sessions.containsKey(session.id));
            sessions.put(session.id, session);
        }
        byte[] reply = new byte[40];
        System.arraycopy(plain, 0, reply, 0, 8);
        System.arraycopy(DataUtil.intToBytes(session.id), 0, reply, 8, 4);
        System.arraycopy(session.key, 0, reply, 12, 16);
        System.arraycopy(DataUtil.intToBytes(session.logId), 0, reply, 28, 4);
        reply[32] = (byte) 0x80;
        byte[] tempKey = Arrays.copyOfRange(plain, 47, 63);
        return frame(0xB0, 0, 2, logId, sessionId, DataUtil.des3sEncrypt(DES3, reply, 0, 40, tempKey), null);
    }

    /** Error package (control 0xF0 | reason): the client drops its session and signs in again. */
    private static byte[] error(int reason, int logId, int sessionId) throws Exception {
        return frame(0xF0 | reason, 0, 0, logId, sessionId, new byte[0], null);
    }

    static byte[] frame(int control, int crypt, int check, int logId, int sessionId, byte[] body, byte[] key)
            throws Exception {
        if (crypt == 1) {
            byte[] padded = Arrays.copyOf(body, (body.length / 8 + 1) * 8);
            padded[body.length] = (byte) 0x80;
            body = DataUtil.des3sEncrypt(DES3, padded, 0, padded.length, key);
        }
        int checkStart = 16 + body.length;
        byte[] f = new byte[checkStart + (check == 1 ? 4 : check == 2 ? 2 : 0)];
        int len = f.length - 4;
        f[2] = (byte) (len >> 8);
        f[3] = (byte) len;
        f[1] = (byte) (f[2] ^ f[3]);
        f[0] = (byte) ~f[1];
        f[4] = VERSION;
        f[5] = (byte) control;
        f[6] = (byte) crypt;
        f[7] = (byte) check;
        System.arraycopy(DataUtil.intToBytes(logId), 0, f, 8, 4);
        System.arraycopy(DataUtil.intToBytes(sessionId), 0, f, 12, 4);
        System.arraycopy(body, 0, f, 16, body.length);
        if (check == 1) {
            System.arraycopy(mac(key, f, checkStart), 0, f, checkStart, 4);
        } else if (check == 2) {
            System.arraycopy(DataUtil.crc16(f, 4, checkStart - 4), 0, f, checkStart, 2);
        }
        return f;
    }

    /** Comm's frame MAC: key bytes 4..12, over the head and body. */
    private static byte[] mac(byte[] key, byte[] f, int checkStart) throws Exception {
        return Arrays.copyOf(DataUtil.macArithmetic(Arrays.copyOfRange(key, 4, 12), null,
                Arrays.copyOfRange(f, 4, checkStart), (byte) 0x00, 0), 4);
    }

    /** Strips the 0x80 00.. padding. */
    private static byte[] unpad(byte[] data) {
        int end = data.length - 1;
        while (end >= 0 && data[end] == 0) {
            end--;
        }
        return Arrays.copyOf(data, Math.max(end, 0));
    }
}
