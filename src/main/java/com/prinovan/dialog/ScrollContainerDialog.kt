/*
 * Shows scrollable terms-of-service or privacy-policy text, chosen by the
 * SCROLL_CONTAINER_DIALOG_TYPE argument, with an optional accept checkbox. The listener's
 * onCancelDialog is called when the box becomes checked and when the close icon is tapped. Each
 * call passes the box's current state and this dialog. Nothing here dismisses the dialog itself.
 * onResume unchecks the box each time the dialog comes back to the foreground.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prinovan.R

class ScrollContainerDialog(internal var context: Context, private var clickListener: ScrollContainerClickListener): DialogFragment(){

    private lateinit var rootView: View

    interface ScrollContainerClickListener{
        fun onCancelDialog(isChecked:Boolean,dialog:ScrollContainerDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialog)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.dialog_scroll_container, container, false)

        // A missing arguments bundle or a missing flag both count as false, so the checkbox shows
        // by default.
        val hideCheck = arguments?.getBoolean("HIDE_ACCEPT_CHECKBOX")?:false
        if(hideCheck){
            rootView.findViewById<CheckBox>(R.id.checkb).visibility = View.GONE
        }

        rootView.findViewById<CheckBox>(R.id.checkb)?.let{
            it.setOnCheckedChangeListener{ buttonView, isChecked ->
                if(isChecked){
                    clickListener.onCancelDialog(isChecked,this)
                }
            }
        }

        // Any other type, or no type at all, leaves the layout's own title and text as they are.
        when(arguments?.getString("SCROLL_CONTAINER_DIALOG_TYPE")){
            "TermsOfService" ->{
                rootView.findViewById<TextView>(R.id.lblTitle).let {
                    it.text = getString(R.string.tnc_dialog_header)
                }

                rootView.findViewById<TextView>(R.id.txtTnc).let{
                    it.text = Html.fromHtml(getString(R.string.tnc_content))
                }
            }

            "PrivacyPolicy" ->{
                rootView.findViewById<TextView>(R.id.lblTitle).let {
                    it.text = getString(R.string.menu_privacy_policy)
                }
                rootView.findViewById<TextView>(R.id.txtTnc).let{
                    it.text = Html.fromHtml(getString(R.string.privacy_policy_content))
                }
            }
        }

        rootView.findViewById<ImageView>(R.id.imgCancel).setOnClickListener{
            clickListener.onCancelDialog(rootView.findViewById<CheckBox>(R.id.checkb).isChecked,this)

        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        rootView.findViewById<CheckBox>(R.id.checkb).isChecked = false
    }
}
