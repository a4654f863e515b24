/*
 * Minimal view contract: every view must be able to show and hide a loading dialog.
 */
package com.quavifen.yjzhiyun.inter;

public interface IView {

    /**
     * 显示加载中的对话框
     */
    void showLoadingDialog();

    /**
     * 隐藏加载中的对话框
     */
    void hideLoadingDialog();

}
