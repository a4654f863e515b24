/*
 * Builds the byte frames sent to an OBU, along with the TLV strings that some of them carry. Each
 * Cx method starts its frame with its command code byte and adds a channel byte, a two-byte length
 * and data as that command requires. When input is rejected or parsing throws, the method returns
 * only the command byte. The TLV helpers return hex strings of the form 80, length, value, and
 * return null on odd-length input. getSendDataList splits a byte array into numbered, BCC-checked
 * packets and then into 20-byte pieces.
 */
package com.altator.development.blesdk.main;

import com.altator.development.blesdk.tool.ArtcDataHelper;

import java.util.ArrayList;

public class ArtcSendData {
    /**
     * This is the largest data length, in bytes, that C5SendData accepts; longer data yields only
     * the c5 byte.
     */
    final static int TLVMaxLen = 384;
    /**
     * This byte starts every packet built by getSendDataList, and the BCC leaves it out.
     */
    private static final byte[] ST = new byte[]{0x33};
    private static final int smallLen = 20;
    /**
     * Each packet carries this many payload bytes before the 3-byte header and 1-byte BCC are
     * added, so a full packet is 99 bytes.
     */
    private static final int packetLen = 95;

    // C0 无参数
    public static byte[] C0SendData(){
        return ArtcDataHelper.intToLowBytes(0xC0,1);
    }

    // C1
    public static byte[] C1SendData(int fivePro,String dataStr,byte[] ctl){
        byte[] pro = ArtcDataHelper.intToLowBytes(0xc1,1);
        try {
            byte[] fivePro_b = ArtcDataHelper.intToLowBytes(fivePro, 1);

            // Channel 0xff yields just c1 ff, and dataStr and ctl are ignored.
            if (fivePro == 0xff){
                return ArtcDataHelper.byteMerger(pro,fivePro_b);
            } else {
                // Odd hex, a ctl that is not exactly two bytes, or any exception (such as null
                // input) all return the lone c1 byte, so a one-byte result is the only sign of
                // rejection.
                if (dataStr.length()%2 !=0){
                    return pro;
                }
                byte[] data = ArtcDataHelper.hexStringToBytes(dataStr);
                if (ctl.length != 2) {
                    return pro;
                }
                return ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(pro,fivePro_b),data),ctl);
            }
        }catch (Exception e){
            return pro;
        }
    }

    // C2
    public static byte[] C2SendData(int fivePro,String hex){
        // The frame is c2, the channel byte, a two-byte data length, then the data; channel 1 with
        // a0b1 gives c2, 01, a length of 2, then a0 b1.
        byte[] pro = ArtcDataHelper.intToLowBytes(0xc2,1);
        byte[] fivePro_b = ArtcDataHelper.intToLowBytes(fivePro,1);
        if (hex.length()%2 !=0){
            return pro;
        }
        try{
            byte[] data = ArtcDataHelper.hexStringToBytes(hex);
            byte[] tlv_length = ArtcDataHelper.intToLowBytes(data.length,2);

            return ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(pro,fivePro_b),tlv_length),data);
        }catch (Exception e){
            return pro;
        }
    }
    // C3 只接受通道 0 和 1
    public static byte[] C3SendData(int fivePro,String hex){
        byte[] pro = ArtcDataHelper.intToLowBytes(0xc3,1);
        // Channels other than 0 and 1 are rejected before the hex is checked at all.
        if (fivePro != 0 && fivePro != 1){
            return pro;
        }

        byte[] fivePro_b = ArtcDataHelper.intToLowBytes(fivePro,1);
        if (hex.length()%2 !=0){
            return pro;
        }
        try{
            byte[] data = ArtcDataHelper.hexStringToBytes(hex);
            byte[] tlv_length = ArtcDataHelper.intToLowBytes(data.length,2);

            return ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(pro,fivePro_b),tlv_length),data);
        }catch (Exception e){
            return pro;
        }
    }
    // C4
    public static byte[] C4SendData(int fivePro){
        byte[] pro = ArtcDataHelper.intToLowBytes(0xc4,1);
        try{
            byte[] fivePro_b = ArtcDataHelper.intToLowBytes(fivePro,1);
            return ArtcDataHelper.byteMerger(pro,fivePro_b);
        }catch (Exception e){
            return pro;
        }
    }

    // C5
    public static byte[] C5SendData(String hex){
        // This frame has no channel byte: it is c5, a two-byte length, then the data.
        byte[] pro = ArtcDataHelper.intToLowBytes(0xc5,1);
        if (hex.length()%2 !=0){
            return pro;
        }
        try{
            byte[] data = ArtcDataHelper.hexStringToBytes(hex);
            int length = data.length;

            if (length > TLVMaxLen){
                return pro;
            }

            byte[] tlv_length = ArtcDataHelper.intToLowBytes(length,2);

            return ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(pro,tlv_length),data);
        }catch (Exception e){
            return pro;
        }
    }

    // C6
    public static byte[] C6SendData(String versionCodeHex,String changcanHex,int cnt){
        // The hex string is built directly, with no even-length or size checks; cnt is written as
        // a single byte.
        String hex = "C600" +  changcanHex + "0500b2"
                + ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToHighBytes(cnt,1)) + versionCodeHex +"00";
        //   C600  450100  0500b2  34   0401ec020000  00
        //                       CNT            VersonCode
        return ArtcDataHelper.hexStringToBytes(hex);
    }

    // CC
    public static byte[] CCSendData(int fivePro){
        // Same shape as C4: the command byte followed by one parameter byte.
        byte[] pro = ArtcDataHelper.intToLowBytes(0xcc,1);
        try{
            byte[] fivePro_b = ArtcDataHelper.intToLowBytes(fivePro,1);
            return ArtcDataHelper.byteMerger(pro,fivePro_b);
        }catch (Exception e){
            return pro;
        }
    }
    // CD   ---主机即将断电
    public static byte[] CDSendData(){
        return ArtcDataHelper.intToLowBytes(0xcd,1);
    }
    // CF
    public static byte[] CFSendData(String hex){
        // Same layout as C5, but with no TLVMaxLen limit.
        byte[] pro = ArtcDataHelper.intToLowBytes(0xcf,1);
        if (hex.length()%2 !=0){
            return pro;
        }
        try{
            byte[] data = ArtcDataHelper.hexStringToBytes(hex);
            byte[] tlv_length = ArtcDataHelper.intToLowBytes(data.length,2);

            return ArtcDataHelper.byteMerger(ArtcDataHelper.byteMerger(pro,tlv_length),data);
        }catch (Exception e){
            return pro;
        }
    }

    // 构造TLV 指令 80 Length cmd
    public static String getTLVcmd(ArrayList<String> list){

        // Each command is appended as tag i+1, a one-byte byte count, then the command. For
        // example, 00a4 and 0084000008 give 0102 00a4 0205 0084000008: 11 bytes in all, so the
        // prefix is 800b.
        String tail_tlv = "";
        try {
            // 处理cmd
            for (int i = 0; i < list.size(); i++) {
                String cmd = list.get(i);
                // 判断是否是偶数
                if (cmd.length() % 2 != 0) {
                    return null;
                }
                tail_tlv = tail_tlv +
                        ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToLowBytes((i + 1), 1)) +
                        ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToLowBytes((cmd.length() / 2), 1)) +
                        cmd;
            }

            if (tail_tlv.length() % 2 != 0) {
                return null;
            }

            String ctl_prefix = "";
            int cmd_length = tail_tlv.length()/2;

            // 求出L占用几个字节
            byte[] intbytes = ArtcDataHelper.intToLowBytes(cmd_length, 1);
            String ctlL = ArtcDataHelper.bytesToHexString(intbytes);
            int l = 1;

             // l grows until the bytes read back as cmd_length, which gives the smallest byte
             // count that holds the length; 200 fits in one byte, while 300 needs two.
             while(ArtcDataHelper.bytesLowToInt(intbytes,0,intbytes.length) != cmd_length){
                 l++;
                 intbytes = ArtcDataHelper.intToLowBytes(cmd_length, l);
                 ctlL = ArtcDataHelper.bytesToHexString(intbytes);
             }

            // From 128 bytes on the length gets a prefix of 0x80 plus the byte count. For example,
            // 200 is encoded as 81 C8 after the 80 tag.
            if (cmd_length>127){
                ctlL = ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToLowBytes((128 + ctlL.length()/2),1))+ctlL;
            }

            ctl_prefix = "80" +
                    ctlL;

            return ctl_prefix + tail_tlv;
        } catch (Exception e) {
            return null;
        }
    }

    // 构造TLV 指令 80 Length value
    public static String getDisplayOrBeeperTLV( String value){

        // 判断value.length是否为偶数
        if (value.length() %2 != 0){
            return null;
        }
        // Unlike getTLVcmd, this always writes a single length byte and never adds the 0x80+n
        // prefix.
        return "80" + ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToLowBytes(value.length()/2,1)) + value;
    }

    // 构造TLV 指令 80 Length value
    public static String getManufactuerTLV( String value){

        // 判断value.length是否为偶数
        if (value.length() %2 != 0){
            return null;
        }
        // This has the same layout as getDisplayOrBeeperTLV; sendManufaturerCmd wraps its payload
        // with it before C5 framing.
        return "80" + ArtcDataHelper.bytesToHexString(ArtcDataHelper.intToLowBytes(value.length()/2,1)) + value;
    }

    // 将要发送TLV数据切割成块
    public static ArrayList<byte[]> getSendDataList(byte[] data){
        ArrayList<byte[]> result = new ArrayList<>();
        ArrayList<byte[]> tempList = new ArrayList<>();
        try {

            // For example, 200 bytes give two full 95-byte chunks and a 10-byte tail, so three
            // packets.
            int fullPacketNum  = data.length / packetLen;
            int smallPacketLen = data.length % packetLen;
            // 满包
            for (int i = 0; i < fullPacketNum; i++) {
                byte[] temp = new byte[packetLen];
                System.arraycopy(data,i*packetLen,temp,0,packetLen);
                tempList.add(temp);
            }
            // 小包
            if (smallPacketLen>0) {
                byte[] temp = new byte[smallPacketLen];
                System.arraycopy(data,data.length-smallPacketLen,temp,0,smallPacketLen);
                tempList.add(temp);
            }

            // 协议加包数据上去
            ArrayList<byte[]> tempList2 = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {
                byte[] contentData = tempList.get(i);
                byte[] Len = ArtcDataHelper.intToLowBytes(contentData.length, 1);
                // The first packet stores count-1 with 0x80 added, and each later packet stores
                // how many packets follow it; three packets get 0x82, 0x01 and 0x00, and a single
                // packet gets 0x80.
                int indexCount = tempList.size() -1 - i;
                if (i == 0){
                    indexCount  = tempList.size() + 0x80 - 1;
                }
                byte[] index = ArtcDataHelper.intToLowBytes(indexCount, 1);
                contentData = ArtcDataHelper.byteMerger(ST, index);
                contentData = ArtcDataHelper.byteMerger(contentData, Len);
                contentData = ArtcDataHelper.byteMerger(contentData, tempList.get(i));

                // 校验
                int sumBCC = 0x00;
                // The XOR runs from the index byte through the last data byte and skips the 0x33
                // start byte.
                for (int j = 1; j < contentData.length; j++) {
                    sumBCC = (contentData[j] ^ sumBCC);
                }
                contentData = ArtcDataHelper.byteMerger(contentData, ArtcDataHelper.intToLowBytes(sumBCC,1));
                tempList2.add(contentData);
            }

            // 按照 安卓每次只能发送20字节
            int lessPack = 0;
            int wholePack = 0;
            // Each packet is split on its own, so no piece spans two packets; a 99-byte packet
            // gives four 20-byte pieces and one 19-byte piece, and a 14-byte packet gives one
            // piece.
            for (int i = 0; i < tempList2.size(); i++) {
                byte[] contentData = tempList2.get(i);
                wholePack = contentData.length / smallLen;
                lessPack = contentData.length % smallLen;
                for (int j = 0; j < wholePack; j++) {
                    byte[] temp = new byte[smallLen];
                    System.arraycopy(contentData,j*smallLen,temp,0,smallLen);
                    result.add(temp);
                }
                if (lessPack>0){
                    byte[] temp = new byte[lessPack];
                    System.arraycopy(contentData,contentData.length-lessPack,temp,0,lessPack);
                    result.add(temp);
                }
            }

        }catch (Exception e){
            // On an exception, the method returns the pieces built so far, which may be none;
            // empty input also gives an empty list.
            e.printStackTrace();
        }

        return result;
    }

}
