/*
 * Holds one shop announcement, made up of a title and the URL it opens.
 */
package com.daldatix.twant.entity;

/**
 * 公告
 */
public class ShopAnnoucement {
    public String announcementsTitle;
    public String announcementsUrl;
}
