/*
 * Shows the diagnostic results for a chosen topic and lets the user download the result as a PDF.
 * onCreate reads the topic, reference and answered questions from the intent, and getResult posts
 * them to ChatBotService. On success, the response feeds getDownloadPDF, an analytics log call and
 * showResult; showResult fills the pager and adds each result page to the shared
 * PdfCreator.pdfContents list. Every page change asks for the PDF link again and resets fileName,
 * so a later download tap uses the page last shown. Downloads run on background threads and report
 * through a notification; below Android 11 the file is also merged with a bundled asset report.
 */
package com.prinovan.mvvm.view.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetDDownloadPDF
import com.prinovan.GetDiagnosticResultRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetDiagnosticResultPDF
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse2
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.adapter.DiagnosticResultsPagerAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.utils.merge_file.MergeFilesListener
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.google.gson.Gson
import com.google.gson.JsonArray

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.android.synthetic.main.activity_diagnostic_2.*

import org.apache.pdfbox.io.MemoryUsageSetting
import org.apache.pdfbox.multipdf.PDFMergerUtility

/**
 * Receives clicks from the back, view-more and download views through onClick.
 */
class DiagnosticActivity2 : BaseActivity(), View.OnClickListener, MergeFilesListener {
    /**
     * Comes from the "SELECTED_TOPIC" extra, which must be present, because the non-null cast
     * throws on a missing extra. Its topicId goes into every request and its name becomes the base
     * of fileName.
     */
    lateinit var selectedTopic: TopicsResponse.Datum
    /**
     * The answered questions sent with the result request; an empty JSON array when the extra is
     * absent.
     */
    private lateinit var selectedQuestionsData: JsonArray

    /**
     * Set only when the result call returns RESPONSE_OK; showResult, both analytics calls and the
     * page listener read result ids from its data list.
     */
    var response: GetDiagnosticResultResponse2? = null
    lateinit var pagerAdapter: DiagnosticResultsPagerAdapter

    /**
     * An empty string when the extra is missing; getFlag compares it to decide flag.
     */
    private var refType: String = ""
    /**
     * An empty string when the extra is missing; it is sent only with the result request, while
     * PDF and log requests use result ids instead.
     */
    private var refId: String = ""

    /**
     * Holds exactly the entries this screen added to PdfCreator.pdfContents, so showResult and
     * onDestroy can remove only its own entries from that shared list.
     */
    private var pdfData: ArrayList<PdfCreator.PDFContent>? = null

    /**
     * The last PDF-link response; file_URL keeps its link as text.
     */
    private var response_PDF: GetDiagnosticResultPDF? = null
    private var response_add_analytics: BaseResponse? = null
    private var response_remove_analytics: BaseResponse? = null
    /**
     * It is 1 when refType is "Diagnostic Result" and 0 otherwise, and it is sent with every
     * PDF-link request.
     */
    var flag = 0

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult before a
     * download resumes.
     */
    private var REQUEST_WRITE_PERMISSION = 101
    /**
     * Serves both as the notification id and as the PendingIntent request code, so each new
     * download replaces the previous notification and its open action.
     */
    private var DOWNLOAD_NOTIFICATION_ID = 1
    private var currentQuestionId: String? = null
    /**
     * Sent unchanged with the add-log request.
     */
    private var opt_select: String = "-2"
    /**
     * Sent with both the add-log and the remove-log request.
     */
    private var ref: String = "DR"

    /**
     * Used as the download's file name, its notification title and its channel name; it starts as
     * the topic name and gains "_1" when the last page is selected.
     */
    var fileName: String? = null
    /**
     * Null until a PDF-link response arrives; while it is null, a download tap does nothing.
     */
    private var file_URL : String?= null
    private var isDownloading = false
    /**
     * Buffer size for downloadTo: 1024 × 1024 = 1,048,576 bytes per read.
     */
    private var MEGABYTE = 1024 * 1024


    private var TAG = javaClass.simpleName
    /**
     * Wires the click listeners, reads the extras and starts the result request. The request needs
     * refType and refId, so the extras must be read first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window?.decorView?.systemUiVisibility = 9216
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnostic_2)

        Utility.addActivities(TAG, this)
        imgBack?.setOnClickListener(this)
        txtViewMore.setOnClickListener(this)
        tv_download_PDF.setOnClickListener(this)

        selectedTopic = intent.getSerializableExtra("SELECTED_TOPIC") as TopicsResponse.Datum
        val ref_id = intent.getStringExtra("DIAGNOSIS_REF_ID")
        refId = if(ref_id != null) ref_id else ""
        val ref_type = intent.getStringExtra("DIAGNOSIS_REF_TYPE")
        refType = if(ref_type != null) ref_type else ""

        val gson = Gson()
        val jsonStr = intent.getStringExtra("SELECTED_QUESTIONS_DATA")
        // Falls back to "[]" so that selectedQuestionsData is always an initialised JsonArray even
        // without the extra.
        selectedQuestionsData = gson.fromJson<JsonArray>(if (jsonStr != null) jsonStr else "[]", JsonArray::class.java)
        getResult()
        // getFlag reads refType, so this runs after the extras are read.
        flag = getFlag()
        Log.e("Ref Type", refType)

        // Until the pager reports a page selection, downloads are named after the topic alone.
        fileName = selectedTopic.name
        Log.e("FileName",fileName.toString())
    }

    /**
     * Adds the menu that carries the downloadPdf item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.diagnostic_result_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens PdfCreator, which works from the PdfCreator.pdfContents entries that
            // showResult added.
            R.id.downloadPdf -> {
                startActivity(
                    Intent(this, PdfCreator::class.java)
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the topic, references, answers, user id and language. The user fields are null when no
     * user is logged in. A progress dialog covers the call and is hidden in both callbacks. A
     * reply whose status is not RESPONSE_OK only hides the dialog, so nothing is shown.
     */
    private fun getResult() {
        val topicId = selectedTopic.topicId.toString()
        val userId = PinkyPromiseApp.loggedInUser?.userdata?.id
        val langType = PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage

        val diagnosticResultRequest = GetDiagnosticResultRequest(
            refType, refId, topicId, selectedQuestionsData, userId,langType
        )
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            Utility.showProgressDialog(this, "")
            ChatBotService.getDiagnosticResult2(
                diagnosticResultRequest,
                object : ResponseListener<GetDiagnosticResultResponse2> {
                    override fun onSuccess(dataWrapper: GetDiagnosticResultResponse2) {
                        Utility.hideProgressDialog()
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            response = dataWrapper


                            // Asks for the PDF link of the first result. This expects data to hold
                            // at least one item, since get(0) on an empty list throws.
                            getDownloadPDF(flag,response?.data?.get(0)?.id!!.toString())
                            // Runs after response is stored, because the log request reads the
                            // first result id from it.
                            getAddChatBotAnalyticsLog()
                            showResult()
                        }
                    }

                    override fun onError(error: APIError?) {
                        Utility.hideProgressDialog()
                        showToast(error?.httpErrorMessage!!)
                    }
                })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

     /**
      * Records that the result was shown, using opt_select "-2" and ref "DR". The local refId
      * shadows the field and is the first result's id. If that id is missing, toString on the null
      * value sends the text "null". Only an OK reply is stored, and errors are shown as a toast.
      */
     private fun getAddChatBotAnalyticsLog() {
        val userId = PinkyPromiseApp.loggedInUser?.userdata?.id
        val refId = response?.data?.get(0)?.id.toString()
        val topicId = selectedTopic.topicId.toString()

        val getAddChatBotAnalyticsRequest = GetAddChatboatLogRequest(userId, refId, topicId,opt_select,ref)
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            ChatBotService.getAddChatBoatLog(
                getAddChatBotAnalyticsRequest,
                object : ResponseListener<BaseResponse> {
                    override fun onSuccess(dataWrapper: BaseResponse) {
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            response_add_analytics = dataWrapper
                        }
                    }

                    override fun onError(error: APIError?) {
                        showToast(error?.httpErrorMessage!!)
                    }
                })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Counterpart of the add-log call, built from the same user, first result id and topic but
     * without opt_select. It is sent from onBackPressed.
     */
    private fun getRemoveChatBotAnalyticsLog() {
        val userId = PinkyPromiseApp.loggedInUser?.userdata?.id
        val refId = response?.data?.get(0)?.id.toString()
        val topicId = selectedTopic.topicId.toString()

        val getRemoveChatBotAnalyticsRequest = GetRemoveChatboatLogResuest(userId, refId, topicId,
            ref)
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            ChatBotService.getRemoveChatBoatLog(
                getRemoveChatBotAnalyticsRequest,
                object : ResponseListener<BaseResponse> {
                    override fun onSuccess(dataWrapper: BaseResponse) {
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            response_remove_analytics = dataWrapper
                        }
                    }

                    override fun onError(error: APIError?) {
                        showToast(error?.httpErrorMessage!!)
                    }
                }
            )
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * The JvmName keeps this method from clashing with the JVM getter that the property flag
     * already generates under the name getFlag. The match is exact and case-sensitive, so any
     * other text gives 0.
     */
    @JvmName("computeFlag") private fun getFlag(): Int {
        var flag = 0
        if(refType.equals("Diagnostic Result")){
            flag = 1;
        }
        return flag
    }

    /**
     * Requests the PDF link for the topic and the result id finalRef, with flag and the user's
     * language. A success stores the response and its link in file_URL without checking the
     * status; a missing fileURL sets file_URL back to null. It is called once after the result
     * arrives and again on every page selection.
     */
    fun getDownloadPDF(flag: Int, finalRef: String) {
        Log.e("========>","<========")
        Log.e("Topic ID",selectedTopic.topicId.toString())
        Log.e("Ref ID",refId.toString())
        Log.e("Flag",flag.toString())
        Log.e("Logged In User",PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage.toString())
        Log.e("========>","<========")
        Log.e("Ref ID",refId)
        val getDiagnosticResultsPDFRequest = GetDDownloadPDF(
            selectedTopic.topicId.toString(),finalRef,
            flag,PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage
        )
        if (ConnectivityReceiver.isNetworkConnected(this@DiagnosticActivity2)) {
            ChatBotService.getDiagnosticResultPDF(getDiagnosticResultsPDFRequest,
                object : ResponseListener<GetDiagnosticResultPDF> {
                    override fun onSuccess(dataWrapper: GetDiagnosticResultPDF) {
                        response_PDF = dataWrapper
                        file_URL = dataWrapper.fileURL?.toString()
                    }

                    override fun onError(error: APIError?) {
                        showToast(error?.httpErrorMessage!!)
                    }
                })
        } else {
            showToast(getString((R.string.no_internet_message)))
        }
    }

    /**
     * Runs from the result callback. It stops if the activity is already destroyed, because it
     * touches views and the shared PdfCreator list.
     */
    fun showResult() {
        if (isDestroyed)
            return
        // Removes the entries from an earlier call first, so a repeated showResult does not leave
        // duplicates in PdfCreator.pdfContents.
        pdfData?.forEach {
            PdfCreator.pdfContents.remove(it)
        }
        pdfData = ArrayList()
        response?.data?.forEach {
            val allData: MutableList<Pair<String, String>> = mutableListOf()
            // Each header and info pair keeps its order, and a null side becomes "". For example,
            // a header of null with info "x" gives ("", "x").
            it.resultData?.forEach { resultData ->
                allData.add(
                    Pair(
                        if(resultData.header != null) resultData.header!! else "",
                        if(resultData.info != null) resultData.info!! else ""
                    )
                )
            }
            // Each result becomes one DIAGNOSIS_2 entry, added both to the shared list and to
            // pdfData so it can be removed later.
            PdfCreator.PDFContent(
                PdfCreator.PDFContentTypes.DIAGNOSIS_2,
                mainMsg = it.mainMsg,
                allData = allData
            ).apply {
                PdfCreator.pdfContents.add(this)
                pdfData?.add(this)
            }
        }


        // The pager and view updates run on the UI thread, whatever thread the callback used.
        this.runOnUiThread {
            pagerAdapter = DiagnosticResultsPagerAdapter(response?.data ?: arrayListOf())
            pagerResults.adapter = pagerAdapter
            pagerResults.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each selection fetches the PDF link for that page's result id. With 3 pages and
                // topic "Sleep", selecting index 2 hides view-more and sets fileName to "Sleep_1",
                // while index 0 or 1 gives "Sleep".
                override fun onPageSelected(position: Int) {
                    if (position == pagerAdapter.count - 1){
                        txtViewMore.visibility = View.GONE
                        getDownloadPDF(flag,response?.data?.get(position)?.id.toString())
                        fileName = selectedTopic.name+"_1"
                    }else {
                        txtViewMore.visibility = View.VISIBLE
                        getDownloadPDF(flag,response?.data?.get(position)?.id.toString())
                        fileName = selectedTopic.name
                    }
                }
            })
            // Sets the first visibility before any page event. With one page, currentItem 0 equals
            // count − 1, so view-more is hidden; with no data, 0 ≠ −1, so it stays visible.
            val currentPage = pagerResults.currentItem
            if (currentPage == pagerAdapter.count - 1) {
                txtViewMore.visibility = View.GONE
            } else {
                txtViewMore.visibility = View.VISIBLE
            }
        }
    }

    override fun viewActivity(): Activity {
        return this
    }

    /**
     * The back view opens HomeActivity as a fresh task and then closes all screens through
     * Utility. View-more moves one page forward; it is hidden on the last page. The download view
     * checks storage permission first; if it is not granted, onRequestPermissionsResult resumes
     * the download.
     */
    override fun onClick(v: View?) {
        if (v == imgBack) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(
                "ACTIVITY_DEFAULT_ENTRY_ANIMATION",
                false
            )
            intent.putExtra("from_chatBot", true)
            startActivity(intent)
            overridePendingTransition(
                R.anim.anim_trans_right_in,
                R.anim.anim_trans_right_out
            )
            Utility.closeAllScreens()
        } else if (v == txtViewMore) {
            pagerResults.currentItem = pagerResults.currentItem + 1
        }else if(v == tv_download_PDF){
            if (hasStoragePermission(REQUEST_WRITE_PERMISSION)) {
                // Below Android 11 (API 30), DownloadFile downloads and merges; from API 30 on,
                // DownloadFile11Up only downloads.
                if (Build.VERSION_CODES.R > Build.VERSION.SDK_INT) {
                    if (file_URL != null){
                        DownloadFile(file_URL!!)
                    }
                }else {
                    if (file_URL != null){
                        DownloadFile11Up(file_URL!!)
                    }
                }
            }
        }
    }

    /**
     * Sends the remove-log request before the default back handling finishes the screen.
     */
    override fun onBackPressed() {
        getRemoveChatBotAnalyticsLog()
        super.onBackPressed()
    }
    /**
     * Below API 23 it always returns true. Otherwise it asks for both permissions and returns
     * false only when neither permission is granted, so one granted permission is enough.
     */
    private fun hasStoragePermission(requestCode: Int): Boolean {
        var isPermissionEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                isPermissionEnabled = false
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), requestCode
                )
            }
        }
        return isPermissionEnabled
    }

    /**
     * Resumes the download only when the first result is granted and the code is
     * REQUEST_WRITE_PERMISSION. It chooses the same API-30 branch as onClick, and it does nothing
     * while file_URL is null.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && requestCode == REQUEST_WRITE_PERMISSION
        ) {
            if (Build.VERSION_CODES.R > Build.VERSION.SDK_INT) {
                if (file_URL != null){
                    DownloadFile(file_URL!!)
                }
            }else {
                if (file_URL != null){
                    DownloadFile11Up(file_URL!!)
                }
            }
        }

    }

    private fun savePDFFile(
        context: Context, inputStream: InputStream,
        mimeType: String, displayName: String, subFolder: String?
    ): Uri? {
        var relativeLocation = Environment.DIRECTORY_DOWNLOADS
        if (!TextUtils.isEmpty(subFolder)) {
            relativeLocation += File.separator + subFolder;
        }
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativeLocation)
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, "Pinky")
        contentValues.put(MediaStore.Files.FileColumns.DATE_ADDED, (System.currentTimeMillis() / 1000));
        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        val resolver = context.contentResolver

        var stream: OutputStream? = null
        var uri: Uri? = null

        try {
            val contentUri = MediaStore.Files.getContentUri("external")
            uri = resolver.insert(contentUri, contentValues)

            val activityResolver = contentResolver
            try {
                val fileDescriptor = uri?.let { activityResolver.openFileDescriptor(it, "w") }
                val fileOutputStream = FileOutputStream(fileDescriptor!!.fileDescriptor)
                val buf = ByteArray(4096)
                var len: Int
                while (inputStream.read(buf).also { len = it } > 0) {
                    fileOutputStream.write(buf, 0, len)
                }
                fileOutputStream.close()
                inputStream.close()
                fileDescriptor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            contentValues.clear()
            contentValues.put(MediaStore.Files.FileColumns.IS_PENDING, 0)
            contentResolver.update(uri!!, contentValues, null, null)
            stream = resolver.openOutputStream(uri)
            if (stream == null) {
                throw IOException("Failed to get output stream.")
            }
        } catch (e: IOException) {

            resolver.delete(uri!!, null, null)
            throw e
        } finally {
            stream?.close()
        }

        return uri
    }

    /**
     * Copies the bundled asset "Report.pdf" to the "Reporto" file under the app-name "/.html/"
     * folder from Utility.getNewFile. DownloadFile later reads the same path as the second merge
     * source. Failures are only logged, so the merge then fails and the plain download is kept.
     */
    private fun copyFile() {
        val assetManager: AssetManager = getAssets()
        try {
            val `in`: InputStream = assetManager.open("Report.pdf")
            val newFileName = Utility.getNewFile(this@DiagnosticActivity2,
                ""+getString(R.string.app_name)+"/.html/","Reporto")!!
            val reportPath = ""+newFileName
            Log.e("ReportoFile", reportPath)
            val out: OutputStream = FileOutputStream(reportPath)
            val buffer = ByteArray(1024)
            var read: Int
            // Copies in 1024-byte chunks until read returns −1 at the end of the asset.
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            `in`.close()
            out.flush()
            out.close()
        } catch (e: java.lang.Exception) {
            Log.e("tag", e.message, e)
        }
    }
    /**
     * Downloads on API 30 and above, without the asset merge. The file, notification and open
     * action are prepared on a new thread. The same notification id then shows progress,
     * completion or failure.
     */
    fun DownloadFile11Up(file_URL: String) {
        Log.e("File URL",file_URL)
        // Each download keeps its own name and file, so a later tap or page change does not alter it.
        val fileName = this.fileName
        Thread {
            // Utility.getNewFile11Up supplies the destination in the app-name folder, and
            // createNewFile makes sure it exists before FileProvider builds a URI for it.
            val root: File? = Utility.getNewFile11Up(this,getString(R.string.app_name),fileName!!)!!
            try {
                root?.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val notificationManager = NotificationManagerCompat.from(this)
            val notifyTitle = fileName
            // Takes the text after the first '.' of the file name as the extension. For example,
            // "Sleep.pdf" gives "pdf", which maps to "application/pdf".
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                root?.name?.substring(root?.name?.indexOf(".")!! + 1)
            )
            // The "$packageName.provider" authority must match a FileProvider declared for this
            // app, or getUriForFile throws.
            val path: Uri =
                FileProvider.getUriForFile(this, "$packageName.provider", root!!)
            val pdfOpenIntent =
                Intent(Intent.ACTION_VIEW, path)
            pdfOpenIntent.setDataAndType(path, mimeType)
            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // The intent lets a viewer app open the file through read permission on the content
            // URI. It is attached only after the download completes.
            val openPdfIntent =
                PendingIntent.getActivity(this, DOWNLOAD_NOTIFICATION_ID, pdfOpenIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder =
                createNotificationBuilder("downloader_channel")
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
            notificationBuilder.setContentTitle(notifyTitle)
            notificationBuilder.setContentText("Download in progress")
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())

            try {
                // Blocks this background thread until the whole body is written; its failures skip
                // the completion steps and mark the notification as failed.
                downloadTo(file_URL, root!!)
                // Progress shown in the notification is simulated after the download has finished
                val runnable =
                    Runnable {
                        var i = 0
                        while (i <= 100) {
                            notificationBuilder.setProgress(100, i, false)
                            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
                            try {
                                Thread.sleep(1 * 1000.toLong())
                            } catch (e: InterruptedException) {
                                Log.d("TAG", "sleep failure")
                            }
                            i += 10
                        }
                        notificationBuilder.setContentText("Download completed")
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        notificationBuilder.setContentIntent(openPdfIntent)
                        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
                    }
                Thread(runnable).start()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            } catch (e: IOException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            }
        }.start()

    }
    /**
     * Downloads below API 30. It first copies the asset report on the calling thread, then
     * downloads and merges the two PDFs on background threads. The setup mirrors DownloadFile11Up,
     * with Utility.getNewFile instead of getNewFile11Up.
     */
    fun DownloadFile(file_URL: String) {
        Log.e("File URL",file_URL)
        // Runs before the thread starts, so the asset copy exists by the time the merge reads it.
        copyFile()
        // Each download keeps its own name and file, so a later tap or page change does not alter it.
        val fileName = this.fileName
        Thread {
            // Same destination step as DownloadFile11Up, but through Utility.getNewFile.
            val root: File? = Utility.getNewFile(this,getString(R.string.app_name),fileName!!)!!
            try {
                root?.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val notificationManager = NotificationManagerCompat.from(this)
            val notifyTitle = fileName
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                root?.name?.substring(root?.name?.indexOf(".")!! + 1)
            )
            val path: Uri =
                FileProvider.getUriForFile(this, "$packageName.provider", root!!)
            val pdfOpenIntent =
                Intent(Intent.ACTION_VIEW, path)
            pdfOpenIntent.setDataAndType(path, mimeType)
            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            val openPdfIntent =
                PendingIntent.getActivity(this, DOWNLOAD_NOTIFICATION_ID, pdfOpenIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder =
                createNotificationBuilder("downloader_channel")
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
            notificationBuilder.setContentTitle(notifyTitle)
            notificationBuilder.setContentText("Download in progress")
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())

            try {
                // A failure here skips both the progress display and the merge.
                downloadTo(file_URL, root!!)
                // Progress shown in the notification is simulated after the download has finished
                val runnable =
                    Runnable {
                        var i = 0
                        while (i <= 100) {
                            notificationBuilder.setProgress(100, i, false)
                            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
                            try {
                                Thread.sleep(1 * 1000.toLong())
                            } catch (e: InterruptedException) {
                                Log.d("TAG", "sleep failure")
                            }
                            i += 10
                        }
                        notificationBuilder.setContentText("Download completed")
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        notificationBuilder.setContentIntent(openPdfIntent)
                        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())

                        // Merge the downloaded result with the bundled report copied from the assets
                        var f = Utility.getNewFile(this, getString(R.string.app_name), "s")
                        // Moves the download to the "s" file so the merged output can take a name
                        // of its own. If root does not exist, opening f below fails and the merge
                        // is skipped.
                        if (root!!.exists()) {
                            root!!.renameTo(f)
                        }
                        // The second merge source is the same path copyFile wrote to.
                        var s_file = Utility.getNewFile(this,"${getString(R.string.app_name)}/.html/","Reporto")

                        Log.e("--> F1", root!!.absolutePath)
                        var file01: FileInputStream? = null
                        var file02: FileInputStream? = null
                        var outputStream: FileOutputStream? = null
                        var merged = false
                        try {
                            file01 = FileInputStream(f)
                            file02 = FileInputStream(s_file)
                            // Sources are merged in the order they are added: the downloaded
                            // result first, then the asset report.
                            var PDFmerger = PDFMergerUtility()
                            PDFmerger.addSource(file01)
                            PDFmerger.addSource(file02)

                            // The output name is f's name with "s.pdf" replaced by fileName. If f
                            // is named "s.pdf", the output is named fileName itself; a name
                            // without "s.pdf" is kept unchanged.
                            outputStream = FileOutputStream(Utility.getNewFile(this@DiagnosticActivity2, "${getString(R.string.app_name)}", f!!.name.replace("s.pdf", fileName!!))!!);
                            PDFmerger.setDestinationStream(outputStream)
                            // MemoryUsageSetting.setupTempFileOnly makes PDFBox buffer the merge
                            // in temporary files instead of the heap.
                            PDFmerger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly())
                            // It becomes true only after mergeDocuments returns, so any exception
                            // above leaves it false.
                            merged = true
                        }catch (e:Exception){
                            Log.e(TAG, "PDF merge failed", e)
                        }finally {
                            file01?.close()
                            file02?.close()
                            outputStream?.close()
                        }
                        // Without a merged copy, the plain download is kept under its original name.
                        if (merged) {
                            f?.delete()
                        } else {
                            f?.renameTo(root!!)
                        }
                    }
                Thread(runnable).start()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            } catch (e: IOException) {
                e.printStackTrace()
                notifyDownloadFailed(notificationManager, notificationBuilder)
            }
        }.start()

    }

    /** Copies what the link serves into the file, closing the streams and the connection. */
    private fun downloadTo(file_URL: String, root: File) {
        // HttpURLConnection throws from inputStream for an error status, FileNotFoundException for
        // 404 or 410 and IOException for others. The callers turn these into a failed
        // notification. Reading stops when read returns 0 or −1.
        val connection = URL(file_URL).openConnection() as HttpURLConnection
        try {
            connection.connect()
            connection.inputStream.use { input ->
                FileOutputStream(root).use { output ->
                    var count: Int
                    val data = ByteArray(MEGABYTE)
                    while (input.read(data).also { count = it } > 0) {
                        output.write(data, 0, count)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * From API 26 on, the channel is registered before each build, with the current fileName as
     * its name and low importance. setOnlyAlertOnce keeps repeated progress updates on the same id
     * from alerting again.
     */
    @TargetApi(26)
    private fun createNotificationBuilder(channelId: String): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotifyManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId,
                fileName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            mNotifyManager.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, channelId)
            .setOnlyAlertOnce(true)
    }

    /**
     * Turns the same notification id into a failure entry with an error icon and no progress bar.
     * The toast goes through runOnUiThread because callers run on background threads.
     */
    private fun notifyDownloadFailed(
        notificationManager: NotificationManagerCompat,
        notificationBuilder: NotificationCompat.Builder
    ) {
        notificationBuilder.setContentText("Download failed")
            .setProgress(0, 0, false)
            .setSmallIcon(android.R.drawable.stat_notify_error)
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
        runOnUiThread { showToast("Download failed") }
    }

    /**
     * Takes this screen's pages out of the shared PdfCreator.pdfContents list so other screens do
     * not see them after this one ends.
     */
    override fun onDestroy() {
        pdfData?.forEach {
            PdfCreator.pdfContents.remove(it)
        }
        super.onDestroy()
    }

    override fun resetValues(isPDFMerged: Boolean, path: String) {
        TODO("Not yet implemented")
    }

    override fun mergeStarted() {
        TODO("Not yet implemented")
    }
}
