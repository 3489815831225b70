/*
 * Runs a caller-supplied blocking request off the main thread and turns its result into at most
 * one listener call on the main thread. Subclasses implement run(), which doInBackground invokes.
 * onPostExecute then maps a null result to NETWORK_CONNECT_FAIL and checks a non-null result by
 * its concrete entity type, reading resultType and txStatus to choose onSuccess or onFailure. The
 * Context kept here is used only to look up localized failure messages.
 */
package com.selbelix.taifung.action;

import android.content.Context;
import android.os.AsyncTask;

import com.selbelix.taifung.R;
import com.selbelix.taifung.entity.AdvStatusEntity;
import com.selbelix.taifung.entity.CardEntity;
import com.selbelix.taifung.entity.CardNoEntity;
import com.selbelix.taifung.entity.CardStatusEntity;
import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.ExpressPayInfoEntity;
import com.selbelix.taifung.entity.ImageCodeEntity;
import com.selbelix.taifung.entity.OpenExpressEntity;
import com.selbelix.taifung.entity.OpenExpressInfoEntity;
import com.selbelix.taifung.entity.PayResultEntity;
import com.selbelix.taifung.entity.PayTypeAndOrderEntity;
import com.selbelix.taifung.entity.ProtocolEntity;
import com.selbelix.taifung.entity.SMSCodeEntity;
import com.selbelix.taifung.entity.SMSOpenExpressEntity;
import com.selbelix.taifung.entity.UnionEntity;

/**
 * AsyncTask's String params are unused; ApiActionImpl starts each task with execute() and no
 * arguments.
 */
public abstract class NetworkTask<T> extends AsyncTask<String, Void, T> {
    /**
     * Kept for the life of the task only to resolve string resources in onPostExecute.
     */
    private Context mContext;
    private boolean isCancel = false;
    /**
     * Stored as a raw type, so the compiler does not match the listener's type argument with T;
     * onSuccess receives the result as given.
     */
    private CallbackListener callbackListener;

    public NetworkTask(Context context, CallbackListener listener) {
        this.mContext = context;
        this.callbackListener = listener;
    }


    /**
     * cancel(true) lets AsyncTask interrupt the worker thread. After cancellation AsyncTask calls
     * onCancelled instead of onPostExecute, so the listener gets no callback at all.
     */
    public void cancel() {
        isCancel = true;
        super.cancel(true);
    }

    @Override
    protected T doInBackground(String... params) {
        // Runs on the worker thread; whatever run() returns, including null, is what onPostExecute
        // receives.
        return run();
    }

    @Override
    protected void onPostExecute(final T resultObject) {
        // With no listener, nothing is checked or reported.
        if (callbackListener != null) {
            // The instanceof chain below picks a rule by concrete type, and the first match wins.
            // Most types need resultType "N" and txStatus "00", and on failure they hand over the
            // entity's own errorCode and errorMsg.
            if (resultObject != null) {
                //非法校验
                if (resultObject instanceof CertEntity) {
                    CertEntity isCommon = (CertEntity) resultObject;
                    // Both tests must hold. For example, resultType "N" with txStatus "99" fails,
                    // and so does a null resultType, since "N".equals(null) is false.
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof ExpressPayInfoEntity) {
                    ExpressPayInfoEntity isCommon = (ExpressPayInfoEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof CardNoEntity) {
                    CardNoEntity isCommon = (CardNoEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof CardEntity) {
                    CardEntity isCommon = (CardEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof SMSCodeEntity) {
                    SMSCodeEntity isCommon = (SMSCodeEntity) resultObject;
                    // Only resultType is checked for SMS code responses; txStatus is ignored.
                    if (!("N".equals(isCommon.getResultType()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof ImageCodeEntity) {
                    ImageCodeEntity isCommon = (ImageCodeEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof PayResultEntity) {
                    //台丰支付返回交易结果
                    PayResultEntity isCommon = (PayResultEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()))) {
                        // The server's error fields are not used; every rejected payment reports
                        // PAY_FAILED with the local payment-failed text.
                        callbackListener.onFailure(ErrorEvent.PAY_FAILED, mContext.getString(R.string.failed_pay_failed));
                        return;
                    }
                } else if (resultObject instanceof PayTypeAndOrderEntity) {
                    PayTypeAndOrderEntity isCommon = (PayTypeAndOrderEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                } else if (resultObject instanceof AdvStatusEntity) {
                    AdvStatusEntity isCommon = (AdvStatusEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                }  else if (resultObject instanceof OpenExpressEntity) {
                    OpenExpressEntity isCommon = (OpenExpressEntity) resultObject;
                    // Judged by txStatus alone, and the failure text is local, so the server's
                    // errorMsg never reaches the listener.
                    if (!"00".equals(isCommon.getTxStatus())) {
                        callbackListener.onFailure(ErrorEvent.PARAM_ILLEGAL, mContext.getString(R.string.open_express_failed));
                        return;
                    }
                }  else if (resultObject instanceof OpenExpressInfoEntity) {
                    OpenExpressInfoEntity isCommon = (OpenExpressInfoEntity) resultObject;
                    if (!("N".equals(isCommon.getResultType()) && "00".equals(isCommon.getTxStatus()))) {
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                }  else if (resultObject instanceof ProtocolEntity) {
                    ProtocolEntity isCommon = (ProtocolEntity) resultObject;
                    // The tests run in order, so a response failing both reports only the local
                    // PARAM_ILLEGAL message.
                    if (!"N".equals(isCommon.getResultType())) {
                        callbackListener.onFailure(ErrorEvent.PARAM_ILLEGAL, mContext.getString(R.string.common_get_protocol_error));
                        return;
                    }else if(!"00".equals(isCommon.getTxStatus())){
                        callbackListener.onFailure(isCommon.getErrorCode(), isCommon.getErrorMsg());
                        return;
                    }
                }  else if (resultObject instanceof SMSOpenExpressEntity) {
                    SMSOpenExpressEntity isCommon = (SMSOpenExpressEntity) resultObject;
                    // Only txStatus is checked; failure uses PARAM_ILLEGAL with a local SMS
                    // verification message.
                    if (!"00".equals(isCommon.getTxStatus())) {
                        callbackListener.onFailure(ErrorEvent.PARAM_ILLEGAL, mContext.getString(R.string.open_sms_verify_failed));
                        return;
                    }
                }  else if (resultObject instanceof UnionEntity) {
                    UnionEntity isCommon = (UnionEntity) resultObject;
                    if (!"00".equals(isCommon.getTxStatus())) {
                        callbackListener.onFailure(ErrorEvent.PARAM_ILLEGAL, mContext.getString(R.string.failed_union_pay_failed));
                        return;
                    }
                } else if (resultObject instanceof CardStatusEntity) {
                    CardStatusEntity isCommon = (CardStatusEntity) resultObject;
                    if (!"00".equals(isCommon.getTxStatus())) {
                        // Unlike the other PARAM_ILLEGAL branches, the message here is the
                        // server's errorMsg.
                        callbackListener.onFailure(ErrorEvent.PARAM_ILLEGAL, isCommon.getErrorMsg());
                        return;
                    }
                } else {
                    // unknown result types are not reported
                    return;
                }

                // Reached only when the matching branch found no failure; the entity goes to the
                // listener as is.
                callbackListener.onSuccess(resultObject);
            } else {
                // Every null result maps to the same localized network error, whatever happened
                // inside run().
                callbackListener.onFailure(ErrorEvent.NETWORK_CONNECT_FAIL, mContext.getString(R.string.common_network_error));
            }
        }

    }

    /**
     * Called on the worker thread by doInBackground. It returns the finished response
     * synchronously, and a null return signals failure.
     */
    public abstract T run();
}
