package com.daldatix.twant.entity

/**
 * 订单部分
 */
data class UserPageOrder(
    // 待支付数量
    val ordersStateNewCount: Int,
    // 待发货数量
    val ordersStatePayCount: Int ,
    // 待收货数量
    val ordersStateSendCount: Int,
    // 待评价数量
    val ordersStateEvaluationCount: Int,
    // 退款数量
    val refundCount: Int,
    // 是否显示最近的订单
    val showRecentOrder: Boolean,
    // 支付ID
    val payId: Int,
    // 订单ID
    val ordersId: Int,
    // 订单编号
    val ordersSn: Long,
    // 订单状态
    val ordersState: Int,
    // 订单状态文本
    val ordersStateName: String,
    // 订单金额
    val ordersAmount: Double,
    // 商品图片
    val goodsImage: String,
    // 拼团ID
    val goId: Int,
    // 拼团状态
    val goState: Int,
    // 拼团剩余数量
    val groupRemainNum: Int,
    /**
     * 店铺ID
     */
    val storeId: Int,
    // 店铺名称
    val storeName: String,
    /**
     * 待评价商品列表
     */
    val evaluationGoodsItemList: List<EvaluationGoodsItem>,
    /**
     * 快递名称
     */
    val shipName: String,

    /**
     * 快递单号
     */
    val shipSn: String,
    /**
     * 快递别名(简码)
     */
    val shipCode: String,
    /**
     * 收货地址
     */
    val receiverAddress: String,
    //商品ID
    val commonId: Int,
    // 商品ID
    val goodsId: Int,
    /** 商品名称 */
    val goodsName: String,
    /** 商品价格 */
    val goodsPrice: Double,
    // 自动取消秒数/多少秒后取消订单
    val autoCancelSecond: Int,
)
