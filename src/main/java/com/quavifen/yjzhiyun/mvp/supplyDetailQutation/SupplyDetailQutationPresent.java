/*
 * Presenter for the supply-detail lookup that also serves as the model's callback: success and
 * failure responses each close the view's loading dialog and then pass the entry or message to the
 * view.
 */
package com.quavifen.yjzhiyun.mvp.supplyDetailQutation;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class SupplyDetailQutationPresent extends BasePresenter<SupplyDetailQutationContract.SupplyView, SupplyDetailQutationModel>
        implements SupplyDetailQutationContract.SupplyPresent , SupplyDetailQutationModel.supplyListInfohint{

    private SupplyDetailQutationModel supplyDetailQutationModel;

    @Override
    public void start() {

    }

    @Override
    public void findAccountsupply(String accountId, String supplyId) {
        supplyDetailQutationModel = supplyDetailQutationModel;
    }

    @Override
    public void sucFindAccountsupply(SupplyList.ListBean supplyList) {
        // mView comes from BasePresenter and must be non-null when a response arrives, or these
        // calls throw.
        mView.hideLoadingDialog();
        mView.sucfindAccountsupply(supplyList);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }
}
