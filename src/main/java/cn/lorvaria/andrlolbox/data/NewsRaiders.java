package cn.lorvaria.andrlolbox.data;

/**
 * 文章: one item of the article API's "data" array; Gson fills the fields by their JSON keys.
 */
public class NewsRaiders {

	private String aid;
	private String title;
	private String shortTitle;
	private String litpic;
	private String pubdate;
	private String desc;

	public String getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getPubdate() {
		return pubdate;
	}

	public String getDesc() {
		return desc;
	}
}
