/*
 * The view asks the presenter to load company details for a user string, then receives either a
 * CompanyInfo or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.company_info;

import com.quavifen.yjzhiyun.bean.CompanyInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface CompanyInfoContract {
    interface CompanyInfoView extends IView {
        void sucCompanyInfo(CompanyInfo mCompanyInfo);

        void Fail(String msg);
    }

    interface CompanyInfoPresent extends IPresenter<CompanyInfoView> {
        void companyVerifyDetInfo(String user);
    }
}
