/*
 * Flags rapid repeat clicks by keeping the last call's time in shared static state; a call under
 * 800 ms after the previous one counts as fast.
 */
package com.selbelix.taifung.util;

/**
 * 判断一段时间内的连续点击  不给触发多次点击事件
 */
public class ContinuationClickUtils {
	private static long lastClickTime;

	public static void initLastClickTime(){
		lastClickTime = 0;
	}
	
	/**
	 * 判断是否是快速点击
	 */

	public static boolean isFastDoubleClick(){
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		if (0 < timeD && timeD < 800){
			return true;
		}

		return false;
	}
}
