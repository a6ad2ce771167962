/*
 * Holds one relation row filled through setters. target_role_id, target_role_name and
 * target_role_pic_url describe the other hero, so that hero's name and picture url travel with the
 * relation itself, and desc is readable back for display.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 英雄关系: a "bro" (partner) or "pa" (counter) relation from tp_lol_relation.
 */
public class RelationData implements Serializable {

	private int id;
	private int role_id;
	private int target_role_id;
	private String desc;
	private String relation;
	private String target_role_name;
	private String target_role_pic_url;

	public void setId(int id) {
		this.id = id;
	}

	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}

	/**
	 * Returns 0, the int default, if setTarget_role_id was never called.
	 */
	public int getTarget_role_id() {
		return target_role_id;
	}

	public void setTarget_role_id(int target_role_id) {
		this.target_role_id = target_role_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setTarget_role_name(String target_role_name) {
		this.target_role_name = target_role_name;
	}

	public String getTarget_role_pic_url() {
		return target_role_pic_url;
	}

	public void setTarget_role_pic_url(String target_role_pic_url) {
		this.target_role_pic_url = target_role_pic_url;
	}

}
