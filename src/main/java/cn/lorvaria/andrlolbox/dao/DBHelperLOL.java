/*
 * Keeps one helper per process: init makes it with the application context, and getInstance
 * returns it, or null before init. createDataBase must run before the database is opened. It reads
 * the whole asset, runs its statements in one transaction and deletes a half-built file on
 * failure.
 */
package cn.lorvaria.andrlolbox.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the hero database. createDataBase builds it from the text asset lol_hero.sql (schema and
 * rows, statements ending with ";" at a line's end) when the database file is absent.
 */
public class DBHelperLOL extends SQLiteOpenHelper {

	private static final String DB_NAME = "lol_hero.db";
	private static final String DB_ASSET = "lol_hero.sql";
	private static final int DB_VERSION = 1;

	private static DBHelperLOL instance;
	private final Context context;

	private DBHelperLOL(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	public static void init(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to an activity.
			instance = new DBHelperLOL(context.getApplicationContext());
		}
	}

	public static DBHelperLOL getInstance() {
		return instance;
	}

	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		String sql;
		try (InputStream in = context.getAssets().open(DB_ASSET)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			sql = bytes.toString("UTF-8");
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		boolean built = false;
		db.beginTransaction();
		try {
			// Splits only where ';' is followed by optional whitespace and a newline, so a ';' in
			// the middle of a line does not end a statement.
			for (String statement : sql.split(";\\s*\n")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
			// Stamping DB_VERSION makes SQLiteOpenHelper treat the file as current later, so it
			// calls neither onCreate nor onUpgrade.
			db.setVersion(DB_VERSION);
			db.setTransactionSuccessful();
			built = true;
		} finally {
			db.endTransaction();
			db.close();
			// Any exception leaves built false, so the partial file is deleted and the next call
			// rebuilds it instead of returning early at the exists check.
			if (!built) {
				context.deleteDatabase(DB_NAME);
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// the database is built by createDataBase from the asset
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
