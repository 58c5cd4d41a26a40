/*
 * Binds a list of SymptomsModel items into a RecyclerView, loading each image with Glide. Selected
 * items show a check mark and an untinted image, and unselected ones are tinted. Taps do not
 * change selection here; each row only reports its position to OnSymptomSelectedListener, so any
 * change to isSelected is left to that listener's owner.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.SymptomsModel
import com.bumptech.glide.Glide

class SymptomsAdapter(
    internal var data: ArrayList<SymptomsModel>?,
    var context: Context,
    var symptomSelectedListener: OnSymptomSelectedListener?
) :
    RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {

    interface OnSymptomSelectedListener {
        fun onClick(position: Int)
    }

    /**
     * Returns the very list the adapter draws from, not a copy.
     */
    fun getData(): ArrayList<SymptomsModel>? {
        return data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_symptoms, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // data must be non-null whenever rows are bound or counted, because both this line and
        // getItemCount use !!.
        val listModel = data!![position]
        holder.tvSymptomName.text=listModel.symptomName
        Glide.with(context).load(listModel.symptomImg).into(holder.img_symptoms)
        // Both branches set the tint and the check mark, so a recycled holder never keeps the
        // previous row's state.
        if (listModel.isSelected){
            holder.img_symptoms.colorFilter=null
            holder.img_checkMark.visibility= View.VISIBLE
        }else{
            holder.img_checkMark.visibility=View.GONE
            holder.img_symptoms.setColorFilter(ContextCompat.getColor(context,R.color.tint_color_symptom))
        }


        holder.rela_symptoms.setOnClickListener {
            // The position is the one captured at bind time, and a null listener makes the tap do
            // nothing.
            symptomSelectedListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val img_symptoms=v.findViewById<ImageView>(R.id.img_symptoms)
        val img_checkMark= v.findViewById<ImageView>(R.id.img_checkMark)
        val tvSymptomName= v.findViewById<TextView>(R.id.tvSymptomName)
        val rela_symptoms=v.findViewById<RelativeLayout>(R.id.rela_symptoms)
    }


}
