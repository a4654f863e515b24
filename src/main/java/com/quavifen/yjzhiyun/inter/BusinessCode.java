/*
 * Integer codes grouped by business area, and all of the shown values are distinct, so a code
 * alone picks out one entry. They cluster loosely by thousands: 1xxx login, 2xxx profile, 3xxx
 * publishing, 4xxx truck and supply lookups, and 8xxx waybills. Declaration order does not follow
 * numeric order.
 */
package com.quavifen.yjzhiyun.inter;

public interface BusinessCode {
    //登录
    int LOGIN = 1001;
    int REGISTER = 1003;
    int FORGET_PASSWORD = 1004;
    int UPDATE_PASSWORD = 1005;
    int UPDATE_HEADiMG = 1006;
    /**
     * 1002 sits after 1006 in the listing, so scan the whole file before picking a new number.
     */
    int GET_PHONE_CODE = 1002;
    int SEND_LAUSE_FOR_LOADING = 8001;
    int SEND_LAUSE_FOR_LAUSE_INFO = 8002;
    int SETTING = 1007;
    int RENZHENG = 1008;
    //个人信息
    int UPDATE_PHONE_NEW = 2004;
    int UPDATE_PHONE_OLD = 2003;
    int UPDATE_PHONE_FINISHED = 2005;
    int DRIVER_CAR_CHANGE = 2006;
    //基本信息
    // 司机
    int DRIVER_BASIC_INFO_UPLOAD = 2001;
    int DRIVER_VERIFY_UPLOAD = 2002;
    //车源
    int FIND_TURCK = 4000;
    //车源详情
    int EMPTY_TRUCK_DET = 4002;
    int EMPTY_TRUCK_ATTENTION = 4003;
    int EMPTY_TRUCK_DET_ATTENTION_CANCEL = 4004;
    //货源广场
    int FIND_SUPPLY = 4001;
    int FIND_SUPPLY_DETIAL = 4008;
    int ADD_QUOTE = 5001;
    //货源广场发货
    int PUBLISH_SUPPLY_SQUARE = 3001;
    int PUBLISH_SUPPLY_TOKONW = 3002;
    int PUSH_ONE = 3007;
    int PUBLISH_TO_KNOW = 3003;
    int PUBLISH_SUPPLY_OUT = 3004;
    int PUBLISH_SUPPLY_UP = 3005;
    int GET_PUSH = 3006;
    int TRANSFER_REGISTER_SAVE = 6001;

    int FIND_ATTENTION_TURCK = 4005;
    int FIND_ATTENTION_SUPPLY = 4006;
    int DELETE_ATTENTION_ROUTE = 4007;

    int CONFRIM_CARRIER = 8003;
    int CONFRIM_TRUCK_LOADING_DRIVER = 8008;
    int CONFRIM_TRUCK_LOADING_OWNER = 8010;
    int CONFRIM_ACCEPT_SUPY_DRIVER = 8007;
    int CONFRIM_ACCEPT_SUPY_OWNER = 8009;
    int WAYBILL_CANCEL = 8006;
    int FIND_WAYBILL_BY_DRIVER = 8004;
    int FIND_WAYBILL_BY_OWNER = 8005;
    int QUERY_WAYBILL_DET = 8011;

    /**
     * Codes below 100 (10–14, 20–21 and 30–34) form a small range kept apart from the four-digit
     * ones.
     */
    int BUSINESS_SUPY_TYPE = 10;
    int BUSINESS_TRUCK_MODEL = 11;
    int BUSINESS_TRUCK_LENGTH = 12;
    int BUSINESS_OTHER = 13;
    int BUSINESS_TRUCK_BRAND = 14;

    int FIND_MINE_QUOTE = 7001;
    int QUERY_SUPLLY_QUOTE_LIST = 7002;
    /**
     * 8012 and 8013 extend the 8xxx waybill run even though they are declared here.
     */
    int CANCEL_QUOTE = 8012;
    int BUSINESS_INVOICE = 8013;
    int FIND_ACCOUNT_BANK = 6000;
    //评价
    int EVALUATION_MINE = 20;
    int MINE_EVALUATION = 21;

    //消息
    //全部已读
    int MSG_READ_ALL = 30;
    //报价消息
    int MSG_READ_JINGJIA = 31;
    //运单消息
    int MSG_READ_YUNDAN = 32;
    //系统消息
    int MSG_READ_XITONG = 33;
    //推送消息
    int MSG_READ_TUISONG = 34;

}
