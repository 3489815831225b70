/*
 * Implements ApiAction by wrapping each Api call in a one-off NetworkTask. The anonymous run()
 * body does the blocking Api request on AsyncTask's worker thread, and NetworkTask.onPostExecute
 * then inspects the returned entity on the main thread and calls the listener. Four methods first
 * check a required field and fail at once with PARAM_NULL, without starting a task. Most run()
 * bodies catch any exception, log it and return null, which the listener sees as
 * NETWORK_CONNECT_FAIL. downloadCert, getCardNo, getCardStatus, getExpressPayOrderInfo and
 * getImgCode have no catch, so an exception from their Api call leaves run().
 */
package com.selbelix.taifung.action;

import android.content.Context;
import android.text.TextUtils;

import com.selbelix.taifung.R;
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
import com.selbelix.taifung.enums.SearchType;
import com.selbelix.taifung.net.Api;
import com.selbelix.taifung.net.ApiImpl;
import com.selbelix.taifung.util.TaifungLog;

import java.io.IOException;

import org.json.JSONException;

/**
 * Each call builds a fresh task because an AsyncTask instance can run only once; api is the only
 * state kept between calls.
 */
public class ApiActionImpl implements ApiAction{
    /**
     * Built once in the constructor and used by every task started from this object.
     */
    private Api api;

    public ApiActionImpl(Context context) {
        api = new ApiImpl(context);
    }

    /**
     * Requests the SMS code for opening express payment. The result is an SMSCodeEntity, so
     * NetworkTask accepts it when resultType is "N" and does not look at txStatus.
     */
    @Override
    public void SMSOpenExpress(final Context context, final String uuid, final CertEntity certEntity,
                               final String url, final CallbackListener<SMSCodeEntity> listener) {
        // Per AsyncTask rules, execute() belongs on the main thread, and the listener call comes
        // back on that thread.
        new NetworkTask<SMSCodeEntity>(context, listener) {
            @Override
            public SMSCodeEntity run() {
                SMSCodeEntity smsCodeEntity = null;
                try {
                    smsCodeEntity = api.SMSOpenExpress(uuid, certEntity, url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return smsCodeEntity;
            }
        }.execute();
    }

    /**
     * A ProtocolEntity is judged in two steps. A resultType other than "N" gives PARAM_ILLEGAL
     * with a local message. After that, a txStatus other than "00" passes on the server's own
     * error code and message.
     */
    @Override
    public void checkProtocol(final Context context, final String uuid, final String pactNo,
                              final String url, final CallbackListener<ProtocolEntity> listener) {
        new NetworkTask<ProtocolEntity>(context, listener) {
            @Override
            public ProtocolEntity run() {
                ProtocolEntity protocolEntity = null;
                try {
                    protocolEntity = api.checkProtocol(uuid, pactNo, url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return protocolEntity;
            }
        }.execute();
    }

    @Override
    public void downloadCert(final Context context,final String uuid,
                             final String deviceId,final String phoneType,
                             final String ipInfo,final String osInfo,
                             final String netType,final String secretKey,final String url,
                             final CallbackListener<CertEntity> listener) {
        // TextUtils.isEmpty is true for both null and "", so either ends the call here with
        // PARAM_NULL; with a null listener the call just returns and nothing is reported.
        if (TextUtils.isEmpty(uuid)){
            if (listener != null) {
                listener.onFailure(ErrorEvent.PARAM_NULL, context.getString(R.string.common_empty_inform));
            }
            return;
        }
        new NetworkTask<CertEntity>(context, listener) {
            @Override
            public CertEntity run() {
                // Returns straight from the Api call, so the entity reaches NetworkTask's
                // CertEntity check, which wants resultType "N" and txStatus "00".
                return api.downloadCert(uuid,deviceId,phoneType,ipInfo,osInfo,netType,secretKey,url);
            }
        }.execute();
    }

    @Override
    public void getAds(final Context context, final String url, final CallbackListener<AdvStatusEntity> listener) {
        new NetworkTask<AdvStatusEntity>(context, listener) {
            @Override
            public AdvStatusEntity run() {
                AdvStatusEntity advStatus = null;
                try {
                    advStatus = api.getAds(url);
                } catch (Exception e) {
                    // Logged without a message, unlike most catch blocks in this class.
                    TaifungLog.d(e);
                }
                return advStatus;
            }
        }.execute();
    }

    @Override
    public void getCardNo(final Context context,final String uuid,final String account,
                          final String type,final String url,
                          final CallbackListener<CardNoEntity> listener) {
        // The account is required only for the ONLINE search type. For example, type equal to
        // SearchType.ONLINE's code with account "" fails here, while any other type goes on with
        // an empty account. The listener is part of the condition, so with a null listener the
        // request is still sent.
        if (SearchType.ONLINE.getCode().equals(type) && TextUtils.isEmpty(account) && listener != null){
            listener.onFailure(ErrorEvent.PARAM_NULL, context.getString(R.string.online_account_hint));
            return;
        }
        new NetworkTask<CardNoEntity>(context, listener) {
            @Override
            public CardNoEntity run() {
                return api.getCardNo(uuid,account,type,url);
            }
        }.execute();
    }

    /**
     * Success for a CardStatusEntity depends on txStatus "00" alone; resultType is not read.
     */
    @Override
    public void getCardStatus(final Context context, final String uuid, final String cardNo,
                              final String eCardType,final String certModule,final String url,
                              final CallbackListener<CardStatusEntity> listener) {
        // An empty card number fails before any request, with the card-number hint string as the
        // message.
        if (TextUtils.isEmpty(cardNo)){
            if (listener != null) {
                listener.onFailure(ErrorEvent.PARAM_NULL, context.getString(R.string.miro_card_no_hint));
            }
            return;
        }
        new NetworkTask<CardStatusEntity>(context, listener) {
            @Override
            public CardStatusEntity run() {
                return api.getCardStatus(uuid,cardNo,eCardType,certModule,url);
            }
        }.execute();
    }

    @Override
    public void getExpressPayOrderInfo(final Context context,final String uuid,final String token,
                                       final String merCustNo,final String deviceId,final String language,
                                       final String url,final CallbackListener<ExpressPayInfoEntity> listener) {
        // Same uuid guard as downloadCert; token, merCustNo, deviceId and language are passed on
        // unchecked.
        if (TextUtils.isEmpty(uuid)){
            if (listener != null) {
                listener.onFailure(ErrorEvent.PARAM_NULL, context.getString(R.string.common_empty_inform));
            }
            return;
        }
        new NetworkTask<ExpressPayInfoEntity>(context, listener) {
            @Override
            public ExpressPayInfoEntity run() {
                return api.getExpressPayOrderInfo(uuid,token,merCustNo,deviceId,language,url);
            }
        }.execute();
    }

    /**
     * No argument check and no try. uuid and url go straight to the Api, and the ImageCodeEntity
     * needs resultType "N" and txStatus "00" to reach onSuccess.
     */
    @Override
    public void getImgCode(final Context context, final String uuid, final String url, final CallbackListener<ImageCodeEntity> listener) {
        new NetworkTask<ImageCodeEntity>(context, listener) {
            @Override
            public ImageCodeEntity run() {
                return api.getImgCode(uuid, url);
            }
        }.execute();
    }

    /**
     * The returned PayTypeAndOrderEntity needs both resultType "N" and txStatus "00" for
     * onSuccess; otherwise its errorCode and errorMsg go to onFailure.
     */
    @Override
    public void getPayTypeAndOrder(final Context context, final String uuid, final String url, final CallbackListener<PayTypeAndOrderEntity> listener) {
        new NetworkTask<PayTypeAndOrderEntity>(context, listener) {
            @Override
            public PayTypeAndOrderEntity run() {
                PayTypeAndOrderEntity payTypeAndOrder = null;
                try {
                    payTypeAndOrder = api.getPayTypeAndOrder(uuid, url);
                } catch (Exception e) {
                    // The exception is only logged. Run then returns null, so onPostExecute reports
                    // NETWORK_CONNECT_FAIL once to the listener.
                    TaifungLog.d(e);

                }
                return payTypeAndOrder;
            }
        }.execute();
    }

    /**
     * Re-sends the SMS code for a payment, built from the order, user and certificate entities. As
     * with SMSOpenExpress, the SMSCodeEntity result is accepted on resultType "N" alone.
     */
    @Override
    public void getVerificationCode(final Context context, final OrderEntity orderEntity,
                                    final UserInfo userInfo, final CertEntity certEntity,
                                    final String url, final CallbackListener<SMSCodeEntity> listener) {
        new NetworkTask<SMSCodeEntity>(context, listener) {
            @Override
            public SMSCodeEntity run() {
                SMSCodeEntity rsmCode = null;
                try {
                    rsmCode = api.getVerificationCode(orderEntity,userInfo,certEntity,url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return rsmCode;
            }
        }.execute();
    }

    /**
     * The OpenExpressInfoEntity must carry resultType "N" and txStatus "00". Any other pair, say
     * "N" with "01", passes the server's errorCode and errorMsg to onFailure.
     */
    @Override
    public void initExpressInfo(final Context context, final String uuid, final String url, final CallbackListener<OpenExpressInfoEntity> listener) {
        new NetworkTask<OpenExpressInfoEntity>(context, listener) {
            @Override
            public OpenExpressInfoEntity run() {
                OpenExpressInfoEntity openExpressInfo = null;
                try {
                    openExpressInfo = api.initExpressInfo(uuid, url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return openExpressInfo;
            }
        }.execute();
    }

    /**
     * Sends the password, verification code and agreement number together with the certificate. An
     * OpenExpressEntity is judged by txStatus alone: anything but "00" yields PARAM_ILLEGAL with a
     * fixed local message, so the server's own error text is not passed on.
     */
    @Override
    public void openExpress(final Context context, final String uuid, final String password, final String verificationCode,
                            final String pactNo, final CertEntity certEntity,
                            final String url, final CallbackListener<OpenExpressEntity> listener) {
        new NetworkTask<OpenExpressEntity>(context, listener) {
            @Override
            public OpenExpressEntity run() {
                OpenExpressEntity openExpressEntity = null;
                try {
                    openExpressEntity = api.openExpress(uuid,password,verificationCode,pactNo,certEntity,url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return openExpressEntity;
            }
        }.execute();
    }

    /**
     * A PayResultEntity whose resultType is not "N" is reported as PAY_FAILED with a local
     * message. txStatus is not consulted, so resultType "N" alone counts as success.
     */
    @Override
    public void taifungPay(final Context context, final OrderEntity orderEntity, final UserInfo userInfo,
                           final CertEntity certEntity, final PactListBean pactListBean,
                           final String url, final CallbackListener<PayResultEntity> listener) {
        new NetworkTask<PayResultEntity>(context, listener) {
            @Override
            public PayResultEntity run() {
                PayResultEntity payResult = null;
                try {
                    payResult = api.taifungPay(orderEntity,userInfo,certEntity,pactListBean,url);
                } catch (Exception e) {
                    // Logged without a message; the null result then reaches the listener as a
                    // network failure, not as PAY_FAILED.
                    TaifungLog.d(e);
                }
                return payResult;
            }
        }.execute();
    }

    /**
     * Success needs only txStatus "00" on the UnionEntity; any other value gives PARAM_ILLEGAL
     * with a fixed local message.
     */
    @Override
    public void unionPay(final Context context, final OrderEntity orderEntity,
                         final String url, final CallbackListener<UnionEntity> listener) {
        new NetworkTask<UnionEntity>(context, listener) {
            @Override
            public UnionEntity run() {
                UnionEntity unionPay = null;
                try {
                    unionPay = api.unionPay(orderEntity,url);
                } catch (Exception e) {
                    TaifungLog.d(e,"\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }
                return unionPay;
            }
        }.execute();
    }
}
