/*
 * Carries one hero's record as private fields, each filled through a setter and read back through
 * getters. Stats, tips and texts are all kept as String exactly as set, and only id, uid, uuid,
 * sendtime and uptime are int. Every field is a String or an int, so default Java serialization
 * covers the whole object, which lets it go into an Intent extra.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

/**
 * 英雄卡牌: one row of tp_lol_hero; handed between screens as a Serializable extra.
 */
public class KaPaiData implements Serializable {

	/**
	 * Like the other int fields, id reads 0 until its setter runs, so a real 0 cannot be told
	 * apart from unset.
	 */
	private int id;
	/**
	 * Every String field starts as null, not empty, and its getter returns that null until the
	 * matching setter runs.
	 */
	private String name;
	private String nickname;
	private String duoname;
	private String filter;
	private String publish;
	private String free;
	private String money;
	private String point;
	private String base_blood;
	private String base_magic;
	private String base_physical;
	/**
	 * The base_ values are text like the rest. A caller that needs numbers must parse them and
	 * decide what an empty or non-numeric value means.
	 */
	private String base_difficulty;
	private String moving_speed;
	private String range;
	private String attack;
	private String attack_speed;
	private String armor;
	private String blood;
	private String mana;
	private String magic_resistance;
	private String blood_recovery;
	private String magic_recovery;
	private String usetip;
	private String killtip;
	private String bg;
	private String keyword;
	private String modified;
	/**
	 * From blood_base on, fields come in _base and _inc pairs with the same stem. Each half is
	 * stored and read on its own, and nothing in this class combines them.
	 */
	private String blood_base;
	private String blood_inc;
	private String mana_base;
	private String mana_inc;
	private String attack_base;
	private String attack_inc;
	private String attack_speed_base;
	private String attack_speed_inc;
	private String armor_base;
	private String armor_inc;
	private String blood_recovery_base;
	private String blood_recovery_inc;
	private String magic_recovery_base;
	private String magic_recovery_inc;
	private String magic_resistance_base;
	private String magic_resistance_inc;
	private String area;
	private String nickpinyin;
	private String pic_url;
	/**
	 * uid, uuid, sendtime and uptime are int, so each holds at most 2147483647, and a larger
	 * number cannot be stored in them.
	 */
	private int uid;
	private int uuid;
	private int sendtime;
	/**
	 * No serialVersionUID is declared, so Java derives one from the class's members. Adding,
	 * removing or retyping a field changes it, and a stream written before such a change will not
	 * read back.
	 */
	private int uptime;

	public int getId() {
		return id;
	}

	/**
	 * Setters store what they are given with no checks or conversion, so null, empty or malformed
	 * text is kept as is.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDuoname() {
		return duoname;
	}

	public void setDuoname(String duoname) {
		this.duoname = duoname;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public void setFree(String free) {
		this.free = free;
	}

	/**
	 * money and point are strings, so comparing them as text gives the wrong order:
	 * "450".compareTo("1350") is positive because '4' sorts after '1'. Parse both before
	 * comparing.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getBase_blood() {
		return base_blood;
	}

	public void setBase_blood(String base_blood) {
		this.base_blood = base_blood;
	}

	public String getBase_magic() {
		return base_magic;
	}

	public void setBase_magic(String base_magic) {
		this.base_magic = base_magic;
	}

	public String getBase_physical() {
		return base_physical;
	}

	public void setBase_physical(String base_physical) {
		this.base_physical = base_physical;
	}

	public String getBase_difficulty() {
		return base_difficulty;
	}

	public void setBase_difficulty(String base_difficulty) {
		this.base_difficulty = base_difficulty;
	}

	public String getMoving_speed() {
		return moving_speed;
	}

	public void setMoving_speed(String moving_speed) {
		this.moving_speed = moving_speed;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getAttack() {
		return attack;
	}

	public void setAttack(String attack) {
		this.attack = attack;
	}

	public String getAttack_speed() {
		return attack_speed;
	}

	/**
	 * A decimal such as "0.625" stays exact as text, and rounding only happens when a caller
	 * parses it to a float or double.
	 */
	public void setAttack_speed(String attack_speed) {
		this.attack_speed = attack_speed;
	}

	public String getArmor() {
		return armor;
	}

	public void setArmor(String armor) {
		this.armor = armor;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getMana() {
		return mana;
	}

	public void setMana(String mana) {
		this.mana = mana;
	}

	public String getMagic_resistance() {
		return magic_resistance;
	}

	public void setMagic_resistance(String magic_resistance) {
		this.magic_resistance = magic_resistance;
	}

	public String getBlood_recovery() {
		return blood_recovery;
	}

	public void setBlood_recovery(String blood_recovery) {
		this.blood_recovery = blood_recovery;
	}

	public String getMagic_recovery() {
		return magic_recovery;
	}

	public void setMagic_recovery(String magic_recovery) {
		this.magic_recovery = magic_recovery;
	}

	public String getUsetip() {
		return usetip;
	}

	public void setUsetip(String usetip) {
		this.usetip = usetip;
	}

	public String getKilltip() {
		return killtip;
	}

	public void setKilltip(String killtip) {
		this.killtip = killtip;
	}

	public String getBg() {
		return bg;
	}

	/**
	 * Text set here keeps any markup in it. A view that renders it through Html.fromHtml, as
	 * HeroDescFragment does with its bg argument, shows that markup as formatting.
	 */
	public void setBg(String bg) {
		this.bg = bg;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public String getBlood_base() {
		return blood_base;
	}

	public void setBlood_base(String blood_base) {
		this.blood_base = blood_base;
	}

	public String getBlood_inc() {
		return blood_inc;
	}

	public void setBlood_inc(String blood_inc) {
		this.blood_inc = blood_inc;
	}

	public String getMana_base() {
		return mana_base;
	}

	public void setMana_base(String mana_base) {
		this.mana_base = mana_base;
	}

	public String getMana_inc() {
		return mana_inc;
	}

	public void setMana_inc(String mana_inc) {
		this.mana_inc = mana_inc;
	}

	public String getAttack_base() {
		return attack_base;
	}

	public void setAttack_base(String attack_base) {
		this.attack_base = attack_base;
	}

	public String getAttack_inc() {
		return attack_inc;
	}

	public void setAttack_inc(String attack_inc) {
		this.attack_inc = attack_inc;
	}

	public String getAttack_speed_base() {
		return attack_speed_base;
	}

	public void setAttack_speed_base(String attack_speed_base) {
		this.attack_speed_base = attack_speed_base;
	}

	public String getAttack_speed_inc() {
		return attack_speed_inc;
	}

	public void setAttack_speed_inc(String attack_speed_inc) {
		this.attack_speed_inc = attack_speed_inc;
	}

	public String getArmor_base() {
		return armor_base;
	}

	public void setArmor_base(String armor_base) {
		this.armor_base = armor_base;
	}

	public String getArmor_inc() {
		return armor_inc;
	}

	public void setArmor_inc(String armor_inc) {
		this.armor_inc = armor_inc;
	}

	public String getBlood_recovery_base() {
		return blood_recovery_base;
	}

	public void setBlood_recovery_base(String blood_recovery_base) {
		this.blood_recovery_base = blood_recovery_base;
	}

	public String getBlood_recovery_inc() {
		return blood_recovery_inc;
	}

	public void setBlood_recovery_inc(String blood_recovery_inc) {
		this.blood_recovery_inc = blood_recovery_inc;
	}

	public String getMagic_recovery_base() {
		return magic_recovery_base;
	}

	public void setMagic_recovery_base(String magic_recovery_base) {
		this.magic_recovery_base = magic_recovery_base;
	}

	public String getMagic_recovery_inc() {
		return magic_recovery_inc;
	}

	public void setMagic_recovery_inc(String magic_recovery_inc) {
		this.magic_recovery_inc = magic_recovery_inc;
	}

	public String getMagic_resistance_base() {
		return magic_resistance_base;
	}

	public void setMagic_resistance_base(String magic_resistance_base) {
		this.magic_resistance_base = magic_resistance_base;
	}

	public String getMagic_resistance_inc() {
		return magic_resistance_inc;
	}

	public void setMagic_resistance_inc(String magic_resistance_inc) {
		this.magic_resistance_inc = magic_resistance_inc;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setNickpinyin(String nickpinyin) {
		this.nickpinyin = nickpinyin;
	}

	/**
	 * pic_url is returned exactly as set, so loading the picture and handling a null or empty url
	 * are left to the caller.
	 */
	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUuid(int uuid) {
		this.uuid = uuid;
	}

	/**
	 * sendtime is taken as a plain int, and whatever unit it counts in is neither converted nor
	 * checked here.
	 */
	public void setSendtime(int sendtime) {
		this.sendtime = sendtime;
	}

	public void setUptime(int uptime) {
		this.uptime = uptime;
	}

}
