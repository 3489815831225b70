/*
 * Plain enum with no fields or methods; callers pass one constant to tell the scan origins apart.
 */
package com.daldatix.twant.constant;

/**
 * 标识是从哪里发出扫描二维码事件
 */
public enum ScanQrCodeSource {
    HOME_FRAGMENT,
    SELLER_HOME_FRAGMENT,
    ADD_FRIEND_FRAGMENT,
    BLACK_DROPDOWN_MENU,
    H5_MAIN_FRAGMENT,

}
