/*
 * Runs the transfer screen's two network calls through the inherited httpService, with the request
 * on the RxJava io scheduler and the result delivered on the Android main thread. Each outcome
 * goes to a TransferInfohint callback supplied with the call: the bank list, a fixed success
 * message, or the server's error text with the caller's reqCode.
 */
package com.quavifen.yjzhiyun.mvp.transfer;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TransferModel extends BaseModel {
    /**
     * Callback the model reports to; TransferPresent implements it and forwards each call to its
     * view.
     */
    public interface TransferInfohint {
        void sucAccountBankList(ArrayList<OpenBank.ListBean> list);

        void sucEvent(String msg);

        void failInfo(int reqCode, String errorMsg);
    }

    /**
     * reqCode is used only on failure; the success path hands over the list without a request
     * code.
     */
    public void findAccountBank(final int reqCode, final TransferInfohint infoHint) {
        httpService.findAccountBank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OpenBank>() {
                    @Override
                    protected void onSuccees(OpenBank openBank) throws Exception {
                        // getList() is cast to ArrayList because the callback and view signatures
                        // take an ArrayList.
                        infoHint.sucAccountBankList((ArrayList<OpenBank.ListBean>) openBank.getList());
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqCode, msg);
                    }
                });
    }

    public void transferRegister(String accountNo, String accountName, String bankName,
                                 String bankCode, String branchNo, String subBranchName,
                                 Double amount, String payAccountCode, String remark, final int reqCode,
                                 final TransferInfohint infoHint) {
        httpService.transferRegister(accountNo, accountName, bankName, bankCode,
                branchNo, subBranchName, amount, payAccountCode, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The response body is ignored; any success yields the same fixed message.
                        infoHint.sucEvent("登记成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqCode, msg);
                    }
                });
    }
}
