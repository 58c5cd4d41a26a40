/*
 * Shows TestModel entries as numbered steps in raw_how_it_works, each with a title, an answer and
 * a vertical dash view that links it to the next step. The number and the dash depend only on the
 * row's position and the item count, so both are set again on every bind.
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

class HowItWorksAdapter(internal var data:ArrayList<TestModel>):RecyclerView.Adapter<HowItWorksAdapter.ViewHolder>() {
    var row_index:Int = 0
    class ViewHolder(v:View) : RecyclerView.ViewHolder(v) {
        val txtHowItWorks = v.findViewById<TextView>(R.id.txtHowItWorks)
        val txtAns = v.findViewById<TextView>(R.id.txtAnswer)
        val tv_number = v.findViewById<TextView>(R.id.tv_number)
        val img_vertical_dash = v.findViewById<View>(R.id.img_vertical_dash)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_how_it_works,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtHowItWorks.text = data[position].badges_text_coin
        holder.txtAns.text = data[position].badges_text_
        // the last step has no connector line below it
        if (position == itemCount - 1) {
            holder.img_vertical_dash.visibility = View.GONE
        } else {
            // A recycled holder may come from the last row with its dash hidden, so the dash must
            // be shown again here.
            holder.img_vertical_dash.visibility = View.VISIBLE
        }
        // Steps are numbered from 1, so with three items, position 2 shows "3" and hides its dash.
        holder.tv_number.text = "${position + 1}"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getData() = data
}
