/*
 * Declares the asynchronous requests of the payment client: opening express payment and sending
 * its SMS code, checking an agreement, downloading a certificate, fetching ads, card numbers and
 * card status, express order details, an image code, payment types with the order, and submitting
 * a taifungPay or unionPay trade. Each method takes a Context, its request fields and the server
 * url, and returns nothing. Its outcome arrives later through a CallbackListener typed with the
 * response entity. ApiActionImpl is the implementation in this document.
 */
package com.selbelix.taifung.action;

import android.content.Context;

import com.selbelix.taifung.entity.AdvStatusEntity;
import com.selbelix.taifung.entity.CardNoEntity;
import com.selbelix.taifung.entity.CardStatusEntity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.ExpressPayInfoEntity;
import com.selbelix.taifung.entity.ImageCodeEntity;
import com.selbelix.taifung.entity.OpenExpressEntity;
import com.selbelix.taifung.entity.OpenExpressInfoEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.PactListBean;
import com.selbelix.taifung.entity.PayResultEntity;
import com.selbelix.taifung.entity.PayTypeAndOrderEntity;
import com.selbelix.taifung.entity.ProtocolEntity;
import com.selbelix.taifung.entity.SMSCodeEntity;
import com.selbelix.taifung.entity.UnionEntity;
import com.selbelix.taifung.entity.UserInfo;

/**
 * Expect at most one callback per call. With ApiActionImpl, an empty required field triggers
 * onFailure with PARAM_NULL at once, on the calling thread, before any request is sent. Otherwise
 * NetworkTask checks the returned entity's status fields on the main thread and picks onSuccess or
 * onFailure. A null listener drops the outcome, and a cancelled task reports nothing. The url
 * argument is handed to the Api layer unchanged, so each caller chooses the endpoint.
 */
public interface ApiAction {

    /**
     *立即开通
     */
    void SMSOpenExpress(Context context, String uuid, CertEntity certEntity,
                        String url, CallbackListener<SMSCodeEntity> listener);

    /**
     * 查询协议是否开通
     * @param pactNo 协议号
     */
    void checkProtocol(Context context, String uuid, String pactNo,
                                String url, CallbackListener<ProtocolEntity> listener);

    /**
     * 下载证书
     *
     * @param ipInfo IP信息
     * @param netType 网络连接方式
     * @param url 服务器地址
     * @param listener 回调函数
     */
    void downloadCert(Context context, String uuid,
                           String deviceId, String phoneType,
                           String ipInfo, String osInfo,
                           String netType, String secretKey, String url, CallbackListener<CertEntity> listener);

    /**
     * 获取广告
     */
    void getAds(Context context, String url, CallbackListener<AdvStatusEntity> listener);

    /**
     * 根据账号或手机号码查询卡号
     */
    void getCardNo(Context context, String uuid, String account, String type,
                            String url, CallbackListener<CardNoEntity> listener);

    /**
     * 查询卡状态
     */
    void getCardStatus(Context context, String uuid, String cardNo, String eCardType,String certModule,
                            String url, CallbackListener<CardStatusEntity> listener);

    /**
     * 获取快捷支付订单信息
     */
    void getExpressPayOrderInfo(Context context, String uuid, String token,
                                String merCustNo, String deviceId, String language,
                                String url, CallbackListener<ExpressPayInfoEntity> listener);

    /**
     * 图形验证码
     */
    void getImgCode(Context context, String uuid, final String url, CallbackListener<ImageCodeEntity> listener);

    /**
     * 获取支付方式及订单
     */
    void getPayTypeAndOrder(Context context, String uuid, String url, CallbackListener<PayTypeAndOrderEntity> listener);

    /**
     * 重新下发短信验证码
     */
    void getVerificationCode(Context context, OrderEntity orderEntity, UserInfo userInfo,
                                      CertEntity certEntity,String url, CallbackListener<SMSCodeEntity> listener);

    /**
     * 初始化快捷开通信息
     */
    void initExpressInfo(Context context, String uuid, String url, CallbackListener<OpenExpressInfoEntity> listener);

    /**
     * 快速开通
     */
    void openExpress(Context context, String uuid, String password, String verificationCode,
                              String pactNo, CertEntity certEntity,String url, CallbackListener<OpenExpressEntity> listener);

    /**
     * 台丰支付
     */
    void taifungPay(Context context, OrderEntity orderEntity,
                              UserInfo userInfo, CertEntity certEntity,
                              PactListBean pactListBean,String url, CallbackListener<PayResultEntity> listener);

    /**
     * 申请银联交易流水
     */
    void unionPay(Context context, OrderEntity orderEntity,final String url, CallbackListener<UnionEntity> listener);

}
