/*
 * A call with no arguments or result; the picking and uploading happen in the implementer.
 */
package com.daldatix.twant.interfaces;

/**
 * 优惠举报弹窗请求宿主选择并上传图片
 */
public interface UploadDiscountReportImageIntf {
    void uploadDiscountReportImage();
}
