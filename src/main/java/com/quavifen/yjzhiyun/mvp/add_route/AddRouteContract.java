/*
 * View and presenter roles for adding a frequent route from a start code to an end code.
 */
package com.quavifen.yjzhiyun.mvp.add_route;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface AddRouteContract {
    interface AddRouteView extends IView {
        void sucAddRoute(String s);

        void Fail(String e);
    }

    interface AddRoutePresent extends IPresenter<AddRouteView> {
        void addedAttentionRoute(String id, String startCode, String endCode);//添加常用路线
    }

}
