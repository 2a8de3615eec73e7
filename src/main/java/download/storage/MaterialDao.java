/*
 * Reads and writes rows of the downloadmaterial table, each row describing one downloaded course
 * material keyed by materialId. Every public method brackets its work between openDatabase and
 * closeDatabase, which count opens through the counter shared by DatabaseHelper, so the connection
 * is opened by the first user and closed by the last. cursorToMaterial turns the current cursor
 * row into a DownLoadMaterial, and the list queries collect results into maps keyed by materialId,
 * so duplicate ids collapse to the last row read.
 */
package download.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MaterialDao {

    private static DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private static MaterialDao instance;
    private AtomicInteger openCounter;
    /**
     * Takes the shared helper and, through it, the shared open counter.
     */
    public MaterialDao(Context context){
        dbHelper = DatabaseHelper.getInstance(context);
        openCounter = dbHelper.getOpenCounter();
    }

    /**
     * Lazily creates one instance; the Context of the first call is the one passed on.
     */
    public static MaterialDao getInstance(Context context){
        if(instance==null){
            instance = new MaterialDao(context);
        }
        return instance;
    }


    /**
     * Counts failed attempts of the current save; it is set back to 0 when the save finishes or
     * gives up.
     */
    private int retryCount = 0;
    public void saveMaterial(DownLoadMaterial downinfo) {

        ContentValues values = new ContentValues();
        values.put("courseName", downinfo.getCourseName());
        values.put("courseId", downinfo.getCourseId());
        values.put("materialId", downinfo.getMaterialId());
        values.put("materialName", downinfo.getMaterialName());
        values.put("materialPath", downinfo.getMaterialPath());
        values.put("materialLocalPath", downinfo.getMaterialLocalPath());
        values.put("materialType", downinfo.getMaterialType());
        values.put("size", downinfo.getSize());
        values.put("progress", downinfo.getProgress());
        values.put("totalprogress", downinfo.getTotalprogress());
        values.put("progressText", downinfo.getProgressText());
        values.put("status", downinfo.getStatus());
        values.put("definition", downinfo.getDefinition());
        // Both getCreateTime and getUpDateTime must be non-null, since format is called on them
        // directly; the text form matches what cursorToMaterial parses back.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = downinfo.getCreateTime();
        String createTime = sDateFormat.format(createDate);
        values.put("createTime", createTime);

        Date upDateTime = downinfo.getUpDateTime();
        String updateTime = sDateFormat.format(upDateTime);
        values.put("upDateTime", updateTime);
        openDatabase();
        Cursor c = null;
        try {
            // Upsert keyed by materialId: an existing row is updated in place, otherwise a new row
            // is inserted, so one id keeps one row.
            c = database.rawQuery("SELECT * from downloadmaterial WHERE materialId = ? ",
                    new String[]{downinfo.getMaterialId()});
            if (c.moveToNext()) {
                // 更新
                LogUtils.log( "update==");
                String[] args = {downinfo.getMaterialId()};
                database.update("downloadmaterial", values, "materialId = ? ", args);
            } else {
                // 添加
                LogUtils.log("insert");
                database.insert("downloadmaterial", null, values);
            }
        } catch (Exception e) {
            LogUtils.log("saveDownLoadInfodownloadexception==" + e.getMessage());
            retryCount++;
            // Retries by recursion while this call still has the database open; the counter keeps
            // the connection open across the nested open and close. At most five attempts run:
            // after the fifth failure retryCount is 5, so no retry is made and the count resets.
            if(retryCount<5){
                saveMaterial(downinfo);
            }else{
                retryCount = 0;
            }
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }
        // Also reached after a nested retry returns, so the outermost call leaves the count at 0.
        retryCount = 0;
    }


    private static DownLoadMaterial cursorToMaterial(Cursor cursor) {


        String materialPath = cursor.getString(cursor.getColumnIndex("materialPath"));
        String materialLocalPath = cursor.getString(cursor.getColumnIndex("materialLocalPath"));
        String materialName = cursor
                .getString(cursor.getColumnIndex("materialName"));
        String courseId = cursor
                .getString(cursor.getColumnIndex("courseId"));
        String materialId = cursor
                .getString(cursor.getColumnIndex("materialId"));
        String courseName = cursor.getString(cursor.getColumnIndex("courseName"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        int totalprogress = cursor.getInt(cursor.getColumnIndex("totalprogress"));
        int materialType = cursor.getInt(cursor.getColumnIndex("materialType"));


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createTime = null;
        Date updateTime = null;
        // If createTime fails to parse, updateTime is never tried and both stay null; the object
        // is still built.
        try {
            createTime = sdf.parse(cursor
                    .getString(cursor.getColumnIndex("createTime")));

            updateTime =  sdf.parse(cursor
                    .getString(cursor.getColumnIndex("upDateTime")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String size = cursor.getString(cursor.getColumnIndex("size"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String progressText = cursor
                .getString(cursor.getColumnIndex("progressText"));
        int definition = cursor.getInt(cursor.getColumnIndex("definition"));

        DownLoadMaterial downLoadMaterial = new DownLoadMaterial(materialPath, materialLocalPath, materialName,
                courseId, materialId, courseName, progress, totalprogress,
                materialType, createTime, updateTime,size, status,
                progressText,definition );
        return downLoadMaterial;
    }

    /*
     * @discription 根据资料ID查找下载资料信息
     */
    public DownLoadMaterial getMaterial(String materialId) {
        DownLoadMaterial downLoadMaterial = null;
        openDatabase();
        Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT * from downloadmaterial WHERE materialId = ? ",
                    new String[]{materialId});
            // Returns null both when no row matches and when the query fails, since the exception
            // is swallowed.
            if (c.moveToNext()) {
                downLoadMaterial = cursorToMaterial(c);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }
        return downLoadMaterial;
    }



    public Map<String, DownLoadMaterial> getAllMaterials() {
        Map<String, DownLoadMaterial> materialsmap = new HashMap<>();
        openDatabase();
        Cursor c = null;
        try {
            // On failure the map keeps the rows read before the exception.
            c = database.rawQuery("SELECT * from downloadmaterial", null);
            while (c.moveToNext()) {
                DownLoadMaterial videoinfo = cursorToMaterial(c);
                // 用map存放，key为资料id
                materialsmap.put(videoinfo.getMaterialId(), videoinfo);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }
        return materialsmap;
    }

    public ArrayList<DownLoadMaterial> getMaterialsByCourse(String courseId,int materialType) {
        Map<String, DownLoadMaterial> materialsmap = new HashMap<>();
        ArrayList<DownLoadMaterial> downinfolist = null;
        openDatabase();
        Cursor c = null;
        try {
            // A materialType of 0 means all types for the course. Only finished (status 4) rows.
            if (materialType == 0) {
                c = database.rawQuery(
                        "SELECT * from downloadmaterial WHERE courseId = ? AND status = ?", new String[]{courseId, "4"});
            } else {
                c = database.rawQuery(
                        "SELECT * from downloadmaterial WHERE courseId = ? AND materialType = ? AND status = ?",
                        new String[]{courseId, String.valueOf(materialType), "4"});
            }
            while (c.moveToNext()) {
                LogUtils.log("cursor==" + c);
                DownLoadMaterial videoinfo = cursorToMaterial(c);
                // 用map存放，key为资料id
                materialsmap.put(videoinfo.getMaterialId(), videoinfo);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }
        // Values of a HashMap, so the list order is neither insertion nor database order.
        downinfolist = new ArrayList<>(materialsmap.values());
        return downinfolist;
    }

    public ArrayList<DownLoadMaterial> getAllMaterialList() {
        ArrayList<DownLoadMaterial> downinfolist = new ArrayList<>();
        // Each getAllMaterials call runs a full query, so the check and the copy query the table
        // three times when rows exist; with no rows an empty list is returned.
        if (getAllMaterials() != null && getAllMaterials().size() != 0) {
            downinfolist = new ArrayList<>(getAllMaterials().values());
            return downinfolist;
        }
        return downinfolist;
    }



    public void deleteMaterial(String materialId) {
        openDatabase();
        try {
            database.delete("downloadmaterial", " materialId = ? ", new String[]{materialId});
        } catch (Exception e) {
        } finally {
            closeDatabase();
        }
    }


    private synchronized SQLiteDatabase openDatabase() {
        // Only the caller that moves the counter from 0 to 1 fetches the writable database; later
        // callers reuse the field until the count drops back.
        if (openCounter.incrementAndGet() <= 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }
    /**
     * 关闭数据库
     */
    private synchronized void closeDatabase() {
        // Calls must pair one to one with openDatabase; when the count reaches 0 the connection is
        // closed.
        if (openCounter.decrementAndGet() <= 0) {
            database.close();
        }
    }
}
