/*
 * Order status codes 1 to 13, each paired with a Chinese description, covering creation, funding
 * debit, recharge, refund and closing outcomes. GetByCode maps a stored integer back to its
 * constant.
 */
package com.valvaria.comm.PublicStruct.CodeHelper;

/// <summary>
/// 订单状态码
/// </summary>
public enum ORDER_STATUS{
	//订单创建
    ORDER_CREATE	    (1,"订单创建"),
    //资金源扣款成功
    PAY_FINISH	        (2,"资金源扣款成功"),
    //充值成功
    RECHARGE_SUCCESS	(3,"充值成功"),
    //充值失败
    RECHARGE_FAIL   	(4,"充值失败"),
    //充值状态未知
    RECHARGE_STATUS_UNKNOW(5,"充值状态未知"),
    //申请退款
    APPLY_REFUND      (6,"申请退款"),
    //已退款
    HAS_REFUND        (7,"已退款"),
    //退款失败
    REFUND_FAIL       (8,"退款失败"),
    //资金源扣款失败
    PAY_FAIL        	(9,"资金源扣款失败"),
    //订单支付中
    DOING_PAY       	(10,"订单支付中"),
    //订单充值中
    DOING_RECHARGE   	(11,"订单充值中"),
    //确认可疑
    ACK_STATUS_UNKNOW  (12,"确认可疑"),
    //订单关闭
    ORDER_INVALIDATE    (13,"订单关闭");
    //Properties
    private int _iCode;
    public int getCode()
    {
        return this._iCode;
    }
    /**
     * Enum constants are single shared instances, so a setter call changes the code for every user
     * and also changes what GetByCode matches.
     */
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

    private ORDER_STATUS(int code, String desc)
    {
        _iCode = code;
        _strCodeDesc = desc;
    }
    
    /**
     * Linear scan over values(): 7 yields HAS_REFUND, while 0 or 14 match nothing and return null,
     * so callers must check for null.
     */
    public static ORDER_STATUS GetByCode(int code)
    {
        for (ORDER_STATUS item : ORDER_STATUS.values())
        {
            if (item.getCode() == code)
                return item;
        }
        return null;
    }
	
}
