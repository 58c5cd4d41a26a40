/*
 * Inflates pages on demand for a ViewPager; the inflated view is itself the page key, so
 * isViewFromObject compares it directly and destroyItem casts it back to remove it.
 */
package com.prinovan.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * One page per layout resource, in array order. Each page is the inflated layout, unchanged.
 */
class ViewPagerAdapter(private val layouts: IntArray) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false, since addView attaches it on the next line.
        val view: View = LayoutInflater.from(container.context).inflate(layouts[position], container, false)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount(): Int = layouts.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
