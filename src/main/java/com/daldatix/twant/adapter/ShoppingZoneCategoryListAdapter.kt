/*
 * Renders first-level mall categories, and on every bind rebuilds each row's second-level category
 * TextViews from subCategoryList. A tap on a sub-category is reported through simpleCallback as a
 * CustomActionData. That data holds the first-level adapter position and the sub-category index,
 * so the owner can locate the chosen entry. The isSelected flag on the item decides whether the
 * sub list is expanded and whether the row background is white. The isSelected flag on each
 * sub-item decides its blue or black text. convert reads selection only from these flags, so the
 * owner updates the data and rebinds to change the look.
 */
package com.daldatix.twant.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.entity.ShoppingZoneCategoryClickData
import com.daldatix.twant.entity.ShoppingZoneCategoryItem
import com.daldatix.twant.interfaces.SimpleCallback
import com.belnoren.lib_common.utils.Util

/**
 * 購物商城商品層級分類列表
 */
open class ShoppingZoneCategoryListAdapter(layoutResId: Int, data: List<ShoppingZoneCategoryItem>, val simpleCallback: SimpleCallback) :
    BaseQuickAdapter<ShoppingZoneCategoryItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ShoppingZoneCategoryItem) {
        val colorBlack = mContext.getColor(R.color.tw_black)
        val colorBlue = mContext.getColor(R.color.tw_blue)

        helper.setText(R.id.tv_category_name, item.categoryName)
        val llSubCategoryContainer = helper.getView<LinearLayout>(R.id.ll_sub_category_container)

        if (item.subCategoryList != null && item.subCategoryList.size > 0) {
            // 有二级分类
            helper.setVisible(R.id.img_fold, true) // 显示收起/展开按钮

            // Rows are recycled, so the views from an earlier bind must be cleared first;
            // otherwise the sub-categories of a previous item would stay in front of the new ones.
            llSubCategoryContainer.removeAllViews() // 清空所有的二级分类TextView
            // The position is read once at bind time and captured by every click lambda created in
            // the loop below.
            val firstLevelCategoryPos = helper.absoluteAdapterPosition

            var subCategoryPos = 0
            for (secondCategoryItem in item.subCategoryList) {
                val tvSubCategory = TextView(mContext)
                tvSubCategory.setPadding(Util.dip2px(mContext, 4f), Util.dip2px(mContext, 4f),
                    Util.dip2px(mContext, 4f), Util.dip2px(mContext, 4f))
                tvSubCategory.maxLines = 2
                tvSubCategory.ellipsize = TextUtils.TruncateAt.END
                tvSubCategory.textSize = 12f
                tvSubCategory.setTextColor(if (secondCategoryItem.isSelected) colorBlue else colorBlack)

                tvSubCategory.text = String.format("•%s", secondCategoryItem.categoryName)

                // A val copy is needed because subCategoryPos keeps growing after the lambda is
                // made. With this copy the third sub-category reports 2, not the final count.
                val curSubCategoryPos = subCategoryPos
                tvSubCategory.setOnClickListener { view ->

                    simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_SHOPPING_ZONE_GOODS_SUB_CATEGORY.ordinal,
                        ShoppingZoneCategoryClickData(firstLevelCategoryPos, curSubCategoryPos)))
                }

                llSubCategoryContainer.addView(tvSubCategory)
                ++subCategoryPos
            }
            // 选中的分类展开二级分类，否则折叠
            llSubCategoryContainer.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        } else {
            // 没有二级分类
            helper.setVisible(R.id.img_fold, false) // 隐藏收起/展开按钮
            // Without sub-categories the container is hidden, and any views left in it from an
            // earlier bind are not shown.
            llSubCategoryContainer.visibility = View.GONE
        }

        // Both branches are set, so a recycled row never keeps the white background of a
        // previously selected item.
        helper.itemView.setBackgroundColor(if (item.isSelected) Color.WHITE else Color.TRANSPARENT)
    }
}
