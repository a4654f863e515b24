/*
 * Pairs the view and presenter roles for the about-us screen: the presenter takes a token string,
 * and the view gets either the content list or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.About_Us;

import com.quavifen.yjzhiyun.bean.AboutUsBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface AboutUsContract {
    public interface IAboutUsView extends IView {
        void successInfo(ArrayList<AboutUsBean.ListBean> s);

        void Fail(String e);
    }

    public interface IAboutUsPresent extends IPresenter<IAboutUsView> {
        void buLargeTextEditor(String s);
    }
}
