/*
 * Supplies the SQL that creates the historyResult table; IF NOT EXISTS means rerunning it leaves
 * an existing table untouched.
 */
package middle.school.DBDefinition;

public class HistoryTable {

	public static String createTableSql(){
		
		String sql = "create table if not exists historyResult(" +
				"id integer primary key autoincrement," +
				"userName varchar(64)," +
				"curTime varchar(64)," +
				"useTime varchar(64)," +
				"hisResult varchar(64))";
		
		return sql;
	}
}
