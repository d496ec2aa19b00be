/*
 * Persists exam questions in a SQLite database held open by one QuestionDao and reads them back as
 * ExamQuestion objects. Top-level rows go to super_question and child rows to child_question,
 * linked by the child's SuperPageId matching the parent's PageId and by a shared ichapter value.
 * Every super-question query walks its cursor and builds one ExamQuestion per row. For a row of
 * Type 6 with a non-empty ChildList, it calls loadChildQuestions to append that row's children
 * right behind it in the same list. A chapter table and a user table can be created on demand, and
 * close ends the shared handle for every method.
 */
package middle.school.DBDefinition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QuestionDao {
	/**
	 * Set once by a constructor and used by every method. Each method tests it for null first and
	 * then returns 0, false, an empty list or nothing, so a null handle yields empty results
	 * instead of exceptions.
	 */
	private SQLiteDatabase database;
	private static String childQuestionTable = "child_question";
	private static String superQuestionTable = "super_question";
	private static String idColumn = "id";
	private static String pageIdColumn = "PageId";
	private static String textColumn = "Text";
	private static String typeColumn = "Type";
	private static String optionAColumn = "A";
	private static String optionBColumn = "B";
	private static String optionCColumn = "C";
	private static String optionDColumn = "D";
	private static String answerColumn = "Answer";
	private static String explainColumn = "Explain";
	private static String childListColumn = "ChildList";
	private static String superPageIdColumn = "SuperPageId";
	/**
	 * The six columns from here to Score do not hold what their names suggest; the insert methods
	 * and every query pair them with the answer count, right count, wrong count, score, level and
	 * rating of an ExamQuestion.
	 */
	private static String ifImageColumn = "IfImage";
	private static String chapterColumn= "ichapter";
	private static String titleColumn= "ititle";
	private static String warehouseColumn= "iwarehouse";
	private static String errorColumn = "ierror";
	private static String scoreColumn = "Score";
	private static String chapterTitleTable = "tb_chapter_title";
	private static String chapterNameColumn = "ChapterName";
	/**
	 * The table has no UNIQUE constraint on ChapterName, so uniqueness rests on insertChapter
	 * checking for the name before it inserts.
	 */
	public static final String CREATE_CHAPTER_TABLE = "CREATE TABLE "
			+ chapterTitleTable + " (" + idColumn
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + chapterNameColumn
			+ " TEXT);";

	private static String userTable = "tb_user";
	private static String userIdColumn = "tid";
	private static String userNameColumn = "uname";
	private static String passwordColumn = "upasswd";

	/**
	 * Both varchar2(50) and char(16) contain CHAR, so SQLite gives these columns TEXT affinity and
	 * enforces neither length.
	 */
	public static final String CREATE_USER_TABLE = "CREATE TABLE " + userTable
			+ " (" + userIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ userNameColumn + " varchar2(50)," + passwordColumn + " char(16));";

	/**
	 * Type and the six trailing columns are declared INTERGER, a name that contains INT, so SQLite
	 * still gives them INTEGER affinity; that lets the string-bound "= ?" filters in the queries
	 * compare numerically. Score receives a float rating: a whole value such as 4.0 is stored as
	 * 4, while 3.5 stays REAL.
	 */
	public static final String CREATE_SUPER_QUESTION_TABLE = "CREATE TABLE "
			+ superQuestionTable + " (" + idColumn
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ pageIdColumn + " TEXT,"
			+ typeColumn+" INTERGER," + textColumn + " TEXT,"
			+ optionAColumn + " TEXT," 
			+ optionBColumn + " TEXT," 
			+ optionCColumn + " TEXT," 
			+ optionDColumn + " TEXT," 
			+ answerColumn + " TEXT," 
			+ explainColumn + " TEXT," 
			+ childListColumn + " TEXT,"
			+ ifImageColumn+" INTERGER," 
			+ chapterColumn+" INTERGER," 
			+ titleColumn+" INTERGER," 
			+ warehouseColumn+" INTERGER," 
			+ errorColumn+" INTERGER," 
			+ scoreColumn+" INTERGER);";

	/**
	 * Same layout as the super table plus SuperPageId, which holds the parent's PageId as a number
	 * so loadChildQuestions can match it against Integer.parseInt of that PageId.
	 */
	public static final String CREATE_CHILD_QUESTION_TABLE = "CREATE TABLE "
			+ childQuestionTable + " (" + idColumn
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ pageIdColumn + " TEXT,"
			+ typeColumn+" INTERGER," + textColumn + " TEXT,"
			+ optionAColumn + " TEXT,"
			+ optionBColumn + " TEXT," 
			+ optionCColumn + " TEXT," 
			+ optionDColumn + " TEXT," 
			+ answerColumn + " TEXT," 
			+ explainColumn + " TEXT," 
			+ childListColumn + " TEXT,"
			+ superPageIdColumn+" INTERGER," 
			+ ifImageColumn +" INTERGER," 
			+ chapterColumn + " INTERGER," 
			+ titleColumn + " INTERGER," 
			+ warehouseColumn +" INTERGER," 
			+ errorColumn + " INTERGER," 
			+ scoreColumn + " INTERGER);";
	
	/**
	 * Holds the text of the statement a method is about to run and is rebuilt before each use.
	 * loadChildQuestions overwrites it inside the outer query loops, which is harmless because the
	 * outer cursor was already created from the earlier string.
	 */
	private String lastSql;
	
	/**
	 * Only opens the database at dbPath and creates no tables, so the query methods fail inside
	 * SQLite unless the file already holds the tables they name.
	 */
	public QuestionDao(Context context, String dbPath){
		ReleaseDataBaseActivity dbActivity = new ReleaseDataBaseActivity(context,dbPath);
		database = dbActivity.openDatabase();
	}

	/**
	 * After opening the database chosen by uidName and chapterTableName, issues CREATE TABLE for
	 * both question tables. Each statement has its own try, so a failure of the first, such as the
	 * table already existing, still lets the second run. Any exception, not only that one, is
	 * logged at verbose level and dropped.
	 */
	public QuestionDao(Context context, String uidName, String chapterTableName) {
		ReleaseDataBaseActivity dbActivity = new ReleaseDataBaseActivity(
				context);
		database = dbActivity.openDatabaseFile(true, uidName, chapterTableName);
		try {
			if (database != null) {
				database.execSQL(CREATE_SUPER_QUESTION_TABLE);
			}
		} catch (Exception ex) {
			Log.v("TAG", "表已经存在");
		}
		try {
			if (database != null) {
				database.execSQL(CREATE_CHILD_QUESTION_TABLE);
			}
		} catch (Exception ex) {
			Log.v("TAG", "表已经存在");
		}
	}

	/**
	 * Must run before insertChapter or queryChapterId on a fresh database. Calling it again fails
	 * inside SQLite because the table exists, and that failure is only logged.
	 */
	public void createChapterTable() {
		try {
			if (database != null) {
				database.execSQL(CREATE_CHAPTER_TABLE);
			}
		} catch (Exception ex) {
			Log.v("TAG", "表已经存在");
		}

	}

	/**
	 * Same pattern as createChapterTable; no method in this class reads or writes the user table
	 * afterwards.
	 */
	public void createUserTable() {
		try {
			if (database != null) {
				database.execSQL(CREATE_USER_TABLE);
			}
		} catch (Exception ex) {
			Log.v("TAG", "表已经存在");
		}
	}

	/**
	 * pageId must equal the parent's PageId as a number, and the child's getRightCount must equal
	 * the parent's, because loadChildQuestions filters on SuperPageId and ichapter together.
	 * Returns the new row id, -1 if SQLite rejects the insert, or 0 without a database.
	 */
	public long insertChildQuestion(ExamQuestion child, int pageId) {
		if (database == null) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put(pageIdColumn, child.getId());
		values.put(typeColumn, child.getIndex());
		values.put(textColumn, child.getText());
		values.put(optionAColumn, child.getOptionA());
		values.put(optionBColumn, child.getOptionB());
		values.put(optionCColumn, child.getOptionC());
		values.put(optionDColumn, child.getOptionD());
		values.put(answerColumn, child.getRemark());
		values.put(explainColumn, child.getHint());
		// ChildList is fixed to the word Child here. Child rows are read only through
		// loadChildQuestions, which does not recurse, so this value never triggers a further child
		// lookup.
		values.put(childListColumn, "Child");
		values.put(superPageIdColumn, pageId);
		values.put(ifImageColumn, child.getAnswerCount());
		values.put(chapterColumn, child.getRightCount());
		values.put(titleColumn, child.getWrongCount());
		values.put(warehouseColumn, child.getScore());
		values.put(errorColumn, child.getLevel());
		values.put(scoreColumn, child.getRating());
		return database.insert(childQuestionTable, null, values);
	}

	/**
	 * Same return values as insertChildQuestion. The answer count (image flag) goes into IfImage;
	 * counts, score (collect flag), level and rating go into ichapter, ititle, iwarehouse, ierror
	 * and Score, and every query below reads them back through that same pairing.
	 */
	public long insertSuperQuestion(ExamQuestion question) {
		if (database == null) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put(pageIdColumn, question.getId());
		values.put(typeColumn, question.getIndex());
		values.put(textColumn, question.getText());
		values.put(optionAColumn, question.getOptionA());
		values.put(optionBColumn, question.getOptionB());
		values.put(optionCColumn, question.getOptionC());
		values.put(optionDColumn, question.getOptionD());
		values.put(answerColumn, question.getRemark());
		values.put(explainColumn, question.getHint());
		// ChildList takes getAnalysis. A non-empty value together with Type 6, filled from
		// getIndex above, is what makes the query methods fetch children for this row; a NULL here
		// on a Type 6 row makes those queries throw when they call length() on it.
		values.put(childListColumn, question.getAnalysis());
		values.put(ifImageColumn, question.getAnswerCount());
		values.put(chapterColumn, question.getRightCount());
		values.put(titleColumn, question.getWrongCount());
		values.put(warehouseColumn, question.getScore());
		values.put(errorColumn, question.getLevel());
		values.put(scoreColumn, question.getRating());
		return database.insert(superQuestionTable, null, values);
	}

	/**
	 * Returns true when the name was absent and an insert was issued, and false when a row with
	 * that name exists or there is no database. A null name goes through String.valueOf(Object)
	 * and becomes the text "null", so that string is what gets searched.
	 */
	public boolean insertChapter(String chapter) {
		if (database == null) {
			return false;
		}
		String[] columns = { idColumn };
		String selection = chapterNameColumn + "=?";
		Cursor cursor = database.query(true, chapterTitleTable, columns,
				selection, new String[] { String.valueOf(chapter) }, null, null, null, null);
		// 判断查询结果是否有值
		if (!cursor.moveToFirst()) {
			cursor.close();
			ContentValues cv = new ContentValues();
			cv.put(chapterNameColumn, chapter);
			database.insert(chapterTitleTable, null, cv);
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Returns the id of the first matching row, or 0 when the name is absent or there is no
	 * database. AUTOINCREMENT ids start at 1, so 0 serves as a not-found result.
	 */
	public int queryChapterId(String chapter) {
		if (database == null) {
			return 0;
		}
		String[] columns = { idColumn };
		String selection = chapterNameColumn + "=?";
		Cursor cursor = database.query(true, chapterTitleTable, columns,
				selection, new String[] { String.valueOf(chapter) }, null, null, null, null);
		// 判断查询结果是否有值
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(idColumn));
			cursor.close();
			return id;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			return 0;
		}
	}

	/**
	 * Rewrites ichapter, ititle, iwarehouse and ierror, which hold right count, wrong count,
	 * score (the collect flag) and level. Keep the bind array in the same order as the four
	 * placeholders and the id placeholder last.
	 */
	public void updateQuestionStats(ExamQuestion question) {
		if (database == null) {
			return;
		}
		lastSql = "";
		lastSql = "update " + superQuestionTable + " set ";
		lastSql += chapterColumn + " = ?, ";
		lastSql += titleColumn + " = ?, ";
		lastSql += warehouseColumn + " = ?, ";
		lastSql += errorColumn + " = ? ";
		lastSql += " where " + idColumn + "= ? ";

		// Only the four stats columns change; text, options, answer, IfImage and Score keep their
		// inserted values. A row id that matches nothing updates no row and raises no error.
		database.execSQL(lastSql,
				new Object[] { question.getRightCount(),question.getWrongCount(),question.getScore(),question.getLevel(), question.getRowId() });

	}

	/**
	 * Appends the children of one super question to questions. The first argument is matched
	 * against ichapter and the second against SuperPageId. Callers pass
	 * the parent's ichapter value and its PageId as an int.
	 */
	public void loadChildQuestions(int chapter, int superPageId,
			List questions, int parentId) {
		if (database == null) {
			return;
		}
		// Ordering by id, an AUTOINCREMENT key, returns the children in the order
		// insertChildQuestion wrote them.
		lastSql = "select * from " + childQuestionTable + " where "
				+ chapterColumn + " = ? and " + superPageIdColumn
				+ " = ? order by id ";
		Cursor cursor = database.rawQuery(lastSql, new String[] {
				String.valueOf(chapter), String.valueOf(superPageId) });
		String text = "";
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";

		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex(idColumn));
			String pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			int type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			String hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			String analysis = cursor.getString(cursor
					.getColumnIndex(childListColumn));
			int score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			int rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			int wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			int qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			int level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			float rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));


			// Options and answer are turned from SQL NULL into empty strings. Text, hint and
			// analysis are passed on as read and may still be null.
			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}

			// child questions carry the id of their parent question
			ExamQuestion childQuestion = new ExamQuestion(parentId, pageId,text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			// Adding into the caller's list, rather than a new one, is what places these children
			// directly after their parent, which the caller added just before this call.
			questions.add(childQuestion);

		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

	}

	/**
	 * Returns at most length super rows starting at offset start, with each parent's children
	 * placed right after it. For start 20 and length 10, SQLite yields the 21st to 30th rows. If
	 * two of those are Type 6 parents with three children each, the list holds 16 entries. With no
	 * ORDER BY, which rows fall in a page follows SQLite's scan order.
	 */
	public List querySuperQuestionsPage(int start, int length) {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		lastSql = "select * from " + superQuestionTable + " limit ?,?";
		Cursor cursor = database.rawQuery(lastSql, new String[] {
				String.valueOf(start), String.valueOf(length) });
		int id = 0;
		String pageId = "";
		String text = "";
		int type = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";
		String analysis = "";
		String hint = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating = 0f;

		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));

			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}
			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			questionList.add(superQuestion);
			// On this branch PageId must parse as an int, or NumberFormatException propagates out
			// of the method. rCount is this row's ichapter value, which loadChildQuestions matches
			// against the children's ichapter.
			if (type == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;
	}

	/**
	 * Returns up to amount super rows in random order. Children follow their parents and do not
	 * count against amount, so asking for 5 can return more than 5 entries. If amount exceeds the
	 * row count, every row comes back shuffled.
	 */
	public List queryRandomSuperQuestions(int amount) {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		lastSql = "select * from " + superQuestionTable
				+ " order by random() limit ?";
		Cursor cursor = database.rawQuery(lastSql,
				new String[] { String.valueOf(amount) });
		int id = 0;
		String pageId = "";
		String text = "";
		int type = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";
		String hint = "";
		String analysis = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating = 0f;


		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));

			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}
			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			questionList.add(superQuestion);
			if (type == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;
	}

	/**
	 * Counts super rows only; child rows are excluded. count() without GROUP BY yields exactly one
	 * row, so the first pass of the loop returns the total, which is 0 for an empty table.
	 */
	public long countSuperQuestions() {
		if (database == null) {
			return 0;
		}
		lastSql = "";
		lastSql = "select count(" + idColumn + ") from " + superQuestionTable;
		Cursor cursor = database.rawQuery(lastSql, null);
		while (cursor.moveToNext()) {
			long count = cursor.getLong(0);
			if (!cursor.isClosed()) {
				cursor.close();
			}
			return count;
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return 0;
	}

	/**
	 * Returns every super row whose Type equals type, shuffled by random(), with children after
	 * their parents. Children come from the child table without any Type filter. The local index
	 * holds the row's Type, so for type 6 each row with a non-empty ChildList pulls in its
	 * children.
	 */
	public List querySuperQuestionsByType(int type) {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		lastSql = "select * from " + superQuestionTable + " where "
				+ typeColumn + " = ? order by random() ";
		Cursor cursor = database.rawQuery(lastSql,
				new String[] { String.valueOf(type) });
		int id = 0;
		String pageId = "";
		String text = "";
		int index = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";
		String hint = "";
		String analysis = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating = 0f;

		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			index = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));

			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}
			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					index, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			questionList.add(superQuestion);
			if (index == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;

	}

	/**
	 * Filters on ichapter, which insertSuperQuestion fills from getRightCount, and orders by id.
	 * Passing 3 returns super rows storing 3. Because rCount then equals 3 for each of them, every
	 * parent is followed by its children whose ichapter is also 3.
	 */
	public List querySuperQuestionsByChapter(int chapter) {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		lastSql = "select * from " + superQuestionTable + " where "
				+ chapterColumn + " = ? order by id ";
		Cursor cursor = database.rawQuery(lastSql,
				new String[] { String.valueOf(chapter) });
		int id = 0;
		String pageId = "";
		String text = "";
		int type = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";
		String hint = "";
		String analysis = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating =0.0f;

		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));

			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}
			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			questionList.add(superQuestion);
			if (type == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;

	}

	/**
	 * Selects rows whose ierror, written from getLevel, is exactly 1. A row with level 2 or 0 is
	 * left out. Children of a matching parent are appended whatever their own ierror value.
	 */
	public List querySuperQuestionsWithErrors() {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		lastSql = "select * from " + superQuestionTable + " where "
				+ errorColumn + " = 1 order by id ";
		Cursor cursor = database.rawQuery(lastSql, null);
		int id = 0;
		String pageId = "";
		String text = "";
		int type = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String remark = "";
		String hint = "";
		String analysis = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating = 0f;


		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));


			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}
			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level, rating,hint, analysis);
			questionList.add(superQuestion);
			if (type == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;

	}

	/**
	 * Only rows whose iwarehouse value (written from getScore) is exactly 1, in id order.
	 */
	public List querySuperQuestionsInWarehouse() {
		List questionList = new ArrayList();
		if (database == null) {
			return questionList;
		}
		// Children of matching parents are appended regardless of their own iwarehouse value,
		// since loadChildQuestions filters only on ichapter and SuperPageId.
		lastSql = "select * from " + superQuestionTable + " where "
				+ warehouseColumn + " = 1 order by id ";
		Cursor cursor = database.rawQuery(lastSql, null);
		int id = 0;
		String pageId = "";
		String text = "";
		int type = 0;
		String optionA = "";
		String optionB = "";
		String optionC = "";
		String optionD = "";
		String hint = "";
		String remark = "";
		String analysis = "";
		int score = 0;
		int rCount = 0;
		int wCount = 0;
		int qCount = 0;
		int level = 0;
		float rating = 0f;

		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex(idColumn));
			pageId = cursor.getString(cursor.getColumnIndex(pageIdColumn));
			text = cursor.getString(cursor.getColumnIndex(textColumn));
			type = cursor.getInt(cursor.getColumnIndex(typeColumn));
			optionA = cursor.getString(cursor.getColumnIndex(optionAColumn));
			optionB = cursor.getString(cursor.getColumnIndex(optionBColumn));
			optionC = cursor.getString(cursor.getColumnIndex(optionCColumn));
			optionD = cursor.getString(cursor.getColumnIndex(optionDColumn));
			remark = cursor.getString(cursor.getColumnIndex(answerColumn));
			hint = cursor.getString(cursor.getColumnIndex(explainColumn));
			analysis = cursor.getString(cursor.getColumnIndex(childListColumn));
			score = cursor.getInt(cursor.getColumnIndex(ifImageColumn));
			rCount = cursor.getInt(cursor.getColumnIndex(chapterColumn));
			wCount = cursor.getInt(cursor.getColumnIndex(titleColumn));
			qCount = cursor.getInt(cursor.getColumnIndex(warehouseColumn));
			level = cursor.getInt(cursor.getColumnIndex(errorColumn));
			rating = cursor.getFloat(cursor.getColumnIndex(scoreColumn));

			if (null == optionA) {
				optionA = "";
			}
			if (null == optionB) {
				optionB = "";
			}
			if (null == optionC) {
				optionC = "";
			}
			if (null == optionD) {
				optionD = "";
			}
			if (null == remark) {
				remark = "";
			}

			ExamQuestion superQuestion = new ExamQuestion(id, pageId, text,
					type, optionA, optionB, optionC, optionD, remark, score,
					rCount, wCount, qCount, level,rating, hint, analysis);
			questionList.add(superQuestion);
			if (type == 6 && analysis.length() > 0) {
				loadChildQuestions(rCount, Integer.parseInt(pageId),
						questionList, id);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return questionList;

	}

	/**
	 * After this, any further call on this instance throws from SQLiteDatabase, because the
	 * database is not reopened. With no database open it does nothing.
	 */
	public void close() {
		// Lists returned earlier stay usable after this call, because each query copies its rows
		// into ExamQuestion objects and closes its cursor before returning.
		if (database != null)
			database.close();
	}

}
