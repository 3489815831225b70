/*
 * Gathers what a payment screen needs for one order: merchant and order details, requested and
 * actual amount and currency, per-method availability flags, the single-payment limit, the
 * agreement list, an order session, a signature and a CertEntity. All values are stored as given
 * by setters with no checks; the flags and the limit are strings, so their meaning depends on the
 * text callers put in. The certificate field has two getter and two setter names that read and
 * write the same reference.
 */
package com.selbelix.taifung.entity;

import java.util.ArrayList;

public class PayTypeAndOrderEntity extends BaseEntity {
	/**商户名称**/
	private String merName;
	/**订单号**/
	private String orderNo;
	/**订单日期**/
	private String date;
	/**金额**/
	private String amt;
	/**币种**/
	private String ccy;
	/**商户号**/
	private String merNo;
	/**系统交易唯一值**/
	private String uuid;
	/**交易实际金额**/
	private String actAmt;
	/**交易实际币种**/
	private String actCcy;
	/**是否可以使用通付宝支付**/
	private String tfbPayFlag;
	
	/**是否可以使用银联支付**/
	private String unionPayFlag;
	
	/**是否可以使用银联手机支付**/
	private String unionMobPayFlag;
	
	
	/**是否可以使用在线支付**/
	private String onlinePayFlag;
	
	/**是否需要输入图片验证码**/
	private String imgCodeFlag;

	/**是否可以使用快捷支付**/
	private String expressPayFlag;
	
	/**是否可以使用微支付**/
	private String micropaymentFlag;
	
	/**商家的单笔限额**/
	private String singleQuta;
	
	/**是否超过单笔限额需要短信提醒**/
	private String overAmtSendSms;

	/**协议列表**/
	private ArrayList<PactListBean> pactList;

	/**订单session**/
	private String orderSession;
	/**签名**/
	private String sign;

	/**
	 * One field behind both getCertEntity/setCertEntity and getmCertEntity/setmCertEntity, so a
	 * value set through either pair is seen through both.
	 */
	private CertEntity mCertEntity;
	
	public String getActAmt() {
		return actAmt;
	}

	public String getActCcy() {
		return actCcy;
	}

	/**
	 * amt and actAmt are separate fields, as are ccy and actCcy; nothing here derives one from the
	 * other, so each must be set on its own.
	 */
	public String getAmt() {
		return amt;
	}

	public String getCcy() {
		return ccy;
	}

	public CertEntity getCertEntity() {
		return mCertEntity;
	}

	public String getDate() {
		return date;
	}
	
	public String getExpressPayFlag() {
		return expressPayFlag;
	}

	public String getImgCodeFlag() {
		return imgCodeFlag;
	}

	public String getMerName() {
		return merName;
	}

	public String getMerNo() {
		return merNo;
	}

	public String getMicropaymentFlag() {
		return micropaymentFlag;
	}
	
	public String getOnlinePayFlag() {
		return onlinePayFlag;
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
	 * Returns the same list object that was passed to setPactList, not a copy, so adding or
	 * removing items through it changes this entity's list; it is null until set.
	 */
	public ArrayList<PactListBean> getPactList() {
		return pactList;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * The limit is kept as text; comparing it with amt needs both parsed by the caller, since
	 * string comparison would put "9" after "10".
	 */
	public String getSingleQuta() {
		return singleQuta;
	}

	public String getTfbPayFlag() {
		return tfbPayFlag;
	}
	
	public String getUnionMobPayFlag() {
		return unionMobPayFlag;
	}
	
	public String getUnionPayFlag() {
		return unionPayFlag;
	}

	public String getUuid() {
		return uuid;
	}

	public CertEntity getmCertEntity() {
		return mCertEntity;
	}

	public void setActAmt(String actAmt) {
		this.actAmt = actAmt;
	}

	public void setActCcy(String actCcy) {
		this.actCcy = actCcy;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}

	public void setCertEntity(CertEntity mCertEntity) {
		this.mCertEntity = mCertEntity;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setExpressPayFlag(String expressPayFlag) {
		this.expressPayFlag = expressPayFlag;
	}

	public void setImgCodeFlag(String imgCodeFlag) {
		this.imgCodeFlag = imgCodeFlag;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}

	public void setMicropaymentFlag(String micropaymentFlag) {
		this.micropaymentFlag = micropaymentFlag;
	}

	public void setOnlinePayFlag(String onlinePayFlag) {
		this.onlinePayFlag = onlinePayFlag;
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
	 * Stores the caller's list reference as is, so later changes the caller makes to that list
	 * show up here too.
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

	public void setTfbPayFlag(String tfbPayFlag) {
		this.tfbPayFlag = tfbPayFlag;
	}

	public void setUnionMobPayFlag(String unionMobPayFlag) {
		this.unionMobPayFlag = unionMobPayFlag;
	}

	public void setUnionPayFlag(String unionPayFlag) {
		this.unionPayFlag = unionPayFlag;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setmCertEntity(CertEntity mCertEntity) {
		this.mCertEntity = mCertEntity;
	}

	/**
	 * pactList and mCertEntity are printed through their own toString, so each agreement appears
	 * in its PactListBean{...} form inside square brackets, and a null list or certificate prints
	 * as null.
	 */
	@Override
	public String toString() {
		return "PayTypeAndOrderEntity{" +
				"merName='" + merName + '\'' +
				", orderNo='" + orderNo + '\'' +
				", date='" + date + '\'' +
				", amt='" + amt + '\'' +
				", ccy='" + ccy + '\'' +
				", merNo='" + merNo + '\'' +
				", uuid='" + uuid + '\'' +
				", actAmt='" + actAmt + '\'' +
				", actCcy='" + actCcy + '\'' +
				", tfbPayFlag='" + tfbPayFlag + '\'' +
				", unionPayFlag='" + unionPayFlag + '\'' +
				", unionMobPayFlag='" + unionMobPayFlag + '\'' +
				", imgCodeFlag='" + imgCodeFlag + '\'' +
				", onlinePayFlag='" + onlinePayFlag + '\'' +
				", expressPayFlag='" + expressPayFlag + '\'' +
				", micropaymentFlag='" + micropaymentFlag + '\'' +
				", singleQuta='" + singleQuta + '\'' +
				", overAmtSendSms='" + overAmtSendSms + '\'' +
				", pactList=" + pactList +
				", orderSession='" + orderSession + '\'' +
				", sign='" + sign + '\'' +
				", mCertEntity=" + mCertEntity +
				'}';
	}
}
