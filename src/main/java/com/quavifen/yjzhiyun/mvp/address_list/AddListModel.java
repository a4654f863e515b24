/*
 * Fetches province, city and area address lists through httpService and reports each outcome to an
 * AddListInfohint listener. Each method subscribes on RxJava's IO scheduler and observes on the
 * Android main thread, so the listener callbacks run on the main thread. The caller's reqCode is
 * handed back unchanged with every success or failure, which lets one listener serve all three
 * requests. The city and area requests need the id of the parent province or city.
 */
package com.quavifen.yjzhiyun.mvp.address_list;

import android.util.Log;

import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddListModel extends BaseModel {

    private static final String TAG = "AddListModel" ;
    /**
     * 用于presenter 监听 model的情况
     */
    public interface AddListInfohint {

        void sucEvent(ArrayList<AddressBean.BeanListBean> list, int reqCode);

        void failInfo(int reqCode, String mess);
    }

    /*
     * 获取省级地址记录
     * **/
    public void findProvinceList(int reqCode, final AddListInfohint infoHint) {

        // Unlike the city and area requests, this one takes no id parameter.
        httpService.findProvinceList()
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<AddressBean>() {
                    @Override
                    protected void onSuccees(AddressBean addressBean) throws Exception {

                        Log.e(TAG, "AddListModel---------onSuccees--");

                        // The list from getBeanList is cast to ArrayList to match the listener
                        // signature, and reqCode is returned exactly as passed.
                        infoHint.sucEvent((ArrayList<AddressBean.BeanListBean>) addressBean.getBeanList(), reqCode);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        Log.e(TAG, "AddListModel---------onFailure--");
                        //失败了通知调用方

                        infoHint.failInfo(reqCode, msg);
                    }
                });
    }

    /*
     * 获取市级地址记录
     * **/
    public void findCityList(String provinceId, int reqCode, final AddListInfohint infohint) {

        // provinceId is sent unchanged as the request parameter. This method takes the id before
        // reqCode, which is the reverse of the contract's findCityList order.
        httpService.findCityList(provinceId)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<AddressBean>() {
                    @Override
                    protected void onSuccees(AddressBean addressBean) throws Exception {

                        infohint.sucEvent((ArrayList<AddressBean.BeanListBean>) addressBean.getBeanList(), reqCode);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        //失败了通知调用方
                        infohint.failInfo(reqCode, msg);
                    }
                });
    }

    /*
     * 获取县级地址记录
     * **/
    public void findAreaList(String cityId, int reqCode, final AddListInfohint infohint) {
        // Follows the same flow as findCityList, keyed by cityId instead of provinceId.
        httpService.findAreaList(cityId)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<AddressBean>() {
                    @Override
                    protected void onSuccees(AddressBean addressBean) throws Exception {

                        infohint.sucEvent((ArrayList<AddressBean.BeanListBean>) addressBean.getBeanList(), reqCode);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        //失败了通知调用方
                        infohint.failInfo(reqCode, msg);
                    }
                });
    }
}
