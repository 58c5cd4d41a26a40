package com.prinovan.mvvm.view.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.FileProvider

import com.prinovan.R
import com.prinovan.databinding.DialogPdfDownloadBinding
import com.prinovan.framework.base.BaseActivity
import com.prinovan.utils.Logger
import com.prinovan.utils.Utility

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the diagnosis results the chatbot screens have put in pdfContents into a PDF report,
 * saves it in the same Downloads folder DiagnosticActivity2 uses, and opens it in a PDF viewer the
 * same way, through the FileProvider. The screen itself is the small download popup: its text
 * tells how the download went, and the close icon ends the screen.
 */
class PdfCreator : BaseActivity() {

    private lateinit var binding: DialogPdfDownloadBinding
    private var REQUEST_WRITE_PERMISSION = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPdfDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgClose.setOnClickListener { finish() }

        if (pdfContents.isEmpty()) {
            binding.tvBadgesTxt.text = "There is no result to download yet."
            return
        }
        if (hasStoragePermission(REQUEST_WRITE_PERMISSION)) {
            createPdf()
        }
    }

    /**
     * Writing to the public Downloads folder through a file path needs the storage permission
     * below API 30 (R); from 30 on the app may create its own files there without it.
     */
    private fun hasStoragePermission(requestCode: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createPdf()
            } else {
                binding.tvBadgesTxt.text = "The report cannot be saved without the storage permission."
            }
        }
    }

    private fun createPdf() {
        binding.tvBadgesTxt.text = "Creating your report…"
        showProgress()
        // A copy, because the diagnosis screens change the shared list when they close.
        val contents = ArrayList(pdfContents)
        Thread {
            val file = Utility.getNewFile11Up(this, getString(R.string.app_name), FILE_NAME)
            var saved = false
            if (file != null) {
                try {
                    writePdf(contents, file)
                    saved = true
                } catch (e: IOException) {
                    Logger.e(TAG, "PDF not written: " + e.message)
                }
            }
            runOnUiThread {
                hideProgress()
                if (saved) {
                    binding.tvBadgesTxt.text = "Your report has been saved in Downloads as " + file!!.name
                    openPdf(file)
                } else {
                    binding.tvBadgesTxt.text = "Your report could not be saved."
                }
            }
        }.start()
    }

    private fun openPdf(file: File) {
        val path: Uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val pdfOpenIntent = Intent(Intent.ACTION_VIEW, path)
        pdfOpenIntent.setDataAndType(path, "application/pdf")
        pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(pdfOpenIntent)
        } catch (e: ActivityNotFoundException) {
            showToast("No app found to open the PDF")
        }
    }

    /**
     * Lays the contents out on A4 pages, in list order. DIAGNOSIS_1 entries are one HTML message;
     * DIAGNOSIS_2 entries are the main message followed by each header and its text.
     */
    @Throws(IOException::class)
    private fun writePdf(contents: List<PDFContent>, file: File) {
        val document = PdfDocument()
        val writer = PageWriter(document)
        writer.addBlock(getString(R.string.app_name), titlePaint, BLOCK_SPACING * 2)
        for (content in contents) {
            when (content.type) {
                PDFContentTypes.DIAGNOSIS_1 -> {
                    writer.addBlock(fromHtml(content.msg), bodyPaint, BLOCK_SPACING * 2)
                }
                PDFContentTypes.DIAGNOSIS_2 -> {
                    writer.addBlock(fromHtml(content.mainMsg), headingPaint, BLOCK_SPACING)
                    content.allData?.forEach {
                        writer.addBlock(fromHtml(it.first), subHeadingPaint, BLOCK_SPACING / 2)
                        writer.addBlock(fromHtml(it.second), bodyPaint, BLOCK_SPACING)
                    }
                    writer.addSpace(BLOCK_SPACING)
                }
            }
        }
        writer.finish()
        try {
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }

    private fun fromHtml(text: String?): CharSequence {
        // The flags overload of Html.fromHtml exists only from API 24 (N).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text ?: "")
        }
    }

    /**
     * Places text blocks one below the other and starts a new page when a line no longer fits.
     */
    private class PageWriter(private val document: PdfDocument) {
        private var page: PdfDocument.Page? = null
        private var pageNumber = 0
        private var y = 0f

        fun addBlock(text: CharSequence, paint: TextPaint, spacingAfter: Float) {
            if (text.isEmpty()) {
                return
            }
            @Suppress("DEPRECATION")
            val layout = StaticLayout(
                text, paint, CONTENT_WIDTH, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false
            )
            var line = 0
            while (line < layout.lineCount) {
                // A line that no longer fits goes to a new page, unless the page is still empty.
                val lineHeight = layout.getLineBottom(line) - layout.getLineTop(line)
                if (page == null || (y + lineHeight > PAGE_HEIGHT - MARGIN && y > MARGIN)) {
                    newPage()
                }
                // As many lines as fit on this page are drawn, at least one.
                var lastLine = line
                while (lastLine + 1 < layout.lineCount
                    && y + (layout.getLineBottom(lastLine + 1) - layout.getLineTop(line)) <= PAGE_HEIGHT - MARGIN
                ) {
                    lastLine++
                }
                val top = layout.getLineTop(line).toFloat()
                val bottom = layout.getLineBottom(lastLine).toFloat()
                val canvas = page!!.canvas
                canvas.save()
                canvas.translate(MARGIN, y - top)
                canvas.clipRect(0f, top, CONTENT_WIDTH.toFloat(), bottom)
                layout.draw(canvas)
                canvas.restore()
                y += bottom - top
                line = lastLine + 1
            }
            y += spacingAfter
        }

        fun addSpace(space: Float) {
            y += space
        }

        fun finish() {
            page?.let { document.finishPage(it) }
            page = null
        }

        private fun newPage() {
            page?.let { document.finishPage(it) }
            pageNumber++
            page = document.startPage(
                PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
            )
            y = MARGIN
        }
    }

    /**
     * One part of the report. DIAGNOSIS_1 uses msg; DIAGNOSIS_2 uses mainMsg
     * and allData (header and text pairs). Entries are compared by identity, so each screen
     * removes exactly the entries it added.
     */
    class PDFContent(
        val type: PDFContentTypes,
        val msg: String? = null,
        val mainMsg: String? = null,
        val allData: MutableList<Pair<String, String>>? = null
    )

    enum class PDFContentTypes {
        DIAGNOSIS_1, DIAGNOSIS_2
    }

    companion object {
        private const val TAG = "PdfCreator"
        private const val FILE_NAME = "Diagnosis_Report"

        /**
         * Shared by the diagnosis screens: each adds its results while it is open and removes them
         * when it closes.
         */
        val pdfContents = ArrayList<PDFContent>()

        // A4 in PostScript points.
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 40f
        private const val CONTENT_WIDTH = PAGE_WIDTH - 80
        private const val BLOCK_SPACING = 12f

        private val titlePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = 20f
            typeface = Typeface.DEFAULT_BOLD
        }
        private val headingPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        }
        private val subHeadingPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
        }
        private val bodyPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = 12f
        }
    }
}
