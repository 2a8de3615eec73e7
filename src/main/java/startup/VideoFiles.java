package startup;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.FileUtils;

import java.io.File;

/**
 * @功能：获取 视频（mp4） 文件接口
 */

public class VideoFiles {

	/**
	 * 获取视频文件
	 * @param name : 视频名称标识（对应视频中的videoId）
	 * @return : 文件地址
	 */
	public static File getVideoFile(String name){
		// The ".mp4" suffix is added here, so callers pass the bare videoId.
		String videoName = name + ".mp4";
		File file = FileUtils.getCategoryFile(MyApp.getContext(), 1, videoName);
		return file;
	}

}
