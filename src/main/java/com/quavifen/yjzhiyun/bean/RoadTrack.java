package com.quavifen.yjzhiyun.bean;

// 公路轨迹
public class RoadTrack {
}
