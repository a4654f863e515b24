/*
 * Payment channels for a trade, each constant holding an integer code and a Chinese description,
 * with GetByCode for the reverse mapping. Codes are not in declaration order and skip values: 1,
 * 2, 7, 6, 3 and 65.
 */
package com.valvaria.comm.PublicStruct.CodeHelper;

/// <summary>
/// 交易支付渠道
/// </summary>
public enum PAY_CHANNEL
{
    /// 支付宝一键支付
    ALIPAY_ONEKEY       (1,"支付宝一键支付"),
    /// <summary>
    /// 支付宝安全支付
    /// </summary>
    ALIPAY_SECPAY       (2,"支付宝安全支付"),
    /// <summary>
    /// 支付宝APP支付2.0
    /// </summary>
    ALIPAY_APP          (7,"支付宝APP支付2.0"),
    /// <summary>
    /// 微信统一收单
    /// </summary>
    WEIXIN_PAY          (6,"微信统一收单"),
    /// <summary>
    /// 银联支付
    /// </summary>
    UNION_PAY           (3,"银联支付"),

    /// <summary>
    /// 微信支付
    /// </summary>
    WEIXI_PAY           (65,"微信支付");
    //Properties
    private int _iCode;
    public int getCode()
    {
        return this._iCode;
    }
    public void setCode(int value)
    {
        this._iCode = value;
    }

    private String _strCodeDesc;
    public String getCodeDesc()
    {
        return this._strCodeDesc;
    }
    public void setCodeDesc(String value)
    {
        this._strCodeDesc = value;
    }

    private PAY_CHANNEL(int code, String desc)
    {
        _iCode = code;
        _strCodeDesc = desc;
    }
    
    /**
     * Each code is distinct, so declaration order does not change the result: 6 returns
     * WEIXIN_PAY, and 4 or 5 return null.
     */
    public static PAY_CHANNEL GetByCode(int code)
    {
        for (PAY_CHANNEL item : PAY_CHANNEL.values())
        {
            if (item.getCode() == code)
                return item;
        }
        return null;
    }
}
