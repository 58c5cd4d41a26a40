/*
 * Collects app-wide helpers in one singleton object. They build PDF file paths under the public
 * Downloads folder, measure the screen, cache asset typefaces, toggle the soft keyboard, show
 * snackbars and dialogs, wrap strings, objects and files into OkHttp request bodies, request
 * location permissions, shift date strings between UTC and the device zone, and log the user out.
 * Some helpers share mutable state: the last snackbar, the single progress dialog, and the
 * activity registry in Constants.AddActivity.screen_al, which addActivities fills and
 * closeAllScreens drains. Logout runs from a confirmation dialog through the provider's sign-out
 * to logout(context), which clears data, opens IntroActivity and finishes every registered
 * activity.
 */
package com.prinovan.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.prinovan.AppLogoutEventRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.mvvm.view.activity.IntroActivity
import com.prinovan.notification.NotificationServices
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.razorpay.Checkout

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * As an object, its fields live for the whole process, so snackbar and progressDialog keep the
 * last UI objects until they are replaced or cleared.
 */
object Utility {
    private var snackbar: Snackbar? = null
    private val dialog: Dialog? = null
    /**
     * Needs at least one letter and one digit anywhere, with six or more characters in all.
     * "abc123" matches, "abcdef" fails the digit lookahead, and "a1b2c" is too short.
     */
    private val PASSWORD_PATTERN = Pattern.compile("^(?=.*?[a-zA-Z])(?=.*?[0-9]).{6,}$")
    private var progressDialog: Dialog? = null
    private val TAG = Utility::class.java.simpleName
    /**
     * Typefaces are keyed by asset path, and getTypeFace guards the table by synchronizing on it.
     */
    private val cache = Hashtable<String, Typeface>()
    var STATUS_HEIGHT: Int? = 0
    /**
     * Z in this pattern parses and prints a numeric zone offset such as +0530.
     */
    val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    internal var REGULAR_FORMAT = "dd-MM-yyyy HH:mm"

    /**
     * Resolves a subfolder of the public Downloads directory and creates it with its parents if
     * needed. It returns the absolute path, or an empty string when creation fails, which callers
     * treat as failure. A null name throws at the non-null assertion.
     */
    fun getFolderName(name: String?): String {
        var folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name!!)
        if (!folder.exists()) {
            if (!folder.mkdirs())
                return ""
        }
        return folder.absolutePath
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so a read-only mount is treated as unavailable.
     */
    private val isSDAvailable: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * Picks the public Downloads subfolder when storage is mounted and the app's private files
     * directory otherwise, then appends ".pdf". It returns null only when the folder cannot be
     * created. Only a File object is returned; nothing is written to disk, and the same name gives
     * the same path each time.
     */
    fun getNewFile(context: Context, folderName: String?, fileName: String): File? {

        val filePath: String
        if (isSDAvailable) {
            val folder = getFolderName(folderName)
            if (folder.isEmpty()) return null
            filePath = folder + File.separator + fileName + ".pdf"
        } else {

            filePath = context.filesDir.path + File.separator + fileName + ".pdf"
        }

        return if (TextUtils.isEmpty(filePath)) null else File(filePath)
    }

    /**
     * Same path choice as getNewFile, but a yyyyMMdd_HHmmss timestamp goes between the name and
     * ".pdf". So "report" becomes "report" + timestamp + ".pdf", and calls made in different
     * seconds get distinct paths.
     */
    fun getNewFile11Up(context: Context, folderName: String?, fileName: String): File? {


        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())


        val filePath: String
        if (isSDAvailable) {
            val folder = getFolderName(folderName)
            if (folder.isEmpty()) return null
            filePath = folder + File.separator + fileName + timeStamp + ".pdf"
        } else {

            filePath = context.filesDir.path + File.separator + fileName + timeStamp + ".pdf"
        }

        return if (TextUtils.isEmpty(filePath)) null else File(filePath)
    }

    /**
     * Logs one hash per signing certificate. Each certificate's bytes go through the "SHA"
     * MessageDigest and are Base64-encoded; DEFAULT flags add a trailing newline. A lookup or
     * algorithm failure is printed and swallowed.
     */
    fun printHashKey(pContext: Context) {
        try {
            val info = pContext.packageManager.getPackageInfo(pContext.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Logger.e("KeyHash:", hashKey)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    // method to get width of device
    val screenWidth: Int?
        get() = PinkyPromiseApp.getAppInstance().resources?.displayMetrics?.widthPixels

    // method to get status bar height
    val statusBarHeight: Int
        get() = Math.ceil((25 * PinkyPromiseApp.getAppInstance().resources?.displayMetrics?.density!!).toDouble()).toInt()

    // method to get height of device
    val screenHeight: Int?
        get() = PinkyPromiseApp.getAppInstance().resources?.displayMetrics?.heightPixels


    /**
     * method to get typeface from asset
     */
    fun getTypeFace(aContext: Context, assetFile: String): Typeface? {
        // The containsKey check and the put run inside one lock, so two threads cannot both load
        // the same asset.
        synchronized(cache) {
            if (!cache.containsKey(assetFile)) {
                try {
                    val typeface = Typeface.createFromAsset(aContext.getAssets(),
                            assetFile)
                    cache.put(assetFile, typeface)
                } catch (e: Exception) {
                    Logger.e(TAG, "Could not get1 typeface '" + assetFile
                            + "' because " + e.message)
                    return null
                }

            }
            return cache[assetFile]
        }
    }

    fun getDensity(mContext: Context): Float {
        return mContext.resources.displayMetrics.density
    }

    /**
     * method to hide keyboard from screen
     */
    fun hideKeyboard(aContext: Activity?) {
        // A null activity is ignored. The decor view's window token is used, so it works whichever
        // view holds focus.
        if (aContext != null) {
            val inputMethodManager = aContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(aContext.window.decorView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * method to show keyboard
     */
    fun showKeyboard(aEditText: EditText, aContext: AppCompatActivity?) {
        if (aContext != null) {
            val inputMethodManager = aContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            inputMethodManager.showSoftInput(aEditText, InputMethodManager.SHOW_FORCED)
        }
    }


    /**
     * method to show snackBar, red for errors and green otherwise.
     */
    fun showSnackBar(view: View, message: String, time: Int, isTypeError: Boolean) {
        // The snackbar is kept in the field so hideSnackBar can reach it. Each call overwrites the
        // reference, so only the latest snackbar can be hidden this way. time takes a Snackbar
        // duration constant or a length in milliseconds.
        snackbar = Snackbar.make(view, message, time)
        val snackbarView = snackbar!!.view
        if (isTypeError) {
            snackbarView.setBackgroundColor(Color.parseColor("#E41200"))
        } else {
            snackbarView.setBackgroundColor(Color.parseColor("#34A853"))
        }
        snackbar!!.show()
    }

    /**
     * Method will hide app's snackbar
     */
    fun hideSnackBar() {
        // Dismisses only when a snackbar exists and is still on screen, so calling it twice or
        // before any show does nothing.
        if (snackbar != null && snackbar!!.isShown) {
            snackbar!!.dismiss()
        }
    }


    /**
     * To check the given argument is valid email id or not
     *
     * @param email value of email edittext
     * @return true if valid email address contains in edittext else return false
     */
    fun checkEmail(email: String): Boolean {
        // Uses Android's built-in address pattern, which must match the whole string, so leading
        // or trailing spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }


    /**
     * To check the given argument is valid password or not
     *
     * @param password value of password edittext
     * @return true if valid password contains in edittext else return false
     */
    fun checkPassword(password: String): Boolean {
        return PASSWORD_PATTERN.matcher(password).matches()
    }



    fun  showDialog(context: Context?, message : String, buttonText:String)
    {
        // The context must be an AppCompatActivity or the cast throws. A finishing activity gets
        // no dialog, because adding a window to it would fail.
        if(context !=null && !(context as AppCompatActivity).isFinishing)
        {
            val dialog =AlertDialog.Builder(context).create()
            dialog.setMessage(message)
            // Back and outside touches cannot close it, so the button is the only way out.
            dialog.setCancelable(false)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText) { dialog, _ ->
                dialog.dismiss()
            }
            if (dialog.isShowing == false)
            {
                dialog.show()
            }
        }
    }

    /**
     * method to dismiss dialog
     */
    fun dismissDialog() {
        if (dialog != null) {
            dialog.dismiss()
        }
    }


    /**
     * If the media type string from Constants cannot be parsed, toMediaTypeOrNull gives null and
     * the body goes out without a content type.
     */
    fun getRequest(reqString: String): RequestBody {
        val body = RequestBody.create(Constants.ApiHeaders.API_TYPE_JSON.toMediaTypeOrNull(), reqString)
        return body
    }

    fun getTextRequest(str: String): RequestBody {
        return RequestBody.create(Constants.ApiHeaders.API_TYPE_TEXT.toMediaTypeOrNull(), str)
    }

    /**
     * OkHttp's file body reads the file's bytes when the request is written, not at this call, so
     * the file must still exist at send time.
     */
    fun getFileRequest(mFile: File): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), mFile)
    }

    /**
     * method to hide current progress dialog
     */
    fun hideProgressDialog() {
        // The services call back on background threads while the main thread may be building the
        // next dialog in showProgressDialog: clear it on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { hideProgressDialog() }
            return
        }
        // Errors during dismissal, such as a window whose activity is gone, are swallowed so the
        // reference below is still cleared.
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Throwable) {
        }

        // Clearing the field lets the next showProgressDialog build a fresh dialog for its own
        // activity.
        progressDialog = null
    }

    /**
     * method to show progress dialog
     */
    fun showProgressDialog(context: Context?, message: String) {
        // Same cast rule as showDialog: the context must be an AppCompatActivity.
        if (context != null && !(context as AppCompatActivity).isFinishing) {
            // Only one progress dialog exists at a time. If one is already showing, this call
            // leaves it as it is and returns.
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    return
                }
            }
            // A dismissed dialog that was never cleared is simply replaced here.
            progressDialog = Dialog(context)
            // A transparent window background leaves only the custom layout visible.
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // below code is to remove default divider on dialog
            try {
                // When the platform has no such divider, the lookup finds no view and the
                // recolouring is skipped. Any exception is only printed.
                val dividerId = progressDialog!!.context.resources
                        .getIdentifier("android:id/titleDivider", null, null)
                val divider = progressDialog!!.findViewById<View>(dividerId)
                if (divider != null) {
                    divider.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // below code is to align the title and hide the title divider
            try {

                // If the dialog has a TextView title, it is aligned right and centred vertically.
                val view : View?= progressDialog!!.findViewById(android.R.id.title)
                val title : TextView? = if (view !=null && view is TextView) view else null
                title?.gravity =  Gravity.RIGHT or Gravity.CENTER_VERTICAL

                // A second lookup by name, type and package on the system resources catches the
                // divider when the first form finds nothing.
                val divider2ID = Resources.getSystem().getIdentifier("titleDivider", "id", "android")
                val divider2 = progressDialog!!.findViewById<View>(divider2ID)
                if (divider2 != null) {

                    divider2.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The layout is set after the title tweaks. Because the dialog is not cancelable, only
            // hideProgressDialog removes it.
            progressDialog!!.setContentView(R.layout.custom_progressbar)
            progressDialog!!.setCancelable(false)
            // Finishing is checked again right before show, since building the dialog happens
            // first.
            if (!(context as AppCompatActivity).isFinishing()) {
                progressDialog!!.show()
            }
        } else {
            // Reached both for a null context and for a finishing activity.
            Logger.e(TAG, context.toString() + " Context Null")
        }
    }

    /**
     * Method will show an Alert dialog with 'yes' and 'no' button
     *
     * @param context           -> current class context
     * @param message           -> message to be displayed
     * @param hasTitle          -> whether the dialog has title or not
     * @param clickListener-> Interface listener for dialog button click
     */
    fun showAlert(context: Context, message: String, hasTitle: Boolean, clickListener: DialogInterface.OnClickListener) {
        // validateContext casts to Activity, so a non-activity context throws here.
        if (Utility.validateContext(context)) {
            val alertDialog = android.app.AlertDialog.Builder(context).create()
            if (hasTitle) {
                alertDialog.setTitle(context.getString(R.string.app_name))
            }
            alertDialog.setIcon(R.mipmap.ic_launcher)
            alertDialog.setMessage(message)

            // Only "Yes" reaches clickListener. "No" just closes the dialog without calling it.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", clickListener)

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No") { dialog, which -> alertDialog.dismiss() }

            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
    }


    /**
     * method will return status bar height in pixels
     *
     * @param mActivity : activity reference
     * @return status bar height in pixels
     */
    fun getStatusBarHeight(mActivity: Activity): Int? {
        // Measures the top of the window's visible frame, which reflects the real layout, unlike
        // the fixed 25dp estimate in statusBarHeight. The value depends on the window having been
        // laid out.
        val rectangle = Rect()
        val window = mActivity.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }




    /**
     * Returns false for null or a finishing activity. Any context that is not an Activity makes
     * the cast throw.
     */
    private fun validateContext(context: Context?): Boolean {
        var isValid = true
        if (context == null || (context as Activity).isFinishing) {
            isValid = false
        }
        return isValid
    }

    /**
     * Serializes the object with the Gson instance from getGsonWithExpose and hands the JSON to
     * PinkyPromiseApp.getRequest to build the body.
     */
    fun getRequest(obj: Any): RequestBody {
        val json = PinkyPromiseApp.getGsonWithExpose()!!.toJson(obj)
        return PinkyPromiseApp.getRequest(json)
    }


    /**
     * Creates the registry on first use and stores the activity under its key. Registering the
     * same key again replaces the earlier activity without finishing it. A null activity is
     * ignored.
     */
    fun addActivities(key: String, _activity: Activity?) {
        if (Constants.AddActivity.screen_al == null) {
            Constants.AddActivity.screen_al = HashMap()
        }
        if (_activity != null) {
            Constants.AddActivity.screen_al!!.put(key, _activity)
        }
    }

    /**
     * Function for close all screen
     */
    @JvmOverloads
    fun closeAllScreens(key: String? = "") {
        if (Constants.AddActivity.screen_al != null) {
            if (Constants.AddActivity.screen_al!!.size > 0) {
                // A non-empty key finishes only that activity and leaves its entry in the map. A
                // null or empty key finishes every registered activity and empties the map.
                if (key != null && !key.equals("", ignoreCase = true)) {
                    if (Constants.AddActivity.screen_al!![key] != null) {
                        Constants.AddActivity.screen_al!![key]!!.finish()
                    }
                } else {
                    // Entries are removed through the iterator, so the map can change during the
                    // loop without a ConcurrentModificationException.
                    val entries = Constants.AddActivity.screen_al!!.entries.iterator()
                    while (entries.hasNext()) {
                        val entry = entries.next()
                        entry.value.finish()
                        entries.remove()
                    }
                }
            }
        }
    }



    /*---------- code to check and set run time permission at starting ----------*/
    fun setRunTimePermission(activity: Activity) {

        // The activity's onRequestPermissionsResult must check for this same code to match the
        // result.
        val PERMISSION_REQ_CODE = 104

        val permissionsList = ArrayList<String>()
        val permissionsNeeded = ArrayList<String>()

        // check permissions
        if (!addPermission(activity, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            // addPermission returns false when the permission is missing and no rationale is due.
            // That covers both a first request and a permanent denial.
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!addPermission(activity, permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)

        // Only missing permissions are requested. When both are already granted, no system prompt
        // appears.
        if (permissionsList.size > 0) {
            // request permissions
            val permissionsListArray = permissionsList.toTypedArray()
            ActivityCompat.requestPermissions(activity, permissionsListArray, PERMISSION_REQ_CODE)

        }
    }

    /**
     * Adds a missing permission to the list. It returns true when the permission is granted or
     * when the system says a rationale should be shown, and false otherwise.
     */
    private fun addPermission(activity: Activity, permissionsList: MutableList<String>, permission: String): Boolean {

        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            // Check for Rationale Option
            return if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) false else true
        }
        return true
    }

    /*---------------   code to show setting dialog ----------------------*/
    fun showPermissionsRequiredDialog(context: Context) {
        // The settings button opens this app's details screen through a package URI.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        AlertDialog.Builder(context)
                .setTitle("Permissions Required")
                .setMessage("You have forcefully denied some of the required permissions " +
                        "for this action. Please open settings, go to permissions and allow them.")
                .setPositiveButton("Settings") { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                .setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
                .setCancelable(false)
                .create()
                .show()
    }



    /**
     * Method will show a token expired Alert dialog with an 'ok' button that closes all screens
     *
     * @param context       -> current class context
     * @param msg           -> message to be displayed
     */
    fun tokenExpire(context: Context, msg: String) {
        // OK dismisses the dialog and then finishes every registered activity. It does not open
        // any other screen itself.
        if (Utility.validateContext(context)) {
            val alertDialog = android.app.AlertDialog.Builder(context).create()
            alertDialog.setTitle(context.getString(R.string.app_name))
            alertDialog.setMessage(msg)
            alertDialog.setCancelable(false)

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, which ->
                dialog.dismiss()
                Utility.closeAllScreens("")
            }

            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
    }


    /**
     * Method will show an Alert dialog with 'yes' and 'no' button
     *
     * @param activity -> current activity
     */
    fun showGpsEnableDialog(activity: Activity) {
        // Yes opens the system location settings. No only closes the dialog, and the dialog cannot
        // be cancelled by back.
        if (Utility.validateContext(activity)) {
            val alertDialog = android.app.AlertDialog.Builder(activity).create()
            alertDialog.setTitle(activity.getString(R.string.app_name))
            alertDialog.setMessage(activity.getString(R.string.gps_enable_prompt))
            alertDialog.setCancelable(false)
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.yes))
            { dialog, which ->
                dialog.dismiss()
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.no)) { dialog, which -> dialog.dismiss() }
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
    }

    /* Convert date from Local Timezone to UTC Timezone */
    fun setLocalToUtc(dateInput: String,format:String): String {
        // Parses the input in the device's default zone, then formats the same instant in UTC with
        // the same pattern. With format "HH:mm" and a fixed UTC+02:00 device zone, "14:00" becomes
        // "12:00". Input that cannot be parsed is returned unchanged.
        val simpleDateFormat = SimpleDateFormat(format)
        var simpleDateFormatDate: Date? = null
        try {
            simpleDateFormatDate = simpleDateFormat.parse(dateInput)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return if (simpleDateFormatDate == null) dateInput else simpleDateFormat.format(simpleDateFormatDate)
    }


    /* Convert date from UTC Timezone to Local Timezone */
    fun setUTCtoLocal(dateInput: String,format:String): String {
        // Does the reverse: parses as UTC, then formats in the device zone. In the same setup,
        // "12:00" becomes "14:00". Unparseable input comes back unchanged.
        val simpleDateFormat = SimpleDateFormat(format)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var simpleDateFormatDate: Date? = null
        try {
            simpleDateFormatDate = simpleDateFormat.parse(dateInput)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        simpleDateFormat.timeZone = TimeZone.getDefault()
        return if (simpleDateFormatDate == null) dateInput else simpleDateFormat.format(simpleDateFormatDate)
    }



    /**
     * Asks for confirmation first. Yes signs out of the recorded login provider and then runs
     * logout(context). An outside touch does not close the dialog, but back still can.
     */
    fun logout(activity: Activity, mGoogleApiClient: GoogleApiClient?)
    {
        if (Utility.validateContext(activity)) {
            val alertDialog = android.app.AlertDialog.Builder(activity).create()
            alertDialog.setTitle(activity.getString(R.string.app_name))
            alertDialog.setMessage(activity.getString(R.string.logout_message))
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.yes))
            { dialog, which ->
                dialog.dismiss()
                // The comparison is case-sensitive, so a stored value that differs only in case
                // takes the final branch with no provider sign-out.
                if (PinkyPromiseApp.preferenceGetString("PREF_LOGIN_FROM", "").equals(Constants.LoginFrom.facebook,false))
                {
                    LoginManager.getInstance().logOut()
                    logout(activity)
                }
                else if (PinkyPromiseApp.preferenceGetString("PREF_LOGIN_FROM", "").equals(Constants.LoginFrom.Google,false)) {
                    // The app's own logout (preferences, navigation) follows the provider's
                    // sign-out.
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback { status ->
                        logout(activity)
                    }
                }
                else logout(activity)
            }
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.no)) { dialog, which -> dialog.dismiss() }
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
    }

    // This method converts density independent pixels to device specific pixels.
    fun convertDPtoPixels(context: Context, dp: Int): Int {
        // applyDimension multiplies by display density and toInt truncates. For example, 10dp at
        // density 2.75 gives 27.5, which returns 27.
        val r = context.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), r.displayMetrics)
        return px.toInt()
    }

    fun logout(context: Context)
    {
        // The user id is read before the clearing steps below and may be null when no user is
        // loaded.
        val userId = PinkyPromiseApp.getLoggedInUser()?.userdata?.id
        NotificationServices.sendAppLogoutEvent(AppLogoutEventRequest(userId))
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.resetAnalyticsData()
        Checkout.clearUserData(context)
        PinkyPromiseApp.clearPreference()
        // IntroActivity starts before the registry is drained, so a screen is still up when the
        // registered activities finish. Without FLAG_ACTIVITY_NEW_TASK, the context here has to be
        // an activity.
        val intent = Intent(context, IntroActivity::class.java)
        context.startActivity(intent)
        closeAllScreens()
    }

    fun startShareIntent(context: Context, referralCode: String?, share_msg: String)
    {
        // Every "xxxxxx" in the message is replaced by the referral code. For example, "Use code
        // xxxxxx" with "AB12" becomes "Use code AB12". A null or blank code discards that message
        // and uses the default share string instead.
        var msg = share_msg.replace("xxxxxx", referralCode ?: "")
        if (referralCode.isNullOrBlank()) msg = context.getString(R.string.share_app_message)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pinky Promise App")
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
        // NEW_TASK lets the share sheet open from a non-activity context. The text/plain type
        // limits the targets to apps that accept plain text.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.type = "text/plain"
        context.startActivity(shareIntent)
    }

}
