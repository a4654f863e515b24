package com.quavifen.yjzhiyun.bean;

import java.io.Serializable;

/**
 * Base of the data transfer objects the server sends (A41DTO).
 */
public class BaseDTO implements Serializable {
}
