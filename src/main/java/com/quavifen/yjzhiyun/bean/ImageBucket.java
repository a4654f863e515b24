/*
 * Groups a bucket name with an ImageItem list and a separately stored count.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.List;

/**
 * 封装图片集合（文件夹）
 * */
public class ImageBucket {
      public int count = 0;// 照片数量
     public String bucketName = null;
    public List<ImageItem> imageList = null;
}
