/*
 * Holds the app's shared constants as companion objects nested inside the Constants interface, so
 * callers reach them as Constants.ApiMethods.LOGIN and the like. Endpoint paths are relative
 * strings, built at compile time by joining private prefixes to names, and meant to be resolved
 * against BASE_URL. Request codes, preference keys, bundle keys and date patterns are plain values
 * with no behaviour of their own. Several companion members are mutable vars, process-wide state
 * that any caller can read or overwrite, so the order in which screens set and read them matters.
 * APP_IMAGE_FOLDER is computed once, when the outer companion is first initialized.
 */
package com.prinovan.utils

import android.app.Activity
import android.os.Environment

interface Constants {

    interface KEY_NAME{
        companion object {
            /**
             * The trailing brackets are part of the key string itself, so dropping them yields a
             * different field name.
             */
            val KEY_IMAGES: String="images[]"
            val KEY_EMAIL: String="email"
        }
    }
    interface LOG_PERIOD{
        companion object {
            /**
             * These are plain vals rather than const, so callers read them through the companion's
             * getter at runtime; each value equals its own name.
             */
            val LOG: String="LOG"
            val NOT_LOG: String="NOT_LOG"
        }
    }

    interface APIResponseCode {
        companion object {
            /**
             * Compared as plain Ints against a status the app receives, so both sides must agree
             * on these exact numbers.
             */
            val RESPONSE_ERROR: Int = 100
            val RESPONSE_OK: Int = 200
        }
    }

    interface APIErrorMessage {
        companion object {
            val ERROR: String = "Something went wrong"

        }

    }

    interface ApiHeaders {
        companion object {
            val API_TYPE_JSON: String = "application/json"
            val API_TYPE_TEXT: String = "text/plain"
            /**
             * Lowercase is fine here because HTTP header names are matched case-insensitively.
             */
            val AUTHORIZATION = "authorization"
            val AUTH_TOKEN: String = "Auth-Token"
            val PROFILE_PATH = "Profile"
            val EVENTS_PATH = "Events"
            /**
             * An Int among string constants; it has the same value, 1, as
             * READEXTERNERSTORAGEINTENTPERMISSION, so a result handler cannot tell the two apart
             * by code alone.
             */
            val REQUEST_OAUTH = 1
            val AUTH_PENDING = "auth_state_pending"
        }
    }

    interface ApiMethods {
        companion object {

            const val BASE_URL = "https://tunnel.example/"

            // notifications
            const val UPDATE_DEVICE_TOKEN = "notifications/UpdateDeviceToken"
            const val APP_CLOSE_EVENT = "notifications/AppOnClose"


            private const val LOGIN_PREFIX = "api/v1/user/"
            /**
             * Templates built only from const vals are folded at compile time, so LOGIN is the
             * constant "api/v1/user/login".
             */
            const val LOGIN = "${LOGIN_PREFIX}login"
            const val VERIFY_PHONE = "${LOGIN_PREFIX}verifyphone"
            const val VERIFY_OTP = "${LOGIN_PREFIX}verifyotp"
            const val UPDATE_ACCOUNT = "${LOGIN_PREFIX}createaccount"
            const val SIGN_UP = "${LOGIN_PREFIX}signup"
            const val FORGET_PASSWORD = "${LOGIN_PREFIX}forgetpassword"
            const val CHANGE_PASSWORD = "${LOGIN_PREFIX}changepassword"
            const val DEFAULT_LANGUAGE = "${LOGIN_PREFIX}updatedefaultlanguage"
            const val APP_LOGOUT_EVENT = "${LOGIN_PREFIX}logout"
            const val GET_PROFILE = "${LOGIN_PREFIX}getprofile"

            // period_tracker
            private const val PERIOD_TRACKER = "api/peroidtracker/"
            /**
             * Expands to "api/peroidtracker/get-dashboard-data"; the prefix must match the server
             * path exactly as spelled.
             */
            const val GET_DASHBOARD_DATA = "${PERIOD_TRACKER}get-dashboard-data"
            const val INSERT_NEW_USER_DATA = "${PERIOD_TRACKER}insert-newuser-data"
            const val GET_USER_INFO = "${PERIOD_TRACKER}get-user-info"
            const val TRACK_SYMPTOMS_DATA = "${PERIOD_TRACKER}track-symptoms-data"
            const val GET_SYMPTOMS_DATA = "${PERIOD_TRACKER}get-symptoms-data"
            const val LOG_NEW_PERIOD_DATE = "${PERIOD_TRACKER}log-new-period-date"
            const val FUTURE_PERIOD_PREDICTION = "${PERIOD_TRACKER}get-future-period-predictions"

            // Chat api
            const val CHAT_ROOMS = "ChatRooms/"
            /**
             * Unlike the prefixed groups, these chat names are bare and are not joined to
             * CHAT_ROOMS here.
             */
            const val CHAT_MESSAGE_INTERACTION="ChatroomsLikeUnlikeCapture"
            const val UPDATE_USER_CHATROOM = "updateUserChatRoomsPreference"
            const val GET_ALL_CHAT_ROOMS = "getListChatRooms"
            const val UPDATE_USER_CHAT_ROOM_ACTIVITY = "UpdateChatRoomActivity"
            const val UPDATE_USER_CHAT_ROOMS = "updateUserChatRooms"
            const val GET_MY_CHAT_ROOMS = "getMyChatRooms"
            const val GET_MESSAGES = "getMessages"
            const val GET_UNREAD_MSG_COUNT = "getChatRoomsUnreadMsgCount"
            const val GET_USER_CHAT_ROOMS_PREFERENCES = "getUserChatRooms"

            // E Commerce
            private const val E_COMMERCE = "ecommerce/"
            /**
             * Expands to "ecommerce/GetAllProducts".
             */
            const val GET_ALL_PRODUCTS = "${E_COMMERCE}GetAllProducts"
            const val GENERATE_ORDER = "${E_COMMERCE}GenerateOrder"
            const val GET_CREATED_ORDER_INFO = "${E_COMMERCE}GetCreatedOrderInfo"
            const val GET_MY_ORDERS = "${E_COMMERCE}GetAllOrders"
            const val GET_ORDER_PAYMENT_STATUS = "${E_COMMERCE}GetOrderPaymentStatus"
            const val PAYMENT_CONFIRMATION = "${E_COMMERCE}PaymentConfirmation"
            const val APPLY_COUPON_CODE = "${E_COMMERCE}ApplyCouponCode"
            const val CANCEL_ORDER = "${E_COMMERCE}CancelOrder"

            /**
             * The "rewards/" prefix is written inline rather than through REWARDS, but the
             * resulting paths have the same form.
             */
            const val UPDATE_REFEREE_COIN_FLAG = "rewards/updateReferrerCoinsFlag"
            const val UPDATE_NEW_BADGES = "rewards/updateNewBadges"

            // Referral Program
            const val GET_REFERRAL_CODE = "referral/GenerateReferralCode"
            /**
             * The path spelling is part of the endpoint, so it has to stay exactly as the server
             * expects.
             */
            const val VERIFY_REFERRAL_CODE = "referral/VerifyReferalCode"

            // Rewards Program
            private const val REWARDS = "rewards/"
            /**
             * Expands to "rewards/AppOnOpen".
             */
            const val APP_OPEN_EVENT = "${REWARDS}AppOnOpen"
            const val GET_REDEEM_COINS = "${REWARDS}RedeemUserCoins"
            const val GET_TOTAL_COIN = "${REWARDS}getUserTotalCoins"
            const val GET_USER_BADGES = "${REWARDS}getUserBadges"
            const val GET_USER_BADGES_NEW = "${REWARDS}getListNewBadges"

            const val GET_REDEEM_USER_COIN_UPDATE = "${REWARDS}RedeemUserCoinsUpdate"
            const val APP_INSTALLED_EVENT = "${REWARDS}AppInstalledFor30Days"

            // Diagnostics V1
            private const val CHAT_BOT = "ChatBoat/"
            /**
             * Expands to "ChatBoat/getListTopics".
             */
            const val GET_TOPICS = "${CHAT_BOT}getListTopics"
            const val GET_QUESTIONS = "${CHAT_BOT}getQuestion"

            const val GET_DIAGNOSTICS = "${CHAT_BOT}getDiagnosticResult"
            const val GET_DIAGNOSTICS_RESULT_PDF = "${CHAT_BOT}getDiagnosticResultToDownload"
            const val GET_ADD_CHATBOAT_LOG_REQUEST = "${CHAT_BOT}AddChatboatLog"
            const val GET_REMOVE_CHATBOAT_LOG_REQUEST = "${CHAT_BOT}RemoveChatboatLog"

            // Diagnostics V2
            private const val CHAT_BOT1 = "ChatBoat1/"

            /**
             * Same method name as GET_QUESTIONS but under the other prefix, giving
             * "ChatBoat1/getQuestion" rather than "ChatBoat/getQuestion".
             */
            const val GET_QUESTIONS_V2 = "${CHAT_BOT1}getQuestion"
            const val GET_DIAGNOSTICS_V2 = "${CHAT_BOT1}getDiagnosis"


        }
    }

    interface WEB_SOCKET {
        companion object {
            /**
             * One value uses the https scheme and the other wss, so each suits a different kind of
             * client.
             */
            const val SOCKET_PATH_API = "https://socket-api.example/prod"
            const val SOCKET_PATH = "wss://socket.example/dev"
        }
    }

    interface LOGIN_WITH {
        companion object {
            const val FACEBOOK = "FACEBOOK"
            /**
             * The constant is named GMAIL but its value is "GOOGLE"; comparisons go by the value,
             * not the name.
             */
            const val GMAIL = "GOOGLE"
            const val NORMAL = "NORMAL"
        }
    }

    interface GENDER {
        companion object {
            const val MALE = "MALE"
            const val FEMALE = "FEMALE"
        }
    }
    interface SharedPrefKey {
        companion object {
            /**
             * Keys must be unique within one preferences file, since a repeated key overwrites the
             * earlier value; COLOR_CODE stores under "COLOR", not under its own name.
             */
            const val FCM_DEVICE_TOKEN = "FCM_DEVICE_TOKEN"
            const val CLICKED_APP_SHARE_DIALOG = "CLICKED_APP_SHARE_DIALOG"
            const val REGISTERED_DATE = "REGISTERED_DATE"
            const val LOGIN_WITH = "LOGIN_WITH"
            const val COLOR_CODE = "COLOR"

            const val PREF_USER_ID_TEMP = "PREF_USER_ID_TEMP"
            const val LOGIN_USER_DATA_TEMP = "LOGIN_USER_DATA_TEMP"
            const val LOGIN_USER_DATA = "LOGIN_USER_DATA"
            const val PREF_LOGIN_FROM = "PREF_LOGIN_FROM"
            const val RESET_PASSWORD_EMAIL = "RESET_PASSWORD_EMAIL"
            const val REFERRAL_CODE = "REFERRAL_CODE"
            /**
             * Distinct from REFERRAL_CODE, so a value written under one key is not seen when
             * reading the other.
             */
            const val REFFERAL_CODE = "REFFERAL_CODE"
            const val LAST_LOGIN_TIME = "LAST_LOGIN_TIME"
            const val COUPON_CODE = "COUPON_CODE"
            const val COUPON_CODE_VERIFY = "COUPON_CODE_VERIFY"
            const val SHIPPING_ADDRESS = "SHIPPING_ADDRESS"
            const val USER_GENDER = "USER_GENDER"
            const val USER_NICKNAME = "USER_NICKNAME"
            const val USER_DOB = "USER_DOB"
            const val USER_HEIGHT = "USER_HEIGHT"
            const val USER_HEIGHT_UNIT = "USER_HEIGHT_UNIT"
            const val USER_WEIGHT = "USER_WEIGHT"
            const val USER_WEIGHT_UNIT = "USER_WEIGHT_UNIT"
            const val USER_PERIOD_DATE = "USER_PERIOD_DATE"
            const val USER_DURATION_DAY = "USER_DURATION_DAY"
            const val USER_MENSTRUAL_CYCLE_DAY = "USER_MENSTRUAL_CYCLE_DAY"
            const val UPDATE_CART_LANGUAGE = "UPDATE_CART_LANGUAGE"
            const val EMAIL_ADDRESS = "EMAIL_ADDRESS"
            const val PASSWORD = "PASSWORD"
            const val REMEMBER_USER_NAME_AND_PASSWORD = "REMEMBER_USER_NAME_AND_PASSWORD"
            const val SHOW_SWIPE_GESTURE_RIGHT_HINT = "SHOW_SWIPE_GESTURE_RIGHT_HINT"
            const val SHOWN_SWIPE_GESTURE_LEFT_HINT = "SHOWN_SWIPE_GESTURE_LEFT_HINT"

        }

    }

    interface LoginFrom {
        companion object {
            /**
             * The values differ in case from LOGIN_WITH's "GOOGLE" and "FACEBOOK", and Kotlin
             * string equality is case-sensitive by default, so the two sets do not match each
             * other.
             */
            val Google = "Google"
            val facebook = "Facebook"
        }
    }



    /**
     * The sender and the receiver of a Bundle or Intent extra must use the same key string, or the
     * lookup returns nothing.
     */
    interface BUNDLE_KEY {
        companion object {
            const val REF_TYPE = "REF_TYPE"
            const val PROFILE_MODE = "PROFILE_MODE"
            const val ACCOUNT_REQUEST = "ACCOUNT_REQUEST"
            const val CHAT_PREFERENCE = "CHAT_PREFERENCE"
            const val AVAILABLE_ROOMS = "AVAILABLE_ROOMS"
            const val SELECTED_ROOM = "SELECTED_ROOM"
            const val ACTIVITY_DEFAULT_ENTRY_ANIMATION ="ACTIVITY_DEFAULT_ENTRY_ANIMATION"
            const val SCROLL_CONTAINER_DIALOG_TYPE ="SCROLL_CONTAINER_DIALOG_TYPE"
            const val HIDE_ACCEPT_CHECKBOX ="HIDE_ACCEPT_CHECKBOX"
            const val SELECTED_TOPIC = "SELECTED_TOPIC"
            const val TOPICS_DATA = "TOPICS_DATA"
            const val SELECTED_QUESTIONS_DATA = "SELECTED_QUESTIONS_DATA"
            const val SELECTED_OPTIONS_DATA = "SELECTED_OPTIONS_DATA"
            const val RESULT = "RESULT"
            const val CURRENT_QID = "CURRENT_QID"
            const val SELECTED_QUESTION_DEST = "SELECTED_QUESTION_DEST"
            const val SELECTED_QUESTION_SUBMIT_ANSWER = "SELECTED_QUESTION_SUBMIT_ANSWER"
            const val DIAGNOSIS_REF_TYPE = "DIAGNOSIS_REF_TYPE"
            const val DIAGNOSIS_REF_ID = "DIAGNOSIS_REF_ID"
        }
    }



    interface PERMISSION {
        companion object {
            /**
             * Request codes are echoed back in the permission result callback, which uses them to
             * tell the two requests apart.
             */
            const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 104
            const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 105
        }
    }

    /**
     * An enum constant's name property returns its identifier, so renaming a constant changes any
     * string derived from it.
     */
    enum class FirebaseAnalyticsEvents {
        DISMISS_APP_SHARE_DIALOG, CLICK_APP_SHARE_DIALOG, CLICK_APP_SHARE_MENU,
        SHOWN_APP_SHARE_DIALOG
    }

    interface AddActivity {
        companion object {
            /**
             * Starts as null, so a caller must create the map before putting anything into it;
             * Activities stored here stay reachable through this static field until they are
             * removed.
             */
            var screen_al: HashMap<String, Activity>? = null
        }
    }

    interface DATE_FORMAT {
        companion object {
            /**
             * MMMM prints the full month name, which depends on the formatter's locale; hh is the
             * 12-hour clock paired with the a marker, while HH in TIME_FORMAT_24 is the 24-hour
             * clock.
             */
            const val DISPLAY_FORMAT = "dd MMMM, yyyy"
            const val API_FORMAT = "yyyy-MM-dd"
            const val DATE_TIME_FORMAT = "dd MMMM, yyyy-hh:mm a"
            const val TIME_FORMAT = "hh:mm a"
            const val TIME_FORMAT_24 = "HH:mm"
            const val EVENT_FORMAT = "MM/dd/yy, hh:mm a"
            const val EVENT_DETAIL_FORMAT = "dd MMM"
            const val GENERAL_FORMAT = "MM/dd/yyyy"

        }
    }

    interface SharedPref {
        companion object {
            /**
             * Changing this name points the app at a different preferences file, so values stored
             * earlier are no longer found.
             */
            val PREF_FILE = "2131951653"
        }


    }

    interface IntentFilters {
        companion object {
            /**
             * Action strings are prefixed with the package name; senders and receivers must use
             * the same action for a broadcast to be delivered.
             */
            const val SHOW_SHARE_APP_DIALOG = "com.prinovan.SHOW_SHARE_APP_DIALOG"
            const val SHOW_COIN_BADGES_DIALOG = "com.prinovan.SHOW_COIN_BADGES_DIALOG"
        }
    }

    interface INTENT_CONST {

        companion object {

            /**
             * These codes (1 to 7 and 11 to 14) are all distinct within this group, so
             * onActivityResult and the permission callback can branch on them.
             */
            const val READEXTERNERSTORAGEINTENTPERMISSION = 1
            const val WRITEEXTERNERSTORAGEINTENTPERMISSION = 2
            const val INTENTCAMERAPERMISSION = 3
            const val WRITEEXTERNERSTORAGEINTENTPERMISSIONCAMERA = 4


            const val GALLERY_INTENT = 5
            const val CAMERA_INTENT = 6
            const val PURCHASE_SCREEN_INTENT = 7
            const val ADDRESS_RESULT_CODE = 12

            const val AUTOCOMPLETE_REQUEST_CODE = 13

            const val PERMISSIONS_REQUEST_ACCESS_LOCATION = 14


            /**
             * Keys for Intent extras rather than request codes, so they are Strings, unlike the
             * Int codes above.
             */
            const val LOG_PERIOD="LOG_PERIOD"
            const val RESPONSE_DASHBOARD="RESPONSE_DASHBOARD"

            const val SYMPTOMS_DATE="SYMPTOMS_DATE"
            const val RESPONSE_USER_INFO = "RESPONSE_USER_INFO"

            const val PERMISSION_SETTING_INTENT = 11
        }
    }

    interface ACTIIVTY_RESULT_CODE {

        companion object {

            /**
             * Five-digit values keep these apart from the smaller request codes used elsewhere in
             * this interface.
             */
            const val LOGIN_CODE = 10001
            const val GOOGLE_SIGN_IN = 10002
            const val FACEBOOK_SIGN_IN = 10003
        }
    }



    companion object {
        /**
         * A nullable global that starts as null; any reader has to handle null until something
         * assigns it.
         */
        var ss: String?=null

        const val DEFAULT_LANGUAGE_CODE = "en"
        /**
         * Process-wide chat position state starting at 0 and empty strings; it is shared by every
         * screen that reads or writes it and is lost when the process ends.
         */
        var LAST_SEEN_MSG_ID = 0
        var LAST_MESSAGE_POSITION = 0

        var LAST_MESSAGE_ID = ""
        var LAST_ROOMID_ID = ""

        const val RC_SIGN_IN = 7
        /**
         * Evaluated once, on first access to this companion; if the external storage root is
         * /storage/emulated/0, the value is "/storage/emulated/0/EventMeetUp".
         */
        val APP_IMAGE_FOLDER = Environment.getExternalStorageDirectory().toString() + "/EventMeetUp"
        /**
         * Declared as a Long, so it can be passed to Long-typed parameters without conversion.
         */
        val DURATION = 1000L

    }
}
