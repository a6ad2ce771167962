package cn.lorvaria.andrlolbox.data;

/**
 * 主播: a streamer's name, the typeid of their videos, their picture and introduction.
 */
public class ZhuBoData {

	private String name;
	private int type;
	private int pic;
	private String introduction;

	public ZhuBoData(String name, int type, int pic, String introduction) {
		this.name = name;
		this.type = type;
		this.pic = pic;
		this.introduction = introduction;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getPic() {
		return pic;
	}

	public String getIntroduction() {
		return introduction;
	}
}
