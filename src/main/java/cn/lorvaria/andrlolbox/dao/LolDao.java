/*
 * Reads hero records from a bundled SQLite database and turns each row into a plain data object
 * for the app. One shared instance is created through getInstance. Its first call sets up the
 * static database helper and asks it to prepare the database file. After that, every query method
 * fetches a readable handle from the helper, runs one SQL statement with bound arguments, copies
 * the named columns of each row into a new object, and closes the handle before returning. Only
 * the publish-time query does more work afterwards, re-sorting its list in memory by the numeric
 * value of publish.
 */
package cn.lorvaria.andrlolbox.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lorvaria.andrlolbox.data.HeroOther;
import cn.lorvaria.andrlolbox.data.HeroSkillData;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.data.RelationData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only access to the bundled hero database. Every query method has the same shape: open a
 * readable handle, read all rows inside a transaction, copy each row into a data object, close the
 * cursor, commit, close the handle, and return the list. An empty result gives an empty list, never null.
 */
public class LolDao {
	/**
	 * Static, so the helper outlives any single LolDao. It is set up once, in the constructor, and
	 * every query method later asks it for a readable handle.
	 */
	private static DBHelperLOL openHelper;
	/**
	 * The single shared instance handed out by getInstance; it stays null until the first call.
	 */
	private static LolDao sqliteDao;
	/**
	 * Context passed to the first getInstance call; later calls never replace it because the
	 * constructor runs only once.
	 */
	private final Context context;
	/**
	 * Current database handle. The constructor stores one here, and each query method overwrites
	 * it with a freshly fetched handle and closes that handle before returning, so after any query
	 * it refers to a closed handle.
	 */
	private SQLiteDatabase db;

	/**
	 * Private so that instances come only from getInstance. Initialises the helper from the given
	 * context when none exists yet, has it prepare the database, then opens a first readable
	 * handle.
	 */
	private LolDao(Context context) {
		this.context = context;
		// The helper is static and created only when absent, so DBHelperLOL.init runs at most once
		// from here, with the context of whichever caller reached it first.
		if (openHelper == null) {
			DBHelperLOL.init(context);
			openHelper = DBHelperLOL.getInstance();
		}
		// A failing createDataBase only has its stack trace printed; construction still goes on to
		// open the database, and the caller receives an instance with no sign of the error.
		try {
			openHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db = openHelper.getReadableDatabase();
	}

	/**
	 * Returns the shared instance, building it on the first call. The context argument matters
	 * only on that first call; afterwards it is ignored and the existing instance comes back
	 * unchanged.
	 */
	public static LolDao getInstance(Context context) {
		if (sqliteDao == null) {
			sqliteDao = new LolDao(context);
		}
		return sqliteDao;
	}

	// 获取HeroOther数据
	public List<HeroOther> getHeroOther() {

		// A fresh handle is needed here because every query method, this one included, closes the
		// handle it used, so the field's previous handle is already closed when a new query
		// starts.
		db = openHelper.getReadableDatabase();

		List<HeroOther> dataList;
		// Holds the object for the current row; a new object is created on every pass, so each
		// list entry is a distinct object.
		HeroOther data;

		// The read runs inside a transaction that is marked successful and ended only after the
		// cursor is closed; since nothing is written, ending it changes no data.
		db.beginTransaction();

		dataList = new ArrayList<HeroOther>();
		// Reads every row of tp_lol_other with no WHERE and no ORDER BY, so the list holds the
		// whole table in whatever order SQLite returns it.
		Cursor cursor = db.rawQuery("select * from tp_lol_other",
				null);

		// moveToNext starts before the first row and returns false once past the last, so an empty
		// table skips the loop body entirely.
		while (cursor.moveToNext()) {

			data = new HeroOther();

			// Columns are found by name, not position, so the column order of select * does not
			// matter; a name the table lacks makes getColumnIndex return -1.
			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setRoleids(cursor.getString((cursor.getColumnIndex("roleids"))));
			data.setDesc(cursor.getString((cursor.getColumnIndex("desc"))));
			
			dataList.add(data);
		}

		// The cursor is closed before the transaction ends and before the handle is closed, so
		// nothing still reads from the database when it shuts.
		cursor.close();
		// Marking success before endTransaction makes the transaction commit rather than roll
		// back; with only reads inside, either outcome leaves the data as it was.
		db.setTransactionSuccessful();
		db.endTransaction();

		// The returned list stays usable after closing because every value was copied out of the
		// cursor into plain objects in the loop.
		db.close();
		return dataList;
	}

	// 获取skill data
	public List<HeroSkillData> getSkillData(String id,String position) {

		// Returns the skills of one hero filtered by the passive column. Both arguments are bound
		// as text to the two placeholders in order: id to role_id, position to passive.
		db = openHelper.getReadableDatabase();

		List<HeroSkillData> dataList;
		HeroSkillData data;

		db.beginTransaction();

		dataList = new ArrayList<HeroSkillData>();
		// Highest id first: skill rows with ids 12, 13 and 14 end up in the list as 14, 13, 12. No
		// matching row gives an empty list.
		Cursor cursor = db.rawQuery("select * from tp_lol_skill where role_id = ? and passive = ? order by id desc ",
				new String[] { id,position});

		while (cursor.moveToNext()) {

			data = new HeroSkillData();

			// role_id is read as an int while passive is read as a string, the same text form in
			// which the position argument was bound for the match.
			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setRole_id(cursor.getInt((cursor.getColumnIndex("role_id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setPassive(cursor.getString((cursor.getColumnIndex("passive"))));
			data.setCold(cursor.getString(cursor.getColumnIndex("cold")));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setEnergy(cursor.getString((cursor.getColumnIndex("energy"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setDesc(cursor.getString(cursor.getColumnIndex("desc")));

			dataList.add(data);
		}
		// Same close order as the other queries: cursor, then commit and end of the transaction,
		// then the handle.
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 获取relationdata
	public List<RelationData> getRelationdata(String id,String relation) {

		// Lists the relation rows of one hero for one kind of relation, fetching a new handle
		// first because the previous query closed its own.
		db = openHelper.getReadableDatabase();

		List<RelationData> dataList;
		RelationData data;

		db.beginTransaction();

		dataList = new ArrayList<RelationData>();
		// id is bound to role_id and relation to the relation column, both as text; results are
		// ordered by id, largest first.
		Cursor cursor = db
				.rawQuery("select * from tp_lol_relation where role_id = ? and relation = ? order by id desc ",
						new String[] { id, relation});

		while (cursor.moveToNext()) {

			data = new RelationData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setRole_id(cursor.getInt((cursor.getColumnIndex("role_id"))));
			// The target hero's id, name and picture are all taken from columns of the relation
			// row itself; no second query against the hero table is made.
			data.setTarget_role_id(cursor.getInt((cursor
					.getColumnIndex("target_role_id"))));
			data.setDesc(cursor.getString((cursor.getColumnIndex("desc"))));
			data.setRelation(cursor.getString((cursor
					.getColumnIndex("relation"))));
			data.setTarget_role_name(cursor.getString(cursor
					.getColumnIndex("target_role_name")));
			data.setTarget_role_pic_url(cursor.getString(cursor
					.getColumnIndex("target_role_pic_url")));
			dataList.add(data);
		}

		// Cursor first, then the transaction, then the handle; the list is fully built before any
		// of these closes.
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 根据id形式查询数据
	public List<KaPaiData> getKaPaiformrole_id(String id) {

		// Fetches hero rows whose id equals the bound text. The result is still a list, so a
		// caller wanting one hero takes the first element and must allow for an empty list when no
		// hero has that id.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// Names the hero columns explicitly. Every name listed here is read back below by
		// getColumnIndex, one setter per column, so adding a field means changing both this list
		// and the setters. The spaces before attack_inc and magic_recovery_base are ignored by
		// SQL.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero where id = ? order by id desc ",
						new String[] { id });

		// One new KaPaiData per row, appended in cursor order, so the list keeps the descending id
		// order of the statement.
		while (cursor.moveToNext()) {

			data = new KaPaiData();

			// id, uid, uuid, sendtime and uptime are read as ints; every other column, including
			// money, point and publish, is read as a string.
			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor.getString((cursor
					.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor.getString((cursor
					.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		// Closing happens only after the loop, so all rows are in the list before the handle goes
		// away.
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 根据类型查询数据
	public List<KaPaiData> getKaPaiformtype(String type) {

		// Lists heroes whose filter column equals type as a whole value under SQL equality, not as
		// a substring.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// Same column list as the id query; only the WHERE clause differs. Ordered by id
		// descending, so a type with heroes of ids 5, 9 and 7 yields 9, 7, 5.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero where filter = ? order by id desc ",
						new String[] { type });

		// Rows are mapped one by one in cursor order, which keeps the SQL ordering in the returned
		// list.
		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			// The filter value copied here is the one that was matched, so each entry carries a
			// filter value that compared equal to type in SQL.
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 根据价格形式查询数据
	public List<KaPaiData> getKaPaiformprice(String price) {

		// Lists heroes whose money column equals price; price is bound as text and the comparison
		// happens in SQLite, not in Java.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// The only change from the type query is the WHERE column; ordering stays by id, largest
		// first.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero where money =? order by id desc ",
						new String[] { price });

		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			// money is read with getString, so callers receive the stored value as text.
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 根据点券形式查询数据
	public List<KaPaiData> getKaPaiformpoint(String point) {

		// Same shape as the price query, but matched on the point column instead of money.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// point = ? with the argument bound as text, largest id first.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero where point =? order by id desc ",
						new String[] { point });

		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			// point is read back as text, the same form in which the argument was bound for the
			// match.
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 按duoname排序查询数据
	public List<KaPaiData> getKaPaiformpinyin() {

		// Lists every hero sorted by duoname rather than filtered; the statement has no
		// placeholder, so an empty argument array is passed.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// ORDER BY duoname has no direction, so it is ascending; the statement fixes no order
		// among rows with equal duoname.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero order by  duoname ",
						new String[] {});

		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		// The handle is closed as in the other queries, and no post-processing follows, unlike the
		// publish-time query.
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}

	// 根据发布时间形式查询数据
	public List<KaPaiData> getKaPaiformtime() {

		// Lists all heroes with the largest publish value first. The SQL sorts once, then the list
		// is sorted again in Java by the numeric value of publish.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// ORDER BY publish desc compares by the stored type. If the values are text, the
		// comparison runs character by character, so '9' sorts above '10'; the Java pass below
		// compares them as integers so 10 ends up above 9.
		Cursor cursor = db
				.rawQuery(
						"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero order by publish desc ",
						new String[] {});

		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			// publish stays a string in the object; the sort below parses it each time it compares
			// two entries.
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		// The handle is closed before sorting because the sort touches only the in-memory list.
		db.close();

		//处理发布时间倒序排列问题，即new到old
		for (int i = dataList.size() - 1; i > 0; i--) {
			// Bubble sort: each outer pass i moves the smallest remaining publish value to index i
			// by swapping neighbours, so later passes only need indices below i. With zero or one
			// entry the outer loop never runs, because i starts at size minus one.
			for (int j = 0; j < i; j++) {
				// Integer.valueOf requires every publish value to be a decimal integer string; a
				// null or non-numeric value throws NumberFormatException out of the method. Only a
				// strictly larger later value triggers a swap, so heroes with equal publish keep
				// the order the SQL gave them.
				if (Integer.valueOf(dataList.get(j+1).getPublish())>Integer.valueOf(dataList.get(j).getPublish())) {
					// Swaps entries j and j+1. Trace with publish 9, 10, 3: pass i=2 swaps at j=0
					// giving 10, 9, 3 and leaves j=1 alone; pass i=1 compares 9 with 10 and keeps
					// them, so the result is 10, 9, 3.
					KaPaiData temp = dataList.get(j);
					dataList.set(j, dataList.get(j+1));
					dataList.set(j+1, temp);
				}
			}
		}
			
		// Entries now run in descending numeric publish order.
		return dataList;
	}

	// 根据用户搜索查询数据
	public List<KaPaiData> getKaPaiBySearch(String searchcontent) {

		// Searches heroes by a prefix of name or keyword, binding the user's text into both LIKE
		// placeholders.
		db = openHelper.getReadableDatabase();

		List<KaPaiData> dataList;
		KaPaiData data;

		db.beginTransaction();

		dataList = new ArrayList<KaPaiData>();

		// Unlike the other hero queries this uses select *, so it relies on the table having every
		// column read below; a column read by name that the table lacks gives index -1.
		String sql = "select * from tp_lol_hero where name " + " like ? or keyword" + " like ? order by id desc";
		// Each argument is searchcontent followed by %, so a row matches when name or keyword
		// starts with the text: 'Ab' matches 'Abc'. An empty string gives '%', matching every row
		// with a non-null name or keyword, and a null argument becomes the text 'null%'. Bound
		// arguments keep quotes from being parsed as SQL, but % and _ typed by the user still act
		// as wildcards, and SQLite's LIKE ignores case for ASCII letters by default.
		Cursor cursor = db.rawQuery(sql, new String[] { searchcontent + "%", searchcontent + "%" });

		// A row matching on both name and keyword appears once, since OR filters rows and does not
		// duplicate them.
		while (cursor.moveToNext()) {

			data = new KaPaiData();

			data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
			data.setName(cursor.getString((cursor.getColumnIndex("name"))));
			data.setNickname(cursor.getString((cursor
					.getColumnIndex("nickname"))));
			data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
			data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
			data.setPublish(cursor
					.getString((cursor.getColumnIndex("publish"))));
			data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
			data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
			data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
			data.setBase_blood(cursor.getString((cursor
					.getColumnIndex("base_blood"))));
			data.setBase_magic(cursor.getString((cursor
					.getColumnIndex("base_magic"))));
			data.setBase_physical(cursor.getString((cursor
					.getColumnIndex("base_physical"))));
			data.setBase_difficulty(cursor.getString((cursor
					.getColumnIndex("base_difficulty"))));
			data.setMoving_speed(cursor.getString((cursor
					.getColumnIndex("moving_speed"))));
			data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
			data.setAttack(cursor
					.getString((cursor.getColumnIndex("attack"))));
			data.setAttack_speed(cursor.getString((cursor
					.getColumnIndex("attack_speed"))));
			data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
			data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
			data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
			data.setMagic_resistance(cursor.getString((cursor
					.getColumnIndex("magic_resistance"))));
			data.setBlood_recovery(cursor.getString((cursor
					.getColumnIndex("blood_recovery"))));
			data.setMagic_recovery(cursor.getString((cursor
					.getColumnIndex("magic_recovery"))));
			data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
			data.setKilltip(cursor
					.getString((cursor.getColumnIndex("killtip"))));
			data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
			data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
			data.setModified(cursor.getString((cursor
					.getColumnIndex("modified"))));
			data.setBlood_base(cursor.getString((cursor
					.getColumnIndex("blood_base"))));
			data.setBlood_inc(cursor.getString((cursor
					.getColumnIndex("blood_inc"))));
			data.setMana_base(cursor.getString((cursor
					.getColumnIndex("mana_base"))));
			data.setMana_inc(cursor.getString((cursor
					.getColumnIndex("mana_inc"))));
			data.setAttack_base(cursor.getString((cursor
					.getColumnIndex("attack_base"))));
			data.setAttack_inc(cursor.getString((cursor
					.getColumnIndex("attack_inc"))));
			data.setAttack_speed_base(cursor.getString((cursor
					.getColumnIndex("attack_speed_base"))));
			data.setAttack_speed_inc(cursor.getString((cursor
					.getColumnIndex("attack_speed_inc"))));
			data.setArmor_base(cursor.getString((cursor
					.getColumnIndex("armor_base"))));
			data.setArmor_inc(cursor.getString((cursor
					.getColumnIndex("armor_inc"))));
			data.setBlood_recovery_base(cursor.getString((cursor
					.getColumnIndex("blood_recovery_base"))));
			data.setBlood_recovery_inc(cursor.getString((cursor
					.getColumnIndex("blood_recovery_inc"))));
			data.setMagic_recovery_base(cursor.getString((cursor
					.getColumnIndex("magic_recovery_base"))));
			data.setMagic_recovery_inc(cursor.getString((cursor
					.getColumnIndex("magic_recovery_inc"))));
			data.setMagic_resistance_base(cursor.getString((cursor
					.getColumnIndex("magic_resistance_base"))));
			data.setMagic_resistance_inc(cursor.getString((cursor
					.getColumnIndex("magic_resistance_inc"))));
			data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
			data.setNickpinyin(cursor.getString((cursor
					.getColumnIndex("nickpinyin"))));
			data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
			data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
			data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
			data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
			data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

			dataList.add(data);
		}

		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		return dataList;
	}
	
	// 根据id排序查询数据
		public List<KaPaiData> getKaPaiformId() {

			// Lists every hero in ascending id order; it is the only hero query in this class that
			// puts the smallest ids first.
			db = openHelper.getReadableDatabase();

			List<KaPaiData> dataList;
			KaPaiData data;

			db.beginTransaction();

			dataList = new ArrayList<KaPaiData>();

			// ORDER BY id without a direction is ascending: ids 3, 1, 2 come back as 1, 2, 3. The
			// empty argument array fits a statement with no placeholders.
			Cursor cursor = db
					.rawQuery(
							"select id,name,nickname,duoname,filter,publish,free,money,point,base_blood,base_magic,base_physical,base_difficulty,moving_speed,range,attack,attack_speed,armor,blood,mana,magic_resistance,blood_recovery,magic_recovery,usetip,killtip,bg,keyword,modified,blood_base,blood_inc,mana_base,mana_inc,attack_base, attack_inc,attack_speed_base,attack_speed_inc,armor_base,armor_inc,blood_recovery_base,blood_recovery_inc, magic_recovery_base,magic_recovery_inc,magic_resistance_base,magic_resistance_inc,area,nickpinyin,pic_url,uid,uuid,sendtime,uptime from tp_lol_hero order by id ",
							new String[] {});

			while (cursor.moveToNext()) {

				data = new KaPaiData();

				data.setId(cursor.getInt((cursor.getColumnIndex("id"))));
				data.setName(cursor.getString((cursor.getColumnIndex("name"))));
				data.setNickname(cursor.getString((cursor
						.getColumnIndex("nickname"))));
				data.setDuoname(cursor.getString((cursor.getColumnIndex("duoname"))));
				data.setFilter(cursor.getString((cursor.getColumnIndex("filter"))));
				data.setPublish(cursor
						.getString((cursor.getColumnIndex("publish"))));
				data.setFree(cursor.getString((cursor.getColumnIndex("free"))));
				data.setMoney(cursor.getString((cursor.getColumnIndex("money"))));
				data.setPoint(cursor.getString((cursor.getColumnIndex("point"))));
				data.setBase_blood(cursor.getString((cursor
						.getColumnIndex("base_blood"))));
				data.setBase_magic(cursor.getString((cursor
						.getColumnIndex("base_magic"))));
				data.setBase_physical(cursor.getString((cursor
						.getColumnIndex("base_physical"))));
				data.setBase_difficulty(cursor.getString((cursor
						.getColumnIndex("base_difficulty"))));
				data.setMoving_speed(cursor.getString((cursor
						.getColumnIndex("moving_speed"))));
				data.setRange(cursor.getString((cursor.getColumnIndex("range"))));
				data.setAttack(cursor
						.getString((cursor.getColumnIndex("attack"))));
				data.setAttack_speed(cursor.getString((cursor
						.getColumnIndex("attack_speed"))));
				data.setArmor(cursor.getString((cursor.getColumnIndex("armor"))));
				data.setBlood(cursor.getString((cursor.getColumnIndex("blood"))));
				data.setMana(cursor.getString((cursor.getColumnIndex("mana"))));
				data.setMagic_resistance(cursor.getString((cursor
						.getColumnIndex("magic_resistance"))));
				data.setBlood_recovery(cursor.getString((cursor
						.getColumnIndex("blood_recovery"))));
				data.setMagic_recovery(cursor.getString((cursor
						.getColumnIndex("magic_recovery"))));
				data.setUsetip(cursor.getString((cursor.getColumnIndex("usetip"))));
				data.setKilltip(cursor
						.getString((cursor.getColumnIndex("killtip"))));
				data.setBg(cursor.getString((cursor.getColumnIndex("bg"))));
				data.setKeyword(cursor.getString((cursor.getColumnIndex("keyword"))));
				data.setModified(cursor.getString((cursor
						.getColumnIndex("modified"))));
				data.setBlood_base(cursor.getString((cursor
						.getColumnIndex("blood_base"))));
				data.setBlood_inc(cursor.getString((cursor
						.getColumnIndex("blood_inc"))));
				data.setMana_base(cursor.getString((cursor
						.getColumnIndex("mana_base"))));
				data.setMana_inc(cursor.getString((cursor
						.getColumnIndex("mana_inc"))));
				data.setAttack_base(cursor.getString((cursor
						.getColumnIndex("attack_base"))));
				data.setAttack_inc(cursor.getString((cursor
						.getColumnIndex("attack_inc"))));
				data.setAttack_speed_base(cursor.getString((cursor
						.getColumnIndex("attack_speed_base"))));
				data.setAttack_speed_inc(cursor.getString((cursor
						.getColumnIndex("attack_speed_inc"))));
				data.setArmor_base(cursor.getString((cursor
						.getColumnIndex("armor_base"))));
				data.setArmor_inc(cursor.getString((cursor
						.getColumnIndex("armor_inc"))));
				data.setBlood_recovery_base(cursor.getString((cursor
						.getColumnIndex("blood_recovery_base"))));
				data.setBlood_recovery_inc(cursor.getString((cursor
						.getColumnIndex("blood_recovery_inc"))));
				data.setMagic_recovery_base(cursor.getString((cursor
						.getColumnIndex("magic_recovery_base"))));
				data.setMagic_recovery_inc(cursor.getString((cursor
						.getColumnIndex("magic_recovery_inc"))));
				data.setMagic_resistance_base(cursor.getString((cursor
						.getColumnIndex("magic_resistance_base"))));
				data.setMagic_resistance_inc(cursor.getString((cursor
						.getColumnIndex("magic_resistance_inc"))));
				data.setArea(cursor.getString((cursor.getColumnIndex("area"))));
				data.setNickpinyin(cursor.getString((cursor
						.getColumnIndex("nickpinyin"))));
				data.setPic_url(cursor.getString((cursor.getColumnIndex("pic_url"))));
				data.setUid(cursor.getInt((cursor.getColumnIndex("uid"))));
				data.setUuid(cursor.getInt((cursor.getColumnIndex("uuid"))));
				data.setSendtime(cursor.getInt((cursor.getColumnIndex("sendtime"))));
				data.setUptime(cursor.getInt((cursor.getColumnIndex("uptime"))));

				// Entries are appended in cursor order, so the list keeps ascending id order.
				dataList.add(data);
			}

			cursor.close();
			db.setTransactionSuccessful();
			db.endTransaction();

			// As in every query here, the handle is closed before returning, so the next call must
			// fetch a fresh one, which each method does at its start.
			db.close();
			return dataList;
		}
	
}
