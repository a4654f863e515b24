/*
 * Lets the user add a followed route by choosing a start and a destination, then sends both ids
 * with the stored user id through the add-route presenter. Each address row launches
 * SelectAddActivityZY for a result. onActivityResult stores the returned AddressBean entries in
 * startPos and endPos and shows their description. Confirm is refused until both are set, and the
 * destination row is refused until a start exists. On success the screen reports RESULT_OK to its
 * caller and closes; a failure only shows the message. A local province-city-area picker is also
 * built from province_data.json in showPickerView and initJsonData.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.mvp.add_route.AddRouteContract;
import com.quavifen.yjzhiyun.mvp.add_route.AddRouteModel;
import com.quavifen.yjzhiyun.mvp.add_route.AddRoutePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.utils.json.JsonBean;
import com.quavifen.yjzhiyun.utils.json.JsonFileReader;
import com.quavifen.yjzhiyun.utils.json.JsonUtils;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;

import java.util.ArrayList;

public class NewAddedRouteActivityZY extends ZYBaseRActivity<AddRouteContract.AddRoutePresent> implements AddRouteContract.AddRouteView{
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.ll_start_address)
    LinearLayout llStartAddress;
    @BindView(R.id.tv_aim_address)
    TextView tvAimAddress;
    @BindView(R.id.ll_aim_address)
    LinearLayout llAimAddress;
    /**
     * Request codes that tell onActivityResult which of the two addresses came back, so they must
     * differ from each other.
     */
    private static final int REQ_START_POS=104;
    private static final int REQ_END_POS=105;
    /**
     * Three parallel lists for the local picker: provinces, then cities per province, then areas
     * per city, all indexed by the same positions.
     */
    private ArrayList<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    @Override
    protected AddRouteContract.AddRoutePresent onLoadPresenter() {
        // Builds the add-route presenter with its model.
        return new AddRoutePresent(new AddRouteModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("新增路线");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("确定");
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        llStartAddress.setOnClickListener(this);
        llAimAddress.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_right:
                // Both checks run before any request, so within this branch the presenter only
                // receives non-null address beans.
                if(startPos==null){
                    toast("请选择起始地");
                    return;
                }
                if(endPos==null){
                    toast("请选择目的地");
                    return;
                }
                // The user id is read from SPUtils under the key user_id, and the route is sent as
                // the start id followed by the end id.
                getPresenter().addedAttentionRoute(SPUtils.getInstance().getString("user_id"),startPos.getId(),endPos.getId());
                break;
            case R.id.ll_start_address:
                Intent startAddIntent=new Intent();
                // The start row sends address type 01 and the destination row sends 02, both with
                // level 01; the selection screen interprets these values.
                startAddIntent.putExtra("address_type","01");
                startAddIntent.putExtra("address_lv","01");
                startAddIntent.setClass(this, SelectAddActivityZY.class);
                startActivityForResult(startAddIntent,REQ_START_POS);
                break;
            case R.id.ll_aim_address:
                // A destination can only be chosen after a start, so the start-then-destination
                // order is enforced here as well as on confirm.
                if(startPos==null){
                    toast("请选择起始地");
                    return;
                }
                Intent endAddIntent=new Intent();
                endAddIntent.putExtra("address_type","02");
                endAddIntent.putExtra("address_lv","01");
                endAddIntent.setClass(this, SelectAddActivityZY.class);
                startActivityForResult(endAddIntent,REQ_END_POS);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_newadd_route;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucAddRoute(String resultStr) {
        toast("添加成功");
        // -1 equals Activity.RESULT_OK and tells the caller that a route was added.
        setResult(-1);
        finish();

    }

    @Override
    public void Fail(String failInfo) {
        toast(failInfo);
    }


/************************************城市选择开始***********************************************/
    /**
     * 弹出地址选择对话框
     */
    private void showPickerView(final int type) {// 弹出选择器
        // The callback receives the three selected positions and reads each level from the
        // parallel lists. For positions 2, 0 and 1, it joins the name of province 2, city 0 of
        // that province and area 1 of that city, with no separator.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText();
                String opt2tx = options2Items.get(options1)
                        .get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);

                String tx = opt1tx +opt2tx + opt3tx;
               // Type 0 fills the start text and any other value fills the destination text. Only
               // the text changes; startPos and endPos keep their values.
               if(type==0) {
                   tvStartAddress.setText(tx);
               }else{
                   tvAimAddress.setText(tx);
               }
            }
        })//选中触发
                .setTitleText("")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.GRAY)//设置选中项的颜色
                .setContentTextSize(18)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(false)
                .build();

        // initJsonData must already have filled all three lists, with matching nesting, before the
        // picker is shown.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
    private void initJsonData() {//解析数据
        // Loads and parses province_data.json into province beans, and the province list itself
        // becomes the first picker level.
        ArrayList<JsonBean> cityListBeans=JsonUtils.parseData(JsonFileReader.getJson(this,"province_data.json"));
        options1Items=cityListBeans;
        for (int i = 0; i <cityListBeans.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < cityListBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = cityListBeans.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (cityListBeans.get(i).getCityList().get(c).getArea() == null || cityListBeans.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < cityListBeans.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = cityListBeans.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // One area list is added per city, so options3Items at position i has exactly as
                // many entries as options2Items at position i.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);//添加城市数据
            options3Items.add(Province_AreaList);
        }
    }
    /***********选择城市后回调****************************************/
    AddressBean.BeanListBean startPos;
    AddressBean.BeanListBean endPos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are used, so a cancelled selection leaves the previous
        // address untouched.
        if(resultCode!=-1){
            return;
        }
        switch (requestCode) {
            case REQ_START_POS:
                tvStartAddress.setText(data.getStringExtra("select_add_result_det"));
                // The parcelable bean carries the id later sent to the presenter, while the text
                // extra is used only for display.
                startPos=data.getParcelableExtra("select_add_result");
                break;
            case REQ_END_POS:
                tvAimAddress.setText(data.getStringExtra("select_add_result_det"));
                endPos=data.getParcelableExtra("select_add_result");
                break;
        }
    }
}
