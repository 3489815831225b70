/*
 * Request codes for results, used as ordinal(), so a code's number is its position, from
 * SCAN_QR_CODE at 0 to CHANGE_ADDRESS at 6.
 */
package com.daldatix.twant.constant;

/**
 * startActivityForResult / startForResult 的请求码，取 ordinal()
 */
public enum RequestCode {
    SCAN_QR_CODE,                  // 扫描二维码
    H5_PICK_FILE,                  // H5页面选择文件
    OPEN_ALBUM,                    // 打开相册
    CAMERA_IMAGE,                  // 拍照
    UPLOAD_DISCOUNT_REPORT_IMAGE,  // 选择优惠举报图片
    EDIT_MEMBER_SIGNATURE,         // 编辑个性签名
    CHANGE_ADDRESS,                // 更换收货地址
}
