/*
 * Shows a list of ConsultProModel items, each row inflated from raw_consult_dr with the item's
 * problem text and an image loaded by Glide from its img value. Rows are built once per holder and
 * filled on each bind. The row count follows the size of the list passed in, which the adapter
 * holds as its data.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.ConsultProModel
import com.bumptech.glide.Glide

import java.util.ArrayList

class ConsultDrAdapter(internal var data: ArrayList<ConsultProModel>, var context: Context) : RecyclerView.Adapter<ConsultDrAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val imgPro: ImageView = v.findViewById(R.id.imgPro)
        val tvPro: TextView = v.findViewById(R.id.tvPro)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultDrAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_consult_dr, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder){
            with(data[position]){
                tvPro.text = problem
                // Glide is started from the context passed to the constructor rather than from the
                // holder's view.
                Glide.with(context).load(img).into(imgPro)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
