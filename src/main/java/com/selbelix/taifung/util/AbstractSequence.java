package com.selbelix.taifung.util;

/**
 * HashMap 从小到大或者从大到小排序的抽象类
 */
public abstract class AbstractSequence {

    /**
     * Map从小到大排序
     * 
     * @param keyOrvalue  Map中的key 或者是 value
     */
    public abstract <T> T upSort(T keyOrvalue);

    /**
     * Map从大到小排序
     * 
     * @param keyOrvalue  Map中的key 或者是 value
     */
    public abstract <T> T downSort(T keyOrvalue);

}
