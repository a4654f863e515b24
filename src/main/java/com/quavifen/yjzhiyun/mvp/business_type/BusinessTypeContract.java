package com.quavifen.yjzhiyun.mvp.business_type;

import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.List;

public interface BusinessTypeContract {
    interface BusinessTypePresent extends IPresenter<BusinessTypeView> {

        /**
         * s is passed to httpService.getCodeMap. i comes back with sucCodeMap to match the list to
         * its request.
         */
        void getCodeMap(String s, int i);
    }

    interface BusinessTypeView extends IView {

        void sucCodeMap(List<CommonParameters.BeanListBean> list, int i);

        void Fail(String msg);
    }
}
