package com.quavifen.yjzhiyun.base;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

/**
 * A fragment with a presenter: initCommonData() creates it with onLoadPresenter() and attaches
 * this view; it is detached with the fragment's view.
 */
public abstract class BaseRFragment<P extends IPresenter> extends BaseFragment implements IView {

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
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
