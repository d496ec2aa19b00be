/*
 * Reads the tb_joke table of a database that ReleaseDataBaseActivity opens by file name. getJokes
 * returns one page of rows as Joke objects, and countJokes returns the number of rows. Both return
 * empty results when the database failed to open. lastSql keeps the text of the most recent query.
 */
package middle.school.DBDefinition;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 笑话的操作
 * 
 */
public class JokeDao {

	private static String tableName = "tb_joke";
	private static String idColumn = "id";
	private static String titleColumn = "title";
	private static String jokeTextColumn = "joketext";
	private String lastSql;
	
	private SQLiteDatabase database;

	public JokeDao(Context context,final String dbFileName) {
		ReleaseDataBaseActivity releaseDB = new ReleaseDataBaseActivity(context,dbFileName);
		this.database = releaseDB.openDatabase();

	}

	/**
	 * 分页获取笑话
	 */
	public List getJokes(int start, int num) {
		List list = new ArrayList();
		if (database != null) {

			// 创建查询Cursor
			lastSql = "";
			// SQLite's LIMIT offset,count form: start is a zero-based offset, so start 20 with num
			// 10 returns the 21st to 30th rows.
			lastSql = "select * from " + tableName + " limit ?,?";
			Cursor c = database.rawQuery(lastSql, new String[] {
					String.valueOf(start), String.valueOf(num) });

			// 循环记录集合
			while (c.moveToNext()) {

				int index = c.getColumnIndex(idColumn);
				int sId = c.getInt(index);
				index = c.getColumnIndex(titleColumn);
				String title = c.getString(index);
				index = c.getColumnIndex(jokeTextColumn);
				String jokeText = c.getString(index);

				list.add(new Joke(sId,title, jokeText));

			}

			// 关闭游标
			if (!c.isClosed()) {

				c.close();
			}

			return list;
		} else {

			return list;
		}

	}
	
	public long countJokes(){
		
		long cnt = 0;
		
		if(database != null){
			// 创建查询Cursor
			lastSql = "";
			// COUNT on the id column counts only rows whose id is not null.
			lastSql = "select count("+idColumn+") from " + tableName;
	
			Cursor c = database.rawQuery(lastSql, null);
            if(c.moveToNext()){
            	cnt = c.getLong(0);
        		// 关闭游标
        		if (!c.isClosed()) {

        			c.close();
        		}
            }else{
            	// 关闭游标
        		if (!c.isClosed()) {

        			c.close();
        		}
            }
		}
		
		return cnt;
 }
 
	/**
	 * Releases the open database; call it once reading is done.
	 */
	public void close(){
		this.database.close();
	}
}
