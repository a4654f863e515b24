package com.quavifen.yjzhiyun.mvp.business_type;

import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.List;

public class BusinessTypePresent extends BasePresenter<BusinessTypeContract.BusinessTypeView, BusinessTypeModel>
        implements BusinessTypeContract.BusinessTypePresent, BusinessTypeModel.BusinessTypeInfohint{

    private BusinessTypeModel businessTypeModel;

    public BusinessTypePresent(BusinessTypeModel businessTypeModel) {
        this.businessTypeModel = businessTypeModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCodeMap(String s, int i) {
        businessTypeModel.getCodeMap(s, i,this);
    }

    @Override
    public void sucEvent(List<CommonParameters.BeanListBean> list, int i) {
        // The list and i arrive exactly as the model produced them.
        mView.sucCodeMap(list,i );
    }

    @Override
    public void failInfo(String message, int i) {
        // The view's Fail takes only a message, so on the failure path i goes no further than this
        // presenter.
        mView.Fail(message);
    }

}
