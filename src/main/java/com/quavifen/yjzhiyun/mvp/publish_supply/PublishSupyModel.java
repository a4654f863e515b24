/*
 * Sends the supply-publishing form through the inherited httpService and reports the outcome to a
 * PublishSupyInfohint callback. The request is subscribed on the RxJava IO scheduler and observed
 * on the Android main thread, so both callback methods run where view code may be touched.
 */
package com.quavifen.yjzhiyun.mvp.publish_supply;

import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PublishSupyModel extends BaseModel {

    public void publishSupply(String supplyId, String title, double price, String unit,
                              double weight, double length, double width, double height, String contact,
                              String phone, String address, String provice, String city,
                              String remark, int from, PublishSupyInfohint publishSupyInfohint) {
        // The argument order must match httpService.publishSupply exactly, because many adjacent
        // parameters share a type. weight, length, width and height are all doubles, and most
        // other fields are Strings, so a swap would still compile.
        httpService.publishSupply(supplyId, title, price, unit, weight,
                length, width, height, contact, phone, address, provice,
                city, remark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, String>>() {

                    @Override
                    protected void onSuccees(Map<String, String> stringStringMap) throws Exception {
                        // The response is read as a flat string map, so a missing key yields null
                        // for that argument rather than an error.
                        publishSupyInfohint.successInfo(stringStringMap.get("sourcesId"),
                                stringStringMap.get("msg"), stringStringMap.get("title"));
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // The message and code are passed through unchanged; the presenter in this
                        // package forwards only the message to its view.
                        publishSupyInfohint.failInfo(msg, code);
                    }
                });

    }

    public interface PublishSupyInfohint {

        void successInfo(String sourcesId, String msg, String title);

        void failInfo(String msg, int code);
    }
}
