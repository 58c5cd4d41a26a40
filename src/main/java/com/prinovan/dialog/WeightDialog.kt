/*
 * Lets the user pick a body weight in kilograms or pounds and hands the number and unit to a
 * WeightSelectListner. The kg and lb labels switch a shared isKgSelected flag, restyle both labels
 * and reset the picker's range. The submit label reports the current picker value. The dialog
 * stays open after submit, and only the caller can close it.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import biz.kasual.materialnumberpicker.MaterialNumberPicker
import com.prinovan.R

class WeightDialog() : DialogFragment() {
    /**
     * Both properties are lateinit and set only by the secondary constructor, so reading either on
     * an instance built with the no-argument constructor throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    internal lateinit var weightSelectListner: WeightSelectListner

    /**
     * The framework recreates the dialog (rotation, process restore) through the no-argument
     * constructor; the listener doesn't survive that, so the recreated copy closes in onCreate.
     */
    constructor(context: Context, weightSelectListner: WeightSelectListner) : this() {
        this.context = context
        this.weightSelectListner = weightSelectListner
    }
    /**
     * Starts as true, so the first setDefaulValue call in onCreateView shows the kilogram range.
     */
    private var isKgSelected = true
    private lateinit var weightNumberPicker: MaterialNumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.customDialog)
        // Only the listener is checked, because the secondary constructor always sets context and
        // the listener together.
        if (!this::weightSelectListner.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_weight_layout, container, false)
        weightNumberPicker = view.findViewById(R.id.weightNumberPicker)

        // Each label handler swaps the filled and outlined backgrounds and the text colours so
        // that only the chosen unit looks selected.
        view.findViewById<TextView>(R.id.lblKg).setOnClickListener {
            isKgSelected = true
            view.findViewById<TextView>(R.id.lblKg).background = ContextCompat.getDrawable(context, R.drawable.rounded_rect_solid_4dp)
            view.findViewById<TextView>(R.id.lblPound).background = ContextCompat.getDrawable(context, R.drawable.rounded_button_peach_stroke)
            view.findViewById<TextView>(R.id.lblKg).setTextColor(ContextCompat.getColor(context, R.color.white))
            view.findViewById<TextView>(R.id.lblPound).setTextColor(ContextCompat.getColor(context, R.color.peach1))
            // Resetting the picker drops the current choice instead of converting it: 70 kg
            // becomes 100 lb after switching, not about 154.
            setDefaulValue()
        }
        view.findViewById<TextView>(R.id.lblPound).setOnClickListener {
            isKgSelected = false
            view.findViewById<TextView>(R.id.lblKg).background = ContextCompat.getDrawable(context, R.drawable.rounded_button_peach_stroke)
            view.findViewById<TextView>(R.id.lblPound).background = ContextCompat.getDrawable(context, R.drawable.rounded_rect_solid_4dp)
            view.findViewById<TextView>(R.id.lblKg).setTextColor(ContextCompat.getColor(context, R.color.peach1))
            view.findViewById<TextView>(R.id.lblPound).setTextColor(ContextCompat.getColor(context, R.color.white))
            setDefaulValue()
        }
        // For example, with the picker at 72 and kg chosen, the listener receives
        // weightSelected(72, "Kg").
        view.findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            weightSelectListner.weightSelected(
        weightNumberPicker.value,
            if (isKgSelected) "Kg" else "lb"
        )
        }
        // This must run after weightNumberPicker is assigned, because setDefaulValue reads that
        // lateinit field.
        setDefaulValue()
        return view
    }

    /**
     * Sets the picker to kg 20–200 with a default of 50, or to lb 60–400 with a default of 100.
     * The range is set before the value so that the default falls inside the new bounds.
     */
    private fun setDefaulValue() {
        if (isKgSelected) {
            weightNumberPicker.minValue = 20
            weightNumberPicker.maxValue = 200
            weightNumberPicker.value = 50
        } else {
            weightNumberPicker.minValue = 60
            weightNumberPicker.maxValue = 400
            weightNumberPicker.value = 100
        }
    }

    interface WeightSelectListner {
        fun weightSelected(weight: Int, unit: String)
    }
}
