/*
 * Owns the SQLite database named demo at schema version 5, creating every table on a fresh install
 * and bringing older installs up step by step. onCreate builds the version 5 schema directly,
 * reusing the same create and alter helpers that onUpgrade applies for the steps an older version
 * lacks. getInstance hands out one shared helper, and getOpenCounter one shared counter that DAOs
 * such as MaterialDao use to open and close the database in step.
 */
package download.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.feng.xuehuiwang.utils.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built helper; the
	 * Context passed on the first call is the one kept.
	 */
	private static volatile DatabaseHelper instance = null;
	private AtomicInteger openCounter;

	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			synchronized(DatabaseHelper.class){
				if(instance==null){
					instance = new DatabaseHelper(context);	
				}
			}
		}
		return instance;
	}
	

	/**
	 * Created lazily once and handed to every caller, so all their open and close counts add up on
	 * one database connection.
	 */
	public AtomicInteger getOpenCounter() {

		if(openCounter==null){
			synchronized(AtomicInteger.class){
				if(openCounter == null){
					openCounter = new AtomicInteger();
				}
			}
		}
		return openCounter;
	}

	/**
	 * Null makes SQLiteOpenHelper use its default cursors.
	 */
	public static SQLiteDatabase.CursorFactory cursorFactory = null;
	private static final String DATABASE_NAME = "demo";
	/**
	 * When the stored version is lower, SQLiteOpenHelper calls onUpgrade with that stored version
	 * as oldVersion.
	 */
	private static final int DATABASE_VERSION = 5;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, cursorFactory, DATABASE_VERSION);
	}

	private static void createLiveTables(SQLiteDatabase db){
		db.execSQL("CREATE TABLE IF NOT EXISTS liveplayposition(id INTEGER PRIMARY KEY AUTOINCREMENT, liveId VERCHAR, liveRoomId VERCHAR, totalTime LONG, position LONG)");
		db.execSQL("CREATE TABLE IF NOT EXISTS courseposition(id INTEGER PRIMARY KEY AUTOINCREMENT, courseId VERCHAR, videoId VERCHAR, liveId VERCHAR, liveRoomId VERCHAR, totalPosition LONG, position LONG)");
		// Requires videoposition to exist already, which is why onCreate creates it before calling
		// this; if the column is already there SQLite rejects the statement.
		db.execSQL("alter table videoposition add column totalTime INTEGER");
	}

	private static  void createDownloadMaterialTable(SQLiteDatabase db){
		LogUtils.log("db_upgradeDatabaseto3");
		db.execSQL("CREATE TABLE IF NOT EXISTS downloadmaterial(id INTEGER PRIMARY KEY AUTOINCREMENT, materialId VERCHAR, materialPath VERCHAR, materialLocalPath VERCHAR, materialName VERCHAR, " +
				"courseId VERCHAR, courseName VERCHAR, progress INTEGER, totalprogress LONG, materialType INTEGER, progressText VERCHAR, status INTEGER, " +
				"size VERCHAR, createTime DATETIME, upDateTime DATETIME, downLoadSize VARCHAR, definition INTEGER)");
	}

	private void addDownloadInfoColumns(SQLiteDatabase db){
		// Plain ALTER statements with no existence check, so they must run only once per database.
		db.execSQL("alter table downloadinfo add column start INTEGER");
		db.execSQL("alter table downloadinfo add column end INTEGER");
	}

	private void createLiveDownloadInfoTable(SQLiteDatabase db){
		db.execSQL("CREATE TABLE IF NOT EXISTS livedownloadinfo(id INTEGER PRIMARY KEY AUTOINCREMENT, downloadUrl VERCHAR, fileName VERCHAR, createTime DATETIME, " +
				"downloadId VERCHAR, startTime DATETIME, start INTEGER, end INTEGER, status INTEGER, stuId VERCHAR, stuName VERCHAR, courseId VERCHAR, " +
				"timetableId VERCHAR, ccRecordId VERCHAR, roomId VERCHAR)");
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	LogUtils.log("db_onUpgrade");
    	// Each case applies only the steps the stored version lacks: from 3 it adds start and end
    	// to downloadinfo and creates livedownloadinfo, while from 1 every later table and column
    	// is added.
    	switch (oldVersion) {
		case 1:
				if (newVersion > 1) {
					LogUtils.log("db_newversion=="+newVersion);
					//增加liveplayposition,courseposition表,downloadmaterial表,livedownloadinfo表
					db.beginTransaction();
					// All steps of a case share one transaction; if any statement throws, the
					// catch skips setTransactionSuccessful and endTransaction rolls back every
					// step of that case.
					try{
						createLiveTables(db);
						createDownloadMaterialTable(db);
						addDownloadInfoColumns(db);
						createLiveDownloadInfoTable(db);
						db.setTransactionSuccessful();
					}catch(Throwable e){

					}finally {
						db.endTransaction();
					}
				}
				break;
			case 2:
				LogUtils.log("db_datasetINIT2");
				db.beginTransaction();
				try{

					//增加下载中的material表
					createDownloadMaterialTable(db);
					addDownloadInfoColumns(db);
					createLiveDownloadInfoTable(db);
					db.setTransactionSuccessful();
				}catch(Throwable e){

				}finally {
					db.endTransaction();
				}
				break;
			case 3:
				LogUtils.log("db_datasetINIT3");
				db.beginTransaction();
				try{
					addDownloadInfoColumns(db);
					createLiveDownloadInfoTable(db);
					db.setTransactionSuccessful();
				}catch(Throwable e){

				}finally {
					db.endTransaction();
				}
				break;
			case 4:
				LogUtils.log("db_datasetINIT4");
				db.beginTransaction();
				try{
					createLiveDownloadInfoTable(db);
					db.setTransactionSuccessful();
				}catch(Throwable e){

				}finally {
					db.endTransaction();
				}
			// Case 4 has no break and runs on into default, which does nothing more.
			default:
				break;
		}
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.log("db_onCreate");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS downloadinfo(id INTEGER PRIMARY KEY AUTOINCREMENT, videoId VERCHAR, title VERCHAR, progress INTEGER, " +
				"progressText VERCHAR, status INTEGER, createTime DATETIME, definition INTEGER)");
		// 视频上传的表
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS uploadinfo(id INTEGER PRIMARY KEY AUTOINCREMENT, uploadId VERCHAR, status INTEGER, progress INTEGER, "
						+ "progressText VERCHAR, videoId VERCHAR, title VERCHAR, tags VERCHAR, description VERCHAR, categoryId VERCHAR, "
						+ "filePath VERCHAR, fileName VERCHAR, fileByteSize VERCHAR, md5 VERCHAR, uploadServer VERCHAR, serviceType VERCHAR, "
						+ "priority VERCHAR, encodeType VERCHAR, uploadOrResume VERCHAR, createTime DATETIME)");
		db.execSQL("CREATE TABLE IF NOT EXISTS videoposition(id INTEGER PRIMARY KEY AUTOINCREMENT, videoId VERCHAR, position INTEGER)");
		// Called only after videoposition exists because it adds totalTime to that table; the
		// helpers below leave a new database with the same schema as a fully upgraded one.
		createLiveTables(db);
		//增加下载中的material表
		createDownloadMaterialTable(db);
		addDownloadInfoColumns(db);
		createLiveDownloadInfoTable(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
