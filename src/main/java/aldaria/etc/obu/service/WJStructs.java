/*
 * Groups plain mutable holders for OBU protocol fields, each byte array pre-sized to its field's
 * width. WJVariables keeps one global instance of every PROG_ type and of BLE_REC_VALID_DATA,
 * while ObuRecord, CardTransactionRecord, CardConsumeRecord and CardOwner carry their fields
 * mostly as Strings. None of the classes has methods, so filling and reading the fields is left to
 * the code that uses them.
 */
package aldaria.etc.obu.service;

// 用以存放协议结构体
public class WJStructs {
    // 协议定义
    public static  class PROG_Enter_Dir
    {
        /**
         * Fields without public here are reachable only inside aldaria.etc.obu.service.
         */
        int whichCmd; // 手机命令
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_SW = new byte[2]; // 状态 9000成功
    }

    /**
     * The card fields are public and readable outside the package, while the command counters and
     * status words stay package-private.
     */
    public static  class PROG_GetCardInformation
    {
        int whichCmd1; // 手机命令 3+3+10+4+4+12+2+2+4+2
        int cmdLen1; // 从有效码80开始到smsw
        public byte b_cardType, b_userType, b_cardVersion, b_VehicleMode,
                b_PlateColor; // 卡类型 卡类型标识 卡版本号 车辆类型 车牌颜色
        /**
         * Widths are cardIssuerID 8, roadswebID 2, cardNo 10, SignedDate 4, ExpiredDate 4 and
         * bindedPlate 12 bytes; Icc_0015_Info holds its cardNo in 8 bytes instead.
         */
        public byte[] b_cardIssuerID = new byte[8], b_roadswebID = new byte[2], b_cardNo = new byte[10], b_SignedDate = new byte[4], b_ExpiredDate = new byte[4],
                b_bindedPlate = new byte[12]; // 卡内码 路网号区域号 卡编号 签发时间
                                          // 过期时间 绑定车牌
        byte[] b_SW1 = new byte[2]; // 状态 9000成功
        public byte[] b_Balance = new byte[4]; //卡余额
        byte[] b_SW2 = new byte[2]; // 状态 9000成功
        int whichCmd2; // 手机命令 2+4+1+56+2
        int cmdLen2; // 从有效码80开始到smsw
    }

    /**
     * Package-private throughout, so only classes in this package can fill or read it; every array
     * is allocated when the object is built.
     */
    public static  class PROG_LoadCreditGetMac1
    {
        int cmdNum; // 手机命令 1+4+4+4+10+2
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_SW = new byte[2], b_cid = new byte[10], b_pt = new byte[4],
                b_rnd = new byte[4], b_cbb = new byte[4], b_m1 = new byte[4],
                b_on = new byte[2]; // 状态 9000成功 终端认证码 拼串 随机数
                                                // 终端机脱机序号 MAC1值 脱机交易序号
    }

    public static  class PROG_LoadCreditWriteCard
    {
        int cmdNum; // 手机命令 1+4
        int cmdLength; // 从有效码80开始到smsw
        int whichCmd; // 手机命令 1+4
        byte[] b_SW = new byte[2], b_tac = new byte[4]; // 状态 9000成功
    }

    public static  class PROG_PIN
    {
        int cmdNum; // 手机命令
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_SW = new byte[2]; // 状态 9000成功
    }

    public static  class PROG_ReadCardTransactionRecord
    {
        int cmdNum; // 手机命令 1+1+53+2
        int cmdLength; // 从有效码80开始到smsw
        int whichCmd; // 手机命令 1+1+53+2
        byte b_transType; // 交易类型 00：充值；01：消费；02：管理员分配；03：圈存日志
        /**
         * These seven arrays total 2+2+3+4+6+4+3 = 24 bytes, plus the single b_transType byte.
         */
        byte[] b_SW = new byte[2], b_onlineSn = new byte[2],
                b_overdrawLimit = new byte[3], b_transAmount = new byte[4],
                b_terminalNo = new byte[6], b_transDate = new byte[4],
                b_transTime = new byte[3]; // 状态 9000成功 联机交易号 透支限额
                                           // 交易金额 终端机编号 交易日期
                                           // 交易时间
    }

    public static  class PROG_ReadCardConsumeRecord
    {
        int cmdNum; // 手机命令 1+1+44+2
        int cmdLength; // 从有效码80开始到smsw
        int whichCmd; // 手机命令 1+1+44+2
        byte b_mtcSequenceNo, b_recordLength, b_applicationLockFlag,
                b_applicationId; // MTC圈存序号 记录长度 应用锁定标识 应用序列号
        /**
         * The arrays here total 2+2+2+4+9+3 = 22 bytes, 38 with b_vehicleNumber and b_reserve2,
         * and the seven single-byte fields bring the record to 45.
         */
        byte[] b_SW = new byte[2], b_tollRoadNetworkId = new byte[2],
                b_tollStationId = new byte[2], b_timeUnix = new byte[4],
                b_reserve1 = new byte[9], b_staffNo = new byte[3]; // 状态 9000成功
                                                                           // 入口路网编号
                                                                           // 入口站编号
                                                                           // 交易时间
                                                                           // 保留1
                                                                           // 操作员工号
        byte b_tollLaneId, b_vehicleModel, b_passStatus; // 入口车道编号 车型 通行状态
        byte[] b_vehicleNumber = new byte[12], b_reserve2 = new byte[4]; // 车牌号
                                                                                  // 保留2
    }

    public static  class PROG_ReadCardOwnerRecord
    {
        int cmdNum; // 手机命令 1+1+54+2
        int cmdLength; // 从有效码80开始到smsw
        int whichCmd; // 手机命令 1+1+54+2
        byte b_ownerId, b_ownerLicenseType, b_staffId; // 所有者标识 证件类型 员工号
        /**
         * b_ownerName takes 20 bytes and b_ownerLicenseNumber 32; with b_SW and the three single
         * bytes that makes 57.
         */
        byte[] b_SW = new byte[2], b_ownerName = new byte[20],
                b_ownerLicenseNumber = new byte[32]; // 状态 9000成功 所有者名称 证件号
    }

    /**
     * Unlike the typed records, keeps the whole reply in one 256-byte array.
     */
    public static  class PROG_COSCommand
    {
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_data = new byte[256]; // 长度 + 数据 + 状态
    }

    public static  class PROG_TransCommand
    {
        int cmdLength; // 从有效码80开始到smsw
        /**
         * A 512-byte raw buffer, twice the size of PROG_COSCommand's.
         */
        byte[] b_data = new byte[512]; // APDU列表 + (APDU长度 + APDU :内容)
    }

    public static  class PROG_TransMingwenCommand
    {
        int cmdLength; // 从有效码80开始到smsw
        byte b_apdulist = 0, b_whichapdu = 0,
                b_apdulen = 0;
        /**
         * Running total of the APDU bytes Decode_PROG_TransMingwenCommand copied into b_apdudata;
         * it is reset to 0 at the start of each decode.
         */
        int b_len = 0;
        /**
         * The 512-byte length of b_apdudata is the limit Decode_PROG_TransMingwenCommand checks
         * before each copy, so a reply whose APDUs exceed 512 bytes in total is rejected.
         */
        byte[] b_apdudata = new byte[512],
                b_singed = new byte[64];
        boolean b_singedflag = false; // APDU列表 第几个apdu指令
                                                      // 所有APDU指令总长度 APDU长度
                                                      // APDU数据
    }

    public static  class PROG_TransMiwenCommand
    {
        int cmdLength; // 从有效码80开始到smsw
        byte b_apdulist = 0;
        byte[] b_apdulen = new byte[10];
        /**
         * Ten slots of 512 bytes each, about 5 KB per instance, with b_apdulen holding one length
         * byte per slot.
         */
        byte[][] b_apdudata = new byte[10][512]; // APDU列表 APDU1长度 APDU1数据 APDU2长度
                                          // APDU2数据 ...
        byte[] b_singed = new byte[64]; // 签名 MAC
    }

    public static class PROG_GetDeviceInformation
    {
        /**
         * Arrays total 16+2+6 = 24 bytes, plus the two single bytes below.
         */
        byte[] b_SN = new byte[16], b_Version = new byte[2],
                b_BleMAC = new byte[6]; // SN码 版本号 蓝牙mac地址
        byte b_Battery, b_ObuStatus; // 电压 OBU状态
    }

    public static  class PROG_GetDeviceSN
    {
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_SN = new byte[16]; // 长度 + 数据 + 状态
    }
    
    /**
     * Field widths add up to 2+1+1+1+1+4+2+2+8+12+2+4+2 = 42 bytes.
     */
    public static  class PROG_GetObuRecord// OBU记录
    {
        int cmdNum   = 0; //手机命令
        int cmdLength; // 从有效码80开始到smsw
        byte[] b_SW   = new byte[2];           // 状态 9000 成功
        byte b_CardType; // 交易类型  6Ｂ ETC，其他为MTC
        byte b_Reserved;        // 保留
        byte b_VechType;        // 车型
        byte b_RoadVane;        // 车道号
        byte[] b_UnixTime   = new byte[4]; // 通行时间
        byte[] b_RoadNet   = new byte[2];   // 00-3F  路网
        byte[] b_RoadStation   = new byte[2]; // 路径/站点（00-3F  路段（点）号   00：出口  其他：路径
        byte[] b_CardNum   = new byte[8];   // 卡号
        byte[] b_VechNum   = new byte[12];  // 车牌号
        byte[] b_SpendMonney   = new byte[2];   // 金额   压缩率10：1  传输时*10
        byte[] b_ObuMac   = new byte[4];   // OBUMAC码
        byte[] b_Check   = new byte[2];   // 校验码
    }

    // 应答包结构

    public static  class BLE_REC_VALID_DATA {
        /**
         * sendObuCmd accepts a reply only when FrameType is 0x92 and ErrorCode is 0.
         */
        public byte DataType;
        public byte FrameType;
        public byte ErrorCode;
        /**
         * Count of valid bytes in Content; Decode_PROG_TransMingwenCommand and the Handler in
         * WJAPI use it rather than Content.length, which is always 1400.
         */
        public int Length;
        /**
         * The same 1400 bytes as WJVariables.RxBuffer and RxValidBuffer.
         */
        public byte[] Content = new byte[1400];

    }

    public static  class ObuRecord {
        public String UnixTime;
        public String RoadNet;
        public String RoadStation;
        public String CardNum;
        public String VechNum;
        public String ObuMac;
        public String CardType;
        /**
         * The only int field; every other field is a String.
         */
        public int SpendMonney;
        public String Reserved;
        public String VechType;
        public String RoadVane;

    }

    /**
     * The arrays total 8+2+8+4+4+12+2 = 40 bytes, plus three single bytes.
     */
    public static  class Icc_0015_Info {
        public byte cardType;
        public byte userType;
        public byte cardVersion;
        public byte[] cardIssuerID= new byte[8];
        public byte[] roadswebID= new byte[2];
        public byte[] cardNo= new byte[8];
        public byte[] SignedDate= new byte[4];
        public byte[] ExpiredDate= new byte[4];
        public byte[] bindedPlate= new byte[12];
        public byte[] OtherInfo= new byte[2];

    }

    public static  class CardTransactionRecord {
        public String transType;
        public String onlineSn;
        public String overdrawLimit;
        public String transAmount;
        public String terminalNo;
        public String transDate;
        public String transTime;
    }

    public static  class CardConsumeRecord {
        public String mtcSequenceNo;
        public String recordLength;
        public String applicationLockFlag;
        public String applicationId;
        public String tollRoadNetworkId;
        public String tollStationId;
        public String timeUnix;
        public String reserve1;
        public String staffNo;
        public String tollLaneId;
        public String vehicleModel;
        public String passStatus;
        public String vehicleNumber;
        public String reserve2;
    }

    public static  class CardOwner {
        public String ownerId;
        public String staffId;
        public String ownerName;
        public String ownerLicenseType;
        public String ownerLicenseNumber;

    }
}
