/*
 * Builds the form parameters for each server call of the payment flow, signs them, and posts them
 * through the shared HttpEngine, which parses the response into the entity type given by a
 * TypeToken. Every request starts from initRequestParam, which adds channel type, version and the
 * current date, time and journal number. Each method then adds its own fields, sorts them with
 * ParamUtil.sortParameters and signs them with EncryptMessage. The more sensitive calls also
 * serialize their non-common fields to JSON and pass them, with the modulus of a CertEntity, into
 * jsonStr fields. downloadCert returns that CertEntity, so it must run before SMSOpenExpress,
 * getVerificationCode, openExpress and taifungPay. Most methods log an IOException and return
 * null; getPayTypeAndOrder and taifungPay pass it on to the caller.
 */
package com.selbelix.taifung.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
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
import com.selbelix.taifung.util.Config;
import com.selbelix.taifung.util.EncryptMessage;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.util.TimeUtil;
import com.selbelix.taifung.util.encrypt.ParamUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实现的实体类,在其中指定将要调用的方法和封装请求
 */
public class ApiImpl implements Api {

    /**
     * Singleton taken in the constructor; every request goes through its doHttpPost(url, params,
     * type), which returns the parsed entity or throws IOException.
     */
    private HttpEngine httpEngine;

    private Context context;

    public ApiImpl(Context context) {
        this.context = context;
        // All ApiImpl instances share this one engine, because getInstance is used rather than a
        // new HttpEngine.
        httpEngine = HttpEngine.getInstance();
    }

    // 发送开通快捷验证码
    @Override
    public SMSCodeEntity SMSOpenExpress(String uuid, CertEntity certEntity, String baseUrl)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();
        // params is the map actually posted. It is filled from a second initRequestParam call, so
        // it holds the base fields but never the plain uuid, which travels only inside jsonStr.
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(initRequestParam());
        // 其他参数
        initRequestParam.put("uuid",uuid);
        initRequestParam.put("language", Config.language);

        // The signed string covers the base fields plus uuid and language from initRequestParam,
        // in the order ParamUtil.sortParameters gives them, not the map's own iteration order.
        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));
        params.put("sign", EncryptMessage.sign(ParamUtil
                .sortParameters(initRequestParam)));
        // The logged signature comes from a second sign call; it is not the value stored in
        // params.
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        // 其他参加jsonStr加密
        JSONObject jsonObject = new JSONObject();
        // Holds the same uuid and language that were signed, so the server can match the decrypted
        // jsonStr against the sign field.
        jsonObject.put("uuid", uuid);
        jsonObject.put("language", Config.language);

        // RSA加密
        String sendInitParamStr = jsonObject.toString();
        // certEntity must be non-null and carry its modulus; a null certEntity throws
        // NullPointerException here, before any request is sent.
        String jsonInitStr = EncryptMessage.sign(sendInitParamStr,
                certEntity.getModulus());
        params.put("jsonStr", jsonInitStr);

        // language is sent in plain as well as inside jsonStr; uuid is sent only inside jsonStr.
        params.put("language", Config.language);

        // The anonymous TypeToken subclass keeps the generic type at runtime so the engine knows
        // which class to build from the response.
        Type type = new TypeToken<SMSCodeEntity>() {
        }.getType();
        SMSCodeEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobOpenExpressPaySendSms.mob", params, type);
        } catch (IOException e) {
            // A network failure turns into a null return, so callers must null-check. Crypto and
            // JSON exceptions are not caught here and reach the caller through the throws clause.
            TaifungLog.d(e, "网络异常");
            return null;
        }
        return data;
    }

    // 校验协议号
    @Override
    public ProtocolEntity checkProtocol(String uuid, String protocolNum, String baseUrl) {
        // 基础参数
        Map<String, String> params = initRequestParam();

        // 其他参数
        params.put("uuid", uuid);
        // No sign is added here: only the base fields, uuid and pactNo are posted, all in plain.
        params.put("pactNo", protocolNum);

        Type type = new TypeToken<ProtocolEntity>() {
        }.getType();
        ProtocolEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobGetPact.mob", params,
                    type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 下载证书
    @Override
    public CertEntity downloadCert(String uuid, String deviceId, String phoneType,
                                   String ipinfo, String versions, String network, String signkey, String baseUrl) {
        // 基础参数
        Map<String, String> params = initRequestParam();

        // 其他参数
        params.put("uuid", uuid);
        // Device and network details go in plain, next to the base fields.
        params.put("deviceId", deviceId);
        params.put("phoneType", phoneType);
        params.put("ipInfo", ipinfo);
        params.put("osInfo", versions);
        params.put("netType", network);
        // Unlike the other calls, this signature uses signTwo with the caller's signkey. It covers
        // every field put so far, so any new field must be added above this line to be signed.
        String mSign = EncryptMessage.signTwo(ParamUtil.sortParameters(params), signkey);
        params.put("sign", mSign);

        Type type = new TypeToken<CertEntity>() {
        }.getType();
        CertEntity data;
        try {
            // The returned CertEntity supplies the modulus that the encrypting calls below need.
            data = httpEngine.doHttpPost(baseUrl + "mobGetCert.mob", params, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 获取广告信息
    @Override
    public AdvStatusEntity getAds(String baseUrl) {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();

        // 其他参数
        initRequestParam.put("language", Config.language);
        // Only the base fields and language are posted; no sign or encrypted field is added.
        Type type = new TypeToken<AdvStatusEntity>() {
        }.getType();
        AdvStatusEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobGetAdv.mob", initRequestParam, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }
        return data;

    }

    // 获取绑定的卡号
    @Override
    public CardNoEntity getCardNo(String uuid, String cardNum, String seachTyep, String baseUrl) {
        // 基础参数
        Map<String, String> params = initRequestParam();

        // 其他参数
        params.put("uuid", uuid);
        // channelNo is omitted only when cardNum is null. An empty string is still sent and
        // signed.
        if (cardNum != null) {
            params.put("channelNo", cardNum);
        }
        // deviceId and merCustNo come from static Config fields, so they must be set before this
        // call or their current values are sent as they are.
        params.put("deviceId", Config.deviceId);
        params.put("merCustNo", Config.merCustNo);
        params.put("seachType", seachTyep);
        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(params));
        // The sign covers uuid, the optional channelNo, deviceId, merCustNo and seachType, along
        // with the base fields.
        String mSign = EncryptMessage.sign(ParamUtil.sortParameters(params));
        params.put("sign", mSign);

        Type type = new TypeToken<CardNoEntity>() {
        }.getType();
        CardNoEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobGetCards.mob", params, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络连接异常");
            return null;
        }

        return data;
    }

    // 查询卡的绑定状态
    @Override
    public CardStatusEntity getCardStatus(String uuid, String cardNo,
                                          String eCardType, String rsaKey, String baseUrl) {
        // 基础参数
        Map<String, String> params = initRequestParam();
        // Two maps are used here. params exists only to be signed, while mapRequestParam is
        // posted, so uuid, cardNo and eCardType never travel in plain, only signed and inside
        // jsonStr.
        Map<String, String> mapRequestParam = initRequestParam();

        // 其他参数
        params.put("uuid", uuid);
        params.put("cardNo", cardNo);
        params.put("eCardType", eCardType);
        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(params));
        mapRequestParam.put("sign",
                EncryptMessage.sign(ParamUtil.sortParameters(params)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(params)));
        // 非公共参数加密发送
        JSONObject jsonObject = new JSONObject();
        // If building or encrypting the JSON throws, the error is only logged. The request is
        // still posted, with the base fields and sign but no jsonStr.
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("cardNo", cardNo);
            jsonObject.put("eCardType", eCardType);
            String rsaParam = jsonObject.toString();
            // RSA非公共参数加密
            TaifungLog.d("RSASecret===============" + rsaKey);
            // The key here is the caller's rsaKey, not a CertEntity modulus as in the other
            // encrypting calls.
            String strRsa = EncryptMessage.sign(rsaParam, rsaKey);
            mapRequestParam.put("jsonStr", strRsa);
        } catch (Exception e) {
            TaifungLog.d(e, "数据解析异常");
        }
        Type type = new TypeToken<CardStatusEntity>() {
        }.getType();
        CardStatusEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobGetCardStatus.mob", mapRequestParam, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }
        return data;

    }

    // 快捷支付预下单
    @Override
    public ExpressPayInfoEntity getExpressPayOrderInfo(String uuid,
                                                       String token, String merCustNo, String deviceId, String language,
                                                       String baseUrl) {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();

        // 其他参数
        initRequestParam.put("uuid", uuid);
        // token, deviceId and merCustNo are all sent in plain and covered by the sign below.
        initRequestParam.put("token", token);
        initRequestParam.put("deviceId", deviceId);
        initRequestParam.put("merCustNo", merCustNo);
        // The value sent is always Config.language.
        initRequestParam.put("language",Config.language);

        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));
        // The sign is computed after every field is in place, so it covers uuid, token, deviceId,
        // merCustNo and language.
        initRequestParam.put("sign", EncryptMessage
                .sign(ParamUtil.sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        Type type = new TypeToken<ExpressPayInfoEntity>() {
        }.getType();
        ExpressPayInfoEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobQPayGetOrder.mob",
                    initRequestParam, type);
        } catch (IOException e) {
            e.printStackTrace();
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 获取图片验证码
    @Override
    public ImageCodeEntity getImgCode(String uuid, String baseUrl) {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();

        // 其他参数
        initRequestParam.put("uuid", uuid);
        // uuid and language are put before signing so both are covered by the sign.
        initRequestParam.put("language", Config.language);

        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));
        initRequestParam.put("sign", EncryptMessage
                .sign(ParamUtil.sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        Type type = new TypeToken<ImageCodeEntity>() {
        }.getType();
        ImageCodeEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobImgValCode.mob", initRequestParam, type);
        } catch (IOException e) {
            e.printStackTrace();
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 获取支付的方式和订单号
    @Override
    public PayTypeAndOrderEntity getPayTypeAndOrder(String uuid, String baseUrl) throws IOException {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();
        // 其他参数
        initRequestParam.put("uuid", uuid);
        // This log runs before language is added, so the logged string lacks language, while the
        // sign below includes it.
        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));

        initRequestParam.put("language", Config.language);

        initRequestParam.put("sign", EncryptMessage
                .sign(ParamUtil.sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        Type type = new TypeToken<PayTypeAndOrderEntity>() {
        }.getType();
        PayTypeAndOrderEntity data;
        // There is no try here, so an IOException reaches the caller, as the throws clause
        // declares, instead of turning into null.
        data = httpEngine.doHttpPost(baseUrl + "mobGetOrder.mob",
                initRequestParam, type);
        return data;
    }

    // 获取验证码
    @Override
    public SMSCodeEntity getVerificationCode(OrderEntity order, UserInfo userInfo, CertEntity certEntity, String baseUrl) {
        // 基础参数
        Map<String, String> params = initRequestParam();
        // mapRsaParams is the posted map and params is only signed. Sensitive values such as
        // password, mobNo and acNo are therefore posted only in encrypted form.
        Map<String, String> mapRsaParams = new HashMap<String, String>();
        mapRsaParams.putAll(initRequestParam());
        // 其他参数
        String paytype = "";
        // Maps the user's pay type code to the server's: 6 gives "00", 7 gives "01" and 8 gives
        // "02". For example, getmPayType() == 7 sends payType "01". Any other code leaves an empty
        // string, which is still signed and encrypted.
        switch (userInfo.getmPayType()) { // 支付方式
            case 6:
                paytype = "00";
                break;
            case 7:
                paytype = "01";
                break;
            case 8:
                paytype = "02";
                break;
            default:
                break;
        }
        String cardType = "";
        // The eCardType field carries the literal text "cardNo" or "eCardType", depending on
        // whether the card number was typed in.
        if (userInfo.isInputCardNo()) {
            cardType = "cardNo";
        } else {
            cardType = "eCardType";
        }
        params.put("payType", paytype); // 支付方式
        params.put("uuid", order.getTx_uuid());
        params.put("activeXEnabled", Config.sActiveXEnabled);
        params.put("acNo", userInfo.getmCardNo());
        params.put("eCardType", cardType);

        params.put("orderNo", order.getTx_order_no());
        params.put("amt", order.getTx_amt());
        params.put("ccy", order.getCurrency_no());
        params.put("date", order.getTx_date());
        params.put("language",Config.language);

        // TextUtils.isEmpty is true for both null and "", so each optional field is left out in
        // either case.
        if (!TextUtils.isEmpty(userInfo.getmPhoneNo())) {
            params.put("mobNo", userInfo.getmPhoneNo());
        }
        if (!TextUtils.isEmpty(userInfo.getmPassword())) {
            params.put("password", userInfo.getmPassword());
        }
        // channelNo is added only for payType "00" with a non-empty account; the same check is
        // repeated for the encrypted info block so both sides carry the same fields.
        if ("00".equals(paytype)
                && !TextUtils.isEmpty(userInfo.getmAccount())) {
            // 当支付方式为00时才需要支付账号
            params.put("channelNo", userInfo.getmAccount());
        }
        if (!TextUtils.isEmpty(userInfo.getmImgCode())) {
            params.put("imgCode", userInfo.getmImgCode()); // 验证码的字截码
        }

        // The sign covers the full plain field set, including the fields that are sent only in
        // encrypted form.
        mapRsaParams.put("sign",
                EncryptMessage.sign(ParamUtil.sortParameters(params)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(params)));
        // 非公共参数RSA加密发送
        JSONObject jsonObject = new JSONObject();
        String strRsa = null;
        try {
            // Three encrypted blocks are built. jsonStr carries payType, uuid, mobNo,
            // activeXEnabled and acNo; jsonStr_info carries password, channelNo, imgCode and
            // eCardType; jsonStr_order carries the order fields.
            jsonObject.put("payType", paytype);
            jsonObject.put("uuid", order.getTx_uuid());
            if (!TextUtils.isEmpty(userInfo.getmPhoneNo())) {
                jsonObject.put("mobNo", userInfo.getmPhoneNo());
            }
            jsonObject.put("activeXEnabled", Config.sActiveXEnabled);
            jsonObject.put("acNo", userInfo.getmCardNo());
            String rsaParam = jsonObject.toString();
            strRsa = EncryptMessage.sign(rsaParam, certEntity.getModulus());

            JSONObject jsonObjectII = new JSONObject();
            if (!TextUtils.isEmpty(userInfo.getmPassword())) {
                jsonObjectII.put("password", userInfo.getmPassword());
            }
            if ("00".equals(paytype)
                    && !TextUtils.isEmpty(userInfo.getmAccount())) {
                // 当支付方式为00时才需要支付账号
                jsonObjectII.put("channelNo", userInfo.getmAccount());
            }
            if (!TextUtils.isEmpty(userInfo.getmImgCode())) {
                jsonObjectII.put("imgCode", userInfo.getmImgCode());
            }
            jsonObjectII.put("eCardType", cardType);
            String strII = jsonObjectII.toString();
            String strInfo = EncryptMessage.sign(strII,
                    certEntity.getModulus());
            // 订单签名
            JSONObject jsonObjectIII = new JSONObject();
            jsonObjectIII.put("orderNo", order.getTx_order_no());
            jsonObjectIII.put("amt", order.getTx_amt());
            jsonObjectIII.put("ccy", order.getCurrency_no());
            jsonObjectIII.put("date", order.getTx_date());
            String strIII = jsonObjectIII.toString();
            String strOrder = EncryptMessage.sign(strIII,
                    certEntity.getModulus());

            // The encrypted blocks and language are put only after all three have been built. A
            // failure anywhere in the try leaves none of them, and the request still posts the
            // base fields and sign.
            mapRsaParams.put("jsonStr", strRsa);
            mapRsaParams.put("jsonStr_info", strInfo);
            mapRsaParams.put("jsonStr_order", strOrder);

            mapRsaParams.put("language",Config.language);

        } catch (Exception e) {
            TaifungLog.d(e, "数据解析异常");
        }
        Type type = new TypeToken<SMSCodeEntity>() {
        }.getType();
        SMSCodeEntity data;
        try {
            // IOException gives null; any earlier failure inside the try has already been logged
            // and is not rethrown.
            data = httpEngine.doHttpPost(baseUrl + "mobAcquireSMSCode.mob", mapRsaParams, type);
        } catch (IOException e) {
            e.printStackTrace();
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 初始化开通快捷
    @Override
    public OpenExpressInfoEntity initExpressInfo(String uuid, String baseUrl) {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();

        // 其他参数
        initRequestParam.put("uuid", uuid);
        // uuid and language are the only added fields, and both are signed.
        initRequestParam.put("language", Config.language);

        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));
        initRequestParam.put("sign", EncryptMessage
                .sign(ParamUtil.sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        Type type = new TypeToken<OpenExpressInfoEntity>() {
        }.getType();
        OpenExpressInfoEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobInitOpenExpressPay.mob",
                    initRequestParam, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    /**
     * 设置初始化参数
     */
    public Map<String, String> initRequestParam() {
        // Each call returns a new mutable map, so callers can add fields without affecting other
        // requests.
        Map<String, String> param = new HashMap<String, String>();
        param.put("channelType", "1");
        // Each time field comes from its own TimeUtil call with its own pattern. reqJournalNo is
        // the yyyyMMddHHmmss form, 14 digits.
        param.put("reqDate", TimeUtil.getCurrentTime("yyyy-MM-dd"));
        param.put("version", Config.VERSION);
        param.put("reqTime", TimeUtil.getCurrentTime("HH:mm:ss"));
        param.put("reqJournalNo", TimeUtil.getCurrentTime("yyyyMMddHHmmss"));
        return param;
    }

    // 开通快捷
    @Override
    public OpenExpressEntity openExpress(String uuid, String pwd,
                                         String codeNum, String protocolNum, CertEntity certEntity, String baseUrl)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();
        // As in SMSOpenExpress, the posted map gets a fresh copy of the base fields, while
        // initRequestParam collects the fields to sign.
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(initRequestParam());
        // 其他参数
        initRequestParam.put("uuid", uuid);
        initRequestParam.put("password", pwd);
        initRequestParam.put("pactNo", protocolNum);
        initRequestParam.put("verificationCode", codeNum);
        initRequestParam.put("activeXEnabled", Config.sActiveXEnabled);
        initRequestParam.put("language", Config.language);

        // The sign covers uuid, password, pactNo, verificationCode, activeXEnabled and language.
        // None of these is posted in plain, only sign and jsonStr are added to params.
        params.put("sign", EncryptMessage.sign(ParamUtil
                .sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        // 其他参加jsonStr加密
        JSONObject jsonObject = new JSONObject();
        // The JSON fields match the signed ones exactly, so the decrypted jsonStr can be checked
        // against the sign.
        jsonObject.put("uuid", uuid);
        jsonObject.put("password", pwd);
        jsonObject.put("pactNo", protocolNum);
        jsonObject.put("verificationCode", codeNum);
        jsonObject.put("activeXEnabled", Config.sActiveXEnabled);
        jsonObject.put("language", Config.language);
        // RSA加密
        String rsaParam = jsonObject.toString();
        // certEntity must be non-null; crypto and JSON exceptions go to the caller, and only
        // IOException is turned into null below.
        String jsonInitStr = EncryptMessage.sign(rsaParam,
                certEntity.getModulus());
        params.put("jsonStr", jsonInitStr);
        Type type = new TypeToken<OpenExpressEntity>() {
        }.getType();
        OpenExpressEntity data;
        try {
            data = httpEngine.doHttpPost(baseUrl + "mobOpenExpressPay.mob", params, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }

    // 泰丰支付
    @Override
    public PayResultEntity taifungPay(OrderEntity orderEntity,
                                      UserInfo userInfo, CertEntity cert, PactListBean selectedProtocol, String baseUrl)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // 基础参数
        Map<String, String> params = initRequestParam();
        // params collects every field for the sign, and mapRsaParams is what gets posted; the
        // split works as in getVerificationCode.
        Map<String, String> mapRsaParams = new HashMap<String, String>();
        mapRsaParams.putAll(initRequestParam());
        // 其他参数
        String paytype = "";
        // Same mapping as getVerificationCode: 6 gives "00", 7 gives "01", 8 gives "02", and
        // anything else gives an empty string.
        switch (userInfo.getmPayType()) { // 支付方式
            case 6:
                paytype = "00";
                break;
            case 7:
                paytype = "01";
                break;
            case 8:
                paytype = "02";
                break;
            default:
                break;
        }
        String cardType = "";
        if (userInfo.isInputCardNo()) {
            cardType = "cardNo";
        } else {
            cardType = "eCardType";
        }
        params.put("payType", paytype); // 支付方式
        params.put("uuid", orderEntity.getTx_uuid());
        params.put("activeXEnabled", Config.sActiveXEnabled);
        params.put("acNo", userInfo.getmCardNo());
        params.put("eCardType", cardType);
        // pactNo is added only when a protocol is selected, and the same check at the jsonStr_info
        // step keeps the signed and encrypted sets in step.
        if (selectedProtocol != null) {
            params.put("pactNo", selectedProtocol.getPactNo());
        }

        params.put("orderNo", orderEntity.getTx_order_no());
        params.put("amt", orderEntity.getTx_amt());
        params.put("ccy", orderEntity.getCurrency_no());
        params.put("date", orderEntity.getTx_date());
        params.put("language",Config.language);

        // For credit-card payment ("01") only, deviceId and merCustNo are put in both maps, so
        // they are signed and also posted in plain. merTokenNotifyUrl follows the same rule when
        // it is non-empty.
        if ("01".equals(paytype)) { // 信用卡支付时
            params.put("deviceId", Config.deviceId); // 分配的设备ID
            params.put("merCustNo",  Config.merCustNo); // 分配的商户号
            mapRsaParams.put("merCustNo",Config.merCustNo); // 新增分配的商户号
            mapRsaParams.put("deviceId",  Config.deviceId); // 新增分配的设备号
            if (!TextUtils.isEmpty(orderEntity.getMerTokenNotifyUrl())) {
                params.put("merTokenNotifyUrl",
                        orderEntity.getMerTokenNotifyUrl());
                mapRsaParams.put("merTokenNotifyUrl",
                        orderEntity.getMerTokenNotifyUrl());
            }

        }

        if (!TextUtils.isEmpty(userInfo.getmPhoneNo())) {
            params.put("mobNo", userInfo.getmPhoneNo());
        }
        // verificationCode, when present, is signed and travels inside jsonStr, not in
        // jsonStr_info.
        if (!TextUtils.isEmpty(userInfo.getmVerificationCode())) {
            params.put("verificationCode", userInfo.getmVerificationCode());
        }
        if (!TextUtils.isEmpty(userInfo.getmPassword())) {
            params.put("password", userInfo.getmPassword());
        }
        if ("00".equals(paytype)
                && !TextUtils.isEmpty(userInfo.getmAccount())) {
            // 当支付方式为00时才需要支付账号
            params.put("channelNo", userInfo.getmAccount());
        }
        if (!TextUtils.isEmpty(userInfo.getmImgCode())) {
            params.put("imgCode", userInfo.getmImgCode()); // 验证码的字截码
        }

        // The sign covers every plain field collected above, including pactNo and the credit-card
        // fields when they are present.
        mapRsaParams.put("sign",
                EncryptMessage.sign(ParamUtil.sortParameters(params)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(params)));
        // 非公共参数RSA加密发送
        JSONObject jsonObject = new JSONObject();
        // There is no try around the JSON and encryption steps here, so JSONException and the
        // crypto exceptions reach the caller, as the throws clause declares.
        jsonObject.put("payType", paytype);
        jsonObject.put("uuid", orderEntity.getTx_uuid());
        if (!TextUtils.isEmpty(userInfo.getmPhoneNo())) {
            jsonObject.put("mobNo", userInfo.getmPhoneNo());
        }
        jsonObject.put("activeXEnabled", Config.sActiveXEnabled);
        jsonObject.put("acNo", userInfo.getmCardNo());
        if (!TextUtils.isEmpty(userInfo.getmVerificationCode())) {
            jsonObject.put("verificationCode", userInfo.getmVerificationCode());
        }
        String rsaParam = jsonObject.toString();

        // cert must be non-null; its modulus is used for all three encrypted blocks.
        String strRsa = EncryptMessage.sign(rsaParam, cert.getModulus());

        mapRsaParams.put("jsonStr", strRsa);

        JSONObject jsonObjectII = new JSONObject();
        if (!TextUtils.isEmpty(userInfo.getmPassword())) {
            jsonObjectII.put("password", userInfo.getmPassword());
        }
        if ("00".equals(paytype)
                && !TextUtils.isEmpty(userInfo.getmAccount())) {
            // 当支付方式为00时才需要支付账号
            jsonObjectII.put("channelNo", userInfo.getmAccount());
        }
        if (!TextUtils.isEmpty(userInfo.getmImgCode())) {
            jsonObjectII.put("imgCode", userInfo.getmImgCode());
        }
        jsonObjectII.put("eCardType", cardType);
        if (selectedProtocol != null) {
            jsonObjectII.put("pactNo", selectedProtocol.getPactNo());
        }
        String strII = jsonObjectII.toString();
        String strInfo = EncryptMessage.sign(strII, cert.getModulus());

        // 订单签名
        JSONObject jsonObjectIII = new JSONObject();
        jsonObjectIII.put("orderNo", orderEntity.getTx_order_no());
        jsonObjectIII.put("amt", orderEntity.getTx_amt());
        jsonObjectIII.put("ccy", orderEntity.getCurrency_no());
        jsonObjectIII.put("date", orderEntity.getTx_date());
        String strIII = jsonObjectIII.toString();
        String strOrder = EncryptMessage.sign(strIII, cert.getModulus());

        mapRsaParams.put("jsonStr_info", strInfo);
        mapRsaParams.put("jsonStr_order", strOrder);

        mapRsaParams.put("language",Config.language);

        // Logs the full posted map, including the sign and the three encrypted blocks.
        TaifungLog.d("支付参数:" + mapRsaParams);

        Type type = new TypeToken<PayResultEntity>() {
        }.getType();
        PayResultEntity data;
        // An IOException reaches the caller directly, so a network failure never gives null here.
        data = httpEngine.doHttpPost(baseUrl + "mobTfbPay.mob", mapRsaParams, type);
        return data;
    }

    // 银联支付
    @Override
    public UnionEntity unionPay(OrderEntity orderEntity, String baseUrl) {
        // 基础参数
        Map<String, String> initRequestParam = initRequestParam();
        // 其他参数
        initRequestParam.put("orderNo", orderEntity.getTx_order_no());
        // The order fields are sent in plain and covered by the sign; this call adds no encrypted
        // field and needs no certificate.
        initRequestParam.put("amt", orderEntity.getTx_amt());
        initRequestParam.put("ccy", orderEntity.getCurrency_no());
        initRequestParam.put("date", orderEntity.getTx_date());
        initRequestParam.put("uuid", orderEntity.getTx_uuid());
        initRequestParam.put("language", Config.language);

        TaifungLog.d("sing签名前" + ParamUtil.sortParameters(initRequestParam));
        initRequestParam.put("sign", EncryptMessage
                .sign(ParamUtil.sortParameters(initRequestParam)));
        TaifungLog.d("sing签名后"
                + EncryptMessage.sign(ParamUtil.sortParameters(initRequestParam)));

        Type type = new TypeToken<UnionEntity>() {
        }.getType();
        UnionEntity data;
        try {
            // IOException gives null; a null orderEntity would already have thrown
            // NullPointerException above.
            data = httpEngine.doHttpPost(baseUrl + "mobUnionPay.mob", initRequestParam, type);
        } catch (IOException e) {
            TaifungLog.d(e, "网络异常");
            return null;
        }

        return data;
    }
}
