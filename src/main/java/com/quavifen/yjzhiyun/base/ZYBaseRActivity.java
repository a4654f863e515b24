package com.quavifen.yjzhiyun.base;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

/**
 * A screen with a presenter: initCommonData() creates it with onLoadPresenter() and attaches this
 * view, so it is ready in initListener() and initData(); it is detached when the screen goes.
 */
public abstract class ZYBaseRActivity<P extends IPresenter> extends ZYBaseActivity implements IView {

    private P presenter;

    protected abstract P onLoadPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initCommonData() {
        presenter = onLoadPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
