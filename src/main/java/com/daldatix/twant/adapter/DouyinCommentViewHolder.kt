/*
 * Looks up the nickname and comment TextViews once, when the holder is created, so binding a row
 * only sets their text.
 */
package com.daldatix.twant.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.R

class DouyinCommentViewHolder(view: View) : RecyclerView.ViewHolder( view) {
    var tvCommenterNickname: TextView = view.findViewById(R.id.tv_commenter_nickname)
    var tvComment: TextView = view.findViewById(R.id.tv_comment)
}
