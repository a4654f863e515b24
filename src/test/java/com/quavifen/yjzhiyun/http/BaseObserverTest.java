package com.quavifen.yjzhiyun.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavifen.yjzhiyun.bean.PhoneCode;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a reply envelope {code, msg, data} or a transport error reaches the model's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final List<String> calls = new ArrayList<>();

    private void deliver(Observable<BaseHttpResult<PhoneCode>> reply) {
        reply.subscribe(new BaseObserver<PhoneCode>() {
            @Override
            protected void onSuccees(PhoneCode data) {
                calls.add("success " + data.getPhoneCode());
            }

            @Override
            protected void onFailure(int code, String msg) {
                calls.add(code + " " + msg);
            }
        });
    }

    private static Observable<BaseHttpResult<PhoneCode>> reply(String json) {
        BaseHttpResult<PhoneCode> result = new Gson().fromJson(json, new TypeToken<BaseHttpResult<PhoneCode>>() {
        }.getType());
        return Observable.just(result);
    }

    @Test
    public void codeZeroGivesTheData() {
        deliver(reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"phoneCode\":\"4821\"}}"));
        assertEquals(Collections.singletonList("success 4821"), calls);
    }

    @Test
    public void otherCodeGivesTheServersMessage() {
        deliver(reply("{\"code\":100,\"msg\":\"该手机号已注册\",\"data\":{}}"));
        assertEquals(Collections.singletonList("100 该手机号已注册"), calls);
    }

    @Test
    public void transportErrorGives10001() {
        deliver(Observable.<BaseHttpResult<PhoneCode>>error(new SocketTimeoutException("timeout")));
        assertEquals(1, calls.size());
        assertEquals("10001", calls.get(0).split(" ")[0]);
    }
}
