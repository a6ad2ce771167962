/*
 * Wraps a single path string in a serializable object; the only constructor requires the path, and
 * a setter can replace it later.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

public class BbsImageUrl implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pathurl;
	public BbsImageUrl(String pathurl){
	  this.pathurl = pathurl;
	}
	public String getPathurl() {
		return pathurl;
	}

	public void setPathurl(String pathurl) {
		this.pathurl = pathurl;
	}
	
}
