/*
 * Declares the network operations a payment client calls: ad lookup, order and pay-type lookup,
 * captcha and SMS codes, card list and status, certificate download, opening express payment and
 * paying. Many calls share a transId string. The CertEntity type that downloadCert returns is the
 * type taifungPay, getVerificationCode, openExpress and SMSOpenExpress take, so a certificate the
 * caller holds can be passed on to them. Only taifungPay, openExpress and SMSOpenExpress declare
 * checked key, cipher and JSON exceptions, and callers must catch or rethrow them.
 */
package com.selbelix.taifung.net;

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

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public interface Api {

    /**
     * 展示广告位获取广告
     *
     * @param posCode  广告key
     */
    AdvStatusEntity getAds(String posCode);

    /**
     * Looks up by order id and merchant number, and declares IOException, so callers must handle a
     * failed read.
     */
    PayTypeAndOrderEntity getPayTypeAndOrder(String orderId, String merNo) throws IOException;

    /**
     * 获取快捷付款图形校验码
     */
    ImageCodeEntity getImgCode(String orderId, String userId);

    /**
     * Takes the order, user, certificate, a pact entry and a transaction id. The checked
     * exceptions cover I/O, key, padding and cipher failures and JSON errors, and each must be
     * caught or declared by the caller.
     */
    PayResultEntity taifungPay(OrderEntity orderEntity, UserInfo userInfo, CertEntity certEntity, PactListBean pactListBean, String transId) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException;

    /**
     * 获取卡列表
     */
    CardNoEntity getCardNo(String merNo, String userId, String transId, String sign);

    /**
     * 卡状态查询
     */
    CardStatusEntity getCardStatus(String merNo, String userId, String transId, String cardNo, String sign);

    /**
     * All six arguments, the amount among them, are strings, so any numeric formatting is up to
     * the caller.
     */
    ExpressPayInfoEntity getExpressPayOrderInfo(String amount,
                                               String currency,
                                               String billNo,
                                               String actionType,
                                               String ipAddress,
                                               String extra);

    /**
     * 获取快捷付款验证码
     */
    SMSCodeEntity getVerificationCode(OrderEntity order,
                                      UserInfo userInfo,
                                      CertEntity cert,
                                      String transId);

    /**
     * Takes the SMS code along with the card number, mobile and certificate. It returns an
     * OpenExpressEntity, not the SMSCodeEntity that SMSOpenExpress returns.
     */
    OpenExpressEntity openExpress(String userId, String transId, String cardNo, String mobile, CertEntity cert, String smsCode)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException;

    /**
     * Declares no checked exceptions, unlike taifungPay.
     */
    UnionEntity unionPay(OrderEntity order, String transId);

    /**
     * Checks by transaction id, certificate id and SMS code, not by a CertEntity object.
     */
    ProtocolEntity checkProtocol(String transId,
                                 String certId,
                                 String smsCode);

    /**
     * Returns the same SMSCodeEntity type as getVerificationCode, but is keyed by mobile and
     * certificate instead of order and user.
     */
    SMSCodeEntity SMSOpenExpress(String transId, CertEntity cert, String mobile) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException;

    /**
     * Returns the CertEntity type that the pay and express methods take. The caller supplies the
     * sign string.
     */
    CertEntity downloadCert(String merNo, String userId, String transId, String orderNo, String amount,
                            String currency, String clientIp, String sign);

    OpenExpressInfoEntity initExpressInfo(String userId, String transId);
}
