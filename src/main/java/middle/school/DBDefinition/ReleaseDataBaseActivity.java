/*
 * Opens SQLite database files. openDatabase uses a file named dbName in the Question folder of
 * external storage, creating it if absent; openDatabaseFile first creates the directory and file
 * it is given. Both return null instead of throwing when opening fails, so callers must check the
 * result.
 */
package middle.school.DBDefinition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ReleaseDataBaseActivity {

	/**
	 * Computed per instance from the external storage root when the object is created.
	 */
	private final String questionDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Question";
	private  String dbName= null; 
	private Context context;
	
	public ReleaseDataBaseActivity(final Context pContext)
	{
		this.context = pContext;
	}
	
	public ReleaseDataBaseActivity(final Context pContext,String dbName)
	{	
		this.context = pContext;
		this.dbName = dbName;
	}
	
	/**
	 * 获取数据库实例
	 */       
	public SQLiteDatabase openDatabase() {             
		SQLiteDatabase db = null;
		try {  
			db = SQLiteDatabase.openOrCreateDatabase(questionDir+"/"+this.dbName, null);             
		} catch (Exception e) {             
		}

		return db;
	}
	
	/**
	 * 获取数据库实例
	 */       
	public SQLiteDatabase openDatabaseFile(final boolean isAddSuffix,String dictionaryPath, String dataBasePath) {             
		SQLiteDatabase db = null;
		try {  
			File dbFileDict = new File(dictionaryPath);
			File dir = new File(dataBasePath);
			// mkdirs also creates any missing parent directories; a failure here shows up later as
			// a null result.
			if(!dir.exists()){
				dir.mkdirs();
			}
			if(!dbFileDict.exists()){
				try {
					dbFileDict.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			db = SQLiteDatabase.openOrCreateDatabase(dbFileDict, null);             
		} catch (Exception e) {             
		}             

		return db;
	}
}
