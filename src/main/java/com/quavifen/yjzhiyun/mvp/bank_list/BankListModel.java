package com.quavifen.yjzhiyun.mvp.bank_list;

import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BankListModel extends BaseModel {

    public void findAccountBank(final BankListInfohint infohint) {

        httpService.findAccountBank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OpenBank>() {
                    @Override
                    protected void onSuccees(OpenBank bank) throws Exception {
                        // Only the list inside the OpenBank response is forwarded, not the wrapper
                        // object.
                        infohint.sucFindAccountBank((ArrayList<OpenBank.ListBean>) bank.getList());
                    }

                    @Override
                    protected void onFailure(int errCode, String message) throws Exception {
                        // The error code is dropped, so the callback sees only the message text.
                        infohint.failInfo(message);
                    }
                });
    }

    public interface BankListInfohint {
        void sucFindAccountBank(ArrayList<OpenBank.ListBean> listBean);

        void failInfo(String message);
    }
}
