/*
 * Derives an offline package's unzip directory from the package file path.
 */
package privefen.util;

import java.io.File;

/**
 * 离线包的解压目录
 */
public class FileUtil {

    /**
     * 下载文件去掉扩展名即为解压目录，例如 .../video/abc.ccr 解压到 .../video/abc
     */
    public static String getUnzipDir(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A dot at index 0, as in ".ccr", is not treated as an extension, so only names with a
        // real extension are cut.
        if (dot > 0) {
            name = name.substring(0, dot);
        } else {
            // A name without an extension gets "1" appended, for example "abc" becomes "abc1", so
            // the directory never collides with the file itself.
            name = name + "1";
        }
        return new File(file.getParentFile(), name).getAbsolutePath();
    }
}
