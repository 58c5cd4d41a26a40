/*
 * Lists TestModel entries from raw_how_to_earn_coins, putting badges_text_coin in the name view
 * and badges_text_ in the message view of each row. The item count follows the list's size, and
 * getData returns that same list.
 */
package com.prinovan.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.TestModel

import java.util.ArrayList

class HowEarnAdapter(internal var data:ArrayList<TestModel>):RecyclerView.Adapter<HowEarnAdapter.ViewHolder>() {
    var row_index:Int = 0
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtName = v.findViewById<TextView>(R.id.txtName)
        val txtLastMessage = v.findViewById<TextView>(R.id.txtLastMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_how_to_earn_coins,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The view names don't match the fields they show: txtName gets the coin text and
        // txtLastMessage gets the other badge text.
        holder.txtName.text = data[position].badges_text_coin
        holder.txtLastMessage.text = data[position].badges_text_
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getData() = data
}
