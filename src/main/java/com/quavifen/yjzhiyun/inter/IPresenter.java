package com.quavifen.yjzhiyun.inter;

/**
 * 逻辑层接口
 * 单一原则:处理逻辑的
 * 1. 绑定View
 * 2. 解绑View
 * 3. 启动数据加载
 */
public interface IPresenter<T extends IView> {

    /**
     * View绑定数据
     * @param iView iView
     */
    void attachView(T iView);

    /**
     * View解绑数据
     */
    void detachView();

    /**
     * 启动获取数据 - 获取数据 ,展示数据
     */
    void start();
}
