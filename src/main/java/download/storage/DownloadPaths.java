/*
 * Builds download-related paths once, when the class loads, under the external storage root plus
 * /filedownloader/luffy; only the temporary download directory is exposed, through
 * getDownloadTempDir.
 */
package download.storage;

import android.os.Environment;

public class DownloadPaths {
	private static final String TEMP_DIR = "/TEMPDir";
	// 临时文件
	private static final String FILETEMP_DIR = "/FILETEMP";

	// 应用数据目录
	private static final String APP_PATH = "/filedownloader";

	// 用户ID
	private static  String userID = "luffy";
	// 文件名中的非法字符
	private static  String[] illegalArray = {"/", "\\", "*", "?", "<", ">", "\"", "|"};

	/**
	 * Evaluated at class initialisation, so a later change of storage root is not picked up.
	 */
	private static  String rootDir = Environment.getExternalStorageDirectory()
			.toString() + APP_PATH;

	private static  String fileTempDir = rootDir + "/" + userID + FILETEMP_DIR;

	private static  String downloadTempPath = rootDir
			+ "/" + userID + TEMP_DIR;

	public static String getDownloadTempDir(){
		return downloadTempPath;
	}


}
