/*
 * Reassembles incoming BLE chunks into framed packets, checks each frame's XOR checksum, and joins
 * the payloads of a multi-frame message into RxBuffer. It also splits outgoing data into
 * checksummed frames that are written 20 bytes at a time. All state lives in shared static fields:
 * TempLenData holds one frame per slot, indexed by frame number, while RxCount and BleCount track
 * received versus announced frames and RxLen adds up frame lengths. gBleRecFlag marks a complete
 * message; Ble_Service_Rx_resData and BleService_Check9000 then work on RxBuffer and RxLen.
 * sendPreSetNull clears the counters before each send and after each assembled message.
 */
package aldaria.etc.obu.common;

import android.os.Build;

import aldaria.etc.obu.utility.ActionUtil;

import static aldaria.etc.obu.common.BleCommonConstant.UART_PROFILE_DISCONNECTED;
import static aldaria.etc.obu.common.BleCommonConstant.conflag;
import static aldaria.etc.obu.common.BleCommonConstant.mBluetoothAdapter;
import static aldaria.etc.obu.common.BleCommonConstant.mDevice;
import static aldaria.etc.obu.common.BleCommonConstant.mState;
import static aldaria.etc.obu.service.WJVariables.BleCount;
import static aldaria.etc.obu.service.WJVariables.BleCurrentRevLargeNum;
import static aldaria.etc.obu.service.WJVariables.BleCurrentRevLargeindex;
import static aldaria.etc.obu.service.WJVariables.BleDataLen;
import static aldaria.etc.obu.service.WJVariables.BleLargePackDataLen;
import static aldaria.etc.obu.service.WJVariables.RxBuffer;
import static aldaria.etc.obu.service.WJVariables.RxCount;
import static aldaria.etc.obu.service.WJVariables.RxLen;
import static aldaria.etc.obu.service.WJVariables.TempLenData;
import static aldaria.etc.obu.service.WJVariables.gBleRecFlag;
import static aldaria.etc.obu.service.WJVariables.gble_rec_valid_data;
import static aldaria.etc.obu.service.WJVariables.mService;

public class WJDataInit {

    /**
     * Raises gBleRecFlag only when DecodeBleData reports a whole message; partial (1) and failed
     * (-1) chunks leave the flag as it was.
     */
    public static void Ble_recv(byte[] buf, int len) {
        //存储蓝牙接收数据
        if (0 == DecodeBleData(buf, len)) {
            gBleRecFlag = true;
        }
    }

    /**
     * 大数据分包处理
     *
     * @return 0-接收数据完成 1-继续获取数据 -1失败
     */
    public static int DecodeBleData(byte[] buf, int len) {
        // A null buffer or a length outside the buffer rejects the chunk before any shared state
        // changes.
        if (buf == null || len < 0 || len > buf.length) {
            return -1;
        }
        // The opening chunk of a message starts with 0x50 0x80 and carries the announced frame
        // count in byte 2; it resets RxLen and fills slot 1 from its start.
        if (buf[0] == (byte) 0x50 && buf[1] == (byte) 0x80) {   //大包数据的首包
            if (len < 3 || !fitsTempSlot(1, len)) {
                return -1;
            }
            RxLen = 0;
            BleCurrentRevLargeindex = len;
            BleCurrentRevLargeNum = 1;
            BleCount = buf[2];
            for (int i = 0; i < len; i++) {
                TempLenData[BleCurrentRevLargeNum][i] = buf[i];
            }
        } else if ((buf[0] & 0x50) == (byte) 0x50 && buf[1] == (byte) 0x00 && BleCurrentRevLargeindex == 260) {   //大包数据的后续包
            // A later frame's opening chunk is taken only when the index stands at exactly 260,
            // which is where a full frame (4 header, 255 payload and 1 BCC bytes) ends; byte 2 is
            // the frame number and picks the slot, so frame 2 lands in TempLenData[2].
            if (len < 3 || !fitsTempSlot(buf[2], len)) {
                return -1;
            }
            BleCurrentRevLargeindex = len;
            BleCurrentRevLargeNum = buf[2];
            for (int i = 0; i < len; i++) {
                TempLenData[BleCurrentRevLargeNum][i] = buf[i];
            }
        } else {
            // Any other chunk continues the current frame: it is appended at
            // BleCurrentRevLargeindex in the same slot, and rejected if it would run past the
            // slot.
            if (!fitsTempSlot(BleCurrentRevLargeNum, BleCurrentRevLargeindex + len)) {
                return -1;
            }
            for (int i = 0; i < len; i++) {
                TempLenData[BleCurrentRevLargeNum][BleCurrentRevLargeindex + i] = buf[i];
            }
            BleCurrentRevLargeindex += len;
        }
        // Byte 3 of a frame is its payload length, so the frame is complete once 4 header bytes,
        // the payload and 1 BCC byte are in; e.g. a length byte of 0x20 (32) completes at 37 bytes
        // and adds 37 to RxLen.
        if (BleCurrentRevLargeindex >= (TempLenData[BleCurrentRevLargeNum][3] & 0xFF) + 5) {
            RxLen += (TempLenData[BleCurrentRevLargeNum][3] & 0xFF) + 5;
            RxCount += 1;
            byte bcc = 0;
            // The BCC is the XOR of the header and payload bytes, compared with the last stored
            // byte; on a mismatch -1 is returned after RxCount has already counted the frame.
            for (int i = 0; i < (TempLenData[BleCurrentRevLargeNum][3] & 0xFF) + 4; i++) {
                bcc ^= TempLenData[BleCurrentRevLargeNum][i];
            }
            //BCC校验
            if (bcc != TempLenData[BleCurrentRevLargeNum][BleCurrentRevLargeindex - 1]) {
                ActionUtil.showLogW("BCC校验错误： " + bcc + " " + TempLenData[BleCurrentRevLargeNum][BleCurrentRevLargeindex - 1]);
                return -1;
            } else {
                ActionUtil.showLogI("Bcc校验Ok ：" + bcc + " 当接受总长度： " + RxLen);
            }
        }
        // Once the received count equals a nonzero announced count, each slot's payload (from byte
        // 4, length from byte 3) is copied to RxBuffer at BleLargePackDataLen times its zero-based
        // index: slot 1 goes to offset 0, slot 2 to BleLargePackDataLen.
        if (RxCount == BleCount && BleCount != 0) {
            for (int j = 0; j < RxCount; j++) {
                // Returns -1 if a slot index, payload end or RxBuffer offset would fall outside
                // its array.
                if (j + 1 >= TempLenData.length
                        || (TempLenData[j + 1][3] & 0xFF) + 4 > TempLenData[j + 1].length
                        || BleLargePackDataLen * j + (TempLenData[j + 1][3] & 0xFF) > RxBuffer.length) {
                    return -1;
                }
                for (int i = 0; i < (TempLenData[j + 1][3] & 0xFF); i++) {
                    RxBuffer[BleLargePackDataLen * j + i] = TempLenData[j + 1][i + 4];
                }
                ActionUtil.showLogI("共接受数据：" + RxCount + "包，长度：" + RxLen);
            }
            // Clears counters and slots so the next 0x50 0x80 chunk starts a fresh message; RxLen
            // is kept for the parsers.
            sendPreSetNull();
        } else {
            // Until all announced frames are in, the caller is told to keep feeding chunks.
            return 1;
        }
        return 0;
    }

    /**
     * Frame numbers come from signed bytes, so a negative number fails the lower bound here.
     */
    private static boolean fitsTempSlot(int num, int end) {
        return num >= 0 && num < TempLenData.length && end >= 0 && end <= TempLenData[num].length;
    }

    /**
     * A Length read from a signed byte above 0x7F is negative and fails here.
     */
    private static boolean fitsContent(int from) {
        int length = gble_rec_valid_data.Length;
        return length >= 0 && from + length <= RxBuffer.length
                && length <= gble_rec_valid_data.Content.length;
    }

    /**
     * Sends DataContent as frames of at most 255 payload bytes each, through smallPackSend;
     * returns -1 as soon as a send reports nonzero, else 0. A Textlen of 0 sends no frame.
     */
    public static int Ble_Tx_Data(byte[] DataContent, int Textlen) {
        // Resets the receive counters first, so a reply is assembled from a clean state.
        sendPreSetNull();
        byte[] Txtdata = new byte[260];
        byte bcc;
        int packNum;
        int sendlen;
        int i;
        int sumlen; //已发送数据长度
        int remaindNUM;    //发送结果，非0表示失败
        int packfull;

        packfull = (Textlen / BleLargePackDataLen);
        if ((Textlen % BleLargePackDataLen) != 0) {
            packfull += 1;
        }
        packNum = 1;    //当前循环包数
        sumlen = 0;     //已发送总数据长度
        while (packfull >= packNum) {
            Txtdata[0] = 0x50;          //帧头
            // The first frame carries the 0x80 flag and the total frame count; later frames carry
            // a 16-bit frame number, high byte first, which fits the receiver's continuation test
            // only while the number is below 256.
            if (packNum == 1) {
                Txtdata[1] = (byte) 0x80;   //首包标志
                Txtdata[2] = (byte) packfull;   //总包数
            } else {
                Txtdata[1] = (byte) (packNum >> 8);   //包序号
                Txtdata[2] = (byte) (packNum & 0xFF);   //包序号
            }
            // Each frame takes the rest of the data or 255 bytes, whichever is smaller; e.g. a
            // Textlen of 300 sends 255 and then 45.
            if (Textlen < (sumlen + 0xFF)) {
                sendlen = Textlen - sumlen;
            } else {
                sendlen = 0xFF;
            }
            Txtdata[3] = (byte) sendlen;
            System.arraycopy(DataContent, sumlen, Txtdata, 4, sendlen);
            bcc = 0;
            for (i = 0; i < sendlen + 4; i++) {        //计算bcc
                bcc ^= Txtdata[i];
            }
            // The BCC follows the payload, so a frame is sendlen + 5 bytes: 260 for a full frame,
            // which fills Txtdata exactly.
            Txtdata[sendlen + 4] = bcc;
            sumlen += sendlen;
            packNum += 1;

            remaindNUM = smallPackSend(Txtdata, sendlen + 5);    //区别：该子程序中的长度已经包含了帧头
            if (0 != remaindNUM) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * Writes the first len bytes of txtdata to the RX characteristic in pieces of up to 20 bytes,
     * pausing before each piece, and returns 0 in every case; when mService is null nothing is
     * written. E.g. 50 bytes go out as 20, 20 and 10.
     */
    private static int smallPackSend(byte[] txtdata, int len) {
        int remaindNUM;        //剩余未发送长度，循环结束的标志
        int len1;
        int packNum;
        int sendlen;
        int packfull;
        int sumlen; //已发送数据长度
        byte needsend_data[] = new byte[len];
        System.arraycopy(txtdata, 0, needsend_data, 0, len);

        //计算需要发Num个包
        packfull = len / BleDataLen;
        if ((len % BleDataLen) == 0) {
        } else {
            packfull += 1;
        }
        packNum = 1;    //当前循环包数
        sumlen = 0;     //已发送总数据长度
        len1 = len;
        // The loop ends after packfull rounds or once all len bytes are written, whichever comes
        // first.
        while (packfull >= packNum) {
            // The listed device models get a 500 ms pause before each write and others 50 ms; an
            // interrupt is logged and the write goes ahead.
            if (checkIsSamsungNoteII()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (len1 < (sumlen + 20)) {
                sendlen = len1 - sumlen;
            } else {
                sendlen = 20;
            }
            byte txt[] = new byte[sendlen];
            System.arraycopy(needsend_data, sumlen, txt, 0, sendlen);
            if (mService != null) {
                mService.writeRXCharacteristic(txt);
            }
            packNum += 1;
            sumlen += sendlen;
            remaindNUM = len1 - sumlen;
            if (remaindNUM <= 0) {
                break;
            }
        }

        return 0;
    }


    /**
     * 方法说明：复制缓存区数据到临时缓存区后解析帧结构
     * 方法名称：解析数据
     * 入口参数：-
     * 出口参数：0：正常  -1：错误  -2：未知帧类型
     */
    public static int Ble_Service_Rx_resData() {
        // Fills the shared gble_rec_valid_data from RxBuffer according to the frame type in byte
        // 0.
        int pos;
        if (RxLen < 7) {
            ActionUtil.showLogW("Error :: Do Ble_Service_Rx_resData() WJVariables.RxLen < 7 error");
            return -1;
        }
        gble_rec_valid_data.FrameType = RxBuffer[0];    //帧头
        switch (gble_rec_valid_data.FrameType) {
            // Layout: type, error code, 2-byte little-endian length, content from offset 4; e.g.
            // 0x2C 0x01 in bytes 2-3 gives a Length of 300.
            case (byte) 0x90:
            case (byte) 0x91:
                //错误码
                gble_rec_valid_data.ErrorCode = RxBuffer[1];
                //长度信息，低字节在前
                gble_rec_valid_data.Length = ((RxBuffer[3] & 0xFF) << 8) + (RxBuffer[2] & 0xFF);
                //除去帧头、错误码、长度信息后的数据长度
                RxLen = RxLen - 3;
                if (RxLen < gble_rec_valid_data.Length || !fitsContent(4)) {
                    return -1;
                }
                System.arraycopy(RxBuffer, 4, gble_rec_valid_data.Content, 0, gble_rec_valid_data.Length);
                RxLen = RxLen - gble_rec_valid_data.Length;
                break;

            case (byte) 0x92:
                //错误码
                gble_rec_valid_data.ErrorCode = RxBuffer[1];
                gble_rec_valid_data.DataType = RxBuffer[2];    //DATA部分数据类型
                // Layout: type, error code, data type, two unread bytes, then at offset 5 a 0x81
                // marker followed by 0x82 and a 2-byte big-endian length, 0x83 and a 3-byte
                // length, or one length byte; e.g. 81 82 01 2C gives a Length of 300 with content
                // from offset 9.
                pos = 5;
                // If byte 5 is not 0x81, pos stays 5 and Length keeps whatever the previous parse
                // left.
                if (((RxBuffer[pos] & 0xFF) == 0x81)) {    //DATA部分数据长度
                    pos++;
                    if (((RxBuffer[pos] & 0xFF) == 0x82)) {
                        pos++;
                        gble_rec_valid_data.Length = (RxBuffer[pos++] & 0xFF) << 8;
                        gble_rec_valid_data.Length = gble_rec_valid_data.Length + (RxBuffer[pos++] & 0xFF);
                    } else if (((RxBuffer[pos] & 0xFF) == 0x83)) {
                        pos++;
                        gble_rec_valid_data.Length = (RxBuffer[pos++] & 0xFF) << 16;
                        gble_rec_valid_data.Length += (RxBuffer[pos++] & 0xFF) << 8;
                        gble_rec_valid_data.Length += (RxBuffer[pos++] & 0xFF);
                    } else {
                        // The single length byte is read signed, so values above 0x7F make Length
                        // negative and fitsContent then rejects the frame.
                        gble_rec_valid_data.Length = RxBuffer[pos++];
                    }
                }
                //数据从长度字段之后开始拷贝
                if (!fitsContent(pos)) {
                    return -1;
                }
                System.arraycopy(RxBuffer, pos, gble_rec_valid_data.Content, 0, gble_rec_valid_data.Length);
                break;

            // Same length encoding at fixed offsets but without a data-type byte; content starts
            // at 9 for 0x82, at 10 for 0x83, and otherwise at 7, also when byte 5 is not 0x81.
            case (byte) 0x9C:
                //错误码
                gble_rec_valid_data.ErrorCode = RxBuffer[1];
                pos = 7;
                if (((RxBuffer[5] & 0xFF) == 0x81)) {    //DATA部分数据长度
                    if (((RxBuffer[6] & 0xFF) == 0x82)) {
                        gble_rec_valid_data.Length = (RxBuffer[7] & 0xFF) << 8;
                        gble_rec_valid_data.Length = gble_rec_valid_data.Length + (RxBuffer[8] & 0xFF);
                        pos = 9;
                    } else if (((RxBuffer[6] & 0xFF) == 0x83)) {
                        gble_rec_valid_data.Length = (RxBuffer[7] & 0xFF) << 16;
                        gble_rec_valid_data.Length += (RxBuffer[8] & 0xFF) << 8;
                        gble_rec_valid_data.Length += (RxBuffer[9] & 0xFF);
                        pos = 10;
                    } else {
                        gble_rec_valid_data.Length = RxBuffer[6];
                    }
                }
                if (!fitsContent(pos)) {
                    return -1;
                }
                System.arraycopy(RxBuffer, pos, gble_rec_valid_data.Content, 0, gble_rec_valid_data.Length);
                break;

            // Unknown frame types return -2, with only FrameType updated.
            default:
                return -2;
        }
        ActionUtil.showLogI("完成当前  " + gble_rec_valid_data.FrameType + " 通道数据处理,总长：" + gble_rec_valid_data.Length);
        return 0;

    }

    /**
     * Compares Build.MODEL, ignoring case, against a fixed list of model strings; smallPackSend
     * uses the result to pick the longer write pause.
     */
    public static boolean checkIsSamsungNoteII() {
        String deviceModel = Build.MODEL;
        ActionUtil.showLogI("当前设备：" + deviceModel);

        return deviceModel.toLowerCase().equalsIgnoreCase("GT-N7100")
                || deviceModel.toLowerCase().equalsIgnoreCase("GT-N7102")
                || deviceModel.toLowerCase().equalsIgnoreCase("GT-N7108")
                || deviceModel.toLowerCase().equalsIgnoreCase("GT-N7105")
                || deviceModel.toLowerCase().equalsIgnoreCase("GT-N719");
    }


    /**
     * Leaves RxLen and the current slot index and number unchanged, and fills only the first 127
     * bytes of slots 0-9.
     */
    public static void sendPreSetNull() {
        byte i, j;
        BleCount = 0;
        RxCount = 0;
        for (i = 0; i < 10; i++) {
            for (j = 0; j < 127; j++) {
                TempLenData[i][j] = (byte) 0xFF;
            }
        }
    }

    /**
     * Description : 获取状态
     *
     * @return boolean
     */
    public static boolean getCheck() {
        // True only when conflag is set, the state is not UART_PROFILE_DISCONNECTED, and service,
        // device and adapter are all non-null.
        if (!conflag || mState == UART_PROFILE_DISCONNECTED || mService == null
                || mDevice == null || mBluetoothAdapter == null) {
            ActionUtil.showLogW("-->WJFunction/getCheck() return false");
            return false;
        } else {
            ActionUtil.showLogI("-->WJFunction/getCheck() return true");
            return true;
        }
    }

    /**
     * Each 255-byte segment of the reply must end in 0x90 0x00; each segment's first byte and
     * status are dropped and the data is packed in place. Returns 0, or -1 for a bad length, -2
     * for a failed single segment, -3 for a failed middle one, -4 for a failed last one.
     */
    public static int BleService_Check9000() {
        int i, j, loopNum, remaindNUM;
        if (RxLen < 6 || RxLen > RxBuffer.length)
            return -1;
        // Zeroes RxBuffer from RxLen up to index 1400.
        for (i = RxLen; i < 1400; i++) {
            RxBuffer[i] = 0;
        }
        //判断是几个255包
        remaindNUM = RxLen;
        // Segment count rounds up: a RxLen of 300 gives 2.
        loopNum = remaindNUM / 255;
        if ((remaindNUM % 255) != 0) {
            loopNum += 1;
        }
        // With one segment, e.g. a RxLen of 10, bytes 8-9 are checked and bytes 1-7 move to 0-6,
        // leaving 7 data bytes.
        if (loopNum == 1 && remaindNUM <= 255) {   //一个包
            if (RxBuffer[remaindNUM - 2] == (byte) 0x90 && RxBuffer[remaindNUM - 1] == (byte) 0x00) {
                for (i = 0; i < remaindNUM - 3; i++) {
                    RxBuffer[i] = RxBuffer[i + 1];
                }
                ActionUtil.showLogI("有且只有一包数据,9000 检验成功");
                return 0;
            } else {
                ActionUtil.showLogW("有且只有一包数据,9000 检验失败");
                return -2;
            }
        }
        //多包
        for (j = 1; j <= loopNum; j++) {
            // A segment ending before RxLen has its status at j*255-2 and j*255-1; for a RxLen of
            // 300, segment 1 checks bytes 253-254 and moves bytes 1-252 to 0-251.
            if ((j * 255) < remaindNUM) {
                if (RxBuffer[j * 255 - 2] != (byte) 0x90 || RxBuffer[j * 255 - 1] != (byte) 0x00) {
                    ActionUtil.showLogW("有且多包数据,第   " + j + " 包  9000 检验失败");
                    return -3;
                }
                System.arraycopy(RxBuffer, (j - 1) * 255 + 1, RxBuffer, (j - 1) * 252, 252);
            } else {
                if (RxBuffer[remaindNUM - 2] != (byte) 0x90 || RxBuffer[remaindNUM - 1] != (byte) 0x00) {
                    ActionUtil.showLogW("有且多包数据,末包  9000 检验失败");
                    return -4;
                }
                // The last segment keeps what is left less its first byte and status: for a RxLen
                // of 300 that is 300-255-3 = 42 bytes, moved from 256 to 252, for 294 bytes in
                // all.
                for (i = 0; i < remaindNUM - ((j - 1) * 255) - 3; i++) {
                    RxBuffer[(j - 1) * 252 + i] = RxBuffer[(j - 1) * 255 + i + 1];
                }
            }
        }
        return 0;
    }
}
