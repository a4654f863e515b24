/*
 * Reassembles received byte fragments into frames, then frames into multi-packet messages, and
 * reports the results through ArtcBleManager.mObuCallback. handleValue collects fragments until
 * their total length matches the length read from the first fragment's header, joins them and
 * hands the frame to handlePacket. handlePacket collects frames until a final step marker arrives,
 * checks each frame's BCC, concatenates their data areas and dispatches by type byte. Both stages
 * keep their progress in fields of one shared instance without synchronization, so fragments must
 * be fed in arrival order, one call at a time. reloadManager clears both stages.
 */
package com.altator.development.blesdk.tool;

import com.altator.development.blesdk.main.ArtcBleManager;

import java.util.ArrayList;

public class ArtcValueManager {
    // 定义特征值集合
    private ArrayList<byte[]> warehouse = new ArrayList<>();
    /**
     * Complete frames of the current multi-packet message, kept until the final step arrives.
     */
    private ArrayList<byte[]> packetWarehouse = new ArrayList<>();
    /**
     * Expected byte total of the current frame, set from the first fragment; stays 0 if that
     * fragment's byte 0 does not give 0x33.
     */
    private int maxLength = 0;
    /**
     * Running byte count of the fragments received for the current frame.
     */
    private int keepLength = 0;
    /**
     * Number of frames announced by the first frame's step byte.
     */
    private int maxPacketSize = 0;

    // 单例
    public static ArtcValueManager shareValueManager() {
        // The JVM initializes the holder class on its first access, so the instance is created
        // once, on the first call, without explicit locking.
        return ArtcValueManager.ArtcValueManagerHandler.artcValueManager;
    }

    private ArtcValueManager() {
    }

    /// 类加载时立刻加载
    private static class ArtcValueManagerHandler {
        static final ArtcValueManager artcValueManager = new ArtcValueManager();
    }


    //重置所有数据
    public void reloadManager() {
        warehouse = new ArrayList<>();
        packetWarehouse = new ArrayList<>();
        maxLength = 0;
        keepLength = 0;
        maxPacketSize = 0;
    }

    public void handleValue(byte[] value) {
        try {
            warehouse.add(value);
            keepLength = keepLength + value.length;

            //获取最大长度
            if (warehouse.size() == 1) {
                int firstLength = ArtcDataHelper.bytesLowToInt(value, 0, 1);
                if (firstLength == 0x33) {
                    int maxLengthData = ArtcDataHelper.bytesLowToInt(value, 2, 1);
                    maxLength = maxLengthData + 4;
                }
            }

            // Going past the expected total discards the frame, stops the response timer and
            // reports an error. A non-empty fragment takes this path whenever maxLength stayed 0.
            if (keepLength > maxLength) {
                //dataManager重新生成
                warehouse = new ArrayList<>();
                maxLength = 0;
                keepLength = 0;
                ArtcConnector.closeWaitResTimer();

                //回调
                if (ArtcBleManager.mObuCallback != null) {
                    ArtcBleManager.mObuCallback.onError("接收数据处理异常", "数据异常");
                }
            } else if (keepLength == maxLength) {
                //获取最终数据
                byte[] resultData = new byte[0];
                for (int i = 0; i < warehouse.size(); i++) {
                    resultData = ArtcDataHelper.byteMerger(resultData, warehouse.get(i));
                }

                //dataManager重新生成
                warehouse = new ArrayList<>();
                maxLength = 0;
                keepLength = 0;

                //处理数据包
                handlePacket(resultData);
            }
        } catch (Exception e) {
            //dataManager重新生成
            warehouse = new ArrayList<>();
            maxLength = 0;
            keepLength = 0;
            ArtcConnector.closeWaitResTimer();

            //回调
            if (ArtcBleManager.mObuCallback != null) {
                ArtcBleManager.mObuCallback.onError("接收数据处理异常", e.getMessage());
            }
        }
    }

    //判断处理数据包
    private void handlePacket(byte[] value) {
        try {
            packetWarehouse.add(value);
            // Byte 1 of every frame is its step number.
            int stepNum = ArtcDataHelper.bytesLowToInt(value, 1, 1);
            //获取最大长度
            if (packetWarehouse.size() == 1) {
                if (stepNum >= 0x80) {
                    maxPacketSize = stepNum - 0x80 + 1;
                }
            }

            // Step 0x00 or 0x80 marks the last frame; any other step is only stored and waits for
            // more frames.
            if (stepNum == 0x00 || stepNum == 0x80) {
                // If the stored frame count differs from the announced count, the whole message is
                // dropped as packet loss.
                if (maxPacketSize == packetWarehouse.size()) {
                    //BCC效验
                    for (int i = 0; i < packetWarehouse.size(); i++) {
                        byte[] valueTempByte = packetWarehouse.get(i);
                        int bcc = 0;
                        for (int ii = 1 ; ii < valueTempByte.length - 1; ii++) {
                            bcc ^= valueTempByte[ii];
                        }
                        if (bcc != valueTempByte[valueTempByte.length - 1]) {
                            //dataManager重新生成
                            packetWarehouse = new ArrayList<>();
                            maxPacketSize = 0;
                            ArtcConnector.closeWaitResTimer();

                            //回调
                            if (ArtcBleManager.mObuCallback != null) {
                                ArtcBleManager.mObuCallback.onError("接收数据处理异常", "BCC校验结果不一致");
                            }
                            return;
                        }
                    }

                    //获取数据区
                    byte[] dataData = new byte[0];
                    for (int i = 0; i < packetWarehouse.size(); i++) {
                        byte[] valueTempByte = packetWarehouse.get(i);
                        byte[] valueTempByte1 = new byte[valueTempByte.length - 4];
                        System.arraycopy(valueTempByte, 3, valueTempByte1, 0, valueTempByte.length - 4);
                        dataData = ArtcDataHelper.byteMerger(dataData, valueTempByte1);
                    }

                    //dataManager重新生成
                    packetWarehouse = new ArrayList<>();
                    maxPacketSize = 0;
                    ArtcConnector.closeWaitResTimer();

                    //处理数据区
                    int typeNum = ArtcDataHelper.bytesLowToInt(dataData, 0, 1);
                    if (typeNum == 0xB2) {
                        // For 0xB2, the command is data byte 2, the value length is byte 6 and the
                        // value starts at byte 7; both are passed on as hex strings.
                        byte[] cmdByte = new byte[1];
                        System.arraycopy(dataData, 2, cmdByte, 0, 1);
                        String cmdStr = ArtcDataHelper.bytesToHexString(cmdByte);
                        int valueLength = ArtcDataHelper.bytesLowToInt(dataData, 6, 1);
                        byte[] valueByte = new byte[valueLength];
                        System.arraycopy(dataData, 7, valueByte, 0, valueLength);
                        String valueStr = ArtcDataHelper.bytesToHexString(valueByte);
                        //回调
                        if (ArtcBleManager.mObuCallback != null) {
                            ArtcBleManager.mObuCallback.onReceiveObuCmd(cmdStr, valueStr);
                        }
                    } else if (typeNum == 0xB5) {
                        // For 0xB5, the command is byte 6, the length is byte 7 and the value
                        // starts at byte 8.
                        byte[] cmdByte = new byte[1];
                        System.arraycopy(dataData, 6, cmdByte, 0, 1);
                        String cmdStr = ArtcDataHelper.bytesToHexString(cmdByte);
                        int valueLength = ArtcDataHelper.bytesLowToInt(dataData, 7, 1);
                        byte[] valueByte = new byte[valueLength];
                        System.arraycopy(dataData, 8, valueByte, 0, valueLength);
                        String valueStr = ArtcDataHelper.bytesToHexString(valueByte);
                        //回调
                        if (ArtcBleManager.mObuCallback != null) {
                            ArtcBleManager.mObuCallback.onManufacturerCmd(cmdStr, valueStr);
                        }
                    }
                } else {
                    packetWarehouse = new ArrayList<>();
                    maxPacketSize = 0;
                    ArtcConnector.closeWaitResTimer();

                    //回调
                    if (ArtcBleManager.mObuCallback != null) {
                        ArtcBleManager.mObuCallback.onError("接收数据处理异常", "数据丢包");
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions here clear the packet state and report the message. One example is a
            // value length reaching past the end of the data, which makes System.arraycopy throw.
            packetWarehouse = new ArrayList<>();
            maxPacketSize = 0;

            //回调
            if (ArtcBleManager.mObuCallback != null) {
                ArtcBleManager.mObuCallback.onError("接收数据处理异常", e.getMessage());
            }
        }
    }

    //监测
    public void handleMonitor(byte[] value) {
        try {
            int firstLength = ArtcDataHelper.bytesLowToInt(value, 0, 1);
            if (firstLength == 0xB4) {
                int stepNum = ArtcDataHelper.bytesLowToInt(value, 1, 1);
                switch (stepNum) {
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }
}
