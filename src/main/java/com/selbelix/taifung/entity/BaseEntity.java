/*
 * Base for the entity classes: a Serializable holder of the response fields they share, namely
 * journal numbers, transaction date and time, result type, error message and code, and transaction
 * status. Each field is a nullable String with a plain getter and setter, and no validation or
 * parsing happens here.
 */
package com.selbelix.taifung.entity;

import java.io.Serializable;

/**
 * Serializable lets subclasses travel in Intent extras or Bundles; for that to succeed, every
 * field a subclass adds must be serializable as well.
 */
public class BaseEntity implements Serializable {
    private String journalNo;         // 流水号
    private String reqJournalNo;      // 原交易流水号
    private String transDate;         // 交易日期
    private String transTime;         // 交易时间
    private String resultType;        // 交易结果
    private String errorMsg;          // 错误消息
    private String errorCode;         // 错误码
    private String txStatus;         // 交易状态

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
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

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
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
     * The subclasses shown override toString without calling this one, so these base fields never
     * appear in their output.
     */
    @Override
    public String toString() {
        return "BaseEntity{" +
                "journalNo='" + journalNo + '\'' +
                ", reqJournalNo='" + reqJournalNo + '\'' +
                ", transDate='" + transDate + '\'' +
                ", transTime='" + transTime + '\'' +
                ", resultType='" + resultType + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
