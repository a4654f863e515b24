/*
 * Byte and hex conversion helpers plus parsers for two reply layouts. Hex output is lowercase with
 * two digits per byte. Integers convert in least-significant-first ("Low") or
 * most-significant-first ("High") order over a chosen byte count. The sort helpers return original
 * positions in sorted order, and getTPDUs and readFileInfo split a response into length-prefixed
 * fields, returning the fields parsed before the first inconsistency.
 */
package com.altator.development.blesdk.tool;

import java.util.ArrayList;

public class ArtcDataHelper {

    /**
     * Returns null, not "", for null or empty input. Example: {0x0A, (byte)0xFF} gives "0aff"; the
     * & 0xFF keeps a negative byte from turning into an eight-digit string.
     */
    public static String bytesToHexString(byte[] data) {
        StringBuilder result = new StringBuilder("");
        int i;
        if (data != null && data.length > 0) {
            for (i = 0; i < data.length; i++) {
                String hexString = Integer.toHexString(data[i] & 0xFF);
                if (hexString.length() < 2) {
                    result.append(0);
                }
                result.append(hexString);
            }
            return result.toString();
        }
        return null;
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Either case is accepted, and an odd trailing character is ignored because length/2
        // rounds down. Example: "0aFF" gives {0x0A, (byte)0xFF}. Null or empty input returns null.
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] cs = hexString.toCharArray();
            byte[] res = new byte[length];
            for (int i = 0; i < length; i++) {
                res[i] = (byte) (charToByte(cs[2 * i]) << 4 | charToByte(cs[2 * i + 1]));
            }
            return res;
        }
        return null;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // Builds a new array with byte_1 followed by byte_2; both arguments must be non-null.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    //-----------------  数据转换  ----------------------------------
    public static byte[] intToLowBytes(int data, int len){
        // Least significant byte first; bytes above len are dropped. Example: 0x1234 with len 3
        // gives {0x34, 0x12, 0x00}.
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) ((data>>(8*i)) & 0xFF);
        }
        return result;
    }
    public static byte[] intToHighBytes(int data, int len){
        // Most significant of the len bytes first. Example: 0x1234 with len 2 gives {0x12, 0x34},
        // and with len 1 gives {0x34}.
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) ((data>>(8*(len -1-i))) & 0xFF);
        }
        return result;
    }
    public static int bytesLowToInt(byte[] data, int index, int len){
        // Reads len bytes from index with the first byte least significant, masking each to 0..255
        // before shifting. Example: {0x34, 0x12} gives 0x1234. The result is meaningful only for
        // len up to 4.
        int result = data[index] & 0xFF;
        for (int i = 1; i < len; i++) {
            result = result | ((data[index+i] & 0xFF)<<(8 * i));
        }
        return result;
    }
    public static int bytesHighToInt(byte[] data, int index, int len){
        // Big-endian counterpart: {0x12, 0x34} at index 0 with len 2 gives 0x1234.
        int result = (data[index] & 0xFF)<<(8* (len - 1));
        for (int i = 1; i < len; i++) {
            result = result | ((data[index+i] & 0xFF)<<(8 * (len - 1 - i)));
        }
        return result;
    }

    public static ArrayList<Integer> sortIncIndex(ArrayList<Integer> obtain) {
        // Returns the positions in obtain of its values in ascending order. Example: [30, 10, 20]
        // sorts to [10, 20, 30] and returns [1, 2, 0]. obtain must not contain null.
        ArrayList<Integer> parmar = new ArrayList<>();
        parmar.addAll(obtain);

        ArrayList<Integer> result= new ArrayList<>();
        result.addAll(obtain);
        //冒泡排序 从小到大
        for (int i= 0 ;i<result.size()-1;i++)
        {
            for (int j= 0 ;j<result.size()-i-1;j++)
            {
                if (result.get(j)>result.get(j+1))
                {
                    Integer s = result.get(j);
                    result.set(j,result.get(j+1));
                    result.set(j+1,s);
                }
            }
        }
        ArrayList<Integer> backList = new ArrayList<>();//从小到大的 序号
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < parmar.size(); j++) {
                if (result.get(i).equals(parmar.get(j)))
                {
                    backList.add(new Integer(j));//找出序号
                    // Marking the matched slot null makes a repeated value match its next
                    // occurrence. Example: [5, 5] returns [0, 1].
                    parmar.set(j, null);
                    break;
                }
            }
        }
        return backList;
    }
    public static ArrayList<Integer> sortDesIndex(ArrayList<Integer> obtain) {
        // Descending counterpart of sortIncIndex: [30, 10, 20] returns [0, 2, 1].
        ArrayList<Integer> parmar = new ArrayList<>();
        parmar.addAll(obtain);

        ArrayList<Integer> result= new ArrayList<>();
        result.addAll(obtain);
        //冒泡排序  从大到小
        for (int i= 0 ;i<result.size()-1;i++)
        {
            for (int j= 0 ;j<result.size()-i-1;j++)
            {
                if (result.get(j)<result.get(j+1))
                {
                    Integer s = result.get(j);
                    result.set(j,result.get(j+1));
                    result.set(j+1,s);
                }
            }
        }
        ArrayList<Integer> backList = new ArrayList<>();//从大到小的 序号
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < parmar.size(); j++) {
                if (result.get(i).equals(parmar.get(j)))
                {
                    backList.add(new Integer(j));//找出序号
                    parmar.set(j, null);
                    break;
                }
            }
        }
        return backList;
    }


    public static ArrayList<byte[]> getTPDUs(byte[] src) {
        // Byte 5 must be 0x81 and byte 6 gives the total TLV length len. Entries start at byte 7
        // as tag, length, value, with tags running 1, 2, 3 and so on. Example: 81 05 01 03 aa bb
        // cc at bytes 5 onward gives one entry {aa, bb, cc}, with trueLen = 1 + 3 + 1 = 5, which
        // ends the loop.
        ArrayList<byte[]> list = new ArrayList<>();
        if (src.length < 8) return list;
        int cmd = bytesLowToInt(src, 5, 1);
        int len = bytesLowToInt(src, 6, 1);
        if (cmd != 0x81) return list; //command which is not 0x81 is wrong
        int tlvIndex = 1;
        int trueLen = 0;
        int headIndex = 7;
        while (trueLen < len) {
            // At least a tag byte and a length byte must remain; on any mismatch or overrun, the
            // entries gathered so far are returned.
            if (headIndex + 2 > src.length) return list;
            int tag = bytesLowToInt(src, headIndex, 1);
            if (tlvIndex == tag) { //right
                ++trueLen;
            } else { //wrong
                return list;
            }
            ++headIndex;
            int tlvLen = bytesLowToInt(src, headIndex, 1);
            trueLen += (tlvLen + 1);
            // An entry whose size would push the total past len stops parsing.
            if (trueLen > len) return list;
            ++headIndex;
            if (tlvLen > src.length - headIndex) return list;
            byte[] tlv = new byte[tlvLen];
            System.arraycopy(src, headIndex, tlv, 0, tlvLen);
            list.add(tlv);
            headIndex += tlvLen;
            tlvIndex++;
        }
        return list;
    }

    public static ArrayList<byte[]> readFileInfo(byte[] src) {
        // Bytes 2-3 (big-endian) give a field count, and the last two bytes a status. When the
        // status is not 0x9000, one fewer field is read. Fields start at byte 4, each a one-byte
        // length followed by its data. Example: xx xx 00 02 02 aa bb 01 cc 90 00 gives [{aa, bb},
        // {cc}].
        ArrayList<byte[]> list = new ArrayList<>();
        if (src.length < 4) return list;
        int totalHeads = bytesHighToInt(src, 2, 2);
        int tail = bytesHighToInt(src, src.length - 2, 2);
        if (tail != 0x9000) totalHeads -= 1;
        int index = 4;//前四个字节不要
        while (totalHeads > 0) {
            try {
                int len = bytesHighToInt(src, index, 1);
                ++index;
                byte[] temp = new byte[len];
                System.arraycopy(src, index, temp, 0, len);
                list.add(temp);
                index += len;
                --totalHeads;
            } catch (Exception e) {//数组越界直接退出
                break;
            }
        }
        return list;
    }
}
