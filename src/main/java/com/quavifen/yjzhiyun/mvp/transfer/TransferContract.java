/*
 * Contract for the bank-transfer screen: the presenter looks up bank accounts and submits a
 * transfer registration, and the view receives the bank list, a success message or an error.
 */
package com.quavifen.yjzhiyun.mvp.transfer;

import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface TransferContract {
    interface TransferPresent extends IPresenter<TransferContract.TransferView> {
        void findAccountBank(int reqCode);

        void transferRegister(String accountNo, String accountName, String bankName,
                              String bankCode, String branchNo, String subBranchName,
                              Double amount, String payAccountCode, String remark, int reqCode);
    }

    interface TransferView extends IView {
        void sucAccountBankList(ArrayList<OpenBank.ListBean> list);

        void sucEvent(String msg);

        /**
         * reqCode is the value given to the presenter call, handed back so one view can tell which
         * request failed.
         */
        void Fail(String errorMsg, int reqCode);
    }
}
