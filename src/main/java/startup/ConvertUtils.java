/*
 * Static helpers for parsing ints, formatting millisecond durations and converting dp to pixels.
 */
package startup;

import android.content.Context;

public class ConvertUtils {

	/*
	 * 该类用于存放一些小功能
	 */
	public static int getInt(String value){
		// -1 marks unparsable or null input, though "-1" itself also parses to -1.
		int result = -1;
		try{
			result = Integer.parseInt(value);
		}catch(NumberFormatException e){
			
		}
		return result;
	}
	/*
	 * 格式化时间   ：毫秒转化为  HH:MM:ss 格式
	 */
	public static String formatTime(int duration){
		// 3723500 ms: dur 3723, hour 1, min 2, second 3, giving 01:02:03.
		int dur = duration / 1000;
		int hour = (dur /3600) ;
		int min =(dur - hour*3600) / 60;
		int second = dur - hour* 3600 -  min*60;
		StringBuilder builder = new StringBuilder();
		if(hour < 10 ){
			builder.append("0").append(hour).append(":");
		}else{
			builder.append(hour).append(":");
		}
		if(min < 10 ){
			builder.append("0").append(min).append(":");
		}else{
			builder.append(min).append(":");
		}
		if(second < 10 ){
			builder.append("0").append(second);
		}else{
			builder.append(second);
		}
		return builder.toString();
	}

	public static int dpToPx(Context context, int dp)
	{
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds: 3 dp at density 1.5 gives 5.
		return (int)(dp * density + 0.5f);
	}


}
