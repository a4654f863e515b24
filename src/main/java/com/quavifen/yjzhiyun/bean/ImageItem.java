/*
 * Describes one image by id and two paths with a selection flag, serializable under a fixed
 * version id.
 */
package com.quavifen.yjzhiyun.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = 7698545845848640772L;
	public String imageId;//标记id
	public String thumbnailPath;//缩略图路径
     public String imagePath;//图片资源路径
     public boolean isSelected = false;
}
