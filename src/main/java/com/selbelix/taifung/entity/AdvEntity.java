/*
 * Plain data holder for one advertisement record: seven string fields with getters and setters,
 * plus the response fields inherited from BaseEntity. AdvStatusEntity collects these in a list.
 */
package com.selbelix.taifung.entity;

/**
 * Extending BaseEntity makes each record Serializable and gives it journalNo, errorCode and the
 * other shared response fields.
 */
public class AdvEntity extends BaseEntity {

    /**
     * The version is held as a String; nothing here parses or compares it, so any ordering of
     * versions is up to callers.
     */
    private String adv_version;
    private String adv_url;
    private String adv_img_url;
    private String adv_contain;
    private String adv_title;
    private String adv_location;
    private String adv_lang;

    public String getAdv_contain() {
        return adv_contain;
    }

    public String getAdv_img_url() {
        return adv_img_url;
    }

    public String getAdv_lang() {
        return adv_lang;
    }

    public String getAdv_location() {
        return adv_location;
    }

    public String getAdv_title() {
        return adv_title;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public String getAdv_version() {
        return adv_version;
    }

    public void setAdv_contain(String adv_contain) {
        this.adv_contain = adv_contain;
    }

    public void setAdv_img_url(String adv_img_url) {
        this.adv_img_url = adv_img_url;
    }

    public void setAdv_lang(String adv_lang) {
        this.adv_lang = adv_lang;
    }

    public void setAdv_location(String adv_location) {
        this.adv_location = adv_location;
    }

    public void setAdv_title(String adv_title) {
        this.adv_title = adv_title;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    public void setAdv_version(String adv_version) {
        this.adv_version = adv_version;
    }

    /**
     * Lists only the seven fields declared here and does not call super.toString, so inherited
     * BaseEntity values are absent from the output.
     */
    @Override
    public String toString() {
        return "AdvEntity{" +
                "adv_version='" + adv_version + '\'' +
                ", adv_url='" + adv_url + '\'' +
                ", adv_img_url='" + adv_img_url + '\'' +
                ", adv_contain='" + adv_contain + '\'' +
                ", adv_title='" + adv_title + '\'' +
                ", adv_location='" + adv_location + '\'' +
                ", adv_lang='" + adv_lang + '\'' +
                '}';
    }
}
