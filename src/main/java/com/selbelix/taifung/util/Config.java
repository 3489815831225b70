/*
 * Central constants and shared runtime settings: region codes, network result codes (SUCCESS 1,
 * FAILED -1, ANALYSE_DATA_ERROR -2, NETWORK_ERROR -3), request endpoint names that each end in
 * SUFFIX ".mob", payment type ids and payment result codes. The non-final static fields, such as
 * the secret key, device id, merchant id, token, language and version, can be assigned at runtime
 * and are read by other classes. EncryptMessage.sign, for example, signs with sSecretKey, which
 * stays null until something assigns it.
 */
package com.selbelix.taifung.util;

import android.graphics.Color;

/**
 * 常量配置文件
 */

public class Config {

    // 默认颜色
    public static int defaultColor = Color.parseColor("#ffac19");
    // 中国大陆代号
    public static final int CHINA = 86;
    // 中国香港代号
    public static final int HONGKONG = 852;
    // 中国澳门代号
    public static final int MACAO = 853;
    //version
    public static String VERSION="1.8.5";
    // 默认语言中国繁体
    public static String language = "zh-TW";

    /**
     * Like language, VERSION and defaultColor, this field is not final, so any code may reassign
     * it at runtime and readers see the latest value rather than a compile-time constant; it
     * starts as "N".
     */
    public static String sActiveXEnabled = "N";
    // 在商家后台注册时得到的秘钥
    public static String sSecretKey;
    // 网络请求成功
    public static final int SUCCESS = 1;
    // 网络请求失败
    public static final int FAILED = -1;
    //网络异常
    public static final int NETWORK_ERROR = -3;
    // 解析数据异常
    public static final int ANALYSE_DATA_ERROR = -2;

    // 下载证书
    public static final String DOWNLOADCERT = "mobGetCert.mob";
    // 下载协议
    public static final String PROTOCOL = "mobGetPact.mob";
    // 获取短信验证吗
    public static final String GET_VERIFICATION_CODE = "mobAcquireSMSCode.mob";
    // 图形验证码
    public static final String IMAGE_CODE = "mobImgValCode.mob";
    // 下载AD
    public static final String ADVERTISEMENT = "mobGetAdv.mob";
    // 生成流水号的url
    public static final String GET_ORDER = "mobGetOrder.mob";
    // 获取银行卡的url
    public static final String GET_CARD_NO = "mobGetCards.mob";
    // 查询当前的支付状态
    public static final String GET_CARD_STATUS = "mobGetCardStatus.mob";
    // 获取银联订单
    public static final String UNIONPAY = "mobUnionPay.mob";
    // 泰丰宝支付
    public static final String TAIFUNG_PAY = "mobTfbPay.mob";
    // 快付支付
    public static final String GET_EXPRESS_INFO = "mobQPayGetOrder.mob";
    // 设备标识
    public static String deviceId;
    // 商家id
    public static String merCustNo;
    // 商家服务器生成的token
    public static String sToken;
    // 获得开通快付信息
    public static final String GET_OPEN_EXPRESS_PAY_INFO = "mobInitOpenExpressPay.mob";
    // 快付开通
    public static final String OPEN_EXPRESS_PAY = "mobOpenExpressPay.mob";
    // 快付开通请求短信验证码
    public static final String SMS_OPEN_EXPRESS = "mobOpenExpressPaySendSms.mob";
    // 接口后缀
    public static final String SUFFIX = ".mob";
    // 快付支付
    public static final int EXPRESS = 7;
    // 线上支付
    public static final int ONLINE_PAY = 6;
    //小额免密的快付支付
    public static final int MICRO_PAY = 8;
    // 支付成功
    public static final int PAY_SUCCESS = 1;
    // 支付失败
    public static final int PAY_FAILED = -1;
    // 支付取消
    public static final int PAY_CANCEL = 0;

}
