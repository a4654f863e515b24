/*
 * Checks the form values before submitting them and routes model callbacks to the view.
 * UpdatePwdPwd stops at the first failing check and reports one message to the view. It calls the
 * model only when the phone is non-empty and a valid mobile number, and the password is non-empty.
 * Callbacks forward the request tag or message to the view, and no loading dialog is shown here.
 */
package com.quavifen.yjzhiyun.mvp.owner_verify;

import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class OwnerVerifyPresent extends BasePresenter<OwnerVerifyContract.UpdatePwdView, OwnerVerifyModel>
        implements OwnerVerifyContract.UpdatePwdPresent, OwnerVerifyModel.UpdatePwdInfohint {

    private OwnerVerifyModel UpdatePwdModel;

    public OwnerVerifyPresent(OwnerVerifyModel model) {
        this.UpdatePwdModel = model;
    }

    @Override
    public void sucEvent(int reqTag) {
        mView.sucOwnerVerify(reqTag);
    }

    @Override
    public void failInfo(int code, String message) {
        // The error code is dropped; the view gets only the message.
        mView.Fail(message);
    }


    @Override
    public void start() {

    }

    @Override
    public void UpdatePwdPwd(String phone, String password, String yzm, String tranId) {
        // The checks run in this order, so an empty phone reports the empty-input message rather
        // than the format message.
        if (KeyUtil.isEmpty(phone)) {
            mView.Fail("请输入手机号码");
            return;
        }
        if (!KeyUtil.isMobileNO(phone)) {
            mView.Fail("手机号码格式不正确,请重新输入");
            return;
        }
        // Only emptiness is checked for the password; yzm and tranId go unchecked.
        if (KeyUtil.isEmpty(password)) {
            mView.Fail("请输入密码");
            return;
        }
        UpdatePwdModel.UpdatePwdPwd(phone, password, yzm, tranId, this);
    }

}
