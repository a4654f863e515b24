/*
 * Defines a fixed set of transaction acknowledgement codes, each pairing an integer code with a
 * description text, and lets callers turn a received integer back into its constant through
 * GetByCode. Each constant also carries a key-value map, so a caller can attach extra reply data
 * to the code before passing it on and read it back by key. Codes are grouped by numeric range:
 * small values under the SYS_ names, blocks from 0x1000 upward under the other prefixes, and zero
 * and negative values at the end. Enum constants are single shared instances, so any attached data
 * or changed code is seen by every part of the program that uses that constant.
 */
package com.valvaria.comm.PublicStruct.CodeHelper;

import java.util.HashMap;

public enum TransAck {
    /**
     * 0x9000 is 36864 as an int, and it is a separate code from TRANS_SUCCESS (0) and TRANS_1204,
     * so code that checks for success must compare against the value the other side actually
     * sends.
     */
    TRANS_OK(0x9000, "交易成功"),

    /**
     * Names in this block read like decimal but the values are hex: SYS_0010 is 0x10, which is 16.
     * No constant holds 9 or 0x0A to 0x0F, so those inputs map to UNKNOW_ERROR.
     */
    SYS_TRANS_CODE_ERROR(0x01, "交易代码不存在"),
    SYS_FROMAT_ERROR(0x02, "报文格式错误"),
    SYS_0003(0x03, "无效的消息类型"),
    SYS_0004(0x04, "报文检验失败"),
    SYS_0005(0x05, "该业务暂不支持"),
    SYS_0006(0x06, "系统忙,请稍候再试"),
    SYS_0007(0x07, "手机终端号无效"),
    SYS_0008(0x08, "操作超时，请重新登录"),
    SYS_0010(0x10, "重复包"),
    SYS_0011(0x11, "包序列号不连续"),
    SYS_0012(0x12, "原终端交易流水号不存在"),
    SYS_0014(0x14, "系统错误"),
    SYS_0015(0x15, "报文长度错误"),
    SYS_0016(0x16, "交易超时"),
    SYS_0017(0x17, "1920未知错误"),
    SYS_0018(0x18, "业务接口版本错误"),
    SYS_0019(0x19, "商户不存在"),
    SYS_0020(0x20, "对该商户已停止服务"),
    SYS_0021(0x21, "业务即将推出，尽请期待"),

    USER_UNREGISTER(0x1000, "用户未注册"),
    ERROR_PASSWORD(0x1001, "用户密码不正确"),
    USER_1002(0x1002, "用户未签约"),
    USER_1003(0x1003, "用户在签约申请中"),
    USER_1004(0x1004, "签约失败"),
    USER_1005(0x1005, "签约已成功"),
    UERER_HASDELETE(0x1006, "用户已注销"),
    USER_HASREGISTER(0x1007, "用户已注册"),
    USER_1008(0x1008, "用户已解约"),
    USER_NOT_LOGIN(0x1009, "用户未登录"),
    USER_1010(0x1010, "用户身份证信息不匹配"),
    USER_HAS_LOCKED(0x1011, "用户暂时被锁"),
    USER_HAS_ICELOCKED(0x1012, "用户已冻结"),
    USER_1013(0x1013, "密码找回已经达到当日上限"),
    USER_1014(0x1014, "用户注册信息不完整，请补充登记相关信息"),
    USER_1017(0x1017, "验证码错误"),
    USER_1018(0x1018, "用户正在重置密码"),
    USER_1019(0x1019, "证件信息与ETC平台不一致"),
    USER_1021(0x1021, "交通卡用户激活异常，请重试"),
    USER_1022(0x1022, "交通卡关闭发生异常，请重试"),
    USER_1023(0x1023, "交通卡个人化失败"),
    USER_1024(0x1024, "交通卡发卡失败"),
    CARD_HAS_BINDED(0x1025, "卡已被绑定到其它用户"),
    USER_1026(0x1026, "卡已经解绑定"),
    USER_1027(0x1027, "蓝牙设备已绑定"),
    USER_1028(0x1028, "未查询到此卡"),
    USER_1029(0x1029, "交通卡数据不匹配"),
    USER_102A(0x102A, "该蓝牙设备未能通过验证"),
    USER_1030(0x1030, "卡片验证无效"),
    USER_1031(0x1031, "卡片订购关系不存在"),
    USER_1032(0x1032, "卡片订购关系不匹配，已被其他注册用户订购"),
    USER_1033(0x1033, "用户已订购且卡已开通"),
    USER_1034(0x1034, "用户已退订且关闭了功能"),
    USER_1035(0x1035, "用户已订购但还未开通"),
    USER_1036(0x1036, "用户订购失败"),
    USER_1037(0x1037, "用户退订失败"),
    USER_1038(0x1038, "订购信息数据有问题"),
    USER_1039(0x1039, "交通卡应用未下载"),
    USER_1040(0x1040, "交通卡已完成个人化"),
    USER_1041(0x1041, "个人化数据不足"),
    USER_1045(0x1045, "未绑定过OBU设备"),
    USER_1046(0x1046, "未查询到消息ID列表"),
    USER_1048(0x1048, "异常处理失败"),
    USER_1049(0x1049, "OBU已经绑定过"),

    ORDER_1100(0x1100, "本卡有可疑圈存，请去客服中心或者登录APP处理"),
    ORDER_1101(0x1101, "订单不存在"),
    ORDER_1102(0x1102, "订单已申请、未扣款"),
    ORDER_1103(0x1103, "订单已扣款、未充值"),
    ORDER_1104(0x1104, "订单已充值成功"),
    ORDER_1105(0x1105, "订单金额不符"),
    ORDER_1106(0x1106, "存在可疑订单"),
    ORDER_1107(0x1107, "订单交易失败"),
    ORDER_1108(0x1108, "订单申请退款中"),
    ORDER_1109(0x1109, "订单已退款"),
    ORDER_1110(0x1110, "订单正在充值中"),
    ORDER_1111(0x1111, "订单正在支付中"),
    ORDER_1112(0x1112, "订单不能退款"),
    ORDER_1113(0x1113, "订单绑定的卡号和本次交易的卡号不一致"),
    ORDER_1114(0x1114, "发票已领取"),
    ORDER_1115(0x1115, "该笔交易已失效，不能领取发票"),
    ORDER_1116(0x1116, "可疑订单超过上限，请进行处理"),
    ORDER_1117(0x1117, "订单确认可疑"),
    ORDER_1118(0x1118, "订单支付失败"),
    ORDER_1119(0x1119, "订单已关闭"),
    ORDER_1120(0x1120, "订单类型不支持此操作"),
    ORDER_1121(0x1121, "银联网络繁忙，请重试"),
    ORDER_1122(0x1122, "云通卡预充值失败，请再次发起充值请求"),
    ORDER_1123(0x1123, "云通卡网络故障，请联系客服"),
    ORDER_1124(0x1124, "充值金额超出最大限额"),

    TRANS_1201(0x1201, "交易不存在"),
    TRANS_1202(0x1202, "交易处理中"),
    TRANS_1203(0x1203, "交易失败"),
    TRANS_1204(0x1204, "交易成功"),
    TRANS_1207(0x1207, "活动代码数据校验错误"),
    TRANS_1209(0x1209, "卡号不一致"),
    TRANS_1210(0x1210, "系统不支持的卡"),

    CARD_3000(0x3000, "成功"),
    CARD_3001(0x3001, "充值TAC错或交易计数器出错"),
    CARD_3002(0x3002, "禁止授权"),
    CARD_3003(0x3003, "因清算中心原因授权失败"),
    CARD_3004(0x3004, "非法BOM机编码"),
    CARD_3005(0x3005, "3005"),
    CARD_3006(0x3006, "3006"),
    CARD_3007(0x3007, "3007"),
    CARD_3008(0x3008, "上传报文中申请日期时间错误"),
    CARD_3009(0x3009, "卡芯片标识错误"),
    CARD_3010(0x3010, "非法中心流水号"),
    /**
     * The values are hex here too: CARD_300A is 0x300A (12298), which sorts below CARD_3010
     * (12304) even though it is listed after it. Declaration order is not numeric order.
     */
    CARD_300A(0x300A, "非法安全模块编号"),
    CARD_300B(0x300B, "无效申请标志"),
    CARD_3011(0x3011, "检查卡帐户失败"),
    CARD_3012(0x3012, "检查卡状态失败"),
    CARD_3013(0x3013, "余额超限"),
    CARD_3014(0x3014, "重复密钥申请"),
    CARD_3015(0x3015, "非法卡计数器"),
    CARD_3016(0x3016, "非法交易金额"),
    CARD_3017(0x3017, "超过当日上限"),
    CARD_3018(0x3018, "线路保护MAC错或CPU卡MAC1错"),
    CARD_3019(0x3019, "黑名单卡锁卡清钱包"),
    CARD_3041(0x3041, "用户信息不存在"),
    CARD_3042(0x3042, "用户信息SIM号错误"),
    CARD_3045(0x3045, "用户信息已存在"),
    CARD_3050(0x3050, "不支持的运营商"),
    CARD_3051(0x3051, "没有该卡或用户"),
    CARD_301A(0x301A, "密钥写卡确认交易未达"),
    CARD_301B(0x301B, "黑名单卡锁卡不清钱包"),
    CARD_3099(0x3099, "通讯MAC错"),

    PAY_4000(0x4000, "银联 发送或接收发生错误"),
    PAY_4001(0x4001, "银联 请求报文错误"),
    PAY_4002(0x4002, "银联 签名验证失败"),
    PAY_4003(0x4003, "银联 交易失败，详情请咨询95516"),
    PAY_4004(0x4004, "银联 会话超时"),
    PAY_4011(0x4011, "银联 订单未支付"),
    PAY_4021(0x4021, "银联 无效订单"),
    PAY_4022(0x4022, "银联 重复支付"),
    PAY_4023(0x4023, "银联 请您确认输入的卡号与所选的银行与卡类型相符合"),
    PAY_4024(0x4024, "银联 请您确认手机号是否填写正确"),
    PAY_4025(0x4025, "银联 请确认您银行卡的有效期是否填写正确"),
    PAY_4026(0x4026, "银联 请您确认身份证件号是否填写正确"),
    PAY_4027(0x4027, "银联 贵银行卡未开通银联无卡业务，请到银行柜台开通"),
    PAY_4028(0x4028, "银联 非常抱歉，目前本系统不支持该银行卡交易,请换其他银行卡再试"),
    PAY_4031(0x4031, "银联 查找原始交易失败"),
    PAY_4032(0x4032, "银联 交易无效或无法完成"),
    PAY_4033(0x4033, "银联 原始金额错误"),
    PAY_4034(0x4034, "银联 银联未找到该交易,未进行扣款"),
    PAY_4041(0x4041, "银联 交易受限"),
    PAY_4042(0x4042, "银联 交易金额超限"),
    PAY_4051(0x4051, "银联 短信验证码错误"),
    PAY_4052(0x4052, "银联 您的短信发送过于频繁，请稍候再试"),
    PAY_4053(0x4053, "银联 您输入的短信验证码与手机号不匹配，请检查手机号或验证码是否输入有误"),
    PAY_4061(0x4061, "银联 处理超时，请重试"),
    PAY_4091(0x4091, "银联 CUPS应答异常"),
    PAY_4092(0x4092, "银联 多渠道应答异常应答异常"),

    MAGR_7101(0x7101, "签到/签退成功"),
    MAGR_7102(0x7102, "无此密钥索引"),
    MAGR_7103(0x7103, "Session已经失效"),

    COMM_9001(0x9001, "业务处理过程中，接收到取消指令"),
    COMM_9002(0x9002, "APDU指令处理器未注册"),
    COMM_9003(0x9003, "APDU指令处理器处理APDU请求失败"),
    COMM_9004(0x9004, "业务处理器初始化失败"),
    COMM_9005(0x9005, "获取卡的应用序列号失败"),
    COMM_9006(0x9006, "平台错误的响应码"),
    COMM_9007(0x9007, "平台处理业务失败"),
    COMM_9008(0x9008, "本地数据处理器为空"),
    COMM_9009(0x9009, "函数调用时，参数异常"),
    COMM_9010(0x9010, "终端和平台的链接失败"),
    COMM_9011(0x9011, "终端向平台链接请求时，传入的平台链接信息无效"),
    COMM_9012(0x9012, "终端关闭到终端的链接出现异常"),
    SIGNIN_FAIL(0x9013, "设备签到失败"),
    COMM_9014(0x9014, "终端向平台业务请求时，终端指令无效"),
    COMM_9017(0x9017, "终端未收到平台的应答数据"),
    COMM_9018(0x9018, "终端通信包的版本无效"),
    COMM_9019(0x9019, "终端请求数据格式无效"),
    COMM_9020(0x9020, "报文检验失败"),
    COMM_9021(0x9021, "无效的报文控制字"),
    COMM_9022(0x9022, "无效的会话"),
    COMM_9023(0x9023, "会话流水错误"),
    COMM_9024(0x9024, "会话流水错误"),
    COMM_9025(0x9025, "通讯应答数据无效"),
    COMM_9027(0x9027, "通信时，未找不到通信公钥"),
    COMM_9028(0x9028, "签退失败"),
    COMM_9029(0x9029, "通信消息处理器注册异常"),
    COMM_9050(0x9050, "加载Message配置文件失败"),
    COMM_9051(0x9051, "无效的平台响应数据"),
    COMM_9053(0x9053, "APDU指令执行异常"),
    COMM_9054(0x9054, "Message处理出现异常"),
    COMM_9070(0x9070, "业务配置文件加载失败"),
    COMM_9071(0x9071, "业务配置文件内容无效"),

    /**
     * 0x99 is 153. GetByCode also returns this constant for any code it does not find, so it
     * doubles as the lookup fallback.
     */
    UNKNOW_ERROR(0x99, "系统未知错误码"),
    /**
     * These codes sit below every range above. GetByCode matches them like any other value.
     */
    SESSION_ERROR(-3, "会话无效"),
    NETWORK_ERROR(-2, "网络错误"),
    SYSTEM_ERROR(-1, "本地系统错误"),
    TRANS_SUCCESS(0, "交易成功");

    /**
     * Not final: setCode and setCodeDesc can overwrite these at runtime, which changes what
     * GetByCode matches.
     */
    private int _iCode;
    private String _strCodeDesc;

    /**
     * Raw HashMap holding extra reply data for one constant. It is created once per constant when
     * the enum class initialises and is shared by every caller, and HashMap itself does no
     * synchronisation.
     */
    private HashMap map = new HashMap();

    /**
     * Runs once per constant during class initialisation, with the values listed above.
     */
    TransAck(int iCode, String strCodeDesc) {
        this._iCode = iCode;
        this._strCodeDesc = strCodeDesc;
    }

    /**
     * 添加应答数据
     *
     * @param key  关键字
     * @param data 数据
     */
    public void AddAckData(String key, Object data) {
        // A repeated key replaces the earlier value, and HashMap accepts null keys and values. No
        // method here removes entries, so data stays attached to the constant between uses.
        this.map.put(key, data);
    }

    /**
     * 获取应答的数据
     *
     * @param key 关键字
     * @return 数据
     */
    public Object getAckData(String key) {
        // Returns null both when the key was never added and when null was stored under it.
        return this.map.get(key);
    }

    public int getCode() {
        return _iCode;
    }

    /**
     * Changes the shared constant everywhere. After this call, GetByCode no longer finds the
     * constant by its listed value and matches it by the new one instead.
     */
    public void setCode(int iCode) {
        this._iCode = iCode;
    }

    public String getCodeDesc() {
        return _strCodeDesc;
    }

    /**
     * Like setCode, this changes the shared constant for every user.
     */
    public void setCodeDesc(String strCodeDesc) {
        this._strCodeDesc = strCodeDesc;
    }

    /**
     * 根据返回码获取枚举
     *
     * @param iCode 返回码
     * @return 结果
     */
    public static TransAck GetByCode(int iCode) {
        // Scans the constants one by one in declaration order, so the first constant whose current
        // code equals iCode wins. For example, GetByCode(4119) returns USER_1017, because 0x1017
        // is 4119.
        TransAck[] acks = values();
        for (TransAck ack : acks) {
            if (ack.getCode() == iCode)
                return ack;
        }
        // Fallback when nothing matches. For example, GetByCode(9) finds no constant holding 9 and
        // returns UNKNOW_ERROR (0x99), so the caller cannot tell this result apart from a real
        // 0x99 code.
        return UNKNOW_ERROR;
    }
}
