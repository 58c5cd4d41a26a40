/*
 * Shows a fixed title and an HTML-rendered body, with a close icon that dismisses the dialog. Both
 * strings are set at construction and filled in by onCreateView. The body's TextView gets
 * LinkMovementMethod so that links inside the HTML respond to taps. LanguageSelectorDialog uses it
 * as its language help popup.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prinovan.R

class InformationDialogCustom(internal var context: Context, val title: String, val body: String) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog)
        getDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val rootView = inflater.inflate(R.layout.dialog_custom_information, container, false)

        rootView.findViewById<TextView>(R.id.lblTitle).setText(title)
        rootView.findViewById<TextView>(R.id.lblSubTitle).setText(Html.fromHtml(body))
        rootView.findViewById<TextView>(R.id.lblSubTitle).setMovementMethod(LinkMovementMethod.getInstance())
        // The ?. means a layout without imgCancel just gets no close handler.
        rootView.findViewById<ImageView>(R.id.imgCancel)?.setOnClickListener {
                dismiss()
        }

        return rootView
        }


}
