package com.daldatix.twant.entity;

import java.util.List;

public class GoodsConformItem {
    /** 凑单ID */
    public int conformId;
    /** 模板ID */
    public int templateId;
    /** 限额 */
    public double limitAmount;
    /** 模板限额 */
    public double templatePrice;
    /** 开始时间 */
    public String startTime;
    /** 结束时间 */
    public String endTime;
    /** 是否免运费 1免运费 0不免运费  2已达成 */
    public int isFreeFreight;
    /** 凑单价格 */
    public double conformPrice;
    /** 赠品信息 */
    public List<GiftVo> giftVoList;
}
