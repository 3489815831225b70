/*
 * Holds the values around an SMS verification code request: the image-code flag, the message code,
 * phone area, a display phone number and a signature, all strings set and read as is.
 */
package com.selbelix.taifung.entity;

/**
 * 获取短信验证码的实体类
 */

public class SMSCodeEntity extends BaseEntity {

	private String imgCodeFlag;

	private String msgCode;

	private String phoneArea;

	private String sign;

	private String viewPhoneNo;



	public String getImgCodeFlag() {
		return imgCodeFlag;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public String getPhoneArea() {
		return phoneArea;
	}

	public String getSign() {
		return sign;
	}

	public String getViewPhoneNo() {
		return viewPhoneNo;
	}

	public void setImgCodeFlag(String imgCodeFlag) {
		this.imgCodeFlag = imgCodeFlag;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public void setPhoneArea(String phoneArea) {
		this.phoneArea = phoneArea;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setViewPhoneNo(String viewPhoneNo) {
		this.viewPhoneNo = viewPhoneNo;
	}

	/**
	 * Only imgCodeFlag and sign appear in the output, e.g. SMSCodeEntity{, imgCodeFlag='…',
	 * sign='…'}; msgCode, phoneArea and viewPhoneNo are left out.
	 */
	@Override
	public String toString() {
		return "SMSCodeEntity{" +
				", imgCodeFlag='" + imgCodeFlag + '\'' +
				", sign='" + sign + '\'' +
				'}';
	}
}
