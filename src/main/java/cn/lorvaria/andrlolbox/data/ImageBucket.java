/*
 * Groups images under a bucket name; count is stored separately from imageList.
 */
package cn.lorvaria.andrlolbox.data;

import java.util.List;

/**
 * 图片文件夹
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
