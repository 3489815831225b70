/*
 * One goods item of an order awaiting evaluation: the constructor sets the goods' fields, content
 * starts null and imageList empty for the form, and being Serializable lets
 * GoodsEvaluationFragment keep a list in its saved state.
 */
package com.daldatix.twant.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的商品，content和imageList由评价表单填写
 */
public class EvaluationGoodsItem implements Serializable {
    public int commonId;
    public String imageSrc;
    public String goodsName;
    public String goodsFullSpecs;

    public String content;  // 评价内容
    public List<String> imageList = new ArrayList<>();  // 评价图片的url

    public EvaluationGoodsItem(int commonId, String imageSrc, String goodsName, String goodsFullSpecs) {
        this.commonId = commonId;
        this.imageSrc = imageSrc;
        this.goodsName = goodsName;
        this.goodsFullSpecs = goodsFullSpecs;
    }
}
