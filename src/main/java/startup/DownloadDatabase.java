/*
 * Keeps download and playback records in SQLite and mirrors the two download tables in memory.
 * After init() runs, the static downloadInfos map holds the downloadinfo table keyed by videoId.
 * The liveTasks map holds the livedownloadinfo table keyed by downloadId. The add, remove and
 * update methods change a map entry and its matching row together. Each database method wraps its
 * work in openDatabase() and closeDatabase(), which share a reference counter from DatabaseHelper,
 * so the connection opens for the first user and closes after the last. The position methods keep
 * one row per video, live or course id, and live tasks are started through startPendingTask(),
 * which caps how many run at once.
 */
package startup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import welbefen.model.DownloadInfoDianbo;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.model.PlayData;
import com.example.feng.xuehuiwang.utils.LogUtils;

import download.DownloadInfo;
import download.DownloadTask;
import download.storage.DatabaseHelper;

import privefen.util.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 		CC数据库维护
 */
public class DownloadDatabase {

	// 数据库维护相关变量
	/** 持有上下文对象 */
	private final Context context;
	/**
	 * Set only when openDatabase() raises the shared counter from 0 to 1; later opens reuse this
	 * same handle until the count falls back to 0.
	 */
	private SQLiteDatabase database;
	/**
	 * Static, so every instance shares the helper; it also supplies the open counter used by
	 * openDatabase() and closeDatabase().
	 */
	private static DatabaseHelper dbHelper;
	/** 单例变量 */
	private static DownloadDatabase instance;

	/** 基本下载任务队列（唯一下载任务队列） */
	private static Map<String, DownloadInfoDianbo> downloadInfos;
	/**
	 * Live download tasks keyed by downloadId. Insertion order is kept, so startPendingTask() and
	 * pauseActiveTask() scan tasks in the order reloadData() read them or addLiveTask() added
	 * them.
	 */
	private Map<String, DownloadTask> liveTasks = new LinkedHashMap<>();

	/** 数据库打开计数 */
	private AtomicInteger openCounter;

	/**
	 * Static and shared by all instances; a listener added twice is kept twice and notified twice.
	 */
	public static List<DataListener> listeners = new ArrayList<DataListener>();



	/** 获取单例对象实例 */
	public static DownloadDatabase getInstance(Context context) {
		// Creates the instance on the first call with that call's Context; later calls return the
		// same object and ignore their argument.
		if(instance ==null){
			instance = new DownloadDatabase(context);
		}
		return instance;
	}


	/** 构造函数 */
	public DownloadDatabase(Context context) {
		// The constructor only wires up the helper and the counter; init() must still run before
		// the downloadInfos accessors, because that map is created there.
		this.context = context;
		//1.获取 DatabaseHelper 对象
		dbHelper = DatabaseHelper.getInstance(context);
		//防止多线程重复打开或关闭数据库
		openCounter = dbHelper.getOpenCounter();
	}


	/** 自定义打开数据库 */
	private synchronized SQLiteDatabase openDatabase() {
		LogUtils.log("mOpenCounterget=SQLiteDataBase=" + openCounter.get());
		// incrementAndGet() returns the new count, so only the caller that takes it from 0 to 1
		// fetches the writable database; with one user already holding it, the count goes from 1
		// to 2 and the existing handle is returned.
		if (openCounter.incrementAndGet() <= 1) { // Opening new database
			this.database = dbHelper.getWritableDatabase();
		}
		return this.database;
	}

	/** 自定义关闭数据库 */
	private synchronized void closeDatabase() {
		LogUtils.log("mOpenCounter=getSQLiteDataBase=" + openCounter.get());
		// Each close undoes one open, and the handle is closed only when the count drops to 0.
		// Every openDatabase() call must therefore be matched by exactly one closeDatabase(), or
		// the connection stays open or closes while another user still holds it.
		if (openCounter.decrementAndGet() <= 0) { // Closing database
			this.database.close();
		}
	}


	/**
	 * 数据库表初始化
	 */
	public void init() {
		LogUtils.log("db_dbinit-sqLiteOpenHelper=" + dbHelper);
		// The helper is fetched again, then a fresh empty map replaces the static one, so calling
		// init() a second time drops all in-memory entries and rebuilds them from the tables.
		dbHelper = DatabaseHelper.getInstance(context);
		// 2. 加载数据库数据
		downloadInfos = new HashMap<String, DownloadInfoDianbo>();
		reloadData();
	}

	private void reloadData() {
		Cursor cursor = null;
		DownloadInfoDianbo downloadInfo;
		LogUtils.log("reloadData");
		/**
		 * 调用数据库之前，应执行查看是否打开
		 */
		openDatabase();
		// Both tables are read inside one transaction. It is marked successful only if both loops
		// finish, and endTransaction() and closeDatabase() run in finally whatever happens.
		database.beginTransaction();
		// 加锁，线程安全
		// 2. 查询数据库
		try {
			// 3. 处理查询到的数据，并添加到内存中
			synchronized (downloadInfos) {
				// Rows are put by videoId, so a later row with the same videoId replaces an
				// earlier one in the map.
				cursor = database.rawQuery("SELECT * FROM " + "downloadinfo", null);
				// 移动到第一条，从第一条开始查找
				cursor.moveToFirst();
				// On an empty table moveToFirst() leaves the cursor past the end, so this loop
				// runs zero times.
				while (!cursor.isAfterLast()) {
					// 解析
					try {
						downloadInfo = parseDownloadInfo(cursor);
						downloadInfos.put(downloadInfo.getVideoId(), downloadInfo);
					} catch (ParseException e) {
						// A row whose createTime does not match the date pattern is logged and
						// skipped, and the loop still moves on to the next row.
						Log.e("Parse date error", e.getMessage());
					}
					cursor.moveToNext();
				}
			}

			synchronized (liveTasks) {
				// Each live row is wrapped in a new DownloadTask through applyInfo() and keyed by
				// downloadId, the same key that addLiveTask() and removeLiveTask() use.
				cursor = database.rawQuery("SELECT * FROM " + "livedownloadinfo", null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					try {
						DownloadInfo liveDownloadInfo = parseLiveDownloadInfo(cursor);
						DownloadTask liveTask = new DownloadTask();
						liveTask.applyInfo(liveDownloadInfo);

						liveTasks.put(liveDownloadInfo.getDownloadId(), liveTask);
					} catch (ParseException e) {
						Log.e("Parse date error", e.getMessage());
					}
					cursor.moveToNext();
				}
			}//synchronized end
			LogUtils.log("db=" + database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// Any other exception, such as a missing column, ends loading early; the transaction
			// is then not marked successful, and entries read so far stay in the maps.
			Log.e("cursor error", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.endTransaction();
			closeDatabase();
		}
	}



	/**===============================数据库操作封装===============================*/

	//CC基本数据库  CC数据库
	/**
	 * 获取下载列表
	 */
	public List<DownloadInfoDianbo> getDownloadInfos() {
		// Returns a new list, so adding to or removing from it leaves the map untouched; the info
		// objects inside are the same ones the map holds.
		return new ArrayList<DownloadInfoDianbo>(downloadInfos.values());
	}

	/**
	 * 查询是否存在对应videoID 视频下载信息
	 *
	 * @param videoId
	 */
	public boolean hasDownloadInfo(String videoId) {
		return downloadInfos.containsKey(videoId);
	}

	/**
	 * 获取对应videoID 视频信息
	 *
	 * @param videoId
	 */
	public DownloadInfoDianbo getDownloadInfo(String videoId) {
		// Returns null when no entry has this videoId.
		return downloadInfos.get(videoId);
	}

	/**
	 * 添加对应videoID 视频信息
	 *
	 * @param info
	 */
	public void addDownloadInfo(DownloadInfoDianbo info) {
		synchronized (downloadInfos) {
			// A videoId already present is ignored, and neither the map entry nor the row is
			// replaced. The insert runs inside the lock so that map and table gain the entry
			// together.
			if (downloadInfos.containsKey(info.getVideoId())) {
				return;
			}
			downloadInfos.put(info.getVideoId(), info);
			insertDownloadInfo(info);
		}
	}

	/**
	 * 移除某一下载信息
	 *
	 * @param videoId
	 */
	public void removeDownloadInfo(String videoId) {
		synchronized (downloadInfos) {
			// Removing an absent id changes nothing: the map remove finds no key and the delete
			// matches no rows.
			downloadInfos.remove(videoId);
			deleteDownloadInfo(videoId);
		}
	}

	public void updateDownloadInfo(DownloadInfoDianbo info) {
		synchronized (downloadInfos) {
			// The whole object replaces the map entry, but updateDownloadInfoState() writes only
			// start, end and status. Changes to title, definition or createTime are therefore not
			// stored in the table.
			downloadInfos.put(info.getVideoId(), info);
		}
		updateDownloadInfoState(info);
	}



	/**
	 *
	 * 插入下载信息
	 *
	 */
	public void insertDownloadInfo(DownloadInfoDianbo downloadInfo) {
		openDatabase();
		// If the handle is not open nothing is written, but closeDatabase() still runs, so the
		// counter stays balanced.
		if (database.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("videoId", downloadInfo.getVideoId());
			values.put("title", downloadInfo.getTitle());
			values.put("start", downloadInfo.getStart());
			values.put("end", downloadInfo.getEnd());
			values.put("status", downloadInfo.getStatus());
			values.put("definition", downloadInfo.getDefinition());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Stored as text in the same yyyy-MM-dd HH:mm:ss pattern that parseDownloadInfo()
			// parses; if the two patterns differ, reloaded rows fail to parse and are skipped.
			values.put("createTime", format.format(downloadInfo.getCreateTime()));
			database.insert("downloadinfo", null, values);
		}
		closeDatabase();
	}


	/**
	 * Deletes every row with this videoId and leaves the in-memory map to the caller, as
	 * removeDownloadInfo() does.
	 */
	public void deleteDownloadInfo(String videoId) {
		openDatabase();
		if (database.isOpen()) {
			// 1. 声明表项
			String table = "downloadinfo";
			// 2. 声明 where 语句
			String whereClause = "videoId=?";
			// 3. 声明 where 语句对应值
			String [] whereArgs = {videoId};
			// 4. 删除
			database.delete(table, whereClause, whereArgs);
		}
		closeDatabase();
	}

	/**
	 * 更新下载信息状态
	 *
	 * @param downloadInfo
	 */
	public void updateDownloadInfoState(DownloadInfoDianbo downloadInfo) {
		openDatabase();
		if (database.isOpen()) {
			// Only start, end and status are written; a videoId with no row updates nothing, and
			// no row is inserted.
			ContentValues values = new ContentValues();
			values.put("start", downloadInfo.getStart());
			values.put("end", downloadInfo.getEnd());
			values.put("status", downloadInfo.getStatus());
			String table = "downloadinfo";
			String whereClause = "videoId=?";
			String[] whereArgs = {
					downloadInfo.getVideoId()
			};
			database.update(table, values, whereClause, whereArgs);
		}
		closeDatabase();
	}

	/**
	 * 解析下载信息
	 *
	 * @param cursor
	 * @throws ParseException
	 */
	private DownloadInfoDianbo parseDownloadInfo(Cursor cursor) throws ParseException {
		// createTime is parsed before the object is built, so a bad date throws first and
		// reloadData() skips the row. The constructor takes status before start and end.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date createTime = sdf.parse(cursor.getString(cursor.getColumnIndex("createTime")));
		DownloadInfoDianbo downloadInfo = new DownloadInfoDianbo(cursor.getString(cursor
				.getColumnIndex("videoId")),
				cursor.getString(cursor.getColumnIndex("title")),
				cursor.getInt(cursor.getColumnIndex("status")),
				cursor.getLong(cursor.getColumnIndex("start")),
				cursor.getLong(cursor.getColumnIndex("end")),
				createTime, cursor.getInt(cursor.getColumnIndex("definition")));
		return downloadInfo;
	}

	/**===============================数据库操作封装===============================*/

	//点播，数据库操作封装
	/**===============================
	 *
	 * 播放进度存储 和 获取
	 * ===============================*/
	/***
	 * 	存储点播视频的播放历史
	 * @param videoId
	 * @param positon
	 * @param totalTime
	 */

	public void saveVideoPosition (String videoId, int positon, int totalTime) {
		Cursor cursor = null;
		LogUtils.log("insertVideoPositiontotalTime==" + totalTime + ";position=" + positon);
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("videoId", videoId);
		values.put("position", positon);
		values.put("totalTime", totalTime);
		// Exceptions are caught with an empty block, so a failed write returns silently; the
		// finally block still closes the cursor and balances the open counter.
		try {
			// The select decides between update and insert, so each videoId keeps a single row
			// holding its latest position and totalTime.
			String sql = "SELECT * from videoposition WHERE videoId = ? ";
			String[] args = new String[] {videoId};
			cursor = database.rawQuery(sql, args);
			if (cursor.moveToNext()) {
				LogUtils.log("update==");
				database.update("videoposition", values, "videoId = ? ", new String[] {videoId});
			} else {
				LogUtils.log("insert");
				database.insert("videoposition", null, values);
			}
		}catch(Exception e){

		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
	}

	/**
	 * 存储观看直播的进度
	 * @param liveId
	 * @param liveRoomId
	 * @param position
	 * @param totalTime
	 */
	public void saveLivePosition(String liveId , String liveRoomId ,long position , long totalTime){
		Cursor cursor = null;
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("liveId", liveId);
		values.put("liveRoomId", liveRoomId);
		values.put("position", position);
		values.put("totalTime", totalTime);
		try {
			// Keyed on liveId alone, so a later save for the same liveId overwrites that row,
			// including its liveRoomId.
			String sql = "SELECT * from liveplayposition WHERE liveId = ? ";
			String[] args = new String[] {liveId};
			cursor = database.rawQuery(sql, args);
			if (cursor.moveToNext()) {
				LogUtils.log("update==");
				database.update("liveplayposition", values, "liveId = ? ", new String[] {liveId});
			} else {
				LogUtils.log("insert");
				database.insert("liveplayposition", null, values);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
	}



	// 获取对应具体视频的点播进度
	/**
	 * 	返回存放在数据库的点播进度，未找到时为 {-1, 0}
	 * @param videoId 视频Id
	 * @return 返回播放进度
	 */
	public int [] getVideoPosition(String videoId) {
		Cursor cursor = null;
		// 1. 以数组返回 positionTime
		int[] positionTime = new int[2];
		positionTime[0] = -1;
		positionTime[1] = 0;
		// 2. 打开 数据库
		openDatabase();
		// The catch is empty, so a failing query also returns the defaults {-1, 0}.
		try {
			// 3. 从数据库中获取相应记录
			cursor = database.query("videoposition", new String[] {"position,totalTime"}, "videoId=?", new String[] {videoId}, null, null,
					null);

			// The projection is one string naming both columns, which SQLite takes as the column
			// list, and getColumnIndex() finds each name in the result.
			if ((cursor != null) && cursor.moveToFirst()) {
				positionTime[0] = cursor.getInt(cursor.getColumnIndex("position"));
				positionTime[1] = cursor.getInt(cursor.getColumnIndex("totalTime"));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null){
				cursor.close();
			}
			closeDatabase();
		}
		return positionTime;
	}

	// 返回直播id和房间id对应的播放记录
	public int [] getLivePosition(String liveId,String liveRoomId){
		Cursor cursor = null;
		if(dbHelper == null){
		}
		// 1. 定义表项 positionTime 数组
		int [] positionTime = new int[2];
		//初始值设为-1
		positionTime[0] = -1;
		positionTime[1] = 0;
		// 2. 打开 数据库
		openDatabase();
		try{
			// A non-empty liveRoomId restricts the match to both ids; a null or empty one falls
			// back to liveId alone, and the first matching row is used.
			if(liveRoomId != null && !("".equals(liveRoomId))){
			cursor = database.query("liveplayposition", new String[] {"position,totalTime"}, "liveId=? and liveRoomId=?", new String[]{liveId,liveRoomId}, null, null, null);
			}else{
				cursor = database.query("liveplayposition", new String[] {"position,totalTime"}, "liveId=?", new String[]{liveId}, null, null, null);
			}
			// With no matching row the result stays {-1, 0}.
			if(cursor.moveToFirst()){
				positionTime[0] = cursor.getInt(cursor.getColumnIndex("position"));
				positionTime[1] = cursor.getInt(cursor.getColumnIndex("totalTime"));
			}
		}catch(Exception e){

		}finally {
			if(cursor != null){
				cursor.close();
			}
			closeDatabase();
		}
		return positionTime;
	}

	/**===============================
	 *
	 * 播放进度存储 和 获取
	 * ===============================*/

	//课表播放的实体
	public void saveCoursePosition(String courseId, String videoId, String liveId,String liveRoomId, int position, long totalPosition) {
		Cursor cursor = null;
		ContentValues values = new ContentValues();
		values.put("courseId", courseId);
		values.put("liveId", liveId);
		values.put("liveRoomId", liveRoomId);
		values.put("videoId", videoId);
		values.put("position", position);
		values.put("totalPosition", totalPosition);
		openDatabase();
		try {
			// One row per courseId: a later save replaces the stored videoId, liveId, liveRoomId
			// and positions, so only the last item played for a course is kept.
			String sql = "SELECT * from "+"courseposition"+" WHERE courseId = ? ";
			String[] args = new String[] {courseId};
			cursor = database.rawQuery(sql, args);
			if (cursor.moveToNext()) {
				LogUtils.log("update==");
				database.update("courseposition", values, "courseId = ? ", new String[] {courseId});
			} else {
				LogUtils.log("insert");
				database.insert("courseposition", null, values);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
	}

	// 获取课表播放的实体
	public PlayData getCoursePlayData(String courseId) {
		Cursor cursor = null;
		// Returned even when no row matches, so callers get an empty PlayData rather than null and
		// must check its fields themselves.
		PlayData data = new PlayData();
		openDatabase();
		try {
			cursor = database.query("courseposition", null, "courseId=?", new String[] { courseId }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				data.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
				data.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
				data.setVideoId(cursor.getString(cursor.getColumnIndex("videoId")));
				data.setLiveId(cursor.getString(cursor.getColumnIndex("liveId")));
				data.setLiveroomId(cursor.getString(cursor.getColumnIndex("liveRoomId")));
				data.setTotalPosition(cursor.getLong(cursor.getColumnIndex("totalPosition")));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			closeDatabase();
		}
		return data;
	}



/**=============================
	 *  直播数据库操作
	 *===============================*/
/**
 * 解析直播下载信息
 * @param cursor
 * @throws ParseException
 */
private DownloadInfo parseLiveDownloadInfo(Cursor cursor) throws ParseException {
    DownloadInfo downloadInfo = new DownloadInfo();
    downloadInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
    downloadInfo.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
    downloadInfo.setStart(cursor.getLong(cursor.getColumnIndex("start")));
    downloadInfo.setEnd(cursor.getLong(cursor.getColumnIndex("end")));
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Both dates use the same pattern as insertLiveDownloadInfo(); a bad value in either throws
    // ParseException, and reloadData() then skips the row.
    Date createTime = sdf.parse(cursor.getString(cursor.getColumnIndex("createTime")));
    Date videoStartTime = sdf.parse(cursor.getString(cursor.getColumnIndex("startTime")));
    downloadInfo.setVideoStartTime(videoStartTime);
    downloadInfo.setCreateTime(createTime);
    downloadInfo.setDownloadId(cursor.getString(cursor.getColumnIndex("downloadId"))); downloadInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
    downloadInfo.setStuName(cursor.getString(cursor.getColumnIndex("stuName")));
    downloadInfo.setStuId(cursor.getString(cursor.getColumnIndex("stuId")));
    downloadInfo.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
    downloadInfo.setTimetableId(cursor.getString(cursor.getColumnIndex("timetableId")));
    downloadInfo.setCcRecordId(cursor.getString(cursor.getColumnIndex("ccRecordId")));
    downloadInfo.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
    return downloadInfo;
}

/**
 * 通过获取直播的记录Id 来获取对应的下载文件
 * @param videoId
 */
public DownloadTask getLiveTask(String videoId) {
    // Looks up by downloadId, the key used by reloadData() and addLiveTask(); returns null for an
    // unknown id.
    if (liveTasks != null) {
        return liveTasks.get(videoId);
    }
    return null;
}

    /**
     * 获取储存的直播任务队列
     */
    public Map<String,DownloadTask> getLiveTasks(){
        // Returns the live map itself, not a copy, so callers see and can change the same tasks
        // that this class schedules.
        return liveTasks;
    }

/**
 * 插入直播下载记录
 */
public void insertLiveDownloadInfo(DownloadInfo downloadInfo) {

    openDatabase();
    if (database.isOpen()) {
        ContentValues values = new ContentValues();
        values.put("downloadUrl", downloadInfo.getDownloadUrl());
        values.put("fileName", downloadInfo.getFileName());
        values.put("start", downloadInfo.getStart());
        values.put("downloadId", downloadInfo.getDownloadId());
        values.put("end", downloadInfo.getEnd());
        values.put("status", downloadInfo.getStatus());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Writes every column that parseLiveDownloadInfo() reads, with startTime and createTime
        // formatted in its pattern.
        values.put("startTime", format.format(downloadInfo.getVideoStartTime()));
        values.put("createTime", format.format(downloadInfo.getCreateTime()));
        values.put("stuName", downloadInfo.getStuName());
        values.put("stuId", downloadInfo.getStuId());
        values.put("courseId", downloadInfo.getCourseId());
        values.put("timetableId", downloadInfo.getTimetableId());
        values.put("ccRecordId", downloadInfo.getCcRecordId());
        values.put("roomId", downloadInfo.getRoomId());
        database.insert("livedownloadinfo", null, values);
    }
    closeDatabase();
}

    /**
     * 通过下载记录Id，来删除直播下载记录
     * @param downloadId
     */
    public void deleteLiveDownloadInfo(String downloadId) {


    openDatabase();
    if (database.isOpen()) {
        // 1. 声明表项
        String table = "livedownloadinfo";
        // 2. 声明 where 语句
        String whereClause = "downloadId=?";
        // 3. 声明 where 语句对应值
        String [] whereArgs = {downloadId};
        // 4. 删除
        database.delete(table, whereClause, whereArgs);
    }
    closeDatabase();
}

/**
 * 根据 DownloadInfo 将下载直播任务相关信息 更新到对应表中
 * @param downloadInfo
 */
public void updateLiveDownloadInfo(DownloadInfo downloadInfo) { openDatabase();
    if (database.isOpen()) {
        ContentValues values = new ContentValues();
        // Only start, end and status change; all other columns keep their inserted values.
        values.put("start", downloadInfo.getStart());
        values.put("end", downloadInfo.getEnd());
        values.put("status", downloadInfo.getStatus());
        String table = "livedownloadinfo";
        String whereClause = "downloadId=?";
        String [] whereArgs = {downloadInfo.getDownloadId()};
        database.update(table, values, whereClause, whereArgs);
    }
    closeDatabase();
}


/**
 * Writes the same columns as updateLiveDownloadInfo(), but status comes from the argument, so the
 * row can receive a status the DownloadInfo object does not hold.
 */
public void updateLiveDownloadStatus(DownloadInfo downloadInfo, int status) {
    openDatabase();
    if (database.isOpen()) {
        ContentValues values = new ContentValues();
        values.put("start", downloadInfo.getStart());
        values.put("end", downloadInfo.getEnd());
        values.put("status", status);
        String table = "livedownloadinfo";
        String whereClause = "downloadId=?";
        String [] whereArgs = {downloadInfo.getDownloadId()};
        database.update(table, values, whereClause, whereArgs);
    }
    closeDatabase();
}


/**
 * 添加新的任务
 * @param downloadInfo
 */
public void addLiveTask(DownloadInfo downloadInfo) {
    DownloadTask liveTask;
        // A downloadId that is already queued only shows a toast and returns, so no row is
        // inserted and startPendingTask() is not called.
        if (liveTasks.containsKey(downloadInfo.getDownloadId())) {
            Toast.makeText(MyApp.getContext(), "已在下载列表,", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // startPendingTask() starts only tasks at 100 and counts tasks at 200 as running. The
            // row is inserted before the task enters the map.
            downloadInfo.setStatus(100);
            downloadInfo.setCreateTime(new Date());
            insertLiveDownloadInfo(downloadInfo);
            liveTask = new DownloadTask();
            liveTask.applyInfo(downloadInfo);
            liveTask.ensureDownloader();
            liveTasks.put(downloadInfo.getDownloadId(), liveTask);
        }
        // 检查是否有任务在下载
        startPendingTask(downloadInfo.getDownloadId());
}

/**
 *移除本地储存的下载内容，同时移除对应的数据库中存的下载状态信息
 * @param id
 */
public void removeLiveTask(String id) {
    DownloadTask liveTask;
        if (liveTasks.containsKey(id)) {
            // The row is deleted first, then the download is cancelled and the task dropped from
            // the map; an unknown id does nothing.
            deleteLiveDownloadInfo(id);
            liveTask = liveTasks.get(id);
            liveTask.cancelDownload();
            liveTasks.remove(id);
        }
}

/**
 * 启动下载任务，任务队列中，若存在【待下载】任务则启动
 *
 * @param id
 *            开始下载指定的id，若为null，则下载任意一个等待的任务（不超过最大任务限制）
 */
public synchronized void startPendingTask(String id) {
    // Counts tasks at status 200 as running. With concurrentDownloadCount 2 and one task at 200,
    // activeCount is 1, so one more may start; with two at 200 nothing starts, and a new task
    // stays at 100.
    int activeCount = 0;
    for (DownloadTask downloadTask : liveTasks.values()) {
        if (downloadTask.getStatus() == 200){
            activeCount++;
        }

    }
    // With an id, that task is started whatever its current status, so the id must already be a
    // key in liveTasks. With null, the first task at 100 in map order is started. At most one task
    // starts per call.
    if (id != null) {
        if (activeCount < PreferenceUtils.concurrentDownloadCount) {
            liveTasks.get(id).setStatus(200);
            liveTasks.get(id).startDownload();
        }
    } else {
        if (activeCount < PreferenceUtils.concurrentDownloadCount) {
            for (DownloadTask downloadTask : liveTasks.values()) {
                if (downloadTask.getStatus() == 100) {
                    downloadTask.setStatus(200);
                    downloadTask.startDownload();
                    break;
                }

            }
        }
    }
    // Every task gets update() afterwards, whether or not anything was started.
    for(HashMap.Entry<String, DownloadTask> entry:getLiveTasks().entrySet()){
        entry.getValue().update();
    }
}

/**
 * 对第一个状态为 10 的直播任务校验其文件
 */
public void pauseActiveTask(){
    // Only the first task at status 10, in map order, has verifyFile() called; the rest are left
    // alone.
    for (DownloadTask downloadTask : liveTasks.values()) {
        if (downloadTask.getStatus() == 10) {
            downloadTask.verifyFile();
            break;
        }
    }

}
/****直播数据库操作****/

    /**===============================数据库监听===============================*/
    /**
     * 添加监听
     * @param listener
     */
    public static void addListener(DataListener listener){
        listeners.add(listener);
    }
    /**
     * 移除监听
     * @param listener
     */
    public static void removeListener(DataListener listener){
        listeners.remove(listener);
    }
    /**
     * 通知监听者数据变化
     */
    public static void notifyListeners(){
        // update() runs on the calling thread for each listener in list order. A listener must not
        // add or remove listeners inside update(), because the for-each over the ArrayList would
        // then throw ConcurrentModificationException.
        if(listeners.size() > 0){
            for(DataListener d:listeners){
                d.update();
            }
        }
    }
    /**
     *
     *接口
     *
     */
    public interface DataListener{
        /**
         * Takes no arguments, so a listener must read whatever changed back from this class
         * itself.
         */
        void update();
    }


    /**===============================数据库监听===============================*/

}
