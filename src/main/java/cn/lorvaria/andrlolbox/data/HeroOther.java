package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 英雄组合: a group of heroes (roleids "[a][b]") with its description, from tp_lol_other.
 */
public class HeroOther implements Serializable {

	private int id;
	private String roleids;
	private String desc;

	public void setId(int id) {
		this.id = id;
	}

	public String getRoleids() {
		return roleids;
	}

	public void setRoleids(String roleids) {
		this.roleids = roleids;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
