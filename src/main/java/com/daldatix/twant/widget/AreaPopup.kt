/*
 * A bottom popup that walks an area tree parsed from assets with Gson. The adapter always lists
 * either rootList or the children of the last chosen node, selectedAreaList holds the chosen path,
 * and llAreaContainer shows one AreaItemView per path entry in the same order. select adds to both
 * and then descends or finishes, and backTo removes from both down to a level.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.domain.Area
import com.daldatix.twant.util.AssetsUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 收貨地區選擇彈窗：逐級選擇地區（地區表在 assets/area/area_list.json），頂部列出已選的各級，點擊可回到該級重選。
 * 選到沒有下一級的地區時關閉，並以 onSelected(popupType, 該地區ID, 從第一級到該級的 List<Area>) 回報
 */
class AreaPopup(
    context: Context,
    private val popupType: PopupType,
    private val onSelectedListener: OnSelectedListener
) : BottomPopupView(context) {
    companion object {
        const val AREA_LIST_PATH = "area/area_list.json"
    }

    /** 地區表中的一個地區及其下一級 */
    private class AreaNode(val areaId: Int, val areaName: String, val areaList: List<AreaNode>?)

    /**
     * Index i holds the choice for level i + 1, and its size always equals llAreaContainer's child
     * count because select and backTo change both together.
     */
    private val selectedAreaList = mutableListOf<AreaNode>()
    private lateinit var rootList: List<AreaNode>
    private lateinit var llAreaContainer: LinearLayout

    private val adapter = object : BaseQuickAdapter<AreaNode, BaseViewHolder>(R.layout.area_popup_item, mutableListOf()) {
        override fun convert(helper: BaseViewHolder, item: AreaNode) {
            helper.setText(R.id.tv_category_name, item.areaName)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.area_popup

    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_title).text = "選擇地區"
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        llAreaContainer = findViewById(R.id.ll_area_container)

        // Gson fills AreaNode by field name (areaId, areaName, areaList); a leaf with no areaList
        // entry is left with null.
        rootList = Gson().fromJson(AssetsUtil.loadText(context, AREA_LIST_PATH), Array<AreaNode>::class.java).toList()
        val rvAreaList = findViewById<RecyclerView>(R.id.rv_area_list)
        rvAreaList.layoutManager = LinearLayoutManager(context)
        rvAreaList.adapter = adapter
        // adapter.data is the level listed right now, so position indexes into that level's list.
        adapter.setOnItemClickListener { _, _, position -> select(adapter.data[position]) }
        adapter.setNewData(rootList)
    }

    private fun select(area: AreaNode) {
        selectedAreaList.add(area)
        val areaItemView = AreaItemView(context)
        areaItemView.text = area.areaName
        areaItemView.setStatus(AreaItemView.STATUS_SELECTED)
        // The depth is the path length after the add, so the first choice has depth 1.
        areaItemView.setDepth(selectedAreaList.size)
        areaItemView.setAreaId(area.areaId)
        // Reads depth from the view when it is clicked, so backTo receives the level this view was
        // created for.
        areaItemView.setOnClickListener { backTo(areaItemView.depth) }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, Util.dip2px(context, 15f), 0)
        llAreaContainer.addView(areaItemView, layoutParams)

        val children = area.areaList
        // Null and empty child lists both end the selection.
        if (children.isNullOrEmpty()) {
            // The last level: the whole path goes back, from the first level down.
            val areas = selectedAreaList.map { node -> Area().apply { areaId = node.areaId; areaName = node.areaName } }
            dismiss()
            onSelectedListener.onSelected(popupType, area.areaId, areas)
            return
        }
        adapter.setNewData(children)
    }

    /** 回到第depth級（從1起）重選：去掉這一級及其後的已選項，列出這一級的地區 */
    private fun backTo(depth: Int) {
        // Removes entries while the path reaches depth: with [A, B, C] and depth 2, C and then B
        // go, leaving [A].
        while (selectedAreaList.size >= depth) {
            selectedAreaList.removeAt(selectedAreaList.size - 1)
            llAreaContainer.removeViewAt(llAreaContainer.childCount - 1)
        }
        // The level shown again is the child list of the entry just above depth, here
        // selectedAreaList[0], which is A's list; depth 1 shows rootList again.
        adapter.setNewData(if (depth == 1) rootList else selectedAreaList[depth - 2].areaList)
    }
}
