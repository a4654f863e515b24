package com.quavifen.yjzhiyun.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavifen.yjzhiyun.Shown.text;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.view.evaluate.TruckInfoActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Followed trucks, followed owners, my trucks, changing truck; each from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Waits for the list to hold {@code count} rows, then lays it out and gives the row at {@code position}. */
    private static View row(Activity screen, int listId, int count, int position) {
        return Shown.row((RecyclerView) screen.findViewById(listId), count, position);
    }

    @Test
    public void driverSeesTheOwnersHeFollows() {
        Http.getHttpService().attentionUser("2", "1").blockingFirst();
        Activity owners = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_attention_owner_driver, MineAttentionOwnerActivityZY.class);
        View row = row(owners, R.id.rv_mine_attention, 1, 0);
        assertEquals("张三", text(row, R.id.tv_owner_name));
        assertEquals("电话:13800000001", text(row, R.id.tv_owner_phone));
    }

    @Test
    public void driverLoadsTheNextPageOfFollowedOwners() {
        for (String owner : new String[]{"1", "3", "4", "5", "13900000001", "13900000002"}) {
            if (owner.length() == 11) {
                AppJob.call("/app/loginRegist/1/saveRegister?phone=" + owner + "&passWord=123456&password1=123456", null);
                owner = AppJob.call("/app/loginRegist/1/doLogin?phone=" + owner + "&psd=123456", null).get("userId").getAsString();
            }
            Http.getHttpService().attentionUser("2", owner).blockingFirst();
        }
        Activity owners = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_attention_owner_driver, MineAttentionOwnerActivityZY.class);
        RecyclerView list = owners.findViewById(R.id.rv_mine_attention);
        AppJob.await("the first page", () -> Shown.loaded(list) > 0);
        assertEquals(5, Shown.loaded(list));
        Shown.rows(list, 6); // laid out down to the load-more footer, which asks for page 2
        View row = row(owners, R.id.rv_mine_attention, 6, 5);
        assertEquals("张三", text(row, R.id.tv_owner_name));
    }

    @Test
    public void driverOpensHisTruck() {
        Activity trucks = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_truck_driver, MineTruckActivityZY.class);
        View row = row(trucks, R.id.rv_mine_truck, 1, 0);
        assertEquals("车牌号:粤A12345", text(row, R.id.tv_truck_nums));
        row.performClick();

        MineTruckInfoActivityZY info = AppJob.next(MineTruckInfoActivityZY.class);
        View v = info.getWindow().getDecorView();
        assertEquals("已认证", text(v, R.id.tv_title));
        assertEquals("粤A12345", text(v, R.id.tv_truck_carNum));
        assertEquals("厢式货车", text(v, R.id.tv_truck_model));
        assertEquals("6.8米", text(v, R.id.tv_truck_length));
        assertEquals("10吨", text(v, R.id.tv_truck_weight));
    }

    /** Answers the photo dialog: the camera writes a PNG where it was told, the album returns a PNG file. */
    private void photo(ChangeCarActivityZY screen, int slot, boolean camera) throws IOException {
        screen.findViewById(slot).performClick();
        if (!camera) {
            AppJob.album(screen);
            return;
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top_menu).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // the camera writes where EXTRA_OUTPUT says: a file of the app's pictures folder
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
    }

    @Test
    public void driverChangesHisTruck() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChangeCarActivityZY screen = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_change_car, ChangeCarActivityZY.class);
        screen.findViewById(R.id.tv_btn_verify_finish).performClick();
        assertEquals("请输入车辆所有人", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_holder_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_truck_carNum)).setText("粤B54321");
        ((EditText) screen.findViewById(R.id.et_road_open_license)).setText("粤交运管许可穗字440100009号");
        ((EditText) screen.findViewById(R.id.et_road_transport_num)).setText("440100300009");
        ((EditText) screen.findViewById(R.id.et_truck_weight)).setText("15");
        photo(screen, R.id.iv_driver_license, true);
        photo(screen, R.id.iv_road_transport_license, false);
        photo(screen, R.id.iv_truck_photo1, true);
        photo(screen, R.id.iv_truck_photo2, false);
        AppJob.choose(screen, R.id.ll_truck_model, 1, "03", "高栏车");
        AppJob.choose(screen, R.id.ll_truck_length, 2, "04", "13米");
        AppJob.choose(screen, R.id.ll_car_brand_model, 5, "01", "黄牌");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_driver_license_reset).getVisibility());
        screen.findViewById(R.id.tv_btn_verify_finish).performClick();
        AppJob.await("the truck change", screen::isFinishing);
        assertEquals("车辆资料提交完成", ShadowToast.getTextOfLatestToast());

        Activity trucks = Robolectric.buildActivity(MineTruckActivityZY.class).setup().get();
        View row = row(trucks, R.id.rv_mine_truck, 2, 0);
        assertEquals("车牌号:粤B54321", text(row, R.id.tv_truck_nums));
        assertEquals("待认证", text(row, R.id.tv_truck_status));
        row.performClick();
        View info = AppJob.next(MineTruckInfoActivityZY.class).getWindow().getDecorView();
        assertEquals("高栏车", text(info, R.id.tv_truck_model));
        assertEquals("13米", text(info, R.id.tv_truck_length));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_truck_photo2).getVisibility());
    }

    @Test
    public void ownerSearchesHisFollowedTrucksOpensOneAndUnfollows() {
        Http.getHttpService().attentionUser("1", "2").blockingFirst();
        Http.getHttpService().attentionUser("1", "6").blockingFirst();
        Activity follows = AppJob.fromMine("13800000001", "张三", R.id.ll_mine_attention_truck_owner, MineAttentionTruckActivityZY.class);
        row(follows, R.id.rv_mine_attention, 2, 0);
        ((EditText) follows.findViewById(R.id.et_search_truck)).setText("粤A");
        follows.findViewById(R.id.tv_btn_search).performClick();
        View row = row(follows, R.id.rv_mine_attention, 1, 0);
        assertEquals("粤A12345", text(row, R.id.tv_car_details));
        row.performClick();
        View truck = AppJob.next(TruckInfoActivityZY.class).getWindow().getDecorView();
        AppJob.await("the followed truck", () -> "粤A12345".equals(text(truck, R.id.tv_truck_num)));
        assertEquals("取消关注", text(truck, R.id.tv_attention));

        row.findViewById(R.id.ll_attention).performClick();
        row(follows, R.id.rv_mine_attention, 0, 0);
        assertTrue(ShadowToast.showedToast("取消关注成功"));
        ((EditText) follows.findViewById(R.id.et_search_truck)).setText("");
        follows.findViewById(R.id.tv_btn_search).performClick();
        assertEquals("鄂A67890", text(row(follows, R.id.rv_mine_attention, 1, 0), R.id.tv_car_details));
    }
}
