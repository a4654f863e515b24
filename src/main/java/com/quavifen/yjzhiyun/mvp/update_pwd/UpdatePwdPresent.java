/*
 * Validates a mobile number before asking UpdatePwdModel for a verification code, then turns the
 * model's callbacks into view updates. The presenter passes itself as the model's callback, so
 * sucEvent or failInfo returns control here on the main thread and hides the loading dialog shown
 * before the request. The calls on mView dereference it, so a view must already be attached.
 */
package com.quavifen.yjzhiyun.mvp.update_pwd;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class UpdatePwdPresent extends BasePresenter<UpdatePwdContract.UpdatePwdView, UpdatePwdModel> implements UpdatePwdContract.UpdatePwdPresent, UpdatePwdModel.UpdatePwdInfohint {


    private UpdatePwdModel updatePwdModel;

    public UpdatePwdPresent(UpdatePwdModel model) {
        this.updatePwdModel = model;
    }

    @Override
    public void start() {

    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    @Override
    public void getPhoneCode(String mobile) {
        // An empty input or a badly formatted number is rejected locally with an error message, so
        // no request is sent and no loading dialog is shown.
        if (KeyUtil.isEmpty(mobile)) {
            mView.Fail("请输入手机号码");
            return;
        } else if (!KeyUtil.isMobileNO(mobile)) {
            mView.Fail("手机号码格式不正确,请重新输入");
        } else {
            mView.showLoadingDialog();
            updatePwdModel.getPhoneCode(mobile, this);
        }
    }

    @Override
    public void sucEvent(PhoneCode phoneCode) {
        mView.hideLoadingDialog();
        // The countdown starts only after the server reply counts as success, so a failed request
        // starts no countdown.
        mView.startCount();
        mView.sucPhoneCode(phoneCode);
    }

    @Override
    public void failInfo(String mes) {
        mView.hideLoadingDialog();
        mView.Fail(mes);
    }
}
