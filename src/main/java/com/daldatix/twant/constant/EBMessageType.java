/*
 * Kinds of message an EBMessage carries on the EventBus, one per app event, from posting and
 * paying to scan verification and closing the loading popup. What the data holds depends on the
 * type, such as a Location for MESSAGE_TYPE_LOCATION_CHANGED.
 */
package com.daldatix.twant.constant;

/**
 * 消息总线(EventBus)的消息类型，见 EBMessage
 */
public enum EBMessageType {
    MESSAGE_TYPE_ADD_POST,                               // 发表了帖子
    MESSAGE_TYPE_PAY_SUCCESS,                            // 支付成功
    MESSAGE_TYPE_SHARE_SUCCESS,                          // 分享成功
    MESSAGE_TYPE_LOCATION_CHANGED,                       // 定位更新, data 为 Location
    MESSAGE_TYPE_KEYBOARD_STATE_CHANGED,                 // 软键盘显示或隐藏
    MESSAGE_TYPE_NEW_H5_PUSH_ARRIVAL,                    // 收到新的推送
    MESSAGE_TYPE_RETURN_FROM_LOGIN_PAGE,                 // 从登录页返回
    MESSAGE_TYPE_SELECT_SPECS,                           // 选择了商品规格
    MESSAGE_TYPE_REFRESH_DATA,                           // 刷新数据
    MESSAGE_TYPE_CHANGE_MEMBER_AVATAR,                   // 修改了头像
    MESSAGE_TYPE_UPLOAD_DISCOUNT_REPORT_IMAGE,           // 上传优惠举报图片
    MESSAGE_TYPE_SELLER_TO_VERIFICATE,                   // 卖家扫码核销
    MESSAGE_TYPE_HOME_FRAGMENT_SELLER_TO_VERIFICATE,     // 首页扫码核销
    /**
     * These two lack the MESSAGE_TYPE_ prefix, so searches by name must use them as written.
     */
    MESSAGE_EXCHANGE_CODE,                               // 兑换码
    LOADING_POPUP_DISMISS,                               // 关闭加载中弹窗
}
