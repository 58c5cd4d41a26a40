/*
 * Shows a list of Language entries with a check mark on the selected one and reports taps to a
 * LanguageClickListener. The secondary constructor supplies a fixed list of English and Hindi.
 * With either constructor, init marks the entry whose code equals the default code and falls back
 * to "en" when that code is null or blank. Bind reads the isSelected flags but never changes them.
 */
package com.prinovan.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.Language
import com.prinovan.R

import java.util.ArrayList

class LanguageAdapter(
    private var defaultLangCode: String?,
    private var languageList: ArrayList<Language>,
    private var listener: LanguageClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    constructor(
        defaultLangCode: String?,
        listener: LanguageClickListener
    ) : this(
        defaultLangCode, arrayListOf(
            Language(
                "English",
                false,
                "en"
            ),
            Language(
                "Hindi",
                false,
                "hi"
            )
        ), listener
    )

    init {
        if (defaultLangCode.isNullOrBlank())
            defaultLangCode = "en"

        // Only the first matching entry is marked, and if no code matches, nothing is checked.
        // Entries that were already flagged keep their flag.
        languageList.find { it.code == defaultLangCode }?.isSelected = true
    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtLanguage = v.findViewById<TextView>(R.id.txtLanguage)
        val imgChecked = v.findViewById<ImageView>(R.id.imgChecked)
        val txtQuestionMark = v.findViewById<TextView>(R.id.txtQuestionMark)
        val view1 = v.findViewById<View>(R.id.view1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_language, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        with(holder) {

            // Row 0 shows view1 and no question mark, and every other row shows the question mark
            // instead. In the two-language list, only Hindi gets it.
            if (position != 0) {
                view1.visibility = View.GONE
                txtQuestionMark.visibility = View.VISIBLE
            } else {
                view1.visibility = View.VISIBLE
                txtQuestionMark.visibility = View.GONE
            }
            txtLanguage.text = languageList[position].name
            // isSelected must be set for every entry, because a null value makes this line throw.
            val selected = languageList[position].isSelected!!
            if (selected)
                imgChecked.visibility = View.VISIBLE
            else
                imgChecked.visibility = View.GONE

            txtQuestionMark.setOnClickListener {
                listener.onClickQuestionMark()
            }

            txtLanguage.setOnClickListener {
                // The position passed is the one captured at bind time, and it is replaced
                // whenever the row is bound again.
                listener.onClickLanguage(position)
            }
        }
    }


    val data get() = languageList

    interface LanguageClickListener {
        fun onClickLanguage(position: Int)
        fun onClickQuestionMark()
    }
}
