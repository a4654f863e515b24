/*
 * Declares the view and presenter contracts for loading province, city and area address lists. All
 * three loads report back through the same success and failure callbacks, and reqCode tells them
 * apart.
 */
package com.quavifen.yjzhiyun.mvp.address_list;

import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface AddListContract {

    interface AddListView extends IView {
        void sucAddList(ArrayList<AddressBean.BeanListBean> list, int reqCode);

        void Fail(String mess, int reqCode);
    }

    interface AddListPresent extends IPresenter<AddListView> {

        void findProvinceList(int reqCode);

        void findCityList(int reqCode ,String provinceId);

        void findAreaList(int reqCode ,String cityId);
    }
}
