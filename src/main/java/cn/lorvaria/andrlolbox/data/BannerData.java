package cn.lorvaria.andrlolbox.data;

/**
 * 轮播图: an article the banner shows (its picture) and opens; Gson fills it from the article API.
 */
public class BannerData {

	private String aid;
	private String title;
	private String litpic;

	public String getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getLitpic() {
		return litpic;
	}
}
