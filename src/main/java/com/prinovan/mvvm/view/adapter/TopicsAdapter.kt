/*
 * Shows topic descriptions as cards, taking each card's icon from its row position and its
 * background from the item's isSelected flag. Tapping a card stores its position in row_index and
 * redraws every row.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.response.TopicsResponse.Datum

class TopicsAdapter(
    internal var data: ArrayList<Datum>,
) :
    RecyclerView.Adapter<TopicsAdapter.ViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder, so it stays uninitialized until the first
     * holder has been created.
     */
    private lateinit var context: Context

    fun getData(): ArrayList<Datum> {
        return data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_questions, parent, false)
        context = parent.context
        return ViewHolder(v)
    }

    var row_index = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listModel: Datum = data[position]

        holder.txtTopic.text = listModel.desc

        holder.lay_card.setOnClickListener {
            row_index = position
            notifyDataSetChanged()
        }
        // Icons follow row order, not the item. Positions 0 to 6 each get a fixed drawable; at
        // position 7 or later no icon is set, so a recycled holder keeps the one it last showed.
        when (position) {
            0 -> {
                holder.img_que.setImageResource(R.drawable.ic_birth_control_vector)

            }

            1 -> {
                holder.img_que.setImageResource(R.drawable.ic_emmergenct_contraception)
            }

            2 -> {
                holder.img_que.setImageResource(R.drawable.ic_fertility_issue_vector)
            }

            3 -> {
                holder.img_que.setImageResource(R.drawable.ic_urinary_track_infection)
            }

            4 -> {
                holder.img_que.setImageResource(R.drawable.ic_periods_and_pcos_vector)
            }

            5 -> {
                holder.img_que.setImageResource(R.drawable.ic_vaginal_discharge)
            }

            6 -> {
                holder.img_que.setImageResource(R.drawable.ic_sexually_trans_infection)
            }

        }
        // isSelected must be non-null, or the !! throws.
        if (listModel.isSelected!!) {

            holder.lay_card.setBackgroundResource(R.drawable.not_sele_topic_card)
        } else {
            // Puts back the background captured when the holder was built, replacing any drawable
            // a selected row left on this recycled card, then sets the card white.
            holder.lay_card.background = holder.cardBackground
            holder.lay_card.setCardBackgroundColor(Color.parseColor("#ffffff"))
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val txtTopic = v.findViewById<TextView>(R.id.tv_que)

        val lay_card = v.findViewById<CardView>(R.id.lay_card)
        /**
         * Saved once at creation so the unselected branch can restore the card's original
         * background.
         */
        val cardBackground = lay_card.background
        val img_que = v.findViewById<ImageView>(R.id.img_que)

    }


}
