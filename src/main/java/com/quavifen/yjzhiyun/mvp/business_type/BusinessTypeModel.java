package com.quavifen.yjzhiyun.mvp.business_type;

import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BusinessTypeModel extends BaseModel {

    public void getCodeMap(String s,
                            final int i,
                                 final BusinessTypeInfohint infohint
    ) {
        httpService.getCodeMap(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonParameters>() {
                    @Override
                    protected void onSuccees(CommonParameters parameters) throws Exception {
                        // Only getBeanList() is forwarded, paired with the caller's i, so several
                        // getCodeMap calls with different i values can be told apart.
                        infohint.sucEvent(parameters.getBeanList(), i);
                    }

                    @Override
                    protected void onFailure(int errCode, String message) throws Exception {
                        infohint.failInfo(message, i);//失败信息
                    }
                });
    }

    /**
     * BusinessTypePresent implements this interface; both callbacks carry the int that was given
     * to getCodeMap.
     */
    public interface BusinessTypeInfohint {
        void sucEvent(List<CommonParameters.BeanListBean> list, int i);
        void failInfo(String message, int i);//失败信息

    }
}
