/*
 * Renders ResultDataElement items from row_diagnostic_result2 as two HTML-formatted texts per row,
 * a header and a description. Each bind parses the element's header and info strings through
 * Html.fromHtml and makes both views handle link taps through LinkMovementMethod. getData returns
 * the same list the adapter shows.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.response.ResultDataElement

import java.util.ArrayList

class Diagnosis2Adapter(internal var data: ArrayList<ResultDataElement>) :
    RecyclerView.Adapter<Diagnosis2Adapter.ViewHolder>() {
    private var context: Context? = null

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtHeader = v.findViewById<TextView>(R.id.txtHeading)
        val txtDesc = v.findViewById<TextView>(R.id.txtDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_diagnostic_result2, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // API 24 (N) and later take the FROM_HTML_MODE_LEGACY flag, while older versions only
        // offer the one-argument fromHtml, so the branch picks by SDK level at runtime.
        holder.txtHeader.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data[position].header, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(data[position].header); }
        // Without a movement method, links in the parsed HTML would be shown but would not respond
        // to taps.
        holder.txtHeader.movementMethod = LinkMovementMethod.getInstance()
        holder.txtDesc.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data[position].info, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(data[position].info); }
        holder.txtDesc.movementMethod =  LinkMovementMethod.getInstance()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getData() = data
}
