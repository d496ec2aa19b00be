/*
 * Reads chapter rows from the tb_chapter_title table of a database that ReleaseDataBaseActivity
 * opens by file name at construction. getChapters turns each row into a Chapter, and close
 * releases the database.
 */
package middle.school.DBDefinition;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节的操作
 * 
 */
public class ChapterDao {
	private SQLiteDatabase database;

	public ChapterDao(Context context,final String dbFileName) {
		ReleaseDataBaseActivity releaseDB = new ReleaseDataBaseActivity(context,dbFileName);
		this.database = releaseDB.openDatabase();
	}

	/**
	 * 获取所有问题章节
	 */
	public List getChapters() {
		List list = new ArrayList();
		// 创建查询Cursor
		Cursor cursor = this.database
				.rawQuery("select distinct(id),ChapterName from tb_chapter_title", null);

		// 循环记录集合
		while (cursor.moveToNext()) {

			int index = cursor.getColumnIndex("id");
			int id = cursor.getInt(index);
			index = cursor.getColumnIndex("ChapterName");

			String chapter = cursor.getString(index);

			list.add(new Chapter(id,chapter));

		}
		// 关闭游标
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	public void close(){
		this.database.close();
	}
	
}
