package com.prinovan.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.mvvm.view.adapter.ChatAdapter
import kotlin.math.abs
import kotlin.math.min

/**
 * Swipe a chat message to the right to reply to it. The row follows the finger up to a limit and
 * springs back when released; it is never swiped away. Releasing it far enough calls showReplyUI
 * with its adapter position. Date headers cannot be swiped.
 */
class ReplyMessageController(
    private val context: Context,
    private val swipeControllerActions: SwipeControllerActions
) : ItemTouchHelper.Callback() {

    interface SwipeControllerActions {
        fun showReplyUI(position: Int)
    }

    /**
     * Set when the finger is lifted, so the release is turned into no swipe at all and the row
     * animates back.
     */
    private var swipeBack = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only message rows can be swiped; date headers use the plain BaseViewHolder.
        return if (viewHolder is ChatAdapter.MessageHolder)
            makeMovementFlags(0, ItemTouchHelper.RIGHT)
        else
            makeMovementFlags(0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            setTouchListener(recyclerView, viewHolder)
        }
        // The row never moves further than MAX_SWIPE_DP.
        super.onChildDraw(
            c, recyclerView, viewHolder,
            min(dX, dpToPx(MAX_SWIPE_DP)), dY, actionState, isCurrentlyActive
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { _, event ->
            swipeBack =
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (swipeBack && abs(viewHolder.itemView.translationX) >= dpToPx(REPLY_THRESHOLD_DP)) {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    swipeControllerActions.showReplyUI(position)
                }
            }
            false
        }
    }

    private fun dpToPx(dp: Int): Float {
        return dp * context.resources.displayMetrics.density
    }

    companion object {
        private const val MAX_SWIPE_DP = 100
        private const val REPLY_THRESHOLD_DP = 70
    }
}
