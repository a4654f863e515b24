/*
 * Shared constants: short string codes for statuses, roles and types, lowercase key strings,
 * storage paths under external storage, and a few int limits. Code values such as "01" and "02"
 * recur across many groups, so a value only means something next to the field it was read from.
 * Everything is a compile-time constant except PATH and the two paths built from it, which call
 * Environment when the interface first initializes.
 */
package com.quavifen.yjzhiyun.inter;

import android.os.Environment;

import java.io.File;

public interface Sign {

    //司机
    String DRIVER_CAR_AUDIT_YES = "1";
    String DRIVER_CAR_AUDIT = "0";
    String CAR_AUDIT = "car_audit";

    //业务类型
    String BUS_CODE_01 = "B1001";
    String BUS_CODE_02 = "B1002";
    String BUS_CODE_03 = "B1003";
    String BUS_CODE_04 = "B1004";

    String BUS_CODE_05 = "B1005";
    String BUS_CODE_06 = "B1006";
    String BUS_CODE_07 = "B1007";
    String BUS_CODE_08 = "B1008";
    String BUS_CODE_09 = "B1009";
    /**
     * BUS_CODE_10 uses an A prefix rather than continuing the sequence as B1010.
     */
    String BUS_CODE_10 = "A1021";


    //车源
    String EMPTY_TRUCK_01 = "01";
    String EMPTY_TRUCK_02 = "02";

    //认证状态
    String CERTIFIED_STATE = "certified_state";
    String CERTIFIED_STATE_01 = "01";
    String CERTIFIED_STATE_02 = "02";
    String CERTIFIED_STATE_03 = "03";
    String CERTIFIED_STATE_04 = "04";
    String CERTIFIED_STATE_05 = "05";

    //运单状态
    String WAYBILL_STATUS_PARENT_01 = "0";
    String WAYBILL_STATUS_PARENT_02 = "1";
    String WAYBILL_STATUS_PARENT_03 = "2";
    String WAYBILL_STATUS_PARENT_04 = "3";
    String WAYBILL_STATUS_01 = "00";
    String WAYBILL_STATUS_02 = "01";
    String WAYBILL_STATUS_03 = "10";
    String WAYBILL_STATUS_04 = "11";
    String WAYBILL_STATUS_05 = "20";
    String WAYBILL_STATUS_06 = "30";

    //货源状态
    String SUPPLY_STATUS_01 = "01";
    String SUPPLY_STATUS_02 = "02";
    String SUPPLY_STATUS_03 = "03";
    //货源详情跳转
    String SUPPLY_DETAil_GO_TO_01 = "01";
    String SUPPLY_DETAil_GO_TO_02 = "02";

    String QUOTE_STATUS_01 = "01";
    String QUOTE_STATUS_02 = "02";
    String QUOTE_STATUS_03 = "03";

    /**
     * WAYBILL_INVOICE_FINSHED and WAYBILL_EVALUATION_UNFINISHED are both "02", so compare each
     * only against its own status field.
     */
    String WAYBILL_INVOICE_FINSHED = "02";//发票状态
    String WAYBILL_INVOICE_UNFINSHED = "01";//发票状态
    String WAYBILL_EVALUATION_UNFINISHED = "02";//评价未完成
    String WAYBILL_INVOICEING = "03";
    //文件名称
    String FILE_NAME = "weatesoft";

    //用户信息
    String USER_ID = "user_id";

    //用户昵称
    String  NICK_NAME = "nick_name";
    //用户姓名
    String USER_NAME = "user_name";
    //用户电话
    String  USER_PHONE = "user_phone";
    String PHONE = "phone";
    //用户账号
    String USER_ACCOUNT = "user_account";
    //用户密码
    String USER_PWD = "user_pwd";



    String ADDRESS_TYPE = "address_type";
    String START_ADDRESS = "01";
    String END_ADDRESS = "02";

    String OPEN_BANK_DET = "open_bank_det";
    String TRANSFER_DETAIL = "101";

    String ADDRESS_LV = "address_lv";

    String ADDRESS_LV_GUO = "01";
    String ADDRESS_LV_SHENG = "02";
    String ADDRESS_LV_SHI = "03";
    String ADDRESS_LV_XIAN = "04";

    String USER_ROLE_TYPE = "user_role_type";
    String ROLE_TYPE_01 = "01";
    String ROLE_TYPE_02 = "02";
    String ROLE_TYPE_03 = "03";
    String ROLE_TYPE_04 = "04";
    /**
     * ROLE_TYPE_0 is the single character "0", distinct from the zero-padded role codes 01 to 04.
     */
    String ROLE_TYPE_0 = "0";

    /**
     * Read from Environment once, when Sign is first initialized, so a later storage change is not
     * seen. With a storage root of /storage/emulated/0, PATH_IAMGE becomes
     * /storage/emulated/0/weatesoft/image/ with its trailing slash, so a file name can be appended
     * directly.
     */
    String PATH = Environment.getExternalStorageDirectory().getPath();
    String PATH_BICYCLE = PATH + File.separator + FILE_NAME;
    String PATH_IAMGE = PATH_BICYCLE + File.separator + "image/";


    int MAX_RECEIPT_PHOTO = 6;

    int SETTING_AVATAR_WIDTH = 480;
    int SETTING_AVATAR_HEIGHT = 800;



    String BUSNESS_TYPE = "busness_type";
    /**
     * A SimpleDateFormat pattern with a 24-hour hour field (HH) and zero-padded month and day.
     */
    String TIME_SIMPLE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    String SELECT_TYPE = "select_type";

    String SELECT_TYPE_RESULT =  "select_type_result";
    String SELECT_TYPE_RESULT_0 =  "select_type_result_0";
    String SELECT_TYPE_RESULT_1 =  "select_type_result_1";
    String SELECT_TYPE_RESULT_2 =  "select_type_result_2";
    String SELECT_TYPE_RESULT_3 =  "select_type_result_3";
    String SELECT_TYPE_RESULT_4 =  "select_type_result_4";
    String SELECT_TYPE_RESULT_5 =  "select_type_result_5";

    String SELECT_TYPE_RESULT_BRAND =  "select_type_result_brand";
    String SELECT_ADD_RESULT = "select_add_result";
    String SELECT_ADD_RESULT_DET = "select_add_result_det";


   String SEND_CHOOSE_TYPE = "send_choose_type";
   String QUERY_SUPPLY_ID = "query_supply_id";

   String QUERY_TRUCK_ID = "query_truck_id";

   String ROLE_VIP_STATUS = "role_vip_status";
   String ROLE_CERTIFIED_STATUS = "role_certified_status";
   String ROLE_CERTIFIED_NAME = "role_certified_name";
   String ROLE_CERTIFIED_PHONE = "role_certified_phone";
   String ROLE_CERTIFIED_CARDID = "role_certified_cardid";

    String UPDATE_PWD_TYPE = "update_pwd_type";
    /**
     * The MSG_TYPE codes run from 01 to 04 but are declared out of numeric order.
     */
    String MSG_TYPE_XITONG = "03";
    String  MSG_TYPE = "msg_type";
    String MSG_TYPE_YUNDAN = "02";

    String MSG_TYPE_JINGJIA = "01";
    String MSG_TYPE_TUISONG = "04";

    String QUERY_SUPPLY_DET = "query_supply_det";

    String PUBLISH_SUC_SUPPLY_ID = "publish_suc_supply_id";

    String QUERY_SUPPLY_DET_1 = "query_supply_det_1";

    String QUOTE_SEND_LAUSE_INFO = "quote_send_lause_info";

    String WAYBILL_SAW_LAUSE = "waybill_saw_lause";

    String WAYBILL_OPEN_INVOICE = "waybill_open_invoice";

    String EVALUATION_WAYBILL_DATA = "evaluation_waybill_data";
    String SUC_EVENT_TYPE = "suc_event_type";
    String WAYBILL_SAW_DET = "waybill_saw_det";

    String QUERY_MORE_ROUTE = "query_more_route";

    int SUC_EVENT_SEND_LAUSE = 1;



    String UPLOAD_REPLY_NUMBER = "upload_reply_number";


    /**
     * Unlike the other keys this value is upper case, so a lookup by a lowercase spelling misses
     * it.
     */
    String UPDATE_PWD_PHONE= "UPDATE_PWD_PHONE";

    String EVALUATION_TYPE = "evaluation_type";

    String SUPPLY_DETAIL_GO_TO = "supply_detail_go_to";


    //是否认证
    String IS_VERIFY = "is_verify";
    String IS_LOGIN = "is_login";

    String IS_FIRST = "is_first";

    //已读消息
    String MSG_READ_YIDU = "01";
    //未读消息
    String MSG_READ_WEIDU = "02";

    //新增 更改
    int UPDATE_ADD_AREA = 300;
    int UPDATE_ADD_CITY = 301;
    int UPDATE_ADD_PROVINCE = 302;
    //线路详情
    String ATTENTION_ROUTE_DET = "attention_route_det";

    String ATTENTION_ROUTE_ROLE = "attention_route_role";

    String MINE_SUPPLY_QUOTE = "mine_supply_quote";

    String SCORE = "score";

    /**
     * The page size is held as the string "5" rather than as an int.
     */
    String PAGE_COUNT = "5";

    String QUERY_MORE_EVALUATION = "query_more_evaluation";

    /**
     * Two int flags, with REFRESH as 0 and LOADMORE as 1.
     */
    int LOADMORE = 1, REFRESH = 0;

    /**
     * A constant Boolean, separate from the mutable Global.ISINIT. Assigning to it is a compile
     * error, and changing Global.ISINIT does not change it.
     */
    Boolean ISINIT = true;
}
