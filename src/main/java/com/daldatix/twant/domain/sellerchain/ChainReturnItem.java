package com.daldatix.twant.domain.sellerchain;

/**
 * 连锁店退货项(ChainReturn的项)；目前没有读取其中的字段
 */
public class ChainReturnItem {
}
