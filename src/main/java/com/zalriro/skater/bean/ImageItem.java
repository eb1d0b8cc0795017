/*
 * Serializable record of one image with its paths, date and selection flag.
 */
package com.zalriro.skater.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
	
	/**
	 * Fixed so that serialized copies stay readable across rebuilds; changing it makes older
	 * copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	
	public String imageId;                  //标志ID
	public long   date;                     //修改时间	
	public String thumbnailPath;            //缩略图地址   
	public String sourcePath;               //原图路径
	public boolean isSelected = false;      //是否选中
}
