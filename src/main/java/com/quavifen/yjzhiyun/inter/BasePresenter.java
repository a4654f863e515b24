package com.quavifen.yjzhiyun.inter;

/**
 * Base of the presenters: keeps the attached view in mView between attachView and detachView.
 * Each presenter keeps its own model; M only names the model type.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter<V> {

    protected V mView;

    public BasePresenter() {
    }

    @Override
    public void attachView(V iView) {
        mView = iView;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
