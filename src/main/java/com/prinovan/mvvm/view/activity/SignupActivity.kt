/*
 * Collects either an email and password or an identity from Facebook or Google sign-in, and turns
 * each into a SignupRequest sent through UserService.signUp with the current state of the terms
 * checkbox. A successful sign-up stores the returned user as a temporary user and then calls
 * setLanguage, which posts the language chosen on the switch. When that also succeeds, it opens
 * RefferalCodeActivity and closes the screens registered under TAG. Google results come back
 * through onActivityResult with the GOOGLE_SIGN_IN request code, and every other result is
 * forwarded to the Facebook callback manager, which initFacebook creates in onCreate. A progress
 * indicator is shown before each network call and hidden again in that call's success and error
 * callbacks.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.prinovan.DefaultLanguageRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.SignupRequest
import com.prinovan.dialog.InformationDialogCustom
import com.prinovan.dialog.ScrollContainerDialog
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DefaultLanguageResponse
import com.prinovan.mvvm.models.response.SignUpResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sign-up screen that acts as its own click listener, Google API failure listener and
 * privacy-policy dialog listener, so every callback below runs on this activity.
 */
class SignupActivity : BaseActivity(), View.OnClickListener,
    GoogleApiClient.OnConnectionFailedListener,
    ScrollContainerDialog.ScrollContainerClickListener {
    /**
     * Key used to register this screen with Utility.addActivities and later passed to
     * Utility.closeAllScreens, and also the log tag in printKeyHash.
     */
    private val TAG = javaClass.simpleName
    /**
     * Stays null until initFacebook runs, and onActivityResult forwards to it only through a safe
     * call.
     */
    private var callBackManager: CallbackManager? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var privacyPolicyDialog: ScrollContainerDialog
    private var languageInstructionDialog: InformationDialogCustom? = null
    /**
     * Language code sent by setLanguage: "en" matches the unchecked switch and "hi" the checked
     * one.
     */
    private var selectedLanguage = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // Registers this screen under TAG, and the same key is passed to Utility.closeAllScreens
        // once the language update succeeds.
        Utility.addActivities(TAG, this)
        languageInstructionDialog = InformationDialogCustom(this, getString(R.string.hinglish), getString(R.string.hinglish_dialog_body))
        // Setting isCancelable to false stops a back press or an outside touch from dismissing the
        // dialog.
        languageInstructionDialog?.isCancelable = false
        val txtSignUp = findViewById<View>(R.id.txtSignUp) as TextView
        txtSignUp.setOnClickListener(this)
        findViewById<View>(R.id.imgFacebook).setOnClickListener(this)
        findViewById<View>(R.id.imgGoogle).setOnClickListener(this)
        findViewById<View>(R.id.cbTerms).setOnClickListener(this)
        findViewById<View>(R.id.txtPrivacyPolicy).setOnClickListener(this)
        findViewById<View>(R.id.img_eye_pass).setOnClickListener(this)
        findViewById<View>(R.id.ivQuestionMark).setOnClickListener(this)

        // These starting colours highlight English to match the default selectedLanguage, and the
        // switch listener swaps them.
        findViewById<TextView>(R.id.tvEnglish).setTextColor(resources.getColor(R.color.peach1))
        findViewById<TextView>(R.id.tvHindi).setTextColor(resources.getColor(R.color.acc_text_two))

        //To underline text
        findViewById<TextView>(R.id.txtPrivacyPolicy).paintFlags = findViewById<TextView>(R.id.txtPrivacyPolicy).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Must run before any Facebook login, because doFaceBookLogin registers its callback on
        // callBackManager.
        initFacebook()
        initGoogle()
        privacyPolicyDialog = ScrollContainerDialog(this,this)
        val privacyPolicyBundle = Bundle()
        // The bundle value tells the dialog which content to show, and its checkbox result comes
        // back through onCancelDialog.
        privacyPolicyBundle.putString("SCROLL_CONTAINER_DIALOG_TYPE", "PrivacyPolicy")
        privacyPolicyDialog.arguments = privacyPolicyBundle
        privacyPolicyDialog.isCancelable = false

        // For example, checking the switch sets selectedLanguage to "hi" and highlights tvHindi,
        // and unchecking it restores "en" and the English highlight.
        findViewById<SwitchCompat>(R.id.sw_language).setOnCheckedChangeListener{buttonView, isChecked ->
            if (isChecked) {
                selectedLanguage = "hi"
                findViewById<TextView>(R.id.tvHindi).setTextColor(resources.getColor(R.color.peach1))
                findViewById<TextView>(R.id.tvEnglish).setTextColor(resources.getColor(R.color.acc_text_two))
            } else {
                selectedLanguage = "en"
                findViewById<TextView>(R.id.tvEnglish).setTextColor(resources.getColor(R.color.peach1))
                findViewById<TextView>(R.id.tvHindi).setTextColor(resources.getColor(R.color.acc_text_two))

            }
        }
        // Runs after each edit: the tick image is shown only while Utility.checkEmail accepts the
        // trimmed text, and is hidden otherwise.
        findViewById<EditText>(R.id.etEmail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val email = editable.toString().trim()
                if (Utility.checkEmail(email)){
                    findViewById<ImageView>(R.id.imgChecked).visibility = View.VISIBLE
                }
                else findViewById<ImageView>(R.id.imgChecked).visibility = View.GONE
            }
        })
    }

    override fun viewActivity(): Activity {
        return this
    }

    /**
     * init fb
     */
    private fun initFacebook() {
        printKeyHash(this)
        // Created once per activity, so every Facebook login started from this screen reports
        // through this one manager.
        callBackManager = CallbackManager.Factory.create()
    }

    private fun initGoogle() {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().build()
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // unresolved failures to onConnectionFailed.
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build()
    }

    /**
     * Connection failures are ignored, so the user sees no message.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}
    /**
     * Picks the action by comparing the clicked view with each looked-up view by identity. The
     * order of branches does not matter, since each view matches only one.
     */
    override fun  onClick(v: View?) {
        if (v === findViewById<View>(R.id.imgGoogle)) {
            val intent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
            startActivityForResult(intent, Constants.ACTIIVTY_RESULT_CODE.GOOGLE_SIGN_IN)
        } else if (v === findViewById<View>(R.id.imgFacebook)) {
            doFaceBookLogin()
        } else if (v === findViewById<View>(R.id.img_eye_pass)) {
            ShowHidePass(v!!)
        } else if (v === findViewById<View>(R.id.ivQuestionMark)){
            languageInstructionDialog?.showNow(supportFragmentManager, "Language Info")
        }else if (v === findViewById<View>(R.id.txtSignUp)) {
            // Input is validated before connectivity is checked. Email and password are trimmed,
            // the request is marked as not social, and provider, social ID and name are null.
            if (isLoginValidate()) {
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    var strEmail = findViewById<EditText>(R.id.etEmail).text.toString().trim()
                    var strPassword = findViewById<EditText>(R.id.etPassword).text.toString().trim()
                    var signupRequest = SignupRequest(strEmail, strPassword, findViewById<CheckBox>(R.id.cbTerms).isChecked, false, null,
                        null,null)
                    signUp(signupRequest)
                } else showToast(viewActivity().getString(R.string.no_internet_message))
            }
        }else if(v === findViewById<View>(R.id.txtPrivacyPolicy)){
            privacyPolicyDialog.showNow(supportFragmentManager, "PrivacyPolicy")
        }
    }

    /**
     * Switches the password field between hidden and visible text and places the cursor after the
     * last character, so typing continues at the end.
     */
    fun ShowHidePass(view: View) {
        if (view.getId() == R.id.img_eye_pass) {
            // Compares against the shared PasswordTransformationMethod instance to tell whether
            // the text is currently masked.
            if (findViewById<EditText>(R.id.etPassword).transformationMethod == PasswordTransformationMethod.getInstance()) {
                (view as ImageView).setImageResource(R.drawable.ic_pass_eye)
                findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).getText().length)
            } else {
                findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).getText().length)
                (view as ImageView).setImageResource(R.drawable.ic_pass_eye)
                findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).getText().length)
            }
        }
    }

    /**
     * Sign up
     */
    private fun signUp(request: SignupRequest) {
        // Each caller shows progress first, and both callbacks here hide it.
        UserService.signUp(request, object : ResponseListener<SignUpResponse> {
            override fun onSuccess(dataWrapper: SignUpResponse) {
                hideProgress()
                // With any status other than RESPONSE_OK, the progress is hidden and nothing else
                // happens.
                if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                    // Stored so that setLanguage can read the user and its ID back through
                    // getTempLoggedInUser.
                    PinkyPromiseApp.setTempLoggedInUserData(dataWrapper.data)
                    // The colour preference is written only when the response carries a colour
                    // code.
                    dataWrapper.data?.userdata?.colorCode?.let {
                        PinkyPromiseApp.preferencePutString("COLOR", it)
                    }
                    setLanguage()
                }
            }

            override fun onError(error: APIError?) {
                hideProgress()
                showToast(error?.httpErrorMessage!!)
            }
        })
    }

    /**
     * facebook
     */
    private fun doFaceBookLogin() {
        // Registers the callback on each tap before the login starts. The login result reaches it
        // only after onActivityResult hands the result to callBackManager.
        LoginManager.getInstance().registerCallback(callBackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                showProgress()
                val accessToken = loginResult.accessToken
                // Fetches the profile for the new token. optString yields an empty string for a
                // missing field, so the request may carry an empty email or name.
                val graphRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
                    hideProgress()
                    val email = jsonObject.optString("email")
                    val firstName = jsonObject.optString("first_name")
                    val socialId = jsonObject.optString("id")
                    // Progress is hidden when the profile arrives and shown again only if the
                    // network is up for the sign-up call.
                    if (ConnectivityReceiver.isNetworkConnected(this@SignupActivity)) {
                        showProgress()
                        val signupRequest = SignupRequest(email, null, findViewById<CheckBox>(R.id.cbTerms).isChecked, true,
                            "FB", socialId,firstName)
                        signUp(signupRequest)
                    } else showToast(viewActivity().getString(R.string.no_internet_message))
                }
                val parameters = Bundle()
                // Only email, first_name and id are read back from the fields requested here.
                parameters.putString("fields", "id,name,first_name,last_name,email,gender,picture.type(large)")
                graphRequest.parameters = parameters
                graphRequest.executeAsync()
            }

            override fun onCancel() {}
            override fun onError(exception: FacebookException) {
                showToast(exception.toString())
            }
        })
        // Asks for the email, public_profile and user_friends permissions, and the outcome arrives
        // at the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile", "user_friends"))
    }

    /**
     * Hashes each signing certificate with a SHA digest and Base64-encodes it. Because the loop
     * overwrites key, the last signature's hash is returned, and any exception is logged and
     * leaves null.
     */
    private fun printKeyHash(context: Activity): String? {
        val packageInfo: PackageInfo
        var key: String? = null
        try {
            val packageName = context.applicationContext.packageName
            packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in packageInfo.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                key = String(Base64.encode(md.digest(), 0))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Name not found$e")
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "No such an algorithm$e")
        } catch (e: Exception) {
            Log.e(TAG, "Exception$e")
        }
        return key
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled here, and every other code is passed to the Facebook
        // callback manager.
        if (requestCode == Constants.ACTIIVTY_RESULT_CODE.GOOGLE_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result?.isSuccess!!) {
                // Account fields may be null, and they are passed into the request as they are.
                val acct = result.signInAccount
                val displayName = acct?.displayName
                val email = acct?.email
                val id = acct?.id
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    // Google sign-ups use provider "Google", the account ID as social ID and the
                    // display name as the name.
                    val signupRequest = SignupRequest(email, null, findViewById<CheckBox>(R.id.cbTerms).isChecked, true,
                        "Google", id,displayName)
                    signUp(signupRequest)
                } else showToast(viewActivity().getString(R.string.no_internet_message))
            }
        } else callBackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * check set Language
     */
    private fun setLanguage(){
        // Depends on signUp having stored a temporary user with userdata, because both are read
        // with non-null assertions.
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            showProgress()
            val tempUser = PinkyPromiseApp.getTempLoggedInUser()!!
            // For example, with the switch checked and user ID 42, the request carries "hi" and
            // 42.
            val defaultLang = DefaultLanguageRequest(selectedLanguage, tempUser.userdata!!.id)
            UserService.updateDefaultLanguage(defaultLang, object : ResponseListener<DefaultLanguageResponse> {
                override fun onSuccess(dataWrapper: DefaultLanguageResponse) {
                    hideProgress()
                    if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                        // The local copy takes the new language only after the server accepts it,
                        // and is then stored again.
                        tempUser.userdata!!.defaultLanguage = selectedLanguage
                        PinkyPromiseApp.setTempLoggedInUserData(tempUser)
                        startActivity(Intent(this@SignupActivity, RefferalCodeActivity::class.java))
                        // Closes the screens registered through Utility under TAG after the
                        // referral screen is started.
                        Utility.closeAllScreens(TAG)
                    }
                }
                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                }
            })
        } else showToast(viewActivity().getString(R.string.no_internet_message))
    }

    /**
     * Checks run in order and stop at the first failure, which shows an error and focuses the
     * relevant field. For example, an email of only spaces trims to empty and gets
     * label_enter_email_id. A valid email with an empty password gets label_enter_password, and an
     * unchecked terms box gets accept_terms without moving focus.
     */
    private fun isLoginValidate(): Boolean {
        val strEmail = findViewById<EditText>(R.id.etEmail).text.toString()
        val strPassword = findViewById<EditText>(R.id.etPassword).text.toString()
        return if (TextUtils.isEmpty(strEmail.trim())) {
            showError(getString(R.string.label_enter_email_id))
            findViewById<EditText>(R.id.etEmail).requestFocus()
            false
        } else if (!Utility.checkEmail(findViewById<EditText>(R.id.etEmail).text.toString().trim())) {
            showError(getString(R.string.validation_please_enter_valid_email_id))
            findViewById<EditText>(R.id.etEmail).requestFocus()
            false
        } else if (TextUtils.isEmpty(strPassword.trim())) {
            showError(getString(R.string.label_enter_password))
            findViewById<EditText>(R.id.etPassword).requestFocus()
            false
        } else if (!findViewById<CheckBox>(R.id.cbTerms).isChecked) {
            showError(getString(R.string.accept_terms))
            false
        } else true
    }
    /**
     * Waits 500 ms on the main thread, then copies the dialog's checkbox state into cbTerms, which
     * isLoginValidate and every sign-up request read, and finally dismisses the dialog.
     */
    override fun onCancelDialog(isChecked: Boolean, dialog: ScrollContainerDialog) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            findViewById<CheckBox>(R.id.cbTerms).isChecked = isChecked
            dialog.dismiss()
        }
    }
}
