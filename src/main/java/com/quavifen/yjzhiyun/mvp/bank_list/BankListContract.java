package com.quavifen.yjzhiyun.mvp.bank_list;

import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface BankListContract {
    interface BankListPresent extends IPresenter<BankListView> {

        void findAccountBank();
    }

    /**
     * The view receives the bank list as an ArrayList, matching the cast done in the model.
     */
    interface BankListView extends IView {

        void sucfindAccountBank(ArrayList<OpenBank.ListBean> listBean);

        void Fail(String msg);
    }
}
