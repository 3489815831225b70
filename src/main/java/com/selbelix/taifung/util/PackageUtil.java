package com.selbelix.taifung.util;

import android.content.Context;

public class PackageUtil {

	/**
	 * 获得当前上下文的包名
	 * 
	 * @param Context
	 * @return 当前包名
	 */
	public static String getPackage(Context Context){
		// Returns the package name of whatever context is passed in.
		return Context.getPackageName();
	}
	
	 

}
