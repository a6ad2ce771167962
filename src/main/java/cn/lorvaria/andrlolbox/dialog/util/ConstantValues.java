package cn.lorvaria.andrlolbox.dialog.util;

/**
 * 
 * 常量类
 */
public class ConstantValues {

	/**
	 * 记录主界面展示页的索引ID
	 */
	public static final int HOME_FRAGMENT_INDEX = 0;
	
	/**
	 * 记录应用分类页的索引ID
	 */
	public static final int CATEGORY_FRAGMENT_INDEX = 1;
	
	/**
	 * 记录收藏页的索引ID
	 */
	public static final int COLLECT_FRAGMENT_INDEX = 2;
	
	/**
	 * 记录设置页面的索引ID
	 */
	public static final int SETTING_FRAGMENT_INDEX = 3;

}
