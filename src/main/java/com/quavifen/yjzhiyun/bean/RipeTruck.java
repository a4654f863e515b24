package com.quavifen.yjzhiyun.bean;

// 常用车辆
public class RipeTruck {
}
