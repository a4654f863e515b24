/*
 * Result codes: 0 for success, 100 for failure, and 10000-range codes for network, system and
 * empty-data errors.
 */
package com.quavifen.yjzhiyun.inter;

/**
 * 错误类型
 */
public interface ErrorType {
    /**
     * 成功
     */
    int SUCCESS = 0;
    /**
     * 失败
     */
    int FAILED = 100;

    int NETWORK_ERROR = 10000;

    int SYSTEM_ERROR = 10001;

    int EMPTY_DATA  = 10002;
}
