/*
 * Shows a one-slide pager with a row of dot indicators under it and a button that starts profile
 * registration. onCreate sets layouts first, draws the dots for page 0, then attaches a
 * ViewPagerAdapter built from the same layouts array, so the pager and the dot row share one page
 * count. Each page selection calls addBottomDots again, which discards and rebuilds the whole dot
 * row. Tapping txtCompleteProfile opens ProfileActivity in MODE_REGISTER.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.view.adapter.ViewPagerAdapter
import com.prinovan.utils.Utility
import kotlinx.android.synthetic.main.activity_completed_profile.*

class CompletedProfileActivity : BaseActivity(), View.OnClickListener {

    private var TAG: String = javaClass.simpleName
    // Layout resource ids of the slides; its size sets both the number of entries given to the
    // adapter and the number of dots drawn.
    private lateinit var layouts: IntArray
    private lateinit var dots: Array<TextView?>
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_completed_profile)
        Utility.addActivities(TAG, this)

        txtCompleteProfile.setOnClickListener(this)

        // Must be assigned before addBottomDots, which reads layouts.size; with one entry the row
        // holds a single dot that is always the selected one.
        layouts = intArrayOf(R.layout.welcome_slide4)
        addBottomDots(0)

        viewPagerAdapter = ViewPagerAdapter(layouts)
        viewPager?.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                addBottomDots(position)
            }
        })

    }

    private fun addBottomDots(currentPage: Int) {
        // A new array on each call, so the previous page's dot views are dropped; currentPage must
        // be a valid index of layouts because dots[currentPage] is read at the end.
        dots = arrayOfNulls(layouts.size)
        layoutDots?.removeAllViews()
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams instance is shared by every dot: convertDPtoPixels(this, 4) on left,
        // right and bottom, and zero on top.
        param.setMargins(
            Utility.convertDPtoPixels(this, 4), 0,
            Utility.convertDPtoPixels(this, 4),
            Utility.convertDPtoPixels(this, 4)
        )

        for (i in dots.indices) {
            dots[i] = TextView(this)

            // Both branches set the same width; only the background drawable marks the current
            // page.
            if (currentPage == i) {
                dots[i]?.width = Utility.convertDPtoPixels(this, 8);
                dots[i]?.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_selected_slider
                )
            } else {
                dots[i]?.width = Utility.convertDPtoPixels(this, 8);
                dots[i]?.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_unselected_slider
                )
            }

            dots[i]?.height = Utility.convertDPtoPixels(this, 8);

            dots[i]?.layoutParams = param
            layoutDots?.addView(dots[i])
        }

        if (dots.isNotEmpty()) dots[currentPage]?.setTextColor(ContextCompat.getColor(this, R.color.green_dark))
    }

    override fun viewActivity(): CompletedProfileActivity {
        return this
    }

    override fun onClick(v: View?) {
        when (v) {
            txtCompleteProfile -> {
                val intent = Intent(this, ProfileActivity::class.java)
                intent.putExtra("PROFILE_MODE", ProfileActivity.MODE_REGISTER)
                startActivity(intent)
            }
        }
    }

}
