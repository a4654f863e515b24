/*
 * Turns an RxJava stream of BaseHttpResult wrappers into two subclass callbacks: one gets the
 * unwrapped data, the other gets a code and message. Subscribing first checks connectivity and
 * cancels with code 10000 when offline. onNext and onError both call the onRequestEnd hook before
 * dispatching. Exceptions from subclass callbacks are caught and printed, not passed on to the
 * stream.
 */
package com.quavifen.yjzhiyun.http;

import android.accounts.NetworkErrorException;

import com.quavifen.yjzhiyun.app.MyApp;
import com.quavifen.yjzhiyun.utils.Lg;
import com.quavifen.yjzhiyun.utils.NetWorkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T>  implements Observer<BaseHttpResult<T>> {
    @Override
    public void onSubscribe(Disposable d) {

        onRequestStart(d);
    }

    @Override
    public void onNext(BaseHttpResult<T> tBaseHttpResult) {

        // This runs before the code is checked, so the hook fires for both success and failure
        // results.
        onRequestEnd();

        // code == 0 证明是正常的
        if (tBaseHttpResult.getCode() == 0){
            try{
                onSuccees(tBaseHttpResult.getData());
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            try{
                // Any nonzero server code is passed through unchanged, along with the server's
                // message.
                onFailure(tBaseHttpResult.getCode(), tBaseHttpResult.getMsg());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        Lg.e("BaseObserver-----onError----"+e.getMessage());
        onRequestEnd();

        // Every error type maps to code 10001; only the message differs.
        try {
            // 判断具体是哪一种异常
            if (e instanceof ConnectException) {
                onFailure(10001, "连接失败");
            } else if (e instanceof TimeoutException) {
                onFailure(10001, "链接超时");
            } else if (e instanceof NetworkErrorException) {
                onFailure(10001, "网络错误");
            } else if (e instanceof UnknownHostException) {
                onFailure(10001, "未知错误");
            } else if (e instanceof SocketTimeoutException) {
                onFailure(10001, "链接服务器超时");
            } else {
                //请求异常
                onFailure(10001, "未知错误");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Nothing happens here, so subclasses learn that a request ended only through onRequestEnd.
     */
    @Override
    public void onComplete() {

    }

    protected abstract void onFailure(int code, String msg) throws Exception ;

    protected abstract void onSuccees(T data) throws Exception;

    // 网络不可用时直接回调失败并取消订阅
    protected void onRequestStart(Disposable d) {

        if (!NetWorkUtil.checkNetworkState(MyApp.getmContext())) {
            try {
                onFailure(10000,"网络链接失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The subclass gets the failure before the request is cancelled, and onRequestEnd is
            // never called on this path.
            d.dispose();
        }
    }

    protected void onRequestEnd() {
    }
}
