/*
 * Lets the user pick a province, city and county from three side-by-side lists and returns the
 * pick to the caller. Each column has a data list, an adapter and an index list that holds the
 * selected row. Clicking a row stores its index, clears the levels below it and asks the presenter
 * for the next level. The reply comes back through sucAddList or Fail, keyed by request code 302,
 * 301 or 300. The title-bar right text checks the selection against the depth required by the
 * address_lv extra, then sets the result intent.
 */
package com.quavifen.yjzhiyun.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.SelectAddAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.mvp.address_list.AddListContract;
import com.quavifen.yjzhiyun.mvp.address_list.AddListModel;
import com.quavifen.yjzhiyun.mvp.address_list.AddListPresent;

import java.util.ArrayList;

public class SelectAddActivityZY extends ZYBaseRActivity<AddListContract.AddListPresent> implements AdapterView.OnItemClickListener, AddListContract.AddListView {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.lv_address_province)
    ListView lvAddressProvince;
    @BindView(R.id.lv_address_city)
    ListView lvAddressCity;
    @BindView(R.id.lv_address_area)
    ListView lvAddressArea;

    private SelectAddAdapter provinceAdapter;
    private SelectAddAdapter cityAdapter;
    private SelectAddAdapter areaAdapter;

    /**
     * These are the rows shown in each column. sucAddList swaps these references for the
     * presenter's lists, so it hands each new list to its adapter through setmList.
     */
    private ArrayList<AddressBean.BeanListBean> provinceList;
    private ArrayList<AddressBean.BeanListBean> cityList;
    private ArrayList<AddressBean.BeanListBean> areaList;

    /**
     * Each list holds the selected row index for its column, with zero or one element, and empty
     * means nothing is chosen at that level. The same list object is also passed to the adapter
     * through setIntAdd.
     */
    private ArrayList<Integer> provinceInts;
    private ArrayList<Integer> cityInts;
    private ArrayList<Integer> areaInts;

    /**
     * Sets the required selection depth: "01" allows no selection, "02" needs a province, "03" a
     * city, and "04" a county plus coordinates. A missing extra becomes "04".
     */
    private String addressLv;


    @Override
    protected AddListContract.AddListPresent onLoadPresenter() {
        return new AddListPresent(new AddListModel());
    }

    @Override
    protected void initData() {
        // Every column gets its lists before the first request, so the reply callbacks and click
        // handler never meet a null list.
        provinceList = new ArrayList<>();
        provinceInts = new ArrayList<>();
        provinceAdapter = new SelectAddAdapter(this, provinceList);
        provinceAdapter.setIntAdd(provinceInts);
        lvAddressProvince.setAdapter(provinceAdapter);

        cityList = new ArrayList<>();
        cityInts = new ArrayList<>();
        cityAdapter = new SelectAddAdapter(this, cityList);
        cityAdapter.setIntAdd(cityInts);
        lvAddressCity.setAdapter(cityAdapter);

        areaList = new ArrayList<>();
        areaInts = new ArrayList<>();
        areaAdapter = new SelectAddAdapter(this, areaList);
        areaAdapter.setIntAdd(areaInts);
        lvAddressArea.setAdapter(areaAdapter);

        // 302 is the request code that sucAddList and Fail use to route this reply to the province
        // column.
        getPresenter().findProvinceList(302);//初次获取省份列表

    }

    @Override
    protected void initListener() {
        // address_type only changes the title: "01" asks for a start address, "02" for a
        // destination, and any other value gives a generic title.
        String address_type = getIntent().getStringExtra("address_type");
        if ("01".equals(address_type)) {
            tvTitle.setText("选择起始地址");
        } else if ("02".equals(address_type)) {
            tvTitle.setText("选择目的地址");
        } else {
            tvTitle.setText("选择地址");
        }
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        lvAddressProvince.setOnItemClickListener(this);
        lvAddressCity.setOnItemClickListener(this);
        lvAddressArea.setOnItemClickListener(this);

        // The default matters because the done-click switch on a null String would throw a
        // NullPointerException.
        addressLv = getIntent().getStringExtra("address_lv");
        if(addressLv == null){
            addressLv = "04";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_address;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The result carries two extras. select_add_result_det holds the chosen names
                // joined with no separator, and select_add_result holds the deepest selected row.
                // For example, province A and city B with no county give "AB" and city B's row.
                Intent intent = new Intent();
                switch (addressLv) {
                    case "01":
                        // Under level "01", having no province still succeeds and returns a
                        // nationwide label plus a placeholder row with an empty id.
                        if (provinceInts.size() > 0) {//省
                            String province = provinceList.get(provinceInts.get(0)).getPlaceNames();

                            if (cityInts.size() > 0) {//市

                                String city = cityList.get(cityInts.get(0)).getPlaceNames();
                                if (areaInts.size() > 0) {//区县
                                    String area = areaList.get(areaInts.get(0)).getPlaceNames();
                                    intent.putExtra("select_add_result_det",  province + city + area);
                                    intent.putExtra("select_add_result", areaList.get(areaInts.get(0)));
                                } else {
                                    intent.putExtra("select_add_result_det", province + city);
                                    intent.putExtra("select_add_result", cityList.get(cityInts.get(0)));
                                }

                            }else {
                                intent.putExtra("select_add_result_det", province);
                                intent.putExtra("select_add_result", provinceList.get(provinceInts.get(0)));
                            }

                        } else {
                            intent.putExtra("select_add_result_det", "全国");
                            AddressBean.BeanListBean placeNode = new AddressBean.BeanListBean();
                            placeNode.setId("");
                            placeNode.setPlaceNames("中国");
                            intent.putExtra("select_add_result", placeNode);
                        }
                        break;
                    // This behaves like "01", except that a missing province shows a toast and
                    // returns before setResult, leaving the screen open.
                    case "02":
                        if (provinceInts.size() > 0) {//省
                            String province = provinceList.get(provinceInts.get(0)).getPlaceNames();

                            if (cityInts.size() > 0) {//市
                                String city = cityList.get(cityInts.get(0)).getPlaceNames();

                                if (areaInts.size() > 0) {//区县
                                    String area = areaList.get(areaInts.get(0)).getPlaceNames();

                                    intent.putExtra("select_add_result_det",  province + city + area);
                                    intent.putExtra("select_add_result", areaList.get(areaInts.get(0)));
                                } else {
                                    intent.putExtra("select_add_result_det", province + city);
                                    intent.putExtra("select_add_result", cityList.get(cityInts.get(0)));
                                }

                            }else {
                                intent.putExtra("select_add_result_det", province);
                                intent.putExtra("select_add_result", provinceList.get(provinceInts.get(0)));
                            }

                        } else {
                            toast("请选择省");
                            return;
                        }
                        break;
                    // A city is now required as well, while a county stays optional.
                    case "03":
                        if (provinceInts.size() > 0) {
                            String province = provinceList.get(provinceInts.get(0)).getPlaceNames();

                            if (cityInts.size() > 0) {
                                String city = cityList.get(cityInts.get(0)).getPlaceNames();

                                if (areaInts.size() > 0) {
                                    String area = areaList.get(areaInts.get(0)).getPlaceNames();

                                    intent.putExtra("select_add_result_det",  province + city + area);
                                    intent.putExtra("select_add_result", areaList.get(areaInts.get(0)));
                                } else {
                                    intent.putExtra("select_add_result_det", province + city);
                                    intent.putExtra("select_add_result", cityList.get(cityInts.get(0)));
                                }

                            } else {
                                toast("请选择市");
                                return;
                            }

                        } else {
                            toast("请选择省");
                            return;
                        }
                        break;
                    // All three levels are required, and the county row's longitude and latitude
                    // are also returned as strings.
                    case "04":
                        if (provinceInts.size() > 0) {
                            String province = provinceList.get(provinceInts.get(0)).getPlaceNames();

                            if (cityInts.size() > 0) {
                                String city = cityList.get(cityInts.get(0)).getPlaceNames();

                                if (areaInts.size() > 0) {
                                    String area = areaList.get(areaInts.get(0)).getPlaceNames();
                                    Double longitude = areaList.get(areaInts.get(0)).getLongitude();
                                    Double latitude = areaList.get(areaInts.get(0)).getLatitude();


                                    intent.putExtra("select_add_result_det",  province + city + area);
                                    intent.putExtra("select_add_result", areaList.get(areaInts.get(0)));
                                    intent.putExtra("longitude", longitude.toString() );
                                    intent.putExtra("latitude", latitude.toString() );
                                } else {
                                    toast("请选择县");
                                    return;
                                }

                            } else {
                                toast("请选择市");
                                return;
                            }

                        } else {
                            toast("请选择省");
                            return;
                        }
                        break;
                    // Any other level value falls through to setResult with RESULT_OK and an empty
                    // intent.
                    default:
                        break;
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click replaces that column's single selected index, refreshes its adapter, and resets
        // the columns below it.
        switch (parent.getId()) {
            case R.id.lv_address_province:
                if (provinceInts.size() > 0) {
                    provinceInts.clear();
                }
                provinceInts.add(position);
                provinceAdapter.setIntAdd(provinceInts);
                provinceAdapter.notifyDataSetChanged();
                // The city request is sent before the city and area columns are cleared, and its
                // reply reaches sucAddList with code 301.
                updateCityList(position);
                clearCityList();
                clearAreaList();
                break;
            case R.id.lv_address_city:
                // City and county clicks are refused until the level above has a selection, so a
                // deeper index never exists without its parent.
                if (provinceInts.size() <= 0) {
                    toast("请选择省份");
                    return;
                }
                if (cityInts.size() > 0) {
                    cityInts.clear();
                }
                cityInts.add(position);
                cityAdapter.setIntAdd(cityInts);
                cityAdapter.notifyDataSetChanged();
                // This fetches the chosen city's counties and clears only the county selection;
                // the old county rows stay until the 300 reply replaces them.
                updateAreaList(cityInts.get(0));
                areaInts.clear();
                areaAdapter.setIntAdd(areaInts);
                areaAdapter.notifyDataSetChanged();
                break;
            case R.id.lv_address_area:
                if (provinceInts.size() <= 0) {
                    toast("请选择省份");
                    return;
                }
                if (cityInts.size() <= 0) {
                    toast("请选择市");
                    return;
                }
                if (areaInts.size() > 0) {
                    areaInts.clear();
                }
                areaInts.add(position);
                areaAdapter.setIntAdd(areaInts);
                areaAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike clearAreaList, this does not re-pass the data list through setmList, only the emptied
     * selection.
     */
    private void clearCityList() {
        cityList.clear();
        cityInts.clear();
        cityAdapter.setIntAdd(cityInts);
        cityAdapter.notifyDataSetChanged();
    }

    private void clearAreaList() {
        areaInts.clear();
        areaList.clear();
        areaAdapter.setmList(areaList);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * pos indexes cityList, so a city can be chosen only after its rows have arrived.
     */
    private void updateAreaList(int pos) {
        getPresenter().findAreaList(300, cityList.get(pos).getId());
    }

    private void updateCityList(int pos) {
        getPresenter().findCityList(301, provinceList.get(pos).getId());
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * The old list is cleared, the field is swapped for the presenter's list, and the adapter is
     * pointed at it. Code 300 goes to counties, 301 to cities and 302 to provinces.
     */
    @Override
    public void sucAddList(ArrayList<AddressBean.BeanListBean> list, int code) {
        switch (code) {
            case 300:
                areaList.clear();
                areaList = list;
                areaAdapter.setmList(areaList);
                break;
            case 301:
                cityList.clear();
                cityList = list;
                cityAdapter.setmList(cityList);
                break;
            case 302:
                provinceList.clear();
                provinceList = list;
                provinceAdapter.setmList(provinceList);
                break;
            default:
                break;
        }
    }

    /**
     * After the toast, only the column tied to the code is reset. A failed county load empties
     * that column, while city and province failures only drop their selection.
     */
    @Override
    public void Fail(String msg, int code) {
        toast(msg);
        switch (code) {
            case 300:
                clearAreaList();
                break;
            case 301:
                cityInts.clear();
                cityAdapter.setIntAdd(cityInts);
                cityAdapter.notifyDataSetChanged();
                break;
            case 302:
                provinceInts.clear();
                provinceAdapter.setIntAdd(provinceInts);
                provinceAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
