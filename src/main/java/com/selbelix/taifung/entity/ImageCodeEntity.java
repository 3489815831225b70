/*
 * Holds an image verification code as Base64 text and decodes it to bytes on each getBytes call,
 * returning null if decoding throws.
 */
package com.selbelix.taifung.entity;

import com.selbelix.taifung.util.encrypt.Base64Utils;

public class ImageCodeEntity extends BaseEntity {
    private String bytes; // byte数组，需要base64解码

    public byte[] getBytes() {
        try {
            return Base64Utils.decode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result tells callers that decoding failed.
        return null;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return "ImageCodeEntity{" +
                "bytes='" + bytes + '\'' +
                '}';
    }
}
