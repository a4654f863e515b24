package com.quavifen.yjzhiyun.view.verify;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectRoleActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Verification as owner, company and driver (basic and full), and viewing it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest {

    private static final String ID_CARD = "11010519491231002X";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppJob.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void ownerVerifies() {
        chooseRole(R.id.ll_role_1);
        OwnerVerifyActivityZY owner = Robolectric.buildActivity(OwnerVerifyActivityZY.class).setup().get();
        type(owner, R.id.et_contract_name, "周八");
        type(owner, R.id.et_contract_phone, "13800000005");
        owner.findViewById(R.id.tv_btn_next_step).performClick();
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_verify_page2).getVisibility());
        pick(owner, R.id.iv_take_photo_open);
        owner.findViewById(R.id.tv_btn_verify_finish).performClick();
        assertEquals("请选择身份证反面照", ShadowToast.getTextOfLatestToast());
        pick(owner, R.id.iv_take_photo_license);
        owner.findViewById(R.id.cb_agree_lause).performClick();
        owner.findViewById(R.id.tv_btn_verify_finish).performClick();
        AppJob.await("the owner verification", owner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(owner).getResultCode());

        OwnerVerifyInfoActivityZY info = Robolectric.buildActivity(OwnerVerifyInfoActivityZY.class).setup().get();
        AppJob.await("the owner's record", () -> text(info, R.id.tv_user_name).equals("周八"));
        assertEquals("13800000005", text(info, R.id.tv_user_phone));
    }

    @Test
    public void companyVerifies() {
        chooseRole(R.id.ll_role_3);
        CompanyVerifyActivityZY company = Robolectric.buildActivity(CompanyVerifyActivityZY.class).setup().get();
        type(company, R.id.et_company_name, "广州快达物流有限公司");
        type(company, R.id.et_company_address, "广州市天河区体育西路1号");
        type(company, R.id.et_company_contract, "周八");
        type(company, R.id.et_company_phone, "13800000005");
        type(company, R.id.et_company_idcard_num, "1101051949123100");
        type(company, R.id.et_open_license_num, "91440101MA5C00000A");
        company.findViewById(R.id.tv_btn_next_step).performClick();
        company.findViewById(R.id.tv_btn_verify_finish).performClick();
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_company_idcard_num, ID_CARD);
        pick(company, R.id.iv_take_photo_open);
        company.findViewById(R.id.tv_btn_verify_finish).performClick();
        assertEquals("请上传道路运输许可证照", ShadowToast.getTextOfLatestToast());
        pick(company, R.id.iv_take_photo_license);
        company.findViewById(R.id.tv_btn_verify_finish).performClick();
        AppJob.await("the company verification", company::isFinishing);
        assertEquals("认证资料提交成功", ShadowToast.getTextOfLatestToast());

        CompanyVerifyInfoActivityZY info = Robolectric.buildActivity(CompanyVerifyInfoActivityZY.class).setup().get();
        AppJob.await("the company's record", () -> text(info, R.id.tv_company_name).equals("广州快达物流有限公司"));
        assertEquals(ID_CARD, text(info, R.id.tv_idcard_num));
    }

    @Test
    public void driverGivesBasicInfo() {
        chooseRole(R.id.ll_role_2);
        DriverBasicVeifyActivityZY basic = Robolectric.buildActivity(DriverBasicVeifyActivityZY.class).setup().get();
        fillBasic(basic, "1101051949123100");
        basic.findViewById(R.id.tv_btn_submit).performClick();
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.et_idcard_num, ID_CARD);
        basic.findViewById(R.id.tv_btn_submit).performClick();
        AppJob.await("the basic information", basic::isFinishing);
        assertEquals("基本信息提交完成", ShadowToast.getTextOfLatestToast());
        assertEquals("05", SPUtils.getInstance().getString("role_certified_status"));

        DriverVerifyActivityZY full = Robolectric.buildActivity(DriverVerifyActivityZY.class).setup().get();
        AppJob.await("the form prefilled", () -> text(full, R.id.et_truck_carNum).equals("粤B54321"));
        assertEquals("周八", text(full, R.id.et_contract_name));
        assertEquals(ID_CARD, text(full, R.id.et_idcard_num));
        assertEquals("平板车", text(full, R.id.tv_truck_model));
    }

    @Test
    public void driverCompletesVerification() {
        chooseRole(R.id.ll_role_2);
        DriverBasicVeifyActivityZY basic = Robolectric.buildActivity(DriverBasicVeifyActivityZY.class).setup().get();
        fillBasic(basic, ID_CARD);
        basic.findViewById(R.id.tv_btn_submit).performClick();
        AppJob.await("the basic information", basic::isFinishing);

        DriverVerifyActivityZY full = Robolectric.buildActivity(DriverVerifyActivityZY.class).setup().get();
        AppJob.await("the form prefilled", () -> text(full, R.id.et_contract_name).equals("周八"));
        type(full, R.id.et_jobs_certificate, "440100202000777");
        full.findViewById(R.id.tv_btn_next_step).performClick();
        assertEquals("请选择从业资格证照片", ShadowToast.getTextOfLatestToast());
        pick(full, R.id.iv_jobs_certificate);
        full.findViewById(R.id.iv_jobs_certificate_photo).performClick();
        PopupWindow big = shadowOf(app).getLatestPopupWindow();
        assertTrue(big.isShowing());
        big.dismiss();
        full.findViewById(R.id.tv_btn_next_step).performClick();
        assertEquals(View.VISIBLE, full.findViewById(R.id.ll_verify_page2).getVisibility());
        type(full, R.id.et_holder_name, "周八");
        type(full, R.id.et_road_open_license, "粤交运管许可穗字440100009号");
        type(full, R.id.et_road_transport_num, "440100300009");
        pick(full, R.id.iv_road_transport_license);
        full.findViewById(R.id.tv_btn_verify_finish).performClick();
        AppJob.await("the driver verification", full::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());

        DriverInfo info = Http.getHttpService().driverVerifyDetInfo(SPUtils.getInstance().getString("user_id")).blockingFirst().getData();
        assertEquals("02", info.getAuditState());
        assertEquals("440100202000777", info.getQualCerNum());
        assertTrue(info.getQualCerPhoto().startsWith("up"));
        assertEquals("", info.getPositiveIdCard());
        assertEquals("平板车", info.getVehicleclassificationcode());
    }

    @Test
    public void verificationInfoShowsRecordsAndPhotos() {
        AppJob.loginAs("13800000001", ZYMainActivity.class);
        VerifyStatusActivityZY status = Robolectric.buildActivity(VerifyStatusActivityZY.class).setup().get();
        assertEquals("货主认证信息", text(status, R.id.tv_account_type));
        status.findViewById(R.id.ll_user_verify_info).performClick();
        OwnerVerifyInfoActivityZY owner = AppJob.next(OwnerVerifyInfoActivityZY.class);
        AppJob.await("the owner's record", () -> text(owner, R.id.tv_user_name).equals("张三"));
        owner.findViewById(R.id.tv_title_right).performClick();
        assertStarted(ClientServiceActivityZY.class);
        owner.findViewById(R.id.iv_idCard_F).performClick();
        assertPhoto("id_back.png");

        AppJob.loginAs("13800000002", ZYMainActivity.class);
        DriverVerifyInfoActivityZY driver = Robolectric.buildActivity(DriverVerifyInfoActivityZY.class).setup().get();
        AppJob.await("the driver's record", () -> text(driver, R.id.tv_truck_carNum).equals("粤A12345"));
        assertEquals("440100201900123", text(driver, R.id.tv_job_certificate));
        driver.findViewById(R.id.iv_truck_photo2).performClick();
        assertPhoto("truck2.png");

        AppJob.loginAs("13800000003", ZYMainActivity.class);
        CompanyVerifyInfoActivityZY company = Robolectric.buildActivity(CompanyVerifyInfoActivityZY.class).setup().get();
        AppJob.await("the company's record", () -> text(company, R.id.tv_company_name).equals("武汉顺达物流有限公司"));
        company.findViewById(R.id.iv_road_transport_license).performClick();
        assertPhoto("road_permit.png");

        AppJob.loginAs("13800000004", ZYMainActivity.class);
        CarrierVerifyInfoActivityZY carrier = Robolectric.buildActivity(CarrierVerifyInfoActivityZY.class,
                new Intent(app, CarrierVerifyInfoActivityZY.class).putExtra("Character", "无车承运人")).setup().get();
        AppJob.await("the carrier's record", () -> text(carrier, R.id.tv_company_name).equals("杭州云运供应链有限公司"));
        assertEquals("无车承运人", text(carrier, R.id.tv_account_type));
        carrier.findViewById(R.id.iv_Storefront_photo).performClick();
        assertPhoto("store.png");
    }

    /** The new user without a role chooses one (ll_role_1 owner, ll_role_2 driver, ll_role_3 company). */
    private void chooseRole(int role) {
        AppJob.loginAs("13800000005", SelectRoleActivityZY.class).findViewById(role).performClick();
        assertStarted(ZYMainActivity.class);
    }

    private void fillBasic(DriverBasicVeifyActivityZY basic, String idCard) {
        type(basic, R.id.et_contract_name, "周八");
        type(basic, R.id.et_contract_phone, "13800000005");
        type(basic, R.id.et_idcard_num, idCard);
        AppJob.choose(basic, R.id.ll_truck_brand_type, 5, "02", "蓝牌");
        type(basic, R.id.et_truck_carNum, "粤B54321");
        AppJob.choose(basic, R.id.ll_truck_model, 1, "02", "平板车");
        AppJob.choose(basic, R.id.ll_truck_length, 2, "03", "9.6米");
        type(basic, R.id.et_company_contract, "15");
    }

    /** Taps a photo slot, chooses the album in the photo dialog and returns a small PNG from it. */
    private static void pick(Activity screen, int slot) {
        screen.findViewById(slot).performClick();
        AppJob.album(screen);
    }

    private void assertStarted(Class<? extends Activity> type) {
        assertEquals(type.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertPhoto(String name) {
        Intent look = shadowOf(app).getNextStartedActivity();
        assertEquals(LookBitMapActivity.class.getName(), look.getComponent().getClassName());
        assertTrue(look.getStringExtra("bitmapUri"), look.getStringExtra("bitmapUri").endsWith("/" + name));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
