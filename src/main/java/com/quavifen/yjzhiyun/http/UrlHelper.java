/*
 * Holds the server address and the relative request paths the app sends to it. BASE_URL and
 * BASE_IMG_URL are worked out once, when the class first initializes. Every other field is a path
 * of the form /app/<module>/1/<action> that a caller joins onto the base. Several fields share the
 * same path string, so a path change has to be made on each field that carries it.
 */
package com.quavifen.yjzhiyun.http;

public class UrlHelper {
    /**
     * Read from the yjzhiyun.base_url system property, with the built-in default used when the
     * property is unset. Because this is a static final, setting the property after the class has
     * loaded has no effect.
     */
    public static final String BASE_URL = System.getProperty("yjzhiyun.base_url", "https://app-server.example");
    /**
     * Concatenated once at class init. The suffix starts with a slash, so a BASE_URL that ends in
     * a slash yields a double slash. An image name is appended straight after the trailing slash:
     * a.jpg gives BASE_URL + /attached/image/a.jpg.
     */
    public static final String BASE_IMG_URL = BASE_URL + "/attached/image/";

    /**
     * Unlike BASE_URL, these paths are compile-time constants, so callers get them inlined and
     * reading one does not initialize this class.
     */
    public static final String ACCOUNT_BANK = "/app/buPlatformBank/1/list";
    public static final String TRANSFER_LIST = "/app/buOfflineRechargeRecord/1/list";
    public static final String TRANSFER_REGISTER = "/app/buOfflineRechargeRecord/1/save";
    public static final String GET_CODE_MAP = "/app/common/1/getCodeMap";
    public static final String GET_VALUE = "/app/config/1/getValue";
    //用户信息
    public static final String LOGIN = "/app/loginRegist/1/doLogin";
    public static final String REGISTER = "/app/loginRegist/1/checkPhone";
    public static final String BIND_PHONE_NUM = "/app/loginRegist/1/changePhoneNum";
    public static final String SET_PWD = "/app/loginRegist/1/saveRegister";
    public static final String THIRD_LOGIN = "/app/loginRegist/1/thirdDoLogin";
    public static final String CHECK_THIRD_LOGIN = "/app/loginRegist/1/chekThirdLogin";
    public static final String REPLACE_HEAD = "/app/loginRegist/1/replaceHead";
    public static final String RESET_PWD = "/app/loginRegist/1/revisePsdCheckPhone";

    public static final String GETUSERINFO = "/app/loginRegist/1/getUserInfo";
    public static final String GET_PHONE_CODE = "/app/loginRegist/1/sendPhoneYzm";
    public static final String UPDATE_PWD = "/app/loginRegist/1/changePsd";

    //认证信息
    public static final String DRIVER_BASIC_DET_INFO = "/app/authInformation/1/diverMsgView";
    public static final String DRIVER_VERIFY_DET_INFO = "/app/authInformation/1/authDiverMsgView";
    public static final String OWNER_VERIFY_DET_INFO = "/app/authInformation/1/shipperMsgView";
    public static final String COMPANY_VERIFY_DET_INFO = "/app/authInformation/1/LogisticsComMsgView";
    public static final String CARRIER_VERIFY_DET_INFO = "/app/authInformation/1/truMsgView";
    //司机认证
    public static final String DRIVER_CERTIFIED = "/app/myInformation/1/diverAut";
    public static final String DRIVER_BASIC_INFO = "/app/myInformation/1/diverAut1";
    public static final String DRIVER_CAR_CHANGE = "/app/myInformation/1/diverAutUpdate";
    //货主认证
    public static final String OWNER_CERTIFIED = "/app/myInformation/1/shipperAut";
    //承运认证
    public static final String COMPANY_CERTIFIED = "/app/myInformation/1/LogisticsCom";
    //服务
    public static final String GET_SERVEICE_INFO = "/app/config/1/getCompanyInfo";
    /**
     * Same string as LOCALTION_UPDATE further down, so both fields name one endpoint.
     */
    public static final String GET_LOCALTION = "/app/localtion/1/update";
    //信息
    public static final String GET_LIST = "/app/buMessageReceiveUser/1/list";
    public static final String GET_PROTOCOL = "/app/buLargeTextEditor/1/list";
    public static final String GET_UNREAD_NUM = "/app/buMessageReceiveUser/1/unReadNum";
    //车源
    public static final String TRUCK_LIST = "/app/buEmpty/1/list";
    public static final String PUBLISH_EMPTY_TRUCK = "/app/buEmpty/1/save";
    public static final String TRUCK_EMPTY_DET = "/app/buEmpty/1/findOne";
    //货源广场
    public static final String SUPPLY_LIST = "/app/buSources/1/list";
    public static final String FIND_QUOTE_LIST = "/app/buQuotationRecord/1/findAll";
    public static final String ADD_QUOTE = "/app/buQuotationRecord/1/add";
    public static final String CANCEL_QUOTE = "/app/buQuotationRecord/1/cancel";
    public static final String QUERY_QUOTE = "/app/buQuotationRecord/1/findOne";
    public static final String PUBLIISH_SUPPLY = "/app/buSources/1/save";
    /**
     * The three area lookups step down from province to city to county under
     * buAdministrativeAreaTable.
     */
    public static final String FIND_PROVINCE_LIST = "/app/buAdministrativeAreaTable/1/getProvinces";
    public static final String FIND_CITY_LIST = "/app/buAdministrativeAreaTable/1/getCitys";
    public static final String FIND_COUNTY_LIST = "/app/buAdministrativeAreaTable/1/getCountys";
    public static final String GET_DISTANCE = "/app/buWaybill/1/getDistance";
    public static final String SUPPLY_DETAIL = "/app/buSources/1/findOne";
    public static final String PUBLISH_TO_KNOW = "/app/buGoodsDeliveryPush/1/save";
    public static final String LOCALTION_UPDATE = "/app/localtion/1/update";
    //运单
    public static final String SEND_LAUSE = "/app/buWaybillAgreement/1/send";
    public static final String FIND_WAYBILL_BY_DRIVER = "/app/buWaybill/1/findAllDriver";
    public static final String FIND_WAYBILL_BY_OWNER = "/app/buWaybill/1/findAllOwner";
    public static final String SEND_LAUSE_LAUSE_INFO = "/app/buWaybillAgreement/1/submitAgreemnet";
    public static final String CANCEL_LAUSE_FOR_LOADING = "/app/buWaybillAgreement/1/cancel";
    public static final String CONFRIM_LAUSE = "/app/buWaybill/1/sure";
    public static final String WAYBILL_CANCEL = "/app/buWaybill/1/cancel";
    public static final String SEND_LAUSE_LOAD_INFO = "/app/buWaybillAgreement/1/next";
    public static final String CONFRIM_ACCEPT_DRIVER = "/app/buWaybill/1/waitArrive";
    public static final String CONFRIM_LOAD_TRUCK_DRIVER = "/app/buWaybill/1/waitPretend";
    public static final String CONFRIM_LOAD_TRUCK_ONWER = "/app/buWaybill/1/surePretend";
    public static final String SAW_LAUSE = "/app/buWaybillAgreement/1/findOne";
    public static final String CONFRIM_ACCEPT_OWNER = "/app/buWaybill/1/noBilling";
    public static final String QUERY_WAYBILL_DET = "/app/buWaybill/1/findOne";

    public static final String UPLOAD_REPLY_ORDER = "/app/buWaybill/1/uploadPicture";
    public static final String CLEAN_IMG = "/app/buWaybill/1/deletePicture";
    /**
     * This field and the next hold the same findAll path, so any difference between the two lists
     * has to come from what the request sends, not from the URL.
     */
    public static final String QUERY_EVALUATION__MINE_LIST = "/app/buAssessment/1/findAll";
    public static final String QUERY_MINE_EVALUATION_LIST = "/app/buAssessment/1/findAll";
    public static final String INVOICE_DETAIL = "/app/buInvoice/1/list";
    public static final String OPEN_INVOICE = "/app/buInvoice/1/save";


    /**
     * MINE_TRUCK_LIST reads from buVehicleCertification, not from buEmpty where TRUCK_LIST lives.
     */
    public static final String MINE_TRUCK_LIST = "/app/buVehicleCertification/1/list";
    public static final String ADDED_EVALUATION = "/app/buAssessment/1/add";
    public static final String SOURCE_PUSH = "/app/buGoodsDeliveryPush/1/findAll";
    public static final String DRIVER_LOCTION = "/app/localtion/1/list";

    public static final String ATTENTION_DRIVER_TO_OWNER = "/app/buUsersAttention/1/mySources";
    public static final String ATTENTION_OWNER_TO_DRIVER = "/app/buUsersAttention/1/myDrivers";
    public static final String ATTENTION_USER = "/app/buUsersAttention/1/save";
    public static final String ATTENTION_CANCEL = "/app/buUsersAttention/1/delete";

    /**
     * Attention routes use buFocusOnLine, while ROUTE_SOURCE reads backhaulList under buSources.
     */
    public static final String ROUTE_SOURCE = "/app/buSources/1/backhaulList";
    public static final String TRUCK_LIST_BY_ROUTE = "/app/buFocusOnLine/1/EmptyCarNumlist";
    public static final String SUPPLY_LIST_BY_ROUTE = "/app/buFocusOnLine/1/Numlist";
    public static final String ADDED_ATTENTION_ROUTE = "/app/buFocusOnLine/1/add";
    public static final String DELETE_ATTENTION_ROUTE = "/app/buFocusOnLine/1/delete";
    /**
     * Same path as SUPPLY_DETAIL. SOLDOUT and SOLDUP below share the buSources module.
     */
    public static final String SUPPLY_FINDONE = "/app/buSources/1/findOne";
    public static final String SOLDOUT = "/app/buSources/1/soldOut";
    public static final String SOLDUP = "/app/buSources/1/soldUp";
    public static final String MINE_QUERY_ROUTE = "/app/buFocusOnLine/1/myLine";
}
