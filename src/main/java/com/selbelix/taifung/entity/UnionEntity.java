/*
 * Pairs a transaction status with the tn string, each stored and returned unchanged; being
 * Serializable, it can be written out whole.
 */
package com.selbelix.taifung.entity;

import java.io.Serializable;

public class UnionEntity implements Serializable{

    /**交易状态**/
    private String txStatus;
    /**银联接口调取需要传递参数**/
    private String tn;

    public String getTn() {
        return tn;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    @Override
    public String toString() {
        return "UnionEntity{" +
                "txStatus='" + txStatus + '\'' +
                ", tn='" + tn + '\'' +
                '}';
    }
}
