/*
 * Collects what a payer enters during payment: card number and its display form, phone number, pay
 * type, account, password, image code and SMS code, plus two flags. Setters store values
 * unchanged; only getmPhoneNo alters what it returns, adding a prefix on the way out. toString
 * shows the stored values, so the phone number there lacks that prefix.
 */
package com.selbelix.taifung.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /** 卡号 **/
    private String mCardNo;
    /** 显示用卡号 **/
    private String mCardNoView;
    /** 手机号，获取时加前缀 00 **/
    private String mPhoneNo;

    private int mPayType;

    /**
     * Starts false; the explicit initializer matches the default for a boolean field.
     */
    private boolean isInputCardNo = false;

    /** 账号 **/
    private String mAccount;
    /** 密码 **/
    private String mPassword;
    /** 验证码 **/
    private String mImgCode;
    /** 短信验证码 **/
    private String mVerificationCode;
    /**是否使用图片验证码**/
    private boolean imgCodeFlag;

    public String getmAccount() {
        return mAccount;
    }

    public String getmCardNo() {
        return mCardNo;
    }

    public String getmCardNoView() {
        return mCardNoView;
    }

    public String getmImgCode() {
        return mImgCode;
    }

    public String getmPassword() {
        return mPassword;
    }

    public int getmPayType() {
        return mPayType;
    }

    public String getmPhoneNo() {
        // A null phone number yields an empty string instead of concatenating, which would give
        // "00null".
        if(mPhoneNo == null) {
            return "";
        }
        else {
            // The prefix is added on every read, not stored: after setmPhoneNo("12345") this
            // returns "0012345", and an empty stored value returns "00". Passing a value from this
            // getter back into setmPhoneNo stores the prefix, so the next read starts with "0000".
            return "00" + mPhoneNo;
        }
    }

    public String getmVerificationCode() {
        return mVerificationCode;
    }

    public boolean isImgCodeFlag() {
        return imgCodeFlag;
    }

    public boolean isInputCardNo() {
        return isInputCardNo;
    }

    public void setImgCodeFlag(boolean imgCodeFlag) {
        this.imgCodeFlag = imgCodeFlag;
    }

    public void setInputCardNo(boolean inputCardNo) {
        isInputCardNo = inputCardNo;
    }

    public void setmAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public void setmCardNo(String mCardNo) {
        this.mCardNo = mCardNo;
    }

    public void setmCardNoView(String mCardNoView) {
        this.mCardNoView = mCardNoView;
    }

    public void setmImgCode(String mImgCode) {
        this.mImgCode = mImgCode;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setmPayType(int mPayType) {
        this.mPayType = mPayType;
    }

    public void setmPhoneNo(String mPhoneNo) {
        this.mPhoneNo = mPhoneNo;
    }

    public void setmVerificationCode(String mVerificationCode) {
        this.mVerificationCode = mVerificationCode;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "mCardNo='" + mCardNo + '\'' +
                ", mCardNoView='" + mCardNoView + '\'' +
                ", mPhoneNo='" + mPhoneNo + '\'' +
                ", mPayType=" + mPayType +
                ", isInputCardNo=" + isInputCardNo +
                ", mAccount='" + mAccount + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mImgCode='" + mImgCode + '\'' +
                ", mVerificationCode='" + mVerificationCode + '\'' +
                ", imgCodeFlag=" + imgCodeFlag +
                '}';
    }
}
