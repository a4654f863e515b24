/*
 * Gives subclasses one static HttpService, taken from Http when BaseModel initializes.
 */
package com.quavifen.yjzhiyun.inter;

import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.http.HttpService;

/**
 * 该承载网络请求框架,与业务无关!
 */
public class BaseModel implements IModel {

    protected static HttpService httpService = Http.getHttpService();
}
