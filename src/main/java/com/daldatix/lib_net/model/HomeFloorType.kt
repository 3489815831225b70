package com.daldatix.lib_net.model

/**
 * 首页楼层类型
 */
enum class HomeFloorType(var index: Int = 0) {
    none(-1), //其他楼层
    treeHole(0), //树洞
    activity(15),//活动
    hotZone(2),  //推荐位
    goods(3),//商品推荐
    store(4),//商品精选
    seckill(5),//秒杀
    member(6),//会员价
    share(7),//分享领券
    bargain(8),//砍价浏览
    firm(9),//好货推荐
    group(10),//拼团浏览
    banner(11),//焦点区
    tariffBuy(12),//一元抢购
    news(13),//新闻公告
    job(14);  //招聘求职

    companion object{
        fun safeValues(key:String?):HomeFloorType{
            key?.let {
                // Names match case-sensitively; a null or unknown key falls back to none.
                values().firstOrNull { item -> item.name == key }?.let {
                    return it
                }
            }
            return valueOf("none")
        }

        /**
         * This is the declaration position, not index: ordinal 2 is activity, whose index is 15.
         */
        fun getByOrdinal(ordinal: Int): HomeFloorType? = values().getOrNull(ordinal)

        /**
         * Out-of-range ordinals yield "none".
         */
        fun getNameByOrdinal(ordinal: Int): String = getByOrdinal(ordinal)?.name ?: "none"
    }
}
