/*
 * Runs the three-slide welcome pager with dot indicators and sends users to login or sign-up.
 * onCreate sets the three slide layouts, draws the dots for page 0, then gives the same layouts
 * array to ViewPagerAdapter so pages and dots match in count. Every page selection rebuilds the
 * dot row through addBottomDots. The two buttons start LoginScreenActivity and SignupActivity.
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
import kotlinx.android.synthetic.main.activity_intro.*

class IntroActivity : BaseActivity(), View.OnClickListener {

    private var TAG: String = javaClass.simpleName
    private lateinit var layouts: IntArray
    private lateinit var dots: Array<TextView?>
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        Utility.addActivities(TAG, this)

        txtLogin.setOnClickListener(this)
        txtSignUp.setOnClickListener(this)

        // Must be assigned before addBottomDots, which reads layouts.size; three ids give three
        // dots with indices 0 to 2.
        layouts = intArrayOf(R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3)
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

            // For example, moving to the last slide calls addBottomDots(2): all three dots are
            // recreated and only the third gets bg_selected_slider.
            override fun onPageSelected(position: Int) {
                addBottomDots(position)
            }
        })

    }

    override fun viewActivity(): Activity {
        return this
    }

    private fun addBottomDots(currentPage: Int) {
        // A new array on each call; the old TextViews are removed from layoutDots before the new
        // ones are added, so the row never holds more than layouts.size dots.
        dots = arrayOfNulls(layouts.size)
        layoutDots?.removeAllViews()
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Shared LayoutParams for all dots: convertDPtoPixels(this, 4) on left, right and bottom,
        // zero on top; each dot is then sized convertDPtoPixels(this, 8) wide and high.
        param.setMargins(
            Utility.convertDPtoPixels(this, 4), 0,
            Utility.convertDPtoPixels(this, 4),
            Utility.convertDPtoPixels(this, 4)
        )

        if (dots.isNotEmpty()) {
            for (i in dots.indices) {
                dots[i] = TextView(this)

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
        }

        // Only the current dot gets green_dark text; currentPage must be below layouts.size or
        // this index read fails.
        if (dots.isNotEmpty()) dots[currentPage]?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.green_dark
            )
        )
    }

    override fun onClick(p0: View?) {
        when (p0) {
            txtLogin -> {
                startActivity(Intent(this, LoginScreenActivity::class.java))
            }
            txtSignUp -> {
                startActivity(Intent(this, SignupActivity::class.java))
            }
        }
    }

}
