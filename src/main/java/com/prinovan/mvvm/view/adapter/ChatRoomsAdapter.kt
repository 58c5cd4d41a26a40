/*
 * Lists the user's chat rooms in a RecyclerView, with one raw_chat_room row for each ChatRoomsInfo
 * showing the room name, the latest message and its time, an unread badge and a topic icon. The
 * adapter only reads the list passed to its constructor. Tapping a row opens ChatActivity and
 * passes both the full room list and the tapped room as intent extras.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse
import com.prinovan.mvvm.view.activity.ChatActivity

import java.util.ArrayList

class ChatRoomsAdapter(val context: Context, private var chatRoomsInfo: ArrayList<GetMyChatRoomsResponse.ChatRoomsInfo>) :
    RecyclerView.Adapter<ChatRoomsAdapter.ViewHolder>() {

    /**
     * Each view is looked up once, when the holder is created, so binding only assigns values.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtName = v.findViewById<TextView>(R.id.txtName)
        val txtLastMessage = v.findViewById<TextView>(R.id.txtLastMessage)
        val txtUnreadMessageCount = v.findViewById<TextView>(R.id.txtUnreadMessageCount)
        val txtLastTime = v.findViewById<TextView>(R.id.tv_last_time)
        val imgIcon = v.findViewById<ImageView>(R.id.imgIcon)
        val bg: View = v.findViewById<RelativeLayout>(R.id.bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.raw_chat_room, parent, false))

    override fun getItemCount() = chatRoomsInfo.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtName.text = chatRoomsInfo[position].chatRoomName
        holder.txtLastMessage.text = chatRoomsInfo[position].latestMessage
        holder.txtLastTime.text = chatRoomsInfo[position].latestMsgDisplayTime

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between rooms with and without unread messages.
        if (chatRoomsInfo[position].unreadCount == 0) {
            holder.txtUnreadMessageCount.visibility = View.INVISIBLE

        } else {
            holder.txtUnreadMessageCount.visibility = View.VISIBLE
            holder.txtUnreadMessageCount.text = chatRoomsInfo[position].unreadCount.toString()
        }


        // A chatRoomID outside the four known ones maps to resource id 0, which gives the
        // ImageView no drawable, so a recycled row does not keep the previous room's icon.
        holder.imgIcon.setImageResource(
            when (chatRoomsInfo[position].chatRoomID) {
                "Endometriosis" -> R.drawable.ic_endometriosis_new
                "PregnancyFertility" -> R.drawable.ic_pregnancy_new
                "SexualWellness" -> R.drawable.ic_sexual_wellness_new
                "PCOSandPCOD" -> R.drawable.ic_pcos_new
                else -> 0
            }
        )

        // The position captured at bind time picks the room; the list and the room go in as
        // extras, which requires ChatRoomsInfo to be Serializable or Parcelable.
        holder.bg.setOnClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("AVAILABLE_ROOMS", chatRoomsInfo)
            intent.putExtra("SELECTED_ROOM", chatRoomsInfo[position])
            context.startActivity(intent)
        }
    }
}
