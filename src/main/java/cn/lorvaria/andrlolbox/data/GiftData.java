package cn.lorvaria.andrlolbox.data;

/**
 * 礼包: one gift of the gift API; Gson fills the fields by their JSON keys. status 0: codes to take,
 * -2: codes to look for (淘号), -3: expired, else not yet online. cardNo is the user's code.
 */
public class GiftData {

	private int aid;
	private String icon;
	private String dname;
	private String title;
	private String reward;
	private int type;
	private int status;
	private String cardNo;

	public int getAid() {
		return aid;
	}

	public String getIcon() {
		return icon;
	}

	public String getDname() {
		return dname;
	}

	public String getTitle() {
		return title;
	}

	public String getReward() {
		return reward;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public String getCardNo() {
		return cardNo;
	}
}
