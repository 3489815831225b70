package com.daldatix.twant.interfaces;

/**
 * 列表项点击监听；DslSimpleAdapter 只保存它，尚无调用的方法
 */
public interface OnItemClickListener {
}
