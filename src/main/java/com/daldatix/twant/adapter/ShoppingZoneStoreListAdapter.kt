/*
 * Lists mall stores with two view types: type 1 is a store card and type 2 is the load-end hint,
 * which convert leaves as inflated. A store card shows name, class, avatar, a figure image and up
 * to three goods thumbnails taken from the front of goodsInfoList. The three thumbnail containers
 * are registered as child-click targets, so the owner's child-click listener receives the tapped
 * container's id. Safe calls on storeInfo let a store card bind with null text and null image URLs
 * instead of failing.
 */
package com.daldatix.twant.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.ShoppingZoneStoreItem
import com.daldatix.twant.entity.StoreInfo
import com.daldatix.twant.util.StringUtil

/**
 * 購物商城店鋪列表適配器
 */
open class ShoppingZoneStoreListAdapter(data: List<ShoppingZoneStoreItem>) :
    BaseMultiItemQuickAdapter<ShoppingZoneStoreItem, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.shopping_zone_store_item)
        addItemType(2, R.layout.shopping_zone_load_end_hint_item)
    }

    override fun convert(helper: BaseViewHolder, item: ShoppingZoneStoreItem) {
        if (item.itemViewType == 1) {
            // The click listener receives the view id, which tells left, middle and right apart;
            // the index into goodsInfoList follows that same order (0, 1, 2).
            helper.addOnClickListener(R.id.goods_image_left_container,R.id.goods_image_middle_container,R.id.goods_image_right_container)
            val storeInfo: StoreInfo? = item.storeInfo

            // A null storeInfo gives null text to both fields.
            helper.setText(R.id.tv_store_name, storeInfo?.storeName)
                .setText(R.id.tv_store_class, storeInfo?.storeClassName)

            val imgStoreAvatar = helper.getView<ImageView>(R.id.img_store_avatar)
            // The avatar and the figure image use different normalizeImageUrl arguments (4 and 1).
            // Both are center-cropped.
            Glide.with(mContext)
                .load(StringUtil.normalizeImageUrl(storeInfo?.storeAvatar, 4))
                .centerCrop()
                .into(imgStoreAvatar)

            val imgStoreFigure = helper.getView<ImageView>(R.id.img_store_figure)
            Glide.with(mContext)
                .load(StringUtil.normalizeImageUrl(storeInfo?.storeFigureImage, 1))
                .centerCrop()
                .into(imgStoreFigure)

            val flGoodsImageLeftContainer = helper.getView<View>(R.id.goods_image_left_container)
            val flGoodsImageMiddleContainer = helper.getView<View>(R.id.goods_image_middle_container)
            val flGoodsImageRightContainer  = helper.getView<View>(R.id.goods_image_right_container)

            val imgLeft = helper.getView<ImageView>(R.id.goods_image_left)
            val imgMiddle = helper.getView<ImageView>(R.id.goods_image_middle)
            val imgRight = helper.getView<ImageView>(R.id.goods_image_right)

            // All three are hidden first because the holder may be reused from a store with more
            // goods. Each check below then shows only as many containers as this store has goods.
            flGoodsImageMiddleContainer.visibility = View.GONE // 先隐藏图片的容器
            flGoodsImageLeftContainer.visibility = View.GONE // 先隐藏图片的容器
            flGoodsImageRightContainer.visibility = View.GONE // 先隐藏图片的容器

            // A missing storeInfo or goods list shows no goods images.
            val goodsInfoList = storeInfo?.goodsInfoList.orEmpty()
            // The containers fill from left to right: a list of 2 goods shows the left and middle
            // ones, and the right one stays hidden.
            if(goodsInfoList.size > 0){
                val goodsInfo = goodsInfoList[0]
                flGoodsImageLeftContainer.visibility = View.VISIBLE // 显示图片的容器
                Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(goodsInfo.imageSrc, 3))
                    .centerCrop()
                    .into(imgLeft)
            }
            if(goodsInfoList.size > 1){
                val goodsInfo = goodsInfoList[1]
                flGoodsImageMiddleContainer.visibility = View.VISIBLE // 显示图片的容器
                Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(goodsInfo.imageSrc, 3))
                    .centerCrop()
                    .into(imgMiddle)
            }
            // Goods after the third are never shown, so a list of 5 still shows only three
            // thumbnails.
            if(goodsInfoList.size > 2){
                val goodsInfo = goodsInfoList[2]
                flGoodsImageRightContainer .visibility = View.VISIBLE // 显示图片的容器
                Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(goodsInfo.imageSrc, 3))
                    .centerCrop()
                    .into(imgRight)
            }

        }
    }
}
