/*
 * A bottom sheet lists participants through DouyinParticipantAdapter. Tapping a row saves that
 * participant as a friend record, closes the sheet and opens a chat with them. The sheet takes the
 * full window width and at most 70% of the window height.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.R
import com.daldatix.twant.adapter.DouyinParticipantAdapter
import com.daldatix.twant.entity.DouyinParticipantItem
import com.daldatix.twant.fragment.ChatFragment
import com.daldatix.twant.orm.FriendInfo
import com.daldatix.twant.util.ChatUtil
import com.daldatix.twant.util.Util
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class DouyinGroupParticipantListPopup(val mContext: Context, val data: List<DouyinParticipantItem>) : BottomPopupView(mContext),
    View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_close).setOnClickListener(this)

        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext)
        val adapter = DouyinParticipantAdapter(R.layout.douyin_participant_item, data)
        // position indexes into the same data list that was given to the adapter, so the row and
        // the participant always match.
        adapter.setOnItemClickListener { adapter, view, position ->
            val participantItem = data[position]

            // Saves the participant with role 0. The FriendInfo built next holds the same values
            // in memory, and it goes to ChatFragment along with a conversation made from the same
            // fields.
            FriendInfo.upsertFriendInfo(participantItem.memberName, participantItem.nickName, participantItem.avatar, 0)
            val friendInfo = FriendInfo()
            friendInfo.memberName = participantItem.memberName
            friendInfo.nickname = participantItem.nickName
            friendInfo.avatarUrl = participantItem.avatar
            friendInfo.role = 0

            // The sheet is dismissed before the chat fragment is started.
            dismiss()
            val fragment = ChatFragment.newInstance(ChatUtil.getConversation(
                participantItem.memberName,
                participantItem.nickName,
                participantItem.avatar,
                0
            ), friendInfo)
            Util.startFragment(fragment)
        }
        rvList.adapter = adapter
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * The body is empty, so nothing runs here and super.onDismiss is not called.
     */
    override fun onDismiss() {
    }
    override fun getImplLayoutId(): Int {
        return R.layout.douyin_group_participant_list_popup
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun getMaxHeight(): Int {
        // The height cap is 70% of the window, so a 2000px window gives 1400px.
        return (XPopupUtils.getWindowHeight(context) * 0.70f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
        }
    }
}
