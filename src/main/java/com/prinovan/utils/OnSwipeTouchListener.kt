package com.prinovan.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Detects horizontal flings on the view it is set on. Subclasses override onSwipeRight and
 * onSwipeLeft; both do nothing by default.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    // No companion object here: subclasses are created as `object : OnSwipeTouchListener(this)`,
    // and a companion of this class would take the place of that `this`.
    private val swipeThreshold = 100
    private val swipeVelocityThreshold = 100

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {
    }

    open fun onSwipeLeft() {
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // The down event must be consumed, or the view never receives the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null) {
                return false
            }
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // Only a mostly horizontal fling that is long and fast enough counts as a swipe.
            if (abs(diffX) > abs(diffY)
                && abs(diffX) > swipeThreshold
                && abs(velocityX) > swipeVelocityThreshold
            ) {
                if (diffX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
                return true
            }
            return false
        }
    }
}
