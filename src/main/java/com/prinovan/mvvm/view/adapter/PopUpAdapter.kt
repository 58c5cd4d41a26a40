/*
 * Supplies the rows of a popup list built from PopupWindowData items. Each row gets an icon chosen
 * from the item's id, the item's display name, and text and card colors that show whether the item
 * is selected.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.prinovan.PopupWindowData
import com.prinovan.R

/**
 * The context must be non-null. Resource 0 is passed because getView inflates its own layout, so
 * ArrayAdapter never inflates one.
 */
class PopUpAdapter(context: Context?, internal var list: ArrayList<PopupWindowData>) :
    ArrayAdapter<PopupWindowData>(context!!, 0, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        // A recycled convertView is reused, so each property below is set on every call to replace
        // what the previous item left behind.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.raw_popup_layout, parent, false)
        val imgIcon = view.findViewById<ImageView>(R.id.img_drop_icn)
        // Any id other than the four listed gives resource 0, which leaves the icon with no
        // drawable.
        imgIcon.setImageResource(
            when (item.id) {
                "Endometriosis" -> {
                    R.drawable.ic_endometriosis_new
                }
                "PregnancyFertility" -> {
                    R.drawable.ic_pregnancy_new
                }
                "PCOSandPCOD" -> {
                    R.drawable.ic_pcos_new
                }
                "SexualWellness" -> {
                    R.drawable.ic_sexual_wellness_new
                }
                else -> 0
            }
        )

        // isSelected must be non-null here, or the !! throws.
        if (item.isSelected!!) {

            view.findViewById<TextView>(R.id.txtName)
                .setTextColor(ContextCompat.getColor(context, R.color.peach1))
            view.findViewById<CardView>(R.id.card_drop_down)
                .setCardBackgroundColor(context.getColor(R.color.card_sele_color))
        } else {

            view.findViewById<TextView>(R.id.txtName)
                .setTextColor(ContextCompat.getColor(context, R.color.acc_sub_text))
            view.findViewById<CardView>(R.id.card_drop_down)
                .setCardBackgroundColor(context.getColor(R.color.not_sel_card_bg_color))
        }
        view.findViewById<TextView>(R.id.txtName).text = item.displayName

        return view
    }
}
