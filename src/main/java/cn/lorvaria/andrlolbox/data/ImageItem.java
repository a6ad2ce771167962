/*
 * Serializable record of one image's id and paths, with isSelected starting false.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
