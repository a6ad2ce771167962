package cn.lorvaria.andrlolbox.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/** The time as "MM-dd HH:mm": its first five characters are the day. */
	public static String getTimetwo(long millis) {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
	}
}
