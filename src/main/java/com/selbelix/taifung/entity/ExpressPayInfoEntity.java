/*
 * Holds order details for a quick-pay transaction: merchant name and number, order number, request
 * date, amount and currency, a random value, channel, single-transaction limit, over-limit SMS
 * flag, the card with its display form, the agreement list, an order session and a signature.
 * Every value is a String except pactList, an ArrayList of PactListBean, and amounts and limits
 * are never parsed here. Getters and setters only read and assign fields, so instances are filled
 * field by field and passed on whole, being Serializable through BaseEntity.
 */
package com.selbelix.taifung.entity;

import java.util.ArrayList;

public class ExpressPayInfoEntity extends BaseEntity {
    /**商户名称*/
    private String merName;
    /**订单号*/
    private String orderNo;
    /**请求时间*/
    private String date;
    /**金额*/
    private String amt;
    /**币种*/
    private String ccy;
    /**商户号*/
    private String merNo;
    /**随机数*/
    private String uuid;
    /**送银行渠道*/
    private String channelNo;
    /**单笔额度*/
    private String singleQuta;
    /**超额发送短信标志*/
    private String overAmtSendSms;
    /***快捷交易卡号 */
    private String cardNo;
    /***界面展示的卡号 */
    private String viewCardNo;
    /**协议列表 */
    private ArrayList<PactListBean> pactList;
    /**订单会话 */
    private String orderSession;
    /**签名 */
    private String sign;

    /**
     * The amount is returned as stored text; callers comparing it with singleQuta must parse both
     * themselves.
     */
    public String getAmt() {
        return amt;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCcy() {
        return ccy;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDate() {
        return date;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSession() {
        return orderSession;
    }

    public String getOverAmtSendSms() {
        return overAmtSendSms;
    }

    /**
     * Returns the list reference itself, so a caller that modifies it changes this entity's state.
     */
    public ArrayList<PactListBean> getPactList() {
        return pactList;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The single-transaction limit as text; nothing in this class checks amt against it.
     */
    public String getSingleQuta() {
        return singleQuta;
    }

    public String getUuid() {
        return uuid;
    }

    public String getViewCardNo() {
        return viewCardNo;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSession(String orderSession) {
        this.orderSession = orderSession;
    }

    public void setOverAmtSendSms(String overAmtSendSms) {
        this.overAmtSendSms = overAmtSendSms;
    }

    /**
     * Stores the given list without copying; PactListBean must be Serializable for the whole
     * entity to serialize.
     */
    public void setPactList(ArrayList<PactListBean> pactList) {
        this.pactList = pactList;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSingleQuta(String singleQuta) {
        this.singleQuta = singleQuta;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setViewCardNo(String viewCardNo) {
        this.viewCardNo = viewCardNo;
    }

    @Override
    public String toString() {
        // Output includes every field declared here, with pactList rendered through its elements'
        // own toString.
        return "ExpressPayInfoEntity{" +
                "merName='" + merName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", date='" + date + '\'' +
                ", amt='" + amt + '\'' +
                ", ccy='" + ccy + '\'' +
                ", merNo='" + merNo + '\'' +
                ", uuid='" + uuid + '\'' +
                ", channelNo='" + channelNo + '\'' +
                ", singleQuta='" + singleQuta + '\'' +
                ", overAmtSendSms='" + overAmtSendSms + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", viewCardNo='" + viewCardNo + '\'' +
                ", pactList=" + pactList +
                ", orderSession='" + orderSession + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
