package com.valvaria.comm.trade;

import com.altator.development.blesdk.tool.ArtcDataHelper;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte helpers of the ETC module: upper-case hex, big-endian numbers, MD5, CRC16, the DES MAC and
 * 3DES of Comm's frames, BCC, random bytes and padding.
 */
public class DataUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Upper case, two digits per byte; null for null. */
    public static String bytesToHexString(byte[] src) {
        return src == null ? null : bytesToHexString(src, 0, src.length);
    }

    public static String bytesToHexString(byte[] src, int len) {
        return bytesToHexString(src, 0, len);
    }

    public static String bytesToHexString(byte[] src, int offset, int len) {
        String hex = ArtcDataHelper.bytesToHexString(Arrays.copyOfRange(src, offset, offset + len));
        return hex == null ? "" : hex.toUpperCase();
    }

    /** Either case; null for null or "". */
    public static byte[] hexStringToBytes(String hex) {
        return ArtcDataHelper.hexStringToBytes(hex);
    }

    /** len (1..4) big-endian bytes from offset. */
    public static int bytesToInt(byte[] src, int offset, int len) {
        return ArtcDataHelper.bytesHighToInt(src, offset, len);
    }

    public static int bytesToInt(byte[] src) {
        return bytesToInt(src, 0, src.length);
    }

    /** 4 bytes, big-endian. */
    public static byte[] intToBytes(int value) {
        return ArtcDataHelper.intToHighBytes(value, 4);
    }

    /** 8 bytes, big-endian. */
    public static byte[] longToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >> (8 * (7 - i)));
        }
        return b;
    }

    /** Big-endian, up to 8 bytes. */
    public static long bytesToLong(byte[] src) {
        long value = 0;
        for (byte b : src) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** MD5 of the UTF-8 text as 32 upper-case hex digits. */
    public static String EncoderByMd5(String str) {
        try {
            return bytesToHexString(MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] getRandom(int len) {
        byte[] b = new byte[len];
        RANDOM.nextBytes(b);
        return b;
    }

    /** Left-pads with '0' to len characters; null counts as "". */
    public static String addZeroForNum(String str, int len) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** CRC-16/CCITT (polynomial 0x1021, initial 0xFFFF) of len bytes from offset, big-endian. */
    public static byte[] crc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[] { (byte) (crc >> 8), (byte) crc };
    }

    /**
     * DES-CBC MAC (ISO 9797-1 algorithm 1) with an 8-byte key: the data is filled with pad bytes to a
     * multiple of 8 (mode 1 first appends 0x80); iv null means zeros. Returns the last 8-byte block.
     */
    public static byte[] macArithmetic(byte[] key, byte[] iv, byte[] data, byte pad, int mode) throws Exception {
        int len = mode == 1 ? data.length + 1 : data.length;
        byte[] buf = new byte[(len + 7) / 8 * 8];
        Arrays.fill(buf, pad);
        System.arraycopy(data, 0, buf, 0, data.length);
        if (mode == 1) {
            buf[data.length] = (byte) 0x80;
        }
        Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"),
                new IvParameterSpec(iv == null ? new byte[8] : iv));
        byte[] out = cipher.doFinal(buf);
        return Arrays.copyOfRange(out, out.length - 8, out.length);
    }

    public static byte[] des3sEncrypt(String transformation, byte[] data, int offset, int len, byte[] key)
            throws Exception {
        return des3s(Cipher.ENCRYPT_MODE, transformation, data, offset, len, key);
    }

    public static byte[] des3sDecrypt(String transformation, byte[] data, int offset, int len, byte[] key)
            throws Exception {
        return des3s(Cipher.DECRYPT_MODE, transformation, data, offset, len, key);
    }

    /** A 16-byte key K1K2 is used as K1K2K1. */
    private static byte[] des3s(int opmode, String transformation, byte[] data, int offset, int len, byte[] key)
            throws Exception {
        byte[] key24 = key.length == 16 ? concat(key, Arrays.copyOf(key, 8)) : key;
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(opmode, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(data, offset, len);
    }

    /** XOR of len bytes from offset. */
    public static byte bcc(byte[] data, int offset, int len) {
        byte b = 0;
        for (int i = offset; i < offset + len; i++) {
            b ^= data[i];
        }
        return b;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        return ArtcDataHelper.byteMerger(a, b);
    }
}
