/*
 * Holds one promoted app's aid, url, litpic, name and token. Every field is a String or an int, so
 * default Java serialization covers the whole object and it can travel in an Intent extra.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 推广应用: an app to download (DownloadServices' "addata" extra).
 */
public class GGData implements Serializable {

	private int aid;
	private String url;
	private String litpic;
	private String name;
	private String token;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
