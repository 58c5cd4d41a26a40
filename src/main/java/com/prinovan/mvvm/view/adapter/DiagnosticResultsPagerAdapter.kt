package com.prinovan.mvvm.view.adapter

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.prinovan.databinding.DiagnosticResult2PageBinding
import com.prinovan.mvvm.models.response.Diagnosis2

/**
 * One page per diagnosis: its main message on top and its result rows below, through
 * Diagnosis2Adapter.
 */
class DiagnosticResultsPagerAdapter(var data: ArrayList<Diagnosis2>) : PagerAdapter() {

    /**
     * The page root is the page key: isViewFromObject compares it and destroyItem casts it back.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DiagnosticResult2PageBinding.inflate(LayoutInflater.from(container.context), container, false)
        container.addView(binding.root)

        // The main message is HTML, like the rows below it. The flags overload of Html.fromHtml
        // exists only from API 24.
        binding.txtMainMsg.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data[position].mainMsg ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(data[position].mainMsg ?: "")
        }
        binding.txtMainMsg.movementMethod = LinkMovementMethod.getInstance()

        binding.rcylResults.layoutManager = LinearLayoutManager(container.context)
        binding.rcylResults.adapter = Diagnosis2Adapter(data[position].resultData ?: arrayListOf())

        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount(): Int = data.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
