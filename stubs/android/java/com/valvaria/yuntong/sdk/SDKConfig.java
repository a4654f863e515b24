/*
 * Plain stand-in for the UnionPay ACP SDK's configuration that the module keeps under this package
 * (billing: UnionPay's gateway and merchant certificates can't be had here). It names the gateway's
 * front transaction URL, which the WAP payment page posts its form to. That URL is a setting read
 * from acp_sdk.properties (key acpsdk.frontTransUrl) under the path given to
 * loadPropertiesFromPath, on disk or on the class path, else from the system property of the same
 * name, else this machine (DEFAULT_FRONT_URL). No gateway answers there, so no payment completes.
 */
package com.valvaria.yuntong.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKConfig {

    private static final String FRONT_URL_KEY = "acpsdk.frontTransUrl";
    private static final String DEFAULT_FRONT_URL = "http://127.0.0.1:8080/gateway/api/frontTransReq.do";
    private static final String FILE_NAME = "acp_sdk.properties";

    private static final SDKConfig config = new SDKConfig();

    private final Properties properties = new Properties();

    public static SDKConfig getConfig() {
        return config;
    }

    public void loadPropertiesFromPath(String rootPath) {
        File file = new File(rootPath, FILE_NAME);
        InputStream in = null;
        try {
            in = file.isFile() ? new FileInputStream(file)
                    : SDKConfig.class.getResourceAsStream(rootPath + "/" + FILE_NAME);
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public String getFrontRequestUrl() {
        return properties.getProperty(FRONT_URL_KEY, System.getProperty(FRONT_URL_KEY, DEFAULT_FRONT_URL));
    }
}
