/*
 * Bridges the address list view and AddListModel. Each find call shows a loading dialog and passes
 * this presenter to the model as listener. Each reply hides the dialog before forwarding the list
 * or message, with its reqCode, to the view. The view must be attached before a find call, since
 * both the request and the reply dereference mView.
 */
package com.quavifen.yjzhiyun.mvp.address_list;

import android.util.Log;

import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class AddListPresent extends BasePresenter<AddListContract.AddListView, AddListModel> implements AddListContract.AddListPresent, AddListModel.AddListInfohint {

    private AddListModel addListModel;

    public AddListPresent(AddListModel addListModel) {
        this.addListModel = addListModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(ArrayList<AddressBean.BeanListBean> list, int reqCode) {

        Log.e("BasePresenter", "AddListPresent-------sucEvent-------");
        //通过mView 通知视图层

        mView.hideLoadingDialog();

        ((AddListContract.AddListView) mView).sucAddList(list, reqCode);

    }

    @Override
    public void failInfo(int reqCode, String msg) {

        mView.hideLoadingDialog();
        //通过mView 通知视图层
        mView.Fail(msg, reqCode);
    }

    @Override
    public void findProvinceList(int reqCode) {

        mView.showLoadingDialog();

        addListModel.findProvinceList(reqCode, this);
    }

    @Override
    public void findCityList(int reqCode, String provinceId) {

        mView.showLoadingDialog();

        // The arguments are reordered to match the model's id-then-reqCode order.
        addListModel.findCityList(provinceId, reqCode, this);
    }

    @Override
    public void findAreaList(int reqCode, String cityId) {

        mView.showLoadingDialog();

        addListModel.findAreaList(cityId, reqCode, this);

    }



}
