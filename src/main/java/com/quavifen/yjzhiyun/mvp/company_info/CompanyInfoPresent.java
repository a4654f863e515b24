/*
 * Connects the company-info view to its model. A request shows a loading dialog and passes this
 * presenter to the model as the callback. Each outcome then hides the dialog before sending the
 * data or the error text to the view.
 */
package com.quavifen.yjzhiyun.mvp.company_info;

import com.quavifen.yjzhiyun.bean.CompanyInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class CompanyInfoPresent extends BasePresenter<CompanyInfoContract.CompanyInfoView, CompanyInfoModel>
        implements CompanyInfoContract.CompanyInfoPresent, CompanyInfoModel.CompanyInfoInfohint {
    private CompanyInfoModel companyInfoModel;
    public CompanyInfoPresent(CompanyInfoModel companyInfoModel){
        this.companyInfoModel =companyInfoModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(CompanyInfo mCompanyInfo) {
        mView.hideLoadingDialog();
        mView.sucCompanyInfo(mCompanyInfo);
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void companyVerifyDetInfo(String user) {
        // The dialog is shown before the request starts, and both callbacks hide it, so it closes
        // whichever way the request ends.
        mView.showLoadingDialog();
        companyInfoModel.companyVerifyDetInfo(user,this);
    }
}
