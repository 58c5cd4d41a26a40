/*
 * Login screen that signs the user in with email and password, Facebook or Google, and then opens
 * the next screen based on the server's reply. Each of the three paths builds a LoginRequest and
 * passes it to login(), which checks connectivity, calls UserService and routes on the profile
 * flags in the response. The Google and Facebook results both come back through onActivityResult:
 * the Google request code is handled there, and every other result goes to callBackManager, which
 * fires the callback registered in doFaceBookLogin. Saved preferences prefill the form on start,
 * and login() rewrites them after each accepted login.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.prinovan.LoginRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.LoginResponse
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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.android.synthetic.main.activity_login_screen.*

class LoginScreenActivity : BaseActivity(), View.OnClickListener,
    GoogleApiClient.OnConnectionFailedListener {

    // Created in initFacebook; onActivityResult forwards non-Google results to it so the Facebook
    // callback can run.
    private var callBackManager: CallbackManager? = null
    private var TAG = javaClass.simpleName
    // Built in initGoogle and used to create the Google sign-in intent when the Google icon is
    // tapped.
    private var mGoogleApiClient: GoogleApiClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate, so it is already applied when the
        // content view is set.
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_screen)
        Utility.addActivities(TAG, this)

        imgBack.setOnClickListener(this)
        txtLogin.setOnClickListener(this)
        imgFacebook.setOnClickListener(this)
        imgGoogle.setOnClickListener(this)
        txtSignUp.setOnClickListener(this)
        txtForgotPassword.setOnClickListener(this)
        img_eye_pass.setOnClickListener(this)

        // The flag defaults to false, so on a first run the form starts empty. When it is true,
        // both fields are filled from what login() last saved and the checkbox is ticked again.
        if (PinkyPromiseApp.preferenceGetBoolean("REMEMBER_USER_NAME_AND_PASSWORD", false)) {
            etEmail.setText(PinkyPromiseApp.preferenceGetString("EMAIL_ADDRESS", ""))
            etPassword.setText(PinkyPromiseApp.preferenceGetString("PASSWORD", ""))
            checkb.isChecked = true
        }

        initFacebook()
        initGoogle()

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                if (Utility.checkEmail(email.trim())) {
                    imgChecked.visibility = View.VISIBLE
                } else {
                    imgChecked.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun viewActivity(): Activity {
        return this
    }

    private fun initFacebook() {
        printKeyHash(this)
        callBackManager = CallbackManager.Factory.create()
    }

    private fun initGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // enableAutoManage ties the client to this activity's lifecycle and reports connection
        // failures to onConnectionFailed, which is why this class implements that listener.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the layout's views, so one listener serves every
        // clickable control registered in onCreate.
        when (v) {
            imgBack -> {
                onBackPressed()
            }
            txtLogin -> {
                if (isLoginValidate()) {
                    val email: String = etEmail.text.toString().trim()
                    val password: String = etPassword.text.toString().trim()
                    val remember: Boolean = checkb.isChecked

                    // The fourth argument is false here and true in both social requests, and
                    // login() reads it back as IsSocialMedia. Email logins pass no provider, id or
                    // name.
                    val loginRequest = LoginRequest(email, password, remember, false, null, null, null)
                    // LOGIN_WITH records which path was used: NORMAL, FACEBOOK or GOOGLE.
                    PinkyPromiseApp.preferencePutString("LOGIN_WITH", "NORMAL")

                    login(loginRequest)
                }
            }
            imgFacebook -> {
                if(ConnectivityReceiver.isNetworkConnected(this)) {
                    doFaceBookLogin()
                }else{
                    showToast(getString(R.string.no_internet_message))
                }
            }
            imgGoogle -> {
                if(ConnectivityReceiver.isNetworkConnected(this)) {
                    val signInIntent: Intent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
                    startActivityForResult(signInIntent, Constants.ACTIIVTY_RESULT_CODE.GOOGLE_SIGN_IN)
                }else {
                    showToast(getString(R.string.no_internet_message))
                }
            }
            txtSignUp -> {
                startActivity(Intent(this, SignupActivity::class.java))
            }
            txtForgotPassword -> {
                startActivity(Intent(this, ForgotPassword::class.java))
            }

            img_eye_pass -> {
                ShowHidePass(v!!)
            }
        }
    }



    // Shared by all three login paths. With no network, it only shows a toast and the service is
    // not called.
    private fun login(loginRequest: LoginRequest) {
        if (ConnectivityReceiver.isNetworkConnected(this)){
            showProgress()
            UserService.login(loginRequest, object : ResponseListener<LoginResponse> {
                override fun onSuccess(dataWrapper: LoginResponse) {
                    hideProgress()

                    // Nothing beyond hiding the progress indicator happens unless the status
                    // equals RESPONSE_OK.
                    if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                        if(dataWrapper.data?.userdata?.colorCode != null){
                            PinkyPromiseApp.preferencePutString("COLOR",dataWrapper.data?.userdata?.colorCode!!)
                        }
                        // Routing, for example: profilecomplete true opens HomeActivity as the
                        // logged-in user. profilecomplete false with mobilenumberverified true
                        // opens CompletedProfileActivity with temporary user data. If both flags
                        // are false or missing, LanguageSelectionActivity opens, also with
                        // temporary data.
                        if (dataWrapper.data?.userdata?.profilecomplete == true || dataWrapper.data?.userdata?.mobilenumberverified == true) {
                            // Only email logins keep credentials, using the email returned by the
                            // server. Social logins clear all three keys, so the next launch
                            // starts with an empty form and the checkbox unticked.
                            if(!loginRequest.IsSocialMedia!!) {
                                dataWrapper.data?.userdata?.email?.let {
                                    PinkyPromiseApp.preferencePutString("EMAIL_ADDRESS", it)
                                }
                                // The password is stored only while the checkbox is ticked.
                                // Otherwise an empty string overwrites any earlier saved password.
                                PinkyPromiseApp.preferencePutString("PASSWORD", if (checkb.isChecked) etPassword.text.toString().trim() else "")
                                PinkyPromiseApp.preferencePutBoolean("REMEMBER_USER_NAME_AND_PASSWORD", checkb.isChecked)
                            }else{
                                PinkyPromiseApp.preferencePutString("EMAIL_ADDRESS", "")
                                PinkyPromiseApp.preferencePutString("PASSWORD", "")
                                PinkyPromiseApp.preferencePutBoolean("REMEMBER_USER_NAME_AND_PASSWORD", false)
                            }
                            if (dataWrapper.data?.userdata?.profilecomplete == true) {
                                PinkyPromiseApp.setLoggedInUser(dataWrapper.data)
                                startActivity(Intent(this@LoginScreenActivity, HomeActivity::class.java))
                            } else {
                                PinkyPromiseApp.setTempLoggedInUserData(dataWrapper.data)
                                startActivity(Intent(this@LoginScreenActivity, CompletedProfileActivity::class.java))
                            }

                        }else{
                            PinkyPromiseApp.setTempLoggedInUserData(dataWrapper.data)
                            startActivity(Intent(this@LoginScreenActivity, LanguageSelectionActivity::class.java))
                        }
                        // Runs after the next activity has been started, on every successful
                        // response.
                        Utility.closeAllScreens()

                    }



                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                }
            })
        }else{
            showToast(getString(R.string.no_internet_message))
        }
    }
    // Toggles password visibility. If the field uses the masking transformation, it switches to
    // HideReturnsTransformationMethod so the text shows; otherwise it restores masking. Each
    // branch then puts the cursor back at the end of the text.
    fun ShowHidePass(view: View) {
        if (view.id == R.id.img_eye_pass) {
            if (etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                (view as ImageView).setImageResource(R.drawable.ic_pass_eye)

                //Show Password
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().length)

            } else {
                etPassword.setSelection(etPassword.getText().length)
                (view as ImageView).setImageResource(R.drawable.ic_pass_eye)
                //Hide Password
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().length)

            }
        }
    }

    // Checks run in order and stop at the first failure: empty email, then invalid email format,
    // then empty password. A failure shows the error, focuses the failing field and returns false.
    // The password is checked only for being non-empty.
    private fun isLoginValidate(): Boolean {
        when {
            TextUtils.isEmpty(etEmail.text.toString().trim()) -> {
                showError(getString(R.string.label_enter_email_id))
                etEmail.requestFocus()
                return false
            }
            !Utility.checkEmail(etEmail.text.toString().trim()) -> {
                showError(getString(R.string.validation_please_enter_valid_email_id))
                etEmail.requestFocus()
                return false
            }
            TextUtils.isEmpty(etPassword.text.toString().trim()) -> {
                showError(getString(R.string.label_enter_password))
                etPassword.requestFocus()
                return false
            }

        }

        return true
    }

    // Starts the Facebook login with email, public_profile and user_friends permissions, then
    // registers the callback on callBackManager. The result reaches that callback through
    // onActivityResult.
    private fun doFaceBookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile", "user_friends"))
        LoginManager.getInstance().registerCallback(callBackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val context = this@LoginScreenActivity
                context.showProgress()

                val accessToken = loginResult.accessToken
                val parameters = Bundle()

                // Limits the Graph "me" request to these profile fields; only email, id and
                // first_name are used below.
                parameters.putString("fields", "id,name,first_name,last_name,email,gender,picture.type(large)")

                // The progress shown at login success is hidden when the Graph response arrives,
                // before the null check. So a null profile object ends the flow with no request
                // and no message.
                val request = GraphRequest.newMeRequest(
                    accessToken
                ) { `object`, response ->
                    context.hideProgress()
                    if (`object` == null) return@newMeRequest

                    // optString returns an empty string for any field the profile lacks, so the
                    // request may carry an empty email when that permission was not granted.
                    val loginRequest = LoginRequest(`object`.optString("email"), null, null, true, "FACEBOOK", `object`.optString("id"), `object`.optString("first_name"))

                    PinkyPromiseApp.preferencePutString("LOGIN_WITH", "FACEBOOK")

                    login(loginRequest)
                }
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {

            }

            override fun onError(exception: FacebookException) {
            }
        })
    }

    // Returns the Base64 encoding of a SHA digest for the app's signing signature. When there are
    // several signatures, only the last one's value is kept. A lookup or digest error is logged,
    // and null is returned.
    private fun printKeyHash(context: Activity): String? {
        var key: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.applicationContext.packageName, PackageManager.GET_SIGNATURES)
            for (signature in packageInfo.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                key = String(Base64.encode(md.digest(), 0))
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Name not found $e1")
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "No such an algorithm $e")
        } catch (e: Exception) {
            Log.e(TAG, "Exception $e")
        }

        return key
    }


    // Required by the listener passed to enableAutoManage in initGoogle.
    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    // Results with the Google sign-in request code are decoded here. Every other result is handed
    // to callBackManager, which is how the Facebook callback in doFaceBookLogin receives its
    // result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Constants.ACTIIVTY_RESULT_CODE.GOOGLE_SIGN_IN) {
            val result: GoogleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            val isSuccess: Boolean? = result?.isSuccess

            // Only a successful sign-in goes on to login(). A failed or cancelled result is
            // dropped without a message. The Google display name fills the slot that Facebook
            // fills with the first name.
            if (isSuccess!!) {
                val acct: GoogleSignInAccount? = result.signInAccount
                val loginRequest = LoginRequest(acct?.email, null, null, true, "GMAIL", acct?.id, acct?.displayName)

                PinkyPromiseApp.preferencePutString("LOGIN_WITH", "GOOGLE")

                login(loginRequest)
            }

        } else
            callBackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
