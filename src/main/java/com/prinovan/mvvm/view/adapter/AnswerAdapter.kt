/*
 * Shows answer options in a RecyclerView, drawing each row's option text with a highlighted
 * background and white text when that option's isSelected flag is true. A tap on a row reports its
 * position to OnOptionSelectedListener. Nothing here changes isSelected, so a highlight only
 * changes after the list is updated and the row is rebound.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.response.GetQuestionsResponse

import java.util.ArrayList

class AnswerAdapter(internal var data: ArrayList<GetQuestionsResponse.Option>?, var optionSelectedListener: OnOptionSelectedListener?) :
  RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {

  /**
   * Taken from the parent in onCreateViewHolder and used by onBindViewHolder to resolve drawables
   * and colors, so it is null until a holder has been created.
   */
  private var context: Context? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.raw_answers, parent, false)
    context = parent.context
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.txtAnswer.text = data?.get(position)?.option

    holder.clAnswer.background = ContextCompat.getDrawable(context!!, if (data?.get(position)?.isSelected!!) R.drawable.answer_sele_background_bg_12 else R.drawable.answer_background_bg_12)
    holder.txtAnswer.setTextColor(ContextCompat.getColor(context!!, if (data?.get(position)?.isSelected!!) R.color.white else R.color.text_color1))

    holder.bg.setOnClickListener {
      // The listener gets the position captured at bind time, which indexes into data.
      optionSelectedListener?.onClick(position)
    }
  }


  override fun getItemCount(): Int {
    // data must be non-null here; a null list throws rather than counting as zero items.
    return data!!.size
  }

  fun getData(): ArrayList<GetQuestionsResponse.Option>? {
    return data
  }

  class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val txtAnswer: TextView = v.findViewById(R.id.txtAnswer)
    val clAnswer: View = v.findViewById<ConstraintLayout>(R.id.clAnswer)
    /**
     * bg and clAnswer both find R.id.clAnswer, so the whole row background is the click target.
     */
    val bg: View = v.findViewById<ConstraintLayout>(R.id.clAnswer)
  }

  interface OnOptionSelectedListener {
    fun onClick(position: Int)
  }
}
