/*
 * Lists CountryModel entries as single text rows of phone code and country name, and reports the
 * tapped row's model to the listener given at construction. Each ViewHolder registers itself as
 * its row's click listener in init. At click time it looks up the model by its current adapter
 * position, so the callback gets the entry at that position in the list as it stands then.
 */
package com.prinovan.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.CountryModel
import com.prinovan.R

class CountryListAdapter(

    internal var list: List<CountryModel>,
    internal var recyclerViewItemClickListener: CountrySelectionItemClickListener
) :
    RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {
    val data: List<CountryModel>
        get() = list

    interface CountrySelectionItemClickListener {
        fun clickOnCountry(data: CountryModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.state_list_raw, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Phone code and name are joined with one space, so "+91" and "India" give "+91 India".
        holder.mTextView.text = list[i].phoneCode+" "+list[i].countryName
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        var mTextView: AppCompatTextView = view.findViewById(R.id.textView)
        override fun onClick(view: View?) {
            val model = this@CountryListAdapter.list[adapterPosition]
            recyclerViewItemClickListener.clickOnCountry(model)
        }

        init {
            view.setOnClickListener(this)
        }
    }
}
