package privefen.util;

/**
 * 离线下载的设置
 */
public class PreferenceUtils {
    /**
     * 同时下载的离线包个数
     */
    public static int concurrentDownloadCount = 2;
}
