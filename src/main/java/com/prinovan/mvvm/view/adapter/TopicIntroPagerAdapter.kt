/*
 * Builds one pager page per intro message, showing its HTML text with tappable links and a confirm
 * button labeled with the message's response text. Each page's root view is added to the container
 * and also returned as the page key. That is why isViewFromObject compares the view to the key and
 * destroyItem removes the key as a view.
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

import androidx.viewpager.widget.PagerAdapter

import com.prinovan.R
import com.prinovan.mvvm.models.response.TopicsResponse

class TopicIntroPagerAdapter(
    var dataList: ArrayList<TopicsResponse.IntroMessage>,
    var listener: IntroMsgConfirmListener?
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view: View = inflater.inflate(R.layout.topic_intro_page, container, false)

        container.addView(view)

        // From Android N onward the compact HTML mode is used; older versions use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.findViewById<TextView>(R.id.lblIntro).text =
                Html.fromHtml(
                    dataList[position].msg, Html.FROM_HTML_MODE_COMPACT
                )
        } else {
            view.findViewById<TextView>(R.id.lblIntro).text =
                Html.fromHtml(dataList[position].msg)
        }
        // LinkMovementMethod lets links in the HTML text respond to taps.
        view.findViewById<TextView>(R.id.lblIntro).movementMethod=LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.txtGotIt).text=dataList[position].response

        view.findViewById<TextView>(R.id.txtGotIt).setOnClickListener {
            // The page index is passed to the listener; with no listener the button does nothing.
            listener?.onClick(position)
        }

        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount(): Int = dataList.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    interface IntroMsgConfirmListener {
        fun onClick(pos: Int)
    }
}
