/*
 * Keeps the in-memory download queue in two static lists, one for unfinished and one for finished
 * tasks, and mirrors them in DownloadDatabase. init fills both lists from the stored records, and
 * addTask and the cancel methods change a list and the store together. update moves finished tasks
 * across, starts a queued task when there is room, and then tells every registered listener. All
 * state is static, so every caller shares the same lists and listeners.
 */
package config;

import welbefen.model.DownloadInfoDianbo;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import startup.DownloadDatabase;

public class DownloadManager2 {
    /**
     * Callback run by notifyListeners at the end of each update pass, while the activeTasks lock
     * is still held.
     */
    public interface UpdateListener {
        void update();
    }
    /**
     * Tasks not yet at status 400. List order decides which status-100 task update starts first.
     */
    public static ArrayList<DownloadTask> activeTasks = new ArrayList<>();
    public static ArrayList<DownloadTask> completedTasks = new ArrayList<>();
    /**
     * Guards init: once true, init returns without reading the store. Only setInitialized changes
     * it.
     */
    private static boolean initialized = false;

    public static List<UpdateListener> listeners = new ArrayList<>();



    public static void init() {
        if (!initialized) {
            List<DownloadInfoDianbo> downloadInfos = DownloadDatabase.getInstance(MyApp.getContext()).getDownloadInfos();

            // Clearing first means a repeat call while the flag is false rebuilds the lists
            // instead of appending duplicates. Registered listeners are dropped too.
            activeTasks.clear();
            completedTasks.clear();
            listeners.clear();

            // status 400 means the download has finished
            for (DownloadInfoDianbo info : downloadInfos) {
                DownloadTask task = new DownloadTask(info);
                if (info.getStatus() == 400) {
                    completedTasks.add(task);
                } else {
                    activeTasks.add(task);
                }
            }
        }
    }

    /**
     * Builds a record from the id, the title, 100, 0, 0 and the current time, queues it, then
     * saves the same info object to the store.
     */
    public static void addTask(String videoId, String title) {
        DownloadInfoDianbo downloadInfo = new DownloadInfoDianbo(videoId, title, 100, 0, 0, new Date());
        DownloadTask task = new DownloadTask(downloadInfo);
        activeTasks.add(task);
        DownloadDatabase.getInstance(MyApp.getContext()).addDownloadInfo(downloadInfo);
    }

    /**
     * index is a position in activeTasks. An out-of-range index throws before anything is
     * cancelled or removed from the store, and the stored record is removed by video id.
     */
    public static void cancelActiveTask(int index) {
        DownloadTask task = activeTasks.remove(index);
        task.cancel();
        DownloadDatabase.getInstance(MyApp.getContext()).removeDownloadInfo(task.getDownloadInfo().getVideoId());
    }

    /**
     * Same steps as cancelActiveTask, applied to completedTasks.
     */
    public static void cancelCompletedTask(int index) {
        DownloadTask task = completedTasks.remove(index);
        task.cancel();
        DownloadDatabase.getInstance(MyApp.getContext()).removeDownloadInfo(task.getDownloadInfo().getVideoId());
    }

    /**
     * One pass under the activeTasks lock: tasks at 400 move to completedTasks, tasks at 200 are
     * counted, and if fewer than two are counted the first task at 100 is started and saved.
     * Example: statuses [400, 200, 100, 100] leave [200, 100, 100] with a count of 1, so the first
     * 100 task starts. With [200, 200, 100] nothing starts.
     */
    public static void update() {
        synchronized (activeTasks) {
            Iterator<DownloadTask> iterator = activeTasks.iterator();
            int activeCount = 0;
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (task.getStatus() == 400) {
                    LogUtils.logWithTag("TAG"," wrapper.getDownloadInfo().getTitle()="+task.getDownloadInfo().getTitle());
                    // The finished file is looked up by video id plus ".mp4". Its path is passed
                    // to FileXorGuard.xorPath, and the result is only logged.
                    File file = FileUtils.getCategoryFile(MyApp.getContext(), 1,task.getDownloadInfo().getVideoId()+".mp4");
                    LogUtils.logWithTag("TAG", "finishInitEncrypt=" + FileXorGuard.getInstance().xorPath(file.getAbsolutePath()));
                    // Removing through the iterator lets the list change during the loop. Calling
                    // activeTasks.remove here would make the next step throw
                    // ConcurrentModificationException.
                    iterator.remove();
                    completedTasks.add(task);
                } else if (task.getStatus() == 200) {
                    activeCount++;
                }
            }
            // at most two downloads run at once; start the first waiting one
            if (activeCount < 2) {
                // The count was taken before this start and the loop breaks after one start, so at
                // most one task starts per pass.
                for (DownloadTask task : activeTasks) {
                    if (task.getStatus() == 100) {
                        task.start();
                        DownloadDatabase.getInstance(MyApp.getContext()).updateDownloadInfo(task.getDownloadInfo());
                        break;
                    }
                }
            }
            notifyListeners();
        }
    }

    /**
     * Status 200 is paused. Status 300 is resumed if fewer than two tasks are at 200; otherwise
     * markWaiting is called. Any other status is left alone, but its record is still written back
     * to the store.
     */
    public static void toggleTask(int index) {
        synchronized (activeTasks) {
            DownloadTask task = activeTasks.get(index);
            if (task.getStatus() == 200) {
                task.pause();
            } else if (task.getStatus() == 300) {
                if (countActiveTasks() < 2) {
                    task.resume();
                } else {
                    task.markWaiting();
                }
            }
            DownloadDatabase.getInstance(MyApp.getContext()).updateDownloadInfo(task.getDownloadInfo());
        }
    }

    /**
     * Counts tasks at status 200. Its one caller, toggleTask, already holds the activeTasks lock.
     */
    private static int countActiveTasks() {
        int count = 0;
        for (DownloadTask task : activeTasks) {
            if (task.getStatus() == 200) {
                count++;
            }
        }
        return count;
    }

    /**
     * The only setter of the flag that init checks; init itself never changes it.
     */
    public static void setInitialized(boolean initialized) {
        DownloadManager2.initialized = initialized;
    }




    public static void addListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls each listener in registration order on the calling thread.
     */
    public static void notifyListeners() {
        if (listeners.size() > 0) {
            for (UpdateListener listener : listeners) {
                listener.update();
            }
        }
    }
}
