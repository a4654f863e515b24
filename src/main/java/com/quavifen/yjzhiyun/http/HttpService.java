/*
 * Declares the app's REST client contract, one abstract method per server endpoint, for login and
 * registration, location reporting, cargo sources, empty trucks, quotes, waybills, followed routes
 * and users, invoices, messages, transfers and identity verification. Retrofit turns each method
 * into an HTTP call from its annotations, and every path starts with "/", so it resolves against
 * the host root of the base URL and drops any path the base URL carries. Almost every method
 * returns an RxJava Observable of BaseHttpResult<T>, whose T is the bean the payload is parsed
 * into. The one exception is downLoadFile, which streams a raw ResponseBody from an absolute or
 * relative URL supplied by the caller. Most calls are GETs with @Query parameters, where a null
 * argument leaves that parameter out of the URL. File uploads use @Multipart with
 * MultipartBody.Part files and RequestBody text parts.
 */
package com.quavifen.yjzhiyun.http;

import com.quavifen.yjzhiyun.bean.A41DTO;
import com.quavifen.yjzhiyun.bean.AboutUsBean;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.CarrierInfo;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.CompanyInfo;
import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.DirverId;
import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.bean.Invoice;
import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.bean.LoadLause;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.bean.MineWaybill;
import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.bean.OwnerInfo;
import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.bean.TruckDetInfo;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.bean.WayBillDet;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Has no implementation of its own; Retrofit.create builds a proxy whose Observables send their
 * request only when subscribed, so callers must subscribe and choose schedulers themselves. Some
 * paths are bound twice with different shapes. The findOne sources path returns SupplyList or
 * SupplyList.ListBean, with token and id swapped in order. The changePsd path is used with and
 * without userId. The assessment findAll path filters by byEvaluation or by evaluationPeople. The
 * uploadPicture path takes a list of files or a single one. When changing one of these, keep the
 * query names the server expects.
 */
public interface HttpService {
    // 获取用户信息
    @GET("/app/loginRegist/1/getUserInfo")
    Observable<BaseHttpResult<User>> getUserInfo(@Query("id") String userId);


    // 用户登录
    @GET("/app/loginRegist/1/doLogin")
    Observable<BaseHttpResult<User>> login(@Query("phone") String phone, @Query("psd") String psd);

    //第三方登陆
    @GET("/app/loginRegist/1/thirdDoLogin")
    Observable<BaseHttpResult<User>> thirdLogin(@Query("token") String token, @Query("openId") String openId, @Query("name") String name,
                                                @Query("hearImg") String hearImg, @Query("sourceType") String sourceType);

    //第三方注册
    @GET("/app/loginRegist/1/chekThirdLogin")
    Observable<BaseHttpResult<User>> checkThirdLogin(@Query("phone") String phone, @Query("token") String token, @Query("openId") String openId, @Query("name") String name,
                                                     @Query("hearImg") String hearImg, @Query("sourceType") String sourceType);

    // 获取验证码
    @GET("/app/loginRegist/1/sendPhoneYzm")
    Observable<BaseHttpResult<PhoneCode>> getPhoneCode(@Query("phone") String phone);

    // 更换绑定手机号
    @GET("/app/loginRegist/1/changePhoneNum")
    Observable<BaseHttpResult<String>> bindPhoneNum(@Query("phone") String phone, @Query("userId") String userId);

    //实时上报定位
    @GET("/app/localtion/1/update")
    Observable<BaseHttpResult<BasicBean>> updateLocation(@Query("userId") String userId, @Query("longitude") String longitude, @Query("latitude") String latitude);

    //获取该账号已有位置上报
    @GET("/app/localtion/1/list")
    Observable<BaseHttpResult<DirverId>> hadDirverId(@Query("userId") String userId);

    // 根据类型获取代码表
    @GET("/app/common/1/getCodeMap")
    Observable<BaseHttpResult<CommonParameters>> getCodeMap(@Query("type") String type);

    //获取两点公里数：startLonLat，endLonLat 经度纬度通过逗号连接
    @GET("/app/buWaybill/1/getDistance")
    Observable<BaseHttpResult<Map<String, String>>> getDistance(@Query("startLonLat") String startLonLat, @Query("endLonLat") String endLonLat);

    // 获取配置参数
    @GET("/app/config/1/getValue")
    Observable<BaseHttpResult<Map<String, String>>> getValue(@Query("token") String token, @Query("name") String name);


    // 用户发布空车
    // "originId": 起运镇街Id
    // "destinationId": 到达镇街Id
    // "canCarryGoods": "货类名称,货类名称,货类名称,货类名称",
    // "canCarryTonnage": "可载吨位",
    // "note": "备注"
    @GET("/app/buEmpty/1/save")
    Observable<BaseHttpResult<Map<String, String>>> publishEmptyTruck(@Query("token") String token, @Query("originId") String originId
            , @Query("destinationId") String destinationId, @Query("canCarryGoods") String canCarryGoods
            , @Query("canCarryTonnage") String canCarryTonnage, @Query("note") String note);

    // 按发布人查询货源
    @GET("/app/buSources/1/list")
    Observable<BaseHttpResult<BasicBean>> findSupplyDet(@Query("releasePeople") String releasePeople);

    // 获取平台银行列表
    @GET("/app/buPlatformBank/1/list")
    Observable<BaseHttpResult<OpenBank>> findAccountBank();



    // 我的车辆列表
    @GET("/app/buVehicleCertification/1/list")
    Observable<BaseHttpResult<MineTruck>> findMineTruckList(@Query("userId") String userId);

    //---------------------------货源报价--------------------
    // 提交报价
    @GET("/app/buQuotationRecord/1/add")
    Observable<BaseHttpResult<BasicBean>> addQuote(@Query("sourcesId") String sourcesId, @Query("userId") String userId, @Query("offer") String offer);

    // 取消报价
    @GET("/app/buQuotationRecord/1/cancel")
    Observable<BaseHttpResult<BasicBean>> cancelQuote(@Query("id") String id, @Query("sourcesId") String sourcesId);

    // 获取报价详情
    @GET("/app/buQuotationRecord/1/findOne")
    Observable<BaseHttpResult<BasicBean>> queryQuote(@Query("id") String id);

    // 获取我的报价单
    @GET("/app/buQuotationRecord/1/findAll")
    Observable<BaseHttpResult<MineQuote>> findQuoteList(@Query("sourcesId") String sourcesId
            , @Query("userId") String userId);

    //-------------------------货源上架/下架---------------------------
    // 货源上架
    @GET("/app/buSources/1/soldUp")
    Observable<BaseHttpResult<BasicBean>> soldUp(@Query("sourcesId") String sourcesId);

    // 货源下架
    @GET("/app/buSources/1/soldOut")
    Observable<BaseHttpResult<BasicBean>> soldOut(@Query("sourcesId") String sourcesId);


    // 发布货源
    @GET("/app/buSources/1/save")
    Observable<BaseHttpResult<Map<String, String>>> publishSupply(@Query("origin") String origin, @Query("destination") String destination
            , @Query("mileage") double mileage, @Query("commodityName") String commodityName, @Query("demandVehicle") double demandVehicle
            , @Query("goodsVolume") double goodsVolume, @Query("goodsNum") double goodsNum, @Query("freightUnitPrice") double freightUnitPrice
            , @Query("demandModels") String demandModels, @Query("demandVehicleLength") String demandVehicleLength
            , @Query("loadingTime") String loadingTime, @Query("note") String note, @Query("releasePeople") String releasePeople
            , @Query("goodsType") String goodsType);

    // 获取回程货源列表
    @GET("/app/buSources/1/backhaulList")
    Observable<BaseHttpResult<SupplyList>> routeSource(@Query("driveId") String driveId
            , @Query("page") String page, @Query("rows") String rows);

    // 货主确认收货
    @FormUrlEncoded
    @POST("/app/buWaybill/1/noBilling")
    Observable<BaseHttpResult<BasicBean>> confrimAcceptOwner(@Field("waybillAwb") String id
            , @Field("ownerId") String ownerId, @Field("jsonString1") String json1
            , @Field("jsonString2") String json2, @Field("remark") String remark);

    // 货主确认装货
    @FormUrlEncoded
    @POST("/app/buWaybill/1/surePretend")
    Observable<BaseHttpResult<BasicBean>> confrimLoadTruckOnwer(@Field("waybillAwb") String id
            , @Field("ownerId") String ownerId, @Field("jsonString") String json);

    // 查询货主运单列表
    @GET("/app/buWaybill/1/findAllOwner")
    Observable<BaseHttpResult<MineWaybill>> findWaybillByOwner(@Query("ownerId") String ownerId
            , @Query("waybillState") String state, @Query("evaluateState") String evaluateState
            , @Query("page") String page, @Query("rows") String rows);

    // 确认运单协议
    @GET("/app/buWaybill/1/sure")
    Observable<BaseHttpResult<BasicBean>> confrimLause(@Query("waybillAgId") String waybillId
            , @Query("goodsSupplyId") String fid);

    // 查询司机运单
    @GET("/app/buWaybill/1/findAllDriver")
    Observable<BaseHttpResult<MineWaybill>> findWaybillByDriver(@Query("driverId") String driverId
            , @Query("waybillState") String state, @Query("reviewedState") String reviewedState
            , @Query("page") String page, @Query("rows") String rows);

    // 司机确认接单
    @GET("/app/buWaybill/1/waitArrive")
    Observable<BaseHttpResult<BasicBean>> confrimAcceptDriver(@Query("waybillAwb") String waybillId
            , @Query("driverId") String driverId);

    // 司机确定装货
    @GET("/app/buWaybill/1/waitPretend")
    Observable<BaseHttpResult<BasicBean>> confrimLoadTruckDriver(@Query("driverId") String driverId
            , @Query("waybillAwb") String waybillId);

    // 删除运单图片
    @GET("/app/buWaybill/1/deletePicture")
    Observable<BaseHttpResult<BasicBean>> cleanImg(@Query("waybillAwb") String waybillAwb);

    // 货源列表
    @GET("/app/buSources/1/list")
    Observable<BaseHttpResult<SupplyList>> findSupplyList(@Query("token") String token, @Query("origin") String
            origin, @Query("destination") String destination, @Query("demandModels") String modle
            , @Query("demandVehicleLength") String length, @Query("goodsType") String goodType
            , @Query("source") String source, @Query("releasePeople") String releasePeople
            , @Query("releaseState") String releaseState, @Query("keyWord") String keyWord
            , @Query("page") String page, @Query("rows") String rows);




    // 获取货源详情
    @GET("/app/buSources/1/findOne")
    Observable<BaseHttpResult<SupplyList>> findSupplyDetial(@Query("id") String id, @Query("token") String token);

    // 获取司机货源详情
    @GET("/app/buSources/1/findOne")
    Observable<BaseHttpResult<SupplyList.ListBean>> SupplyDetail(@Query("token") String token, @Query("id") String id);

    // 获取空车列表
    @GET("/app/buEmpty/1/list")
    Observable<BaseHttpResult<EmptyTruck>> findTruckList(@Query("token") String token, @Query("originId") String origin
            , @Query("destinationId") String destination, @Query("source") String source
            , @Query("vehicleclassificationcode") String vehicleclassificationcode, @Query("carLength") String carLength
            , @Query("carLoad") String carLoad, @Query("userId") String userId, @Query("keyWord") String keyWord
            , @Query("page") String page, @Query("rows") String rows);

    // 获取空车详情
    @GET("/app/buEmpty/1/findOne")
    Observable<BaseHttpResult<TruckDetInfo>> findTruckEmptyDet(@Query("id") String id, @Query("token") String token);

    // 获取货源关注列表
    @GET("/app/buFocusOnLine/1/Numlist")
    Observable<BaseHttpResult<AttentionRoute>> findSupplyByRoute(@Query("token") String userId, @Query("page") String page, @Query("rows") String rows);

    // 获取空车关注列表
    @GET("/app/buFocusOnLine/1/EmptyCarNumlist")
    Observable<BaseHttpResult<AttentionRoute>> findTruckByRoute(@Query("token") String userId, @Query("page") String page, @Query("rows") String rows);

    // 关注路线
    @GET("/app/buFocusOnLine/1/add")
    Observable<BaseHttpResult<BasicBean>> addedAttentionRoute(@Query("token") String userId, @Query("originId") String originId, @Query("destinationId") String destinationId);

    // 关注取消
    @GET("/app/buFocusOnLine/1/delete")
    Observable<BaseHttpResult<BasicBean>> deleteAttentionRoute(@Query("id") String id);

    // 我的关注路线列表
    @GET("/app/buFocusOnLine/1/myLine")
    Observable<BaseHttpResult<AttentionRoute>> findMineRouteList(@Query("token") String userId, @Query("page") String page, @Query("rows") String rows);

    // 获取所有省
    @GET("/app/buAdministrativeAreaTable/1/getProvinces")
    Observable<BaseHttpResult<AddressBean>> findProvinceList();

    // 根据市级ID，查询配下的所有县级
    @GET("/app/buAdministrativeAreaTable/1/getCountys")
    Observable<BaseHttpResult<AddressBean>> findAreaList(@Query("cityid") String cityid);

    // 根据省级ID，查询配下的所有市级区域
    @GET("/app/buAdministrativeAreaTable/1/getCitys")
    Observable<BaseHttpResult<AddressBean>> findCityList(@Query("provinceid") String provinceid);

    // 获取司机关注的货主列表
    @GET("/app/buUsersAttention/1/mySources")
    Observable<BaseHttpResult<AttentionOwner>> attentionDriverToOwner(@Query("focusOnPeople") String userId
            , @Query("page") String page, @Query("rows") String rows);

    // 获取货主关注司机列表信息接口
    @GET("/app/buUsersAttention/1/myDrivers")
    Observable<BaseHttpResult<AttentionDriver>> attentionOwnerToDriver(@Query("focusOnPeople") String userId
            , @Query("carNum") String carNum, @Query("page") String page, @Query("rows") String rows);

    // 用户关注取消接口
    @GET("/app/buUsersAttention/1/delete")
    Observable<BaseHttpResult<BasicBean>> attentionCancel(@Query("id") String objId, @Query("focusOnPeople") String userId, @Query("beFocusOn") String beId);

    // 用户关注接口
    @GET("/app/buUsersAttention/1/save")
    Observable<BaseHttpResult<BasicBean>> attentionUser(@Query("focusOnPeople") String userId, @Query("beFocusOn") String guanzhuId);

    // 提交运单协议信息
    @GET("/app/buWaybillAgreement/1/next")
    Observable<BaseHttpResult<LoadLause>> sendLauseForLoading(@Query("sourcesInfoId") String goodsSupplyId, @Query("driverInfo") String driverInfo
            , @Query("consignee") String consignee, @Query("consigneePhone") String consigneePhone, @Query("goodsTime") String goodsTime
            , @Query("businesstypecode") String businesstypecode, @Query("transporttype") String transporttype
            , @Query("quotationId") String quotationId);

    // 提交运单协议
    @POST("/app/buWaybillAgreement/1/submitAgreemnet")
    Observable<BaseHttpResult<BasicBean>> sendLauseForLauseInfo(@Body String json);

    // 取消运单协议
    @GET("/app/buWaybillAgreement/1/cancel")
    Observable<BaseHttpResult<BasicBean>> cancelLauseForLoading(@Query("id") String id);

    // 查看运单协议详情
    @GET("/app/buWaybillAgreement/1/findOne")
    Observable<BaseHttpResult<LauseDetInfo>> sawLause(@Query("id") String id);

    // 司机申请开发票接口
    @GET("/app/buInvoice/1/save")
    Observable<BaseHttpResult<BasicBean>> openInvoice(@Query("waybillId") String waybillId
            , @Query("purchaserName") String purchaserName
            , @Query("specifications") String spec, @Query("taxpayerIdNum") String taxIdNum
            , @Query("address") String address, @Query("phoneNum") String phone
            , @Query("openAccountNum") String accountNum, @Query("openAccountBank") String accountBank
            , @Query("laborName") String laborName, @Query("tax") String tax, @Query("note") String note);

    // 发票详情
    @GET("/app/buInvoice/1/list")
    Observable<BaseHttpResult<Invoice>> invoiceDetail(@Query("waybillId") String waybillId);


    // 上传回单图片
    @Multipart
    @POST("/app/buWaybill/1/uploadPicture")
    Observable<BaseHttpResult<BasicBean>> uploadReplyOrder(@Part List<MultipartBody.Part> files
            , @Part("waybillAwb") RequestBody titleBody, @Part("driverId") RequestBody idBody);

    // 上传单张回单图片
    @Multipart
    @POST("/app/buWaybill/1/uploadPicture")
    Observable<BaseHttpResult<BasicBean>> uploadReplyOrder1(@Part MultipartBody.Part file
            , @Part("waybillAwb") RequestBody titleBody, @Part("driverId") RequestBody idBody);

    // 运单详情： Object(WayBillDet  实体)
    @GET("/app/buWaybill/1/findOne")
    Observable<BaseHttpResult<WayBillDet>> queryWayBillDet(@Query("id") String id);


    // 忘记密码后设置新密码
    @GET("/app/loginRegist/1/changePsd")
    Observable<BaseHttpResult<BasicBean>> setForgetNewPwd(@Query("phone") String phone, @Query("passWord") String pwd, @Query("password1") String pwd2);

    // 注册设置密码
    @GET("/app/loginRegist/1/saveRegister")
    Observable<BaseHttpResult<BasicBean>> setPwd(@Query("phone") String phone, @Query("passWord") String pwd, @Query("password1") String pwd2);

    // 修改密码
    @GET("/app/loginRegist/1/changePsd")
    Observable<BaseHttpResult<BasicBean>> setUpdateNewPwd(@Query("phone") String phone, @Query("userId") String userId, @Query("passWord") String pwd, @Query("password1") String pwd2);

    // 校验原密码并修改密码
    @GET("/app/loginRegist/1/revisePsdCheckPhone")
    Observable<BaseHttpResult<BasicBean>> updatePwd(@Query("phone") String phone, @Query("oldPsd") String oldPwd
            , @Query("passWord") String pwd, @Query("password1") String pwd2);

    // 更换头像
    @Multipart
    @POST("/app/loginRegist/1/replaceHead")
    Observable<BaseHttpResult<String>> replaceHead(@Part MultipartBody.Part file, @Part("userId") RequestBody idBody);

    // 下载文件
    @Streaming
    @GET()
    Observable<ResponseBody> downLoadFile(@Url @NonNull String url);

    // 消息列表
    @GET("/app/buMessageReceiveUser/1/list")
    Observable<BaseHttpResult<DataGrid<MessageBean>>> getMessageList(@Query("userId") String userId,
                                                                     @Query("newsCategory") String newsCategory, @Query("page") String page
            , @Query("rows") String rows);

    //获取消息中心未读消息数
    @GET("/app/buMessageReceiveUser/1/unReadNum")
    Observable<BaseHttpResult<Integer>> getUnReadNum(@Query("userId") String id,
                                                     @Query("newsCategory") String newsCategory);

    // 获取公司信息
    @GET("/app/config/1/getCompanyInfo")
    Observable<BaseHttpResult<A41DTO>> getServeiceInfo();

    /*关于我们*/
    @GET("/app/buLargeTextEditor/1/list")
    Observable<BaseHttpResult<AboutUsBean>> buLargeTextEditor(@Query("largerType") String largeType);

    /*运单取消*/
    @GET("/app/buWaybill/1/cancel")
    Observable<BaseHttpResult<BasicBean>> waybillCancel(@Query("waybillAwb") String waybillAwb
            , @Query("closeReason") String closeReason);

    /*运单评价*/
    @GET("/app/buAssessment/1/add")
    Observable<BaseHttpResult<BasicBean>> addedEvaluation(@Query("waybillId") String waybillId
            , @Query("evaluationPeople") String evaluationPeople, @Query("byEvaluation") String byEvaluation, @Query("score") String score, @Query("evaluation") String evaluation, @Query("state") String state);

    /**评价列表*/
    @GET("/app/buAssessment/1/findAll")
    Observable<BaseHttpResult<EvaluateBean>> queryEvaluationMineList(@Query("byEvaluation") String byEvaluation, @Query("page") String page, @Query("rows") String rows);

    /**我得评价列表*/
    @GET("/app/buAssessment/1/findAll")
    Observable<BaseHttpResult<EvaluateBean>> queryMineEvaluationList(@Query("evaluationPeople") String evaluationPeople, @Query("page") String page, @Query("rows") String rows);

    // 货源推送列表
    @GET("/app/buGoodsDeliveryPush/1/findAll")
    Observable<BaseHttpResult<SourcePush>> getPushSource(@Query("shippId") String shipperId, @Query("driverId") String driverId
            , @Query("page") String page, @Query("rows") String rows);

    // 推送货源给司机
    @GET("/app/buGoodsDeliveryPush/1/save")
    Observable<BaseHttpResult<BasicBean>> publishToKnow(@Query("driverIds") String driverIds, @Query("goodsSupply") String goodsSupply
            , @Query("choiceAll") boolean choiceAll, @Query("shipperId") String shipperId);

    // 线下转账记录列表
    @GET("/app/buOfflineRechargeRecord/1/list")
    Observable<BaseHttpResult<TransferBean>> findTransferList(@Query("userId") String userId
            , @Query("page") String page, @Query("rows") String rows);

    // 线下转账登记
    @GET("/app/buOfflineRechargeRecord/1/save")
    Observable<BaseHttpResult<BasicBean>> transferRegister(@Query("gatherInfoId") String gatherInfoId
            , @Query("transactionDate") String transactionDate, @Query("accountNum") String accountNum
            , @Query("nameOfPayer") String nameOfPayer, @Query("draweeBank") String draweeBank
            , @Query("currency") String currency, @Query("amount") Double amount
            , @Query("note") String note, @Query("userId") String userId);

    // 货主认证
    @Multipart
    @POST("/app/myInformation/1/shipperAut")
    Observable<BaseHttpResult<BasicBean>> ownerCertified(@Part("empName") RequestBody empName
            , @Part("phoneNum") RequestBody phoneNum, @Part MultipartBody.Part frontFile
            , @Part MultipartBody.Part backFile, @Part("userId") RequestBody userId);

    // 货主认证信息
    @GET("/app/authInformation/1/shipperMsgView")
    Observable<BaseHttpResult<OwnerInfo>> ownerVerifyDetInfo(@Query("userId") String userId);

    // 物流公司认证
    @Multipart
    @POST("/app/myInformation/1/LogisticsCom")
    Observable<BaseHttpResult<BasicBean>> companyCertified(@Part("empName") RequestBody empName
            , @Part("phoneNum") RequestBody phoneNum, @Part("companyName") RequestBody companyName
            , @Part("companyAdd") RequestBody companyAdd, @Part MultipartBody.Part licenseFile
            , @Part MultipartBody.Part idCardFile, @Part("userId") RequestBody userId
            , @Part("busLicNum") RequestBody busLicNum, @Part("busIdCard") RequestBody busIdCard);

    // 物流公司认证信息
    @GET("/app/authInformation/1/LogisticsComMsgView")
    Observable<BaseHttpResult<CompanyInfo>> companyVerifyDetInfo(@Query("userId") String userId);

    // 承运人认证信息
    @GET("/app/authInformation/1/truMsgView")
    Observable<BaseHttpResult<CarrierInfo>> carrierVerifyDetInfo(@Query("userId") String userId);

    // 司机基本认证
    @Multipart
    @POST("/app/myInformation/1/diverAut1")
    Observable<BaseHttpResult<BasicBean>> driverBasicCertified(@Part("empName") RequestBody empName
            , @Part("phoneNum") RequestBody phoneNum, @Part("dirIdCard") RequestBody dirIdCard
            , @Part("licPlateNum") RequestBody licPlateNum, @Part("licenseplatetypecode") RequestBody licensePlateTypeCode
            , @Part("vehicleclassificationcode") RequestBody vehicleClassificationCode
            , @Part("carLength") RequestBody carLength, @Part("carLoad") RequestBody carLoad
            , @Part MultipartBody.Part firstFile, @Part MultipartBody.Part secondFile, @Part("userId") RequestBody userId);

    // 司机基本认证信息
    @GET("/app/authInformation/1/diverMsgView")
    Observable<BaseHttpResult<DriverPubVO>> driverBasicDetInfo(@Query("userId") String userId);

    // 司机车辆变更
    @Multipart
    @POST("/app/myInformation/1/diverAutUpdate")
    Observable<BaseHttpResult<BasicBean>> driverCarChange(@Part("carUser") RequestBody carUser
            , @Part("licPlateNum") RequestBody licPlateNum, @Part MultipartBody.Part licenseFrontFile
            , @Part MultipartBody.Part licenseBackFile, @Part("roadTraBuLicNum") RequestBody roadTraBuLicNum
            , @Part("roadTraCerNum") RequestBody roadTraCerNum, @Part("trailerRegistrationNum") RequestBody trailerRegistrationNum
            , @Part("vehicleclassificationcode") RequestBody vehicleClassificationCode
            , @Part("carLength") RequestBody carLength, @Part("carLoad") RequestBody carLoad
            , @Part("carType") RequestBody carType, @Part MultipartBody.Part roadLicenseFile
            , @Part MultipartBody.Part roadCertificateFile, @Part("userId") RequestBody userId);

    // 司机认证
    @Multipart
    @POST("/app/myInformation/1/diverAut")
    Observable<BaseHttpResult<BasicBean>> driverCertified(@Part("empName") RequestBody empName
            , @Part("phoneNum") RequestBody phoneNum, @Part("dirIdCard") RequestBody dirIdCard
            , @Part MultipartBody.Part idCardFile, @Part("qualCerNum") RequestBody qualCerNum
            , @Part MultipartBody.Part qualCerFile, @Part MultipartBody.Part driverLicenseFrontFile
            , @Part MultipartBody.Part driverLicenseBackFile, @Part("carUser") RequestBody carUser
            , @Part("licPlateNum") RequestBody licPlateNum, @Part MultipartBody.Part vehicleLicenseFrontFile
            , @Part MultipartBody.Part vehicleLicenseBackFile, @Part("roadTraBuLicNum") RequestBody roadTraBuLicNum
            , @Part("roadTraCerNum") RequestBody roadTraCerNum, @Part("trailerRegistrationNum") RequestBody trailerRegistrationNum
            , @Part("vehicleclassificationcode") RequestBody vehicleClassificationCode
            , @Part("carLength") RequestBody carLength, @Part("carLoad") RequestBody carLoad
            , @Part("carType") RequestBody carType, @Part MultipartBody.Part roadLicenseFile
            , @Part MultipartBody.Part roadCertificateFile, @Part("userId") RequestBody userId);

    // 司机认证信息
    @GET("/app/authInformation/1/authDiverMsgView")
    Observable<BaseHttpResult<DriverInfo>> driverVerifyDetInfo(@Query("userId") String userId);

}
