package com.quavifen.yjzhiyun.bean;

// 我的路线
public class MineRoute {
}
