/*
 * Carries public key parts as strings, the modulus and the public exponent, together with a
 * certificate version and an order session string, on top of BaseEntity's fields.
 */
package com.selbelix.taifung.entity;

public class CertEntity extends BaseEntity {
    // 证书版本号
    private String certVersion;
    // modulus  N
    private String modulus;
    // e 公钥指数
    private String publicExponent;
    // 订单会话
    private String orderSession;

    public String getCertVersion() {
        return certVersion;
    }

    /**
     * Returned as the stored string; its number encoding is not fixed here, so code that builds a
     * key from it must parse it to match.
     */
    public String getModulus() {
        return modulus;
    }

    public String getOrderSession() {
        return orderSession;
    }

    public String getPublicExponent() {
        return publicExponent;
    }

    public void setCertVersion(String certVersion) {
        this.certVersion = certVersion;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setOrderSession(String orderSession) {
        this.orderSession = orderSession;
    }

    public void setPublicExponent(String publicExponent) {
        this.publicExponent = publicExponent;
    }

    @Override
    public String toString() {
        return "CertEntity{" +
                "certVersion='" + certVersion + '\'' +
                ", modulus='" + modulus + '\'' +
                ", publicExponent='" + publicExponent + '\'' +
                '}';
    }
}
