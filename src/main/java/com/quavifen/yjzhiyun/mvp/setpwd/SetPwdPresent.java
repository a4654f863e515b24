/*
 * Validates the two password entries locally and, only when they pass, shows the loading dialog
 * and asks SetPwdModel to send the request; model callbacks hide the dialog and forward to the
 * view.
 */
package com.quavifen.yjzhiyun.mvp.setpwd;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class SetPwdPresent extends BasePresenter<SetPwdContract.SetPwdView, SetPwdModel>
        implements SetPwdContract.SetPwdPresent, SetPwdModel.SetPwdInfohint {

    private SetPwdModel SetPwdModel;

    public SetPwdPresent(SetPwdModel model) {
        this.SetPwdModel = model;
    }

    @Override
    public void successInfo(BasicBean basicBean) {
        mView.hideLoadingDialog();
        // The server's BasicBean is ignored; success always shows the same fixed text.
        mView.sucSetPwd("注册成功");
    }

    @Override
    public void failInfo(String errorMsg) {
        mView.hideLoadingDialog();
        mView.Fail(errorMsg);
    }

    @Override
    public void start() {

    }

    @Override
    public void setpwd(String uid,String pwd, String confirmPwd) {

        // Checks run in order and stop at the first failure, before any dialog is shown. For pwd
        // "abc" and confirmPwd "abd", both are non-empty, the equality check fails, and only the
        // mismatch message is shown, with no request sent.
        if (KeyUtil.isEmpty(pwd)) {
            mView.Fail("请输入密码");
            return;
        }

        if (KeyUtil.isEmpty(confirmPwd)) {
            mView.Fail("请输入确认密码");
            return;
        }

        if (!pwd.equals(confirmPwd)) {
            mView.Fail("两次输入密码不一致,请重新输入");
            return;
        }
        mView.showLoadingDialog();
        SetPwdModel.setPwd(uid,pwd, confirmPwd, this);
    }
}
