/*
 * Carries the outcome of a payment step: journal numbers, date and time, result type, error code
 * and message, status, and several follow-up flags. Every field is a string set and read as is, so
 * flags such as continueFlag, imgCodeFlag and isOpenExpress hold text rather than booleans and
 * callers must compare their values themselves. It is Serializable, so an instance can be written
 * out as a whole, and toString prints every field.
 */
package com.selbelix.taifung.entity;

import java.io.Serializable;

/**
 * 支付结果实体
 */
public class PayResultEntity implements Serializable {
    /**交易流水号**/
    private String journalNo;
    /**请求流水号**/
    private String reqJournalNo;
    /**交易日期**/
    private String transDate;
    /**交易时间**/
    private String transTime;
    /**业务结果类型**/
    private String resultType;
    /**错误原因**/
    private String errorMsg;
    /**错误代码**/
    private String errorCode;
    /**支付结果**/
    private String txStatus;
    /**是否需要继续操作**/
    private String continueFlag;
    /**是否需要验证码**/
    private String imgCodeFlag;
    /**是否开通了大额支付权限**/
    private String isOpenExpress;
    /**商家返回的页面**/
    private String returnToMerchantSec;

    /**
     * Returns null until set; the class defines no default or allowed values for this flag.
     */
    public String getContinueFlag() {
        return continueFlag;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getImgCodeFlag() {
        return imgCodeFlag;
    }

    /**
     * With a String type and this getter name, bean tools see a property named isOpenExpress
     * rather than a boolean property openExpress.
     */
    public String getIsOpenExpress() {
        return isOpenExpress;
    }

    public String getJournalNo() {
        return journalNo;
    }

    public String getReqJournalNo() {
        return reqJournalNo;
    }

    public String getResultType() {
        return resultType;
    }

    public String getReturnToMerchantSec() {
        return returnToMerchantSec;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    /**
     * txStatus is independent of resultType and errorCode; the class does not keep them
     * consistent, so a reader should check each one it depends on.
     */
    public String getTxStatus() {
        return txStatus;
    }

    public void setContinueFlag(String continueFlag) {
        this.continueFlag = continueFlag;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setImgCodeFlag(String imgCodeFlag) {
        this.imgCodeFlag = imgCodeFlag;
    }

    public void setIsOpenExpress(String isOpenExpress) {
        this.isOpenExpress = isOpenExpress;
    }

    public void setJournalNo(String journalNo) {
        this.journalNo = journalNo;
    }

    public void setReqJournalNo(String reqJournalNo) {
        this.reqJournalNo = reqJournalNo;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setReturnToMerchantSec(String returnToMerchantSec) {
        this.returnToMerchantSec = returnToMerchantSec;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    /**
     * Prints each field in declaration order, with null fields shown as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "PayResultEntity{" +
                "journalNo='" + journalNo + '\'' +
                ", reqJournalNo='" + reqJournalNo + '\'' +
                ", transDate='" + transDate + '\'' +
                ", transTime='" + transTime + '\'' +
                ", resultType='" + resultType + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", txStatus='" + txStatus + '\'' +
                ", continueFlag='" + continueFlag + '\'' +
                ", imgCodeFlag='" + imgCodeFlag + '\'' +
                ", isOpenExpress='" + isOpenExpress + '\'' +
                ", returnToMerchantSec='" + returnToMerchantSec + '\'' +
                '}';
    }
}
