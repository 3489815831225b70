/*
 * Holds one payment order as a plain mutable bag of values: the merchant, amount, currency, URLs,
 * timing, status and error fields of a request, each read and written through its own getter and
 * setter. No method checks or converts anything, so every field keeps exactly what the last setter
 * passed, including null. Most fields are strings, so amounts, dates and codes carry whatever text
 * format the caller uses; only the two quick-pay flags are booleans and payType is an int.
 * toString lists every field declared here in declaration order.
 */
package com.selbelix.taifung.entity;

/**
 * toString below prints only the fields declared in this class, not any state from BaseEntity.
 */
public class OrderEntity extends BaseEntity {
	/**
	 * Declared apart from the commented fields and with no description of its own; it is read and
	 * written only through getHannelType and setHannelType and is printed first by toString.
	 */
	private String hannelType;

	/** 客户端ip */
	private String client_ip;
	/** 订单币种号码 */
	private String currency_no;
	/** 出现错误时返回商户跳转地址 */
	private String error_return_url;
	/** 商户号 */
	private String merchant_id;
	/** 商户名称 */
	private String merchant_name;
	/** 商户通知地址 */
	private String notify_url;
	/** 支付地址 */
	private String pay_url;
	/** 请求日期 */
	private String reqDate;
	/** 请求时间 */
	private String reqTime;
	/** 返回地址 */
	private String return_url;
	/** 签名 */
	private String sign;
	/** 金额 */
	private String tx_amt;
	/** 订单创建日期 */
	private String tx_date;
	/** 错误码 */
	private String tx_error_code;
	/** 错误描述 */
	private String tx_error_desc;
	/** 商户订单号 */
	private String tx_order_no;
	/** 交易状态 */
	private String tx_status;
	/** 订单创建时间 */
	private String tx_time;
	/** 超时时间 */
	private String tx_timeout;
	/** 交易类型 */
	private String tx_type;
	/** UUID */
	private String tx_uuid;
	/** 版本号 */
	private String version;
	/** 商户token推送url */
	private String merTokenNotifyUrl;
	/** 是否是小额快捷 */
	private boolean noExLargeAmt;
	/** 是否是大额快捷 */
	private boolean exLargeAmt;
	/** 支付类型 **/
	private int payType;


	public String getClient_ip() {
		return client_ip;
	}
	
	public String getCurrency_no() {
		return currency_no;
	}
	
	public String getError_return_url() {
		return error_return_url;
	}

	public String getHannelType() {
		return hannelType;
	}

	public String getMerTokenNotifyUrl() {
		return merTokenNotifyUrl;
	}
	
	public String getMerchant_id() {
		return merchant_id;
	}
	
	public String getMerchant_name() {
		return merchant_name;
	}
	
	public String getNotify_url() {
		return notify_url;
	}

	/**
	 * Returns 0 until setPayType is called, since an int field defaults to zero; the class gives
	 * the numbers no meaning of its own.
	 */
	public int getPayType() {
		return payType;
	}

	public String getPay_url() {
		return pay_url;
	}

	public String getReqDate() {
		return reqDate;
	}
	
	public String getReqTime() {
		return reqTime;
	}
	
	public String getReturn_url() {
		return return_url;
	}
	
	public String getSign() {
		return sign;
	}
	
	/**
	 * The amount comes back as the same string that was set, with no parsing, rounding or currency
	 * check, so "10.00" and "10" stay distinct values.
	 */
	public String getTx_amt() {
		return tx_amt;
	}
	
	public String getTx_date() {
		return tx_date;
	}
	
	public String getTx_error_code() {
		return tx_error_code;
	}
	
	public String getTx_error_desc() {
		return tx_error_desc;
	}
	
	public String getTx_order_no() {
		return tx_order_no;
	}
	
	public String getTx_status() {
		return tx_status;
	}
	
	public String getTx_time() {
		return tx_time;
	}
	
	public String getTx_timeout() {
		return tx_timeout;
	}
	
	public String getTx_type() {
		return tx_type;
	}
	
	public String getTx_uuid() {
		return tx_uuid;
	}
	
	public String getVersion() {
		return version;
	}

	/**
	 * This flag and noExLargeAmt both start false and are set independently; nothing here keeps
	 * them opposite, so callers see whatever pair of values was last assigned.
	 */
	public boolean isExLargeAmt() {
		return exLargeAmt;
	}

	public boolean isNoExLargeAmt() {
		return noExLargeAmt;
	}

    public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

    public void setCurrency_no(String currency_no) {
		this.currency_no = currency_no;
	}

    public void setError_return_url(String error_return_url) {
		this.error_return_url = error_return_url;
	}

	public void setExLargeAmt(boolean exLargeAmt) {
		this.exLargeAmt = exLargeAmt;
	}

	public void setHannelType(String hannelType) {
		this.hannelType = hannelType;
	}

	public void setMerTokenNotifyUrl(String merTokenNotifyUrl) {
		this.merTokenNotifyUrl = merTokenNotifyUrl;
	}

    public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

    public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setNoExLargeAmt(boolean noExLargeAmt) {
		this.noExLargeAmt = noExLargeAmt;
	}

    public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

    public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}

    public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

    public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

    /**
     * The signature is stored as given; no method here computes or checks it against the other
     * fields, so changing a field after setting it leaves the earlier signature in place.
     */
    public void setSign(String sign) {
		this.sign = sign;
	}

    public void setTx_amt(String tx_amt) {
		this.tx_amt = tx_amt;
	}

    public void setTx_date(String tx_date) {
		this.tx_date = tx_date;
	}

    public void setTx_error_code(String tx_error_code) {
		this.tx_error_code = tx_error_code;
	}

    public void setTx_error_desc(String tx_error_desc) {
		this.tx_error_desc = tx_error_desc;
	}

    public void setTx_order_no(String tx_order_no) {
		this.tx_order_no = tx_order_no;
	}

    public void setTx_status(String tx_status) {
		this.tx_status = tx_status;
	}

    public void setTx_time(String tx_time) {
		this.tx_time = tx_time;
	}

    public void setTx_timeout(String tx_timeout) {
		this.tx_timeout = tx_timeout;
	}

    public void setTx_type(String tx_type) {
		this.tx_type = tx_type;
	}

    public void setTx_uuid(String tx_uuid) {
		this.tx_uuid = tx_uuid;
	}

    public void setVersion(String version) {
		this.version = version;
	}

    /**
     * Builds the text by plain concatenation, so a null field prints as null inside quotes, e.g.
     * client_ip='null', while the two booleans and payType print without quotes; the sign value is
     * included in full.
     */
    @Override
	public String toString() {
		return "OrderEntity{" +
				"hannelType='" + hannelType + '\'' +
				", client_ip='" + client_ip + '\'' +
				", currency_no='" + currency_no + '\'' +
				", error_return_url='" + error_return_url + '\'' +
				", merchant_id='" + merchant_id + '\'' +
				", merchant_name='" + merchant_name + '\'' +
				", notify_url='" + notify_url + '\'' +
				", pay_url='" + pay_url + '\'' +
				", reqDate='" + reqDate + '\'' +
				", reqTime='" + reqTime + '\'' +
				", return_url='" + return_url + '\'' +
				", sign='" + sign + '\'' +
				", tx_amt='" + tx_amt + '\'' +
				", tx_date='" + tx_date + '\'' +
				", tx_error_code='" + tx_error_code + '\'' +
				", tx_error_desc='" + tx_error_desc + '\'' +
				", tx_order_no='" + tx_order_no + '\'' +
				", tx_status='" + tx_status + '\'' +
				", tx_time='" + tx_time + '\'' +
				", tx_timeout='" + tx_timeout + '\'' +
				", tx_type='" + tx_type + '\'' +
				", tx_uuid='" + tx_uuid + '\'' +
				", version='" + version + '\'' +
				", merTokenNotifyUrl='" + merTokenNotifyUrl + '\'' +
				", noExLargeAmt=" + noExLargeAmt +
				", exLargeAmt=" + exLargeAmt +
				", payType=" + payType +
				'}';
	}
}
