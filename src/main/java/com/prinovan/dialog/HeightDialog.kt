/*
 * Lets the user pick a height as feet and inches and hands both numbers to a listener. The caller
 * supplies the listener through the secondary constructor, and onCreate applies the custom style
 * and dismisses the dialog when no listener was set. Pressing submit reads both number pickers and
 * reports their values. The submit handler does not dismiss the dialog.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import biz.kasual.materialnumberpicker.MaterialNumberPicker
import com.prinovan.R

class HeightDialog() : DialogFragment() {
    internal lateinit var context: Context
    internal lateinit var heightSelectListner: HeightSelectListner

    /**
     * The framework recreates the dialog (rotation, process restore) through the no-argument
     * constructor; the listener doesn't survive that, so the recreated copy closes in onCreate.
     */
    constructor(context: Context, heightSelectListner: HeightSelectListner) : this() {
        this.context = context
        this.heightSelectListner = heightSelectListner
    }

    interface HeightSelectListner {
        fun heightSelected(feet: Int, inches: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog)
        if (!this::heightSelectListner.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_height_layout, container, false)

        val submit = rootView.findViewById<TextView>(R.id.txtSubmit)

        // getView() returns the view this method gives back, so the pickers found at click time
        // are the ones inside rootView.
        submit.setOnClickListener {
            heightSelectListner.heightSelected(
                getView()?.findViewById<MaterialNumberPicker>(R.id.feetNumberPicker)?.value!!,
                getView()?.findViewById<MaterialNumberPicker>(R.id.inchesNumberPicker)?.value!!
            )
        }
        return rootView

    }
}
