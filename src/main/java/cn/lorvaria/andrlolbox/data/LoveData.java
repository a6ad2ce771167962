package cn.lorvaria.andrlolbox.data;

/**
 * 交友留言: a notice with a QQ (type "0") or WeChat (type "1") number, sex ("1" male), nickname,
 * introduction and the time it was sent (seconds); Gson fills it from the notice API.
 */
public class LoveData {

	private String id;
	private String type;
	private String number;
	private String sex;
	private String nick;
	private String introduce;
	private String senddata;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getNumber() {
		return number;
	}

	public String getSex() {
		return sex;
	}

	public String getNick() {
		return nick;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getSenddata() {
		return senddata;
	}
}
