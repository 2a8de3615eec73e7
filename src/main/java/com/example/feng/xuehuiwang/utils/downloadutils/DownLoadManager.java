/*
 * Keeps the in-memory list of download tasks and sends add, start, stop and remove requests to the
 * task whose material id matches. Construction builds one thread pool that every task shares, then
 * rebuilds tasks from the materials stored in MaterialDao. A completion callback given to each
 * task drops that task from the list. Adding first rejects a duplicate id or an existing target
 * file; removing destroys a matching task, or else deletes the stored record and local files.
 */
package com.example.feng.xuehuiwang.utils.downloadutils;

import android.content.Context;

import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;

import download.storage.MaterialDao;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadManager {
    /**
     * Used as both the core and the maximum pool size, so at most five tasks' jobs run at once and
     * the rest wait in the queue.
     */
    private final int maxConcurrent = 5;
    /**
     * Shared by all tasks; on completion it removes the first task whose material id matches.
     */
    private DownloadTask.DownloadCompleteListener taskRemovedListener = null;
    /**
     * Passed to every new task, and addTask also copies it into the retry setting.
     */
    private boolean autoStart = true;
    private DownLoadListener listener;
    private ArrayList<DownloadTask> tasks = new ArrayList();
    private Context context;
    private ThreadPoolExecutor executor;

    public DownLoadManager(Context context) {
        this.context = context;
        this.init(context);
    }

    private void init(Context context) {
        // The queue holds up to 2000 waiting jobs; past that, the executor's default policy
        // rejects new submissions.
        this.executor = new ThreadPoolExecutor(maxConcurrent, maxConcurrent, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(2000));
        this.taskRemovedListener = new DownloadTask.DownloadCompleteListener() {
            public void onComplete(String materialId) {
                int size = DownLoadManager.this.tasks.size();

                for (int i = 0; i < size; ++i) {
                    DownloadTask task = DownLoadManager.this.tasks.get(i);
                    if (task.getMaterialId().equals(materialId)) {
                        // The break right after this removal matters: size was read before the
                        // loop, so going on would index past the shortened list.
                        DownLoadManager.this.tasks.remove(task);
                        break;
                    }
                }

            }
        };
        // Must run after the executor and taskRemovedListener are set, because every restored task
        // receives both.
        this.restoreTasks(this.context);
    }

    private void restoreTasks(Context context) {
        // At construction tasks is still the empty list from the field initializer, so this stops
        // nothing before the list is replaced.
        this.stopAllTasks();
        this.tasks = new ArrayList();
        ArrayList<DownLoadMaterial> list = MaterialDao.getInstance(context).getAllMaterialList();
        LogUtils.log("initsqlDownloadInfoList=" + list.size());
        if (list.size() > 0) {
            LogUtils.log("listSize=" + list.size());

            for (int i = 0; i < list.size(); ++i) {
                DownLoadMaterial material = list.get(i);
                LogUtils.log("recoverData=getStatus=" + material.getStatus());
                // A finished material needs no task; the entries after it are still restored.
                if (material.getStatus() == 4) {
                    continue;
                }
                // Restored tasks pass false as the last argument where addTask passes true, and no
                // start call is made for them here.
                DownloadTask task = new DownloadTask(context, material, this.executor, this.autoStart, false);
                task.setListener(this.taskRemovedListener);
                task.putCallback("public", this.listener);
                this.tasks.add(task);
            }
        }
    }

    public int addTask(DownLoadMaterial material, String materialId, String urlPath, String fileName) {
        return this.addTask(material, materialId, urlPath, fileName, null);
    }

    /**
     * Returns 1 when a task was created and started, otherwise the checkAddable code. A null
     * materialId falls back to fileName, so addTask(null, null, url, "a.pdf") uses "a.pdf" as the
     * id.
     */
    public int addTask(DownLoadMaterial material, String materialId, String urlPath, String fileName, String filePath) {
        DownloadTask task = null;
        int flag = 1;
        if (materialId == null) materialId = fileName;

        int success = this.checkAddable(materialId, fileName, filePath);

        if (success == 1) {
            // A material supplied by the caller is used as is, except that its local path is
            // overwritten below.
            if (material == null) {
                material = new DownLoadMaterial();
                material.setProgress(0L);
                material.setTotalprogress(0L);
                material.setMaterialId(materialId);
                material.setMaterialName(fileName);
                material.setMaterialPath(urlPath);
            }

            // Uses the same path rule as checkAddable, so the file checked there is the file the
            // task writes.
            if (filePath == null) {
                material.setMaterialLocalPath(FileUtils.getAppCategoryFile(this.context, 3, fileName).getAbsolutePath());
            } else {
                material.setMaterialLocalPath(filePath);
            }

            task = new DownloadTask(this.context, material, this.executor, this.autoStart, true);
            task.setListener(this.taskRemovedListener);
            if (this.autoStart) task.setRetryEnabled(true);
            else task.setRetryEnabled(false);
            // The task is started before its "public" callback is registered and before it joins
            // tasks.
            task.start();
            task.putCallback("public", this.listener);
            this.tasks.add(task);
        } else {
            flag = success;
        }

        return flag;
    }

    // Returns 1 if the task can be added, 0 if it is already queued, -1 if the file already exists.
    private int checkAddable(String materialId, String fileName, String filePath) {
        // The id check runs first, so a duplicate id returns 0 even when the file also exists.
        int size = this.tasks.size();
        int flag = 1;

        for (int i = 0; i < size; ++i) {
            if (this.tasks.get(i).getMaterialId().equals(materialId)) {
                flag = 0;
                return flag;
            }
        }

        if (filePath == null) {
            if (FileUtils.getAppCategoryFile(this.context, 3, fileName).exists()) {
                flag = -1;
            }
        } else if ((new File(filePath)).exists()) {
            flag = -1;
        }

        return flag;
    }

    /**
     * When a task matches, it is destroyed and dropped and the method returns; the record and file
     * deletion runs only when no task matched.
     */
    public void removeTask(DownLoadMaterial d) {
        int size = this.tasks.size();

        for (int i = 0; i < size; ++i) {
            DownloadTask task = this.tasks.get(i);
            if (task.getMaterialId().equals(d.getMaterialId())) {
                task.destroy();
                this.tasks.remove(task);
                return;
            }
        }
        deleteMaterialFiles(d);
    }

    public void deleteMaterialFiles(DownLoadMaterial d) {
        MaterialDao.getInstance(context).deleteMaterial(d.getMaterialId());
        File file = new File(d.getMaterialLocalPath());
        if (file.exists()) {
            String pathStr = file.getAbsolutePath();
            file.delete();
            // The archive check uses the remote path, and the unpacked directory is removed only
            // when the local file existed.
            if (FileUtils.isArchive(d.getMaterialPath())) {
                String unzipPath;
                // Builds the unpacked directory path: "/d/x.zip" gives "/d/x", while a path with
                // no dot gets "1" appended, so "/d/x" gives "/d/x1".
                if (pathStr.lastIndexOf(".") == -1) {
                    unzipPath = pathStr + "1";
                } else {
                    unzipPath = pathStr.substring(0, pathStr.lastIndexOf("."));
                }
                File directory = new File(unzipPath);
                FileUtils.deleteFile(directory);
            }
        }
    }

    /**
     * Works like deleteMaterialFiles but takes the id and local path directly, and runs the
     * archive check on the local path.
     */
    public void deleteFiles(String materialId, String filePath) {
        MaterialDao.getInstance(context).deleteMaterial(materialId);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            String pathStr = file.getAbsolutePath();
            if (FileUtils.isArchive(filePath)) {
                String unzipPath;
                // Cuts at the last dot, so "/d/x.zip" becomes the directory "/d/x".
                unzipPath = pathStr.substring(0, pathStr.lastIndexOf("."));
                File directory = new File(unzipPath);
                FileUtils.deleteFile(directory);
            }
        }
    }

    /**
     * Starts only the first task with this id; an unknown id does nothing, and stopTask below
     * follows the same rule.
     */
    public void startTask(String materialId) {
        int size = this.tasks.size();

        for (int i = 0; i < size; ++i) {
            DownloadTask task = this.tasks.get(i);
            if (task.getMaterialId().equals(materialId)) {
                task.start();
                break;
            }
        }

    }

    public void stopTask(String materialId) {
        int size = this.tasks.size();
        for (int i = 0; i < size; ++i) {
            DownloadTask task = this.tasks.get(i);
            if (task.getMaterialId().equals(materialId)) {
                task.stop();
                break;
            }
        }
    }

    public void startAllTasks() {
        LogUtils.log("startAllTasktasklist==" + this.tasks.size());
        int size = this.tasks.size();

        for (int i = 0; i < size; ++i) {
            this.tasks.get(i).start();
        }

    }

    public void stopAllTasks() {
        int size = this.tasks.size();

        for (int i = 0; i < size; ++i) {
            this.tasks.get(i).stop();
        }

    }

    /**
     * Stored under the "private" key next to the "public" callback set when the task was made;
     * only the first matching task gets it.
     */
    public void setTaskListener(String materialId, DownLoadListener taskListener) {
        int size = this.tasks.size();
        for (int i = 0; i < size; ++i) {
            DownloadTask task = this.tasks.get(i);
            if (task.getMaterialId().equals(materialId)) {
                task.putCallback("private", taskListener);
                break;
            }
        }

    }
}
