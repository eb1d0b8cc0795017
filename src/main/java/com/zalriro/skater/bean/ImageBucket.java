/*
 * Plain holder for a named set of images; count is not kept equal to imageList.size().
 */
package com.zalriro.skater.bean;

import java.util.List;

public class ImageBucket {
	public int        count =0;           //图片数量
	public String     bucketName;         //图片名称
	public boolean    selected = false;  //是否选中
	public List<ImageItem> imageList;     //图片列表
	
}
