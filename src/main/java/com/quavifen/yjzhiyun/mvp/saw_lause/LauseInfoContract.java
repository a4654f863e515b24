/*
 * Declares the view and presenter roles for fetching one LauseDetInfo record by id and showing
 * either the record or an error message.
 */
package com.quavifen.yjzhiyun.mvp.saw_lause;

import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface LauseInfoContract {

    interface LauseInfoView extends IView {
        void sucLauseInfo(LauseDetInfo lauseDetInfo);

        void Fail(String msg);

    }

    interface LauseInfoPresent extends IPresenter<LauseInfoView> {

        void sawLause(String id);
    }

}
