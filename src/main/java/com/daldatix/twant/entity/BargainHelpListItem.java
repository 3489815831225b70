/*
 * One helper record: the helper's nickname and avatar, the bargain price and a string creation
 * time.
 */
package com.daldatix.twant.entity;

public class BargainHelpListItem {
    public String nickname;
    public String avatar;
    public double bargainPrice;
    public String createTime;
}
