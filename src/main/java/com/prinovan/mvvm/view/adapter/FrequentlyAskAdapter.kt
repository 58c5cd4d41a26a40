/*
 * Lists FAQModel entries as question and answer rows from raw_freque_asked_que, with getData
 * exposing the backing list.
 */
package com.prinovan.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.FAQModel

/**
 * The list is read on every bind and count query, so after data is replaced the adapter must be
 * notified before the rows refresh.
 */
class FrequentlyAskAdapter(internal var data:List<FAQModel>):RecyclerView.Adapter<FrequentlyAskAdapter.ViewHolder>() {
    class ViewHolder(v:View) : RecyclerView.ViewHolder(v) {
        val txtQue = v.findViewById<TextView>(R.id.txtQue)
        val txtQueAns = v.findViewById<TextView>(R.id.txtQueAns)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_freque_asked_que, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtQue.text = "Q " + data[position].question
        holder.txtQueAns.text = data[position].answer
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getData() = data
}
