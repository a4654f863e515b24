/*
 * Validates new-password input, shows a loading dialog and passes the request to NewPwdModel. It
 * registers itself as the model's callback, so results come back through sucEvent or failInfo.
 * Both callbacks hide the dialog and forward a message to the view. A validation failure returns
 * before the dialog is shown, so it has nothing to hide.
 */
package com.quavifen.yjzhiyun.mvp.reset_new_pwd;

import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class NewPwdPresent extends BasePresenter<NewPwdContract.NewPwdView, NewPwdModel> implements NewPwdContract.NewPwdPresent, NewPwdModel.NewPwdInfohint {
    private NewPwdModel newPwdModel;

    public NewPwdPresent(NewPwdModel newPwdModel) {
        this.newPwdModel = newPwdModel;
    }

    @Override
    public void sucEvent(int reqCode) {
        mView.hideLoadingDialog();
        // Only 1004 and 1005 notify the view of success. Any other reqCode just hides the dialog
        // and reports nothing.
        switch (reqCode) {
            case 1004://忘记密码
                mView.sucNewPwd("密码设置成功");
                break;
            case 1005://修改密码
                mView.sucNewPwd("密码修改成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void failInfo(int reqCode, String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void forgetSetPwd(String account, String pwd, String confirmPwd, int reqCode) {
        // The checks run in order and stop at the first failure: first an empty pwd, then an empty
        // confirmPwd, then a mismatch. The account is not checked here.
        if (KeyUtil.isEmpty(pwd)) {
            mView.Fail("请输入密码");
            return;
        }
        if (KeyUtil.isEmpty(confirmPwd)) {
            mView.Fail("请输入确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            mView.Fail("两次输入的密码不一致,请重新输入");
            return;
        }
        mView.showLoadingDialog();
        newPwdModel.setForgetNewPwd(account, pwd, confirmPwd, reqCode, this);
    }

    @Override
    public void updateSetPwd(String account, String oldPwd, String pwd, String confirmPwd, int reqCode) {
        if (KeyUtil.isEmpty(pwd)) {
            mView.Fail("请输入密码");
            return;
        }
        if (KeyUtil.isEmpty(confirmPwd)) {
            mView.Fail("请输入确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            mView.Fail("两次输入的密码不一致,请重新输入");
            return;
        }
        mView.showLoadingDialog();
        newPwdModel.setUpdateNewPwd(account, oldPwd, pwd, confirmPwd, reqCode, this);
    }

    @Override
    public void start() {

    }
}
