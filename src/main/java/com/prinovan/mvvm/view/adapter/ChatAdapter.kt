/*
 * Shows a chat thread in a RecyclerView whose list mixes message objects (Datum) with plain
 * strings that act as date separators. getItemViewType picks one of five layouts from three facts:
 * the item's type, whether the sender is the logged-in user, and whether the message has a
 * replyId. onCreateViewHolder inflates the matching holder and onBindViewHolder fills it. Binding
 * also sends state out of the adapter: it posts a position to lastMessagePositionLiveData when a
 * message matches Constants.LAST_MESSAGE_ID, reports one message through onLastSeenMsg while the
 * shared flag is set, and passes like, dislike and reply taps to the listener.
 */
package com.prinovan.mvvm.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.ChatMessageInteractionFlags
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.mvvm.models.response.GetMessagesResponse
import com.prinovan.mvvm.models.response.GetMessagesResponse.Datum
import com.prinovan.utils.Constants

import java.util.ArrayList

class ChatAdapter(
    var context: Context, internal var data: ArrayList<Any>,
    private var chatMessageInteractionListener: ChatMessageInteractionListener?,
    val lastMessagePositionLiveData: MutableLiveData<Int>,
    val lastSeenMsgPositionLiveData: MutableLiveData<Int>
) :
    RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {

    private var avatarColors: IntArray = context.resources.getIntArray(R.array.letter_tile_colors)

    /**
     * Receives user actions and the last-seen report from bound rows; the adapter holds the
     * listener as nullable, so every call is skipped while it is null.
     */
    interface ChatMessageInteractionListener {
        fun onMessageInteraction(flag: ChatMessageInteractionFlags, message: GetMessagesResponse.Datum)
        fun onReplyMessageClick(message: GetMessagesResponse.Datum)
        fun onLastSeenMsg(message: GetMessagesResponse.Datum)
    }


    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the four message ids must stay distinct from VIEW_TYPE_DATE.
     */
    companion object {
        private const val RECEIVER_LAYOUT = 0
        private const val SENDER_LAYOUT = 1
        private const val RECEIVER_LAYOUT_REPLY = 2
        private const val SENDER_LAYOUT_REPLY = 3
        private const val VIEW_TYPE_DATE = 4
        // While set, the next bound message is reported once through onLastSeenMsg
        var flagLastSeenMsg = true
    }


    /**
     * Base holder for every row; the date layout uses only txtMessage, and both message holders
     * inherit it so onBindViewHolder can set the text through one type.
     */
    open class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtMessage = v.findViewById<TextView>(R.id.txtMessage)

    }

    open class MessageHolder(v: View) : BaseViewHolder(v) {
        val bg = v.findViewById<View>(R.id.bg)
        val txtAvatar = v.findViewById<TextView>(R.id.txtAvatar)
        val txtTime = v.findViewById<TextView>(R.id.txtTime)
        val imgLike = v.findViewById<ImageView>(R.id.imgLike)
        val imgDislike = v.findViewById<ImageView>(R.id.imgDislike)
        val txtLike = v.findViewById<TextView>(R.id.txtLike)
        val txtDislike = v.findViewById<TextView>(R.id.txtDislike)
        val bgAvatar = v.findViewById<ImageView>(R.id.imgAvatarBg)
    }

    /**
     * Extends MessageHolder so that reply rows also pass the MessageHolder cast in
     * onBindViewHolder, then adds the view for the quoted text.
     */
    open class MessageHolderReply(v: View) : MessageHolder(v) {
        val txtReply = v.findViewById<TextView>(R.id.txtReply)
    }


    /**
     * Any viewType other than the four message ids falls to the else branch and gets the date
     * layout, matching VIEW_TYPE_DATE from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            RECEIVER_LAYOUT -> MessageHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_receiver_layout,
                    parent,
                    false
                )
            )
            RECEIVER_LAYOUT_REPLY -> MessageHolderReply(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_receiver_layout_reply,
                    parent,
                    false
                )
            )

            SENDER_LAYOUT_REPLY -> MessageHolderReply(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_sender_layout_reply,
                    parent,
                    false
                )
            )

            SENDER_LAYOUT -> MessageHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_sender_layout,
                    parent,
                    false
                )
            )
            else -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.chat_message_date, parent, false)
            )
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holderBase: BaseViewHolder, position: Int) {


        when (holderBase.itemViewType) {
            RECEIVER_LAYOUT, SENDER_LAYOUT, RECEIVER_LAYOUT_REPLY, SENDER_LAYOUT_REPLY -> {
                // This cast holds because every message view type is created as MessageHolder or
                // its subclass MessageHolderReply.
                val holder = holderBase as MessageHolder

                val message = data[position] as Datum

                // Color.parseColor throws IllegalArgumentException for a colorCode it cannot
                // parse, so every message needs a valid color string.
                val color = Color.parseColor(message.colorCode)
                holder.bgAvatar.setColorFilter(color)
                holder.txtAvatar.text = message.avatar

                holder.txtMessage.text = message.text
                holder.txtTime.text = message.displayTime

                // replyId is compared as text, so a null replyId becomes "null". On a match, for
                // example LAST_MESSAGE_ID "42" and replyId 42 at position 7, the value 7 is posted
                // and the id is cleared so later binds post nothing.
                if (message.replyId.toString() == Constants.LAST_MESSAGE_ID) {
                    lastMessagePositionLiveData.value = position
                    Constants.LAST_MESSAGE_ID = ""
                }

                // The flag lives in the companion object, so every ChatAdapter instance shares it;
                // nothing in this adapter sets it back to true, so only the first message row
                // bound while it is true is reported.
                if (flagLastSeenMsg){
                    flagLastSeenMsg = false
                    chatMessageInteractionListener?.onLastSeenMsg(message)
                    Constants.LAST_SEEN_MSG_ID = 0
                }



                // userFlag 1 selects the filled thumbs-up and 2 selects the peach thumbs-down;
                // null or any other value leaves both icons neutral.
                holder.imgLike.setImageResource(if (message.userFlag != null && message.userFlag == 1) R.drawable.ic_hand_thumbs_up else R.drawable.ic_hand_thumbs_up_black)
                holder.imgDislike.setImageResource(if (message.userFlag != null && message.userFlag == 2) R.drawable.ic_hand_thumbs_down_peach else R.drawable.ic_hand_thumbs_down)


                // A count of zero shows nothing and anything above 999 is capped, for example 37
                // shows "37" and 1500 shows "999+".
                holder.txtLike.text =
                    if (message.likeCount == 0) "" else if (message.likeCount!! > 999) "999+" else message.likeCount.toString()
                holder.txtDislike.text = if (message.dislikeCount == 0) "" else if (message.dislikeCount!! > 999) "999+" else message.dislikeCount.toString()

                // Listeners are set again on every bind, so a recycled holder reports the message
                // it shows now and not the one it showed before.
                holder.imgLike.setOnClickListener {
                    chatMessageInteractionListener?.onMessageInteraction(ChatMessageInteractionFlags.LIKE, message)
                }
                holder.imgDislike.setOnClickListener {
                    chatMessageInteractionListener?.onMessageInteraction(ChatMessageInteractionFlags.DISLIKE, message)
                }


                // Only the reply layouts contain txtReply, so the second cast is limited to the
                // two reply types.
                if (holder.itemViewType == SENDER_LAYOUT_REPLY || holder.itemViewType == RECEIVER_LAYOUT_REPLY) {
                    val replyHolder = holderBase as MessageHolderReply

                    // Shows the text of the first quoted message; a null replyMsg gives null
                    // through the safe calls, which TextView shows as empty.
                    replyHolder.txtReply.text = message.replyMsg?.get(0)?.text

                    replyHolder.txtReply.setOnClickListener {
                        chatMessageInteractionListener?.onReplyMessageClick(message)
                    }
                }
            }

            VIEW_TYPE_DATE -> {
                // Items that are not Datum are cast to String, so the list may hold only Datum
                // objects and strings.
                holderBase.txtMessage.text = data[position] as String
            }
        }
    }

    /**
     * For example, a Datum from the logged-in user with a null replyId returns SENDER_LAYOUT, and
     * one from another user with a replyId returns RECEIVER_LAYOUT_REPLY; anything else in the
     * list returns VIEW_TYPE_DATE.
     */
    override fun getItemViewType(position: Int): Int {

        if (data[position] is Datum) {

            val message = data[position] as Datum

            return if (message.userID == PinkyPromiseApp.loggedInUser?.userdata?.id) {
                if (message.replyId == null) SENDER_LAYOUT else SENDER_LAYOUT_REPLY
            } else {
                if (message.replyId == null) RECEIVER_LAYOUT else RECEIVER_LAYOUT_REPLY
            }
        }
        return VIEW_TYPE_DATE
    }
}
