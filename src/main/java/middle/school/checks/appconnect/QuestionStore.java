/*
 * Wraps one SQLite database that holds a question table of per-app timing and display-flag rows
 * and a history table of results. open must be called before any other method and close after,
 * since every query goes through the database field that open sets. Rows are found by Name,
 * ShowTime, SetupTime with SetupType, or Checks. The codes 0 to 3 in updateShowFlag and existsShow
 * select the InstallShow, StartShow, SmsShow and RandomShow columns.
 */
package middle.school.checks.appconnect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import middle.school.DBDefinition.HisResult;
import middle.school.DBDefinition.HistoryTable;

public class QuestionStore {
	
	private DbHelper dbHelper;
	private SQLiteDatabase database;
	private Context context;
	/**
	 * Two days in milliseconds: 1000*3600*24*2 = 172,800,000.
	 */
	private final long validityMillis = 1000L * 3600L * 24L * 2L; 
	
	// app客户端今天的时间
	public static final String Q_AppDay = "AppTime";
	// 应用判断时间
	public static final String Q_UrlTime = "UrlActiveTime";
	// 要显示的日期
	public static final String Q_ShowDay = "ShowTime";
	// 安装时间
	public static final String Q_InstallTime = "SetupTime";
	// 安装类型
	public static final String Q_SetupType = "SetupType";
	// 安装显示标志
	public static final String Q_InstallShow = "InstallShow";
	// 第一次运行显示标志
	public static final String Q_StartShow = "StartShow";
	// 短信显示标志
	public static final String Q_SMSShow = "SmsShow";
	// 时间随机显示标志
	public static final String Q_RandomShow = "RandomShow";
	// 校验码字段
	public static final String Q_Checks = "Checks";
	// 应用名称字段
	public static final String Q_Name = "Name";
	
	public QuestionStore (Context context) {
		this.context = context;
	}
	
	/**
	 * Falls back to a read-only handle when a writable one cannot be opened; the insert, update
	 * and delete methods then fail.
	 */
	public void open () {
		dbHelper = new DbHelper(this.context);
		try {
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			database = dbHelper.getReadableDatabase();
		}
	}
	
	public void close () {
		// Throws NullPointerException if open was never called.
		database.close();
	}
	
	public long insertCheck(String codeStr) {
		ContentValues values = new ContentValues();
		values.put(Q_Checks, codeStr);
		Log.v("TAG", "写入加密后的code");
		// Only Checks is set; naming _id as the null column lets SQLite accept a row with no other
		// values. Returns the new row id, or -1 on error.
		return database.insert("question", "_id", values);
	}
	
	private String formatTime(long currentTime) {
		// Gives 14 digits, year through second, in the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(new Date(currentTime));
	}
		
	public long insertQuestion (String name, String urlTime, 
				int setupType, String setupTime) {
		ContentValues values = new ContentValues();
		values.put(Q_Name, name);
		values.put(Q_UrlTime, urlTime);
		values.put(Q_SetupType, setupType);
		values.put(Q_InstallTime, setupTime);
		// ShowTime and the four flag columns stay NULL until resetQuestion or updateShowFlag sets
		// them.
		values.put(Q_AppDay, formatTime(System.currentTimeMillis()));
		return database.insert("question", null, values);
	}
	
	// 重新赋值
	public boolean resetQuestion (String name, 
		String tipTime, String showTime) {
		// Updates every row with this Name: it writes the two times and sets SetupType and all
		// four flags to 0. Returns true when at least one row changed.
		String where = Q_Name + "=?";
		ContentValues values = new ContentValues();
		values.put(Q_UrlTime, tipTime);
		values.put(Q_ShowDay, showTime);
		values.put(Q_SetupType, 0);
		values.put(Q_InstallShow, 0);
		values.put(Q_StartShow, 0);
		values.put(Q_SMSShow, 0);
		values.put(Q_RandomShow, 0);
		return database.update("question", values, where, new String[] {String.valueOf(name)}) > 0;
	}
	
	// 修改触发标志
	public boolean updateShowFlag (String showDay, 
			int showType, int flag) {
		// Rows are matched by ShowTime, not by Name, so every row sharing that day gets the flag.
		String where = Q_ShowDay + "=?";
		ContentValues values = new ContentValues();
		String field = "";
		switch (showType) {
		case 0:
			field = Q_InstallShow;
			break;
		case 1:
			field = Q_StartShow;
			break;
		case 2:
			field = Q_SMSShow;
			break;
		case 3:
			field = Q_RandomShow;
			break;
		}
		values.put(field, flag);
		return database.update("question", values, where, new String[] {String.valueOf(showDay)}) > 0;
	}
	
	// 判断校验码是否已存在
	public boolean hasCheck (String codeStr) {
		String columns[] = {"_id"};
		String where = Q_Checks + "=?";
		// Returns true when any row carries this Checks value; the cursor is closed on both paths.
		Cursor cursor = database.query(true, "question", columns, where, new String[] {String.valueOf(codeStr)}, null, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	// 判断在该时间触发过没有
	public boolean existsShow (String timeStr, int what, long timestamp) {
		String field = "";
		String columns[] = {"_id"};
		switch (what) {
		case 0:
			field = Q_InstallShow;
			break;
		case 1:
			field = Q_StartShow;
			break;
		case 2:
			field = Q_SMSShow;
			break;
		case 3:
			field = Q_RandomShow;
			break;
		}
		// timestamp is written into the SQL as a number while timeStr is bound. Example: what 1
		// and timestamp 0 give ShowTime=? and StartShow=0. Such a test never matches a NULL flag,
		// which rows have between insertQuestion and resetQuestion.
		String where = Q_ShowDay + "=? and " + field + "=" + timestamp;
		Cursor cursor = database.query(true, "question", columns, where, new String[] {String.valueOf(timeStr)}, null, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	// 以应用名称为条件查询该数据是否存在
	public boolean existsByName (String name) {
		// Extra columns are fetched, but only whether a row exists decides the result.
		String columns[]={"_id", Q_UrlTime, Q_InstallTime, Q_SetupType};	
		String where = Q_Name + "=?";
		Cursor cursor = database.query(true, "question", columns, where, new String[] {String.valueOf(name)}, null, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	// 以应用名称为条件查询应用判断时间
	public String getUrlActiveTime (String name) {
		String urlTime = "";
		String columns[]={"_id", Q_UrlTime};	
		String where = Q_Name + "=?";
		Cursor cursor = database.query(true, "question", columns, where, new String[] {String.valueOf(name)}, null, null, null, null);
		// Reads UrlActiveTime from the first row whose Name matches; "" when none does.
		if (cursor.moveToFirst()) {
			urlTime = cursor.getString(cursor.getColumnIndex(Q_UrlTime));
			cursor.close();
		} else {
			cursor.close();
		}
		return urlTime;
	}
	
	// 以应用安装时间和安装类型为条件查询该数据是否存在
	public boolean existsBySetup(String setupTime, long setupType) {
		String columns[]={"_id", Q_Name, Q_UrlTime, Q_SetupType};
		// setupType is written into the SQL as a number, and SetupTime is bound.
		String where = Q_InstallTime + "=? and " + Q_SetupType + "=" + setupType;
		Cursor cursor = database.query(true, "question", columns, where, new String[] {String.valueOf(setupTime)}, null, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	// 插入日志
	public void insertHistory(HisResult hisResult) {
		ContentValues values = new ContentValues();
		values.put("curTime", hisResult.getCurTime());
		values.put("useTime", hisResult.getUseTime());
		values.put("hisResult", hisResult.getHisResult());
		// The HisResult name is stored in the userName column.
		values.put("userName", hisResult.getName());
		database.insert("historyResult", null, values);
	}
	
	// 查询所有历史记录
	public ArrayList queryHistory(String tableName) {
		// Reads every row of tableName in cursor order and gives an empty list for an empty table.
		// The table needs curTime, useTime, hisResult and userName columns; otherwise
		// getColumnIndex returns -1 and getString throws.
		Cursor cursor = database.query(tableName, 
				null, null, null, null, null, null);
		boolean result = cursor.moveToFirst();
		ArrayList hisResultList = new ArrayList();
		while (result) {
			String curTime = cursor.getString(cursor.getColumnIndex("curTime"));
			String useTime = cursor.getString(cursor.getColumnIndex("useTime"));
			String hisResult = cursor.getString(cursor.getColumnIndex("hisResult"));
			String userName = cursor.getString(cursor.getColumnIndex("userName"));
			HisResult historyResult = new HisResult(curTime, useTime, hisResult, userName);
			hisResultList.add(historyResult);
			result = cursor.moveToNext();
		}
		cursor.close();
		return hisResultList;
	}
	
	// 清除表中内容
	public void clearTable (String tableName) {
		// A null where clause deletes every row; the table itself remains.
		database.delete(tableName, null, null);
	}
	
	public String getCurrentDate () {
		Calendar nowDate = Calendar.getInstance();
		// MONTH counts from 0, hence the +1. The parts are not zero-padded.
		String thisDate = nowDate.get(Calendar.YEAR) + "/" + (nowDate.get(Calendar.MONTH) + 1) + "/"
				+ nowDate.get(Calendar.DAY_OF_MONTH);
		return thisDate;
	}

	/**
	 * Opens QuestionDb.db at schema version 1.
	 */
	private static class DbHelper extends SQLiteOpenHelper {
		
		public DbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			
		}
		
		public DbHelper(Context context) {
			this(context, "QuestionDb.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// Columns typed INTERGER still get integer affinity under SQLite's rules, because
				// the type name contains INT.
				db.execSQL("CREATE TABLE question ("
							+ "_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
							+ "Name TEXT,"
							+ "UrlActiveTime TEXT,"
							+ "SetupTime TEXT,"
							+ "SetupType INTERGER,"
							+ "AppTime TEXT,"
							+ "ShowTime TEXT,"
							// 是否已显示该触发类型
							+ "InstallShow INTERGER,"		
							+ "StartShow INTERGER,"
							+ "SmsShow INTERGER,"
							+ "Checks TEXT,"
							+ "RandomShow INTERGER);");
				db.execSQL(HistoryTable.createTableSql());
			} catch (Exception ex) {
				Log.v("TAG", "表已经存在");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only question is dropped before onCreate runs again; the history table is not
			// dropped here.
			db.execSQL("DROP TABLE IF EXISTS question");
			onCreate(db);
		}

	}
	
}
