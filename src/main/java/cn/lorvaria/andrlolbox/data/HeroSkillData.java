/*
 * Carries one skill row as plain fields filled through setters, with name, pic_url and desc
 * readable back. With only String and int fields, the whole object can be serialized into an
 * Intent extra.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 英雄技能: one skill of a hero from tp_lol_skill; passive is "0" for active skills, "1" for the passive.
 */
public class HeroSkillData implements Serializable {

	private int id;
	private int role_id;
	private String name;
	private String passive;
	/**
	 * cold, blood, energy and mana are kept as text exactly as set, so any number in them must be
	 * parsed by the code that reads them.
	 */
	private String cold;
	private String blood;
	private String energy;
	private String mana;
	private String pic_url;
	private String desc;

	public void setId(int id) {
		this.id = id;
	}

	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassive(String passive) {
		this.passive = passive;
	}

	public void setCold(String cold) {
		this.cold = cold;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public void setEnergy(String energy) {
		this.energy = energy;
	}

	public void setMana(String mana) {
		this.mana = mana;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
