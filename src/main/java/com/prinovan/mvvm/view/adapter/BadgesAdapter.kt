/*
 * Lists a fixed catalogue of TestModel badges and marks the ones the user has earned by matching
 * each model's key against every BadgesResponse.Datum badge name. Each row starts with the model's
 * own image and the inactive card color. A match on one of three named keys switches the row to a
 * bundled drawable and a peach card. A match on any other key changes nothing. Tapping a card
 * opens a dialog that repeats the same matching to show either the catalogue text in muted colors
 * or the earned badge name and credited value in black.
 */
package com.prinovan.mvvm.view.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.TestModel
import com.prinovan.mvvm.models.response.BadgesResponse
import com.bumptech.glide.Glide

import java.util.ArrayList

/**
 * data sets the row count and order, while badges_data is only searched, never indexed by
 * position. context loads images, resolves colors and hosts the dialog, so it must be able to show
 * a Dialog window.
 */
class BadgesAdapter(
  internal var data: ArrayList<TestModel>,
  var badges_data: ArrayList<BadgesResponse.Datum>,
  var context: Context,
) :
  RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view: View =
      LayoutInflater.from(parent.context).inflate(R.layout.raw_badges, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val model = data[position]

    holder.tv_badges.text = model.badges_text_coin
    Glide.with(context).load(model.badges_img).into(holder.img_badges)

    // Reset on every bind because holders are recycled; without it, a reused row could keep a
    // peach background from an earned badge.
    holder.card_coin.setCardBackgroundColor(context.getColor(R.color.unactive_badges_card_item_bg))
    // Earned badges are shown with their drawable resource ids
    for (v in badges_data) {
      if (model.key.equals(v.badge)) {
        // Example: a model with key "Kylie Jenner" and a Datum whose badge is "Kylie Jenner" loads
        // ic_badges_kyliejenner and light_peach; an earned key outside these three keeps the
        // catalogue look.
        if (model.key.equals("Hachiko memorial")) {
          // android.resource URI of package name plus the drawable's resource id.
          Glide.with(context!!).load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_hachico))
            .into(holder.img_badges)
          holder.card_coin.setCardBackgroundColor(context.getColor(R.color.light_peach))
        } else {
          if (model.key.equals("Kylie Jenner")) {
            Glide.with(context!!).load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_kyliejenner))
              .into(holder.img_badges)
            holder.card_coin.setCardBackgroundColor(context.getColor(R.color.light_peach))
          } else {
            if (model.key.equals("Florence Nightingale")) {
              Glide.with(context!!)
                .load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_florence))
                .into(holder.img_badges)
              holder.card_coin.setCardBackgroundColor(context.getColor(R.color.light_peach))
            }
          }
        }
      }
    }


    holder.card_coin.setOnClickListener {
      // A new view and a new Dialog are built on each tap, so separate taps share no dialog state.
      val promptsView: View = LayoutInflater.from(context).inflate(R.layout.dialog_badges, null)
      val dialog = Dialog(context)
      dialog.setContentView(promptsView)
      dialog.setCancelable(true)
      // The dialog closes with back or img_close, but not with a touch outside it.
      dialog.setCanceledOnTouchOutside(false)
      val lp = WindowManager.LayoutParams()
      // Starts from the window's current attributes so that only width, height and gravity are
      // changed.
      lp.copyFrom(dialog.getWindow()!!.attributes)
      // The width is a raw 900 pixels, so its physical size varies with screen density.
      lp.width = 900
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT
      lp.gravity = Gravity.CENTER
      dialog.getWindow()?.attributes = lp

      // A transparent window background leaves only the inflated layout's own drawing visible.
      dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      dialog.show()

      val tv_badges_txt: TextView = promptsView.findViewById(R.id.tv_badges_txt)
      val tv_badges_date: TextView = promptsView.findViewById(R.id.tv_badges_date)
      val img_close: ImageView = promptsView.findViewById(R.id.img_close)
      val img_badges_: ImageView = promptsView.findViewById(R.id.img_badges_)
      // These are the unearned defaults; the loop below overwrites image, colors and text for an
      // earned badge.
      Glide.with(context).load(model.badges_img).into(img_badges_)
      tv_badges_txt.setTextColor(context.getColor(R.color.not_sele_bottom_icon))
      tv_badges_date.setTextColor(context.getColor(R.color.badges_dialog_unselect_text))
      tv_badges_txt.text = model.badges_text_coin
      tv_badges_date.text = model.badges_text_
      for (v in badges_data) {
        if (model.key.equals(v.badge)) {
          if (model.key.equals("Hachiko memorial")) {
            Glide.with(context!!)
              .load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_hachico))
              .into(img_badges_)
            tv_badges_txt.setTextColor(context.getColor(R.color.black))
            tv_badges_date.setTextColor(context.getColor(R.color.black))
            // Earned state shows the server's badge name and credited value in place of catalogue
            // text; if several Datum entries match, the last one wins.
            tv_badges_txt.text = v.badge
            tv_badges_date.text = v.credited
          } else {
            if (model.key.equals("Kylie Jenner")) {
              Glide.with(context!!)
                .load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_kyliejenner))
                .into(img_badges_)
              tv_badges_txt.setTextColor(context.getColor(R.color.black))
              tv_badges_date.setTextColor(context.getColor(R.color.black))
              tv_badges_txt.text = v.badge
              tv_badges_date.text = v.credited
            } else {
              if (model.key.equals("Florence Nightingale")) {
                Glide.with(context!!)
                  .load(Uri.parse("android.resource://" + context!!.packageName + "/" + R.drawable.ic_badges_florence))
                  .into(img_badges_)
                tv_badges_txt.setTextColor(context.getColor(R.color.black))
                tv_badges_date.setTextColor(context.getColor(R.color.black))
                tv_badges_txt.text = v.badge
                tv_badges_date.text = v.credited
              }
            }
          }
        }
      }
      img_close.setOnClickListener {
        dialog.dismiss()
      }
    }
  }

  /**
   * The count comes from the catalogue, not from how many badges were earned.
   */
  override fun getItemCount(): Int {
    return data.size
  }

  fun getData(): ArrayList<TestModel> {
    return data
  }

  class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Views are looked up once per holder and reused across binds.
     */
    val img_badges = v.findViewById<ImageView>(R.id.img_badges)
    val tv_badges = v.findViewById<TextView>(R.id.tv_badges)
    val card_coin = v.findViewById<CardView>(R.id.card_coin)
  }
}
