/*
 * Maps a download id to its offline package file inside the app's category folders.
 */
package privefen.util;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.FileUtils;

import java.io.File;

/**
 * 直播回放离线包的存放位置
 */
public class DownloadPathUtil {

    /**
     * type 同 FileUtils 的分类（1 为视频），name 为下载id。
     * 带不带 ".ccr" 都指向同一个文件：<应用目录>/xuehuiwang/video/<id>.ccr
     */
    public static File getDownloadFile(int type, String name) {
        // "abc" becomes "abc.ccr" and "abc.ccr" stays as it is, so both name the same file. A null
        // name throws.
        if (!name.endsWith(".ccr")) {
            name = name + ".ccr";
        }
        return FileUtils.getAppCategoryFile(MyApp.getContext(), type, name);
    }
}
