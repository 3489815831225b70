package com.daldatix.twant.kotlin.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 一般的 ViewHolder
 */
class DslViewHolder(dslView: View) : RecyclerView.ViewHolder(dslView)
