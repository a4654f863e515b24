package com.quavifen.yjzhiyun.mvp.bind_phone;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.utils.KeyUtil;

public class BindPhonePresent extends BasePresenter<BindPhoneContract.UpdatePwdView, BindPhoneModel>
        implements BindPhoneContract.UpdatePwdPresent, BindPhoneModel.UpdatePwdInfohint{

    private BindPhoneModel bindPhoneModel;

    public BindPhonePresent(BindPhoneModel bindPhoneModel) {
        this.bindPhoneModel = bindPhoneModel;
    }


    @Override
    public void sucEvent(String result, int i) {
        mView.hideLoadingDialog();
        mView.sucEvent(result, i);
    }

    @Override
    public void failInfo(String message, int i) {
        mView.hideLoadingDialog();
        mView.Fail(message, i);

    }

    @Override
    public void bindPhoneNum(String phone, String newpWd, int i) {
        // No local checks happen here: phone and newpWd go to the server as given, and any
        // rejection comes back through failInfo.
        mView.showLoadingDialog();

        bindPhoneModel.bindPhoneNum(phone, newpWd, i, this);
    }

    @Override
    public void getPhoneCode(String phone, int i) {

        // Both checks return before showLoadingDialog, so their Fail calls need no
        // hideLoadingDialog.
        if (KeyUtil.isEmpty(phone)) {
            mView.Fail("请输入手机号码", i);
            return;
        }

        // This check is reached only with a non-empty number; if its format is rejected, no
        // request is sent.
        if (!KeyUtil.isMobileNO(phone)) {
            mView.Fail("手机号码格式不正确,请重新输入", i);
            return;
        }

        // The dialog is shown only after both checks pass, so every request that reaches the model
        // has a dialog for the callbacks to hide.
        mView.showLoadingDialog();
        bindPhoneModel.getPhoneCode(phone, i,this);
    }


    @Override
    public void start() {

    }

    @Override
    public void sucPhoneCode(PhoneCode code, int i) {
        // The PhoneCode object reaches the view unchanged, together with the same int.
        mView.hideLoadingDialog();
        mView.sucPhoneCode(code,i );
    }

}
