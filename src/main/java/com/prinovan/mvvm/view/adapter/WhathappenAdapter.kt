/*
 * Shows WhatHappenModel items as question and answer rows by copying each item's que and ans into
 * two text views.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.WhatHappenModel

class WhathappenAdapter(
    internal var data: ArrayList<WhatHappenModel>,
    var context: Context
) :
    RecyclerView.Adapter<WhathappenAdapter.ViewHolder>() {

    /**
     * RecyclerView reuses holders, so this inflates a new raw_what_happen row only when no
     * recycled one is free.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_what_happen, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listModel = data[position]

        holder.tvQue.text = listModel.que
        holder.tvAns.text = listModel.ans

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up both text views once per row, so binding never searches the layout again.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvQue = v.findViewById<TextView>(R.id.tvQue)
        val tvAns = v.findViewById<TextView>(R.id.tvAns)

    }


}
