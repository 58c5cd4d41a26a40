/*
 * Collects a nickname and a birth date of someone at least 18 for the logged-in user's profile,
 * then hands the result to the hosting activity. onCreateView wires every field to onClick, reads
 * the optional NAME and DOB arguments and builds a spinner date picker, which setData may rebuild
 * around a stored date. Picking a date writes dateOfBirth as dd/MM/yyyy and spreads its digits
 * over six text views. Confirm runs isValidated, writes the values into the user data and
 * preferences, and then calls the host through FragmentCallback; dateOfBirth is the state those
 * steps share.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.FragmentProfileOneBinding
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.utils.Utility
import com.google.android.material.snackbar.Snackbar
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar

/**
 * [ProfileFragmentOne] inflates the fragment_profile_one layout and
 * handles its interaction events.
 */
class ProfileFragmentOne : Fragment(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Set in onAttach and used by the confirm and back clicks to report to the host.
     */
    private var mCallback: FragmentCallback? = null
    /**
     * Today's year, zero-based month and day, taken in onCreateView; both picker builds use them
     * as the latest date that can be picked.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var day: Int? = null
    private var nickName: String? = null
    private var dob: String? = null
    private var calendar: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentCallback, or this cast throws a
        // ClassCastException.
        mCallback = context as FragmentCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileOneBinding.inflate(inflater, container, false).apply {
            txtDate1.setOnClickListener(this@ProfileFragmentOne)
            txtDate2.setOnClickListener(this@ProfileFragmentOne)
            txtMonth1.setOnClickListener(this@ProfileFragmentOne)
            txtMonth2.setOnClickListener(this@ProfileFragmentOne)
            txtYear1.setOnClickListener(this@ProfileFragmentOne)
            txtYear2.setOnClickListener(this@ProfileFragmentOne)
            imgCalendar.setOnClickListener(this@ProfileFragmentOne)
            txtConfirm.setOnClickListener(this@ProfileFragmentOne)
            imgBack.setOnClickListener(this@ProfileFragmentOne)
        }

        // Both arguments are null when the fragment comes from newInstance, which supplies an
        // empty Bundle.
        nickName = arguments?.getString("NAME")
        dob = arguments?.getString("DOB")
        // Initialize the date picker dialog. Will be shared by multiple
        // date fields.
        calendar = Calendar.getInstance()
        year = calendar?.get(Calendar.YEAR)
        month = calendar?.get(Calendar.MONTH)
        day = calendar?.get(Calendar.DAY_OF_MONTH)

        // The default date is today, and the range runs from the first day of 1950 up to today.
        datePickerDialog = SpinnerDatePickerDialogBuilder()
            .context(requireContext())
            .callback(this)
            .spinnerTheme(R.style.DatePickerStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(year!!, month!!, day!!)
            .minDate(1950, 0, 1)
            .maxDate(year!!, month!!, day!!)
            .build()
        // Runs after the default dialog is built so a stored birth date becomes its default date
        setData()
        return binding.root
    }

    /**
     * Assigned in onCreateView before setData runs, and setData reads it.
     */
    private lateinit var binding: FragmentProfileOneBinding
    /**
     * Stays empty until setData or onDateSet fills it; isValidated rejects anything that is not
     * ten characters long.
     */
    private var dateOfBirth = ""

    private fun setData() {
        if (nickName != null) {
            binding.etNickName.setText(nickName)
        }
        // The DOB argument must be a ten-character dd/MM/yyyy string, or the substring and split
        // calls below fail.
        if (dob != null) {
            dateOfBirth = dob.toString()
            binding.txtDate1.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(0, 1))
            binding.txtDate2.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(1, 2))
            binding.txtMonth1.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(3, 4))
            binding.txtMonth2.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(4, 5))
            // Only the last two year digits are shown, so with "07/03/1995" the six views read 0,
            // 7, 0, 3, 9 and 5.
            binding.txtYear1.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(8, 9))
            binding.txtYear2.text =
                Editable.Factory.getInstance().newEditable(dateOfBirth.substring(9, 10))
            val mSeparator = "/"
            val ar = dateOfBirth.split(mSeparator)
            // Replaces the dialog built in onCreateView so it opens on the stored date; ar[1] - 1
            // turns the one-based month into the picker's zero-based month.
            datePickerDialog = SpinnerDatePickerDialogBuilder()
                .context(requireContext())
                .callback(this)
                .spinnerTheme(R.style.DatePickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(ar[2].toInt(), ar[1].toInt() - 1, ar[0].toInt())
                .minDate(1950, 0, 1)
                .maxDate(year!!, month!!, day!!)
                .build()
        }
    }


    /**
     * Checks that the nickname is not blank, that a full dd/MM/yyyy date is set and that the user
     * is at least 18, and shows a toast for the first check that fails.
     */
    private fun isValidated(): Boolean {
        val nickName = requireView().findViewById<EditText>(R.id.etNickName).text.toString()
        if (TextUtils.isEmpty(nickName.trim())) {
            showToast(getString(R.string.label_enter_nickname))
            requireView().findViewById<EditText>(R.id.etNickName).requestFocus()
            return false
        }
        if (dateOfBirth.length != 10) {
            showToast(getString(R.string.label_enter_birthdate))
            return false
        }

        val mSeparator = "/"
        val ar = dateOfBirth.split(mSeparator)

        var difDay: Int = 0
        var difMon: Int = 0
        var difYear: Int = 0

        // The age check compares year, then month, then day with today; a birth date exactly 18
        // years ago to the day passes.
        val cal: Calendar = Calendar.getInstance()
        // Date is stored as dd/MM/yyyy
        var bDay = ar[0].toInt()
        // Difference between today's day of month and the birth day
        difDay = cal.get(Calendar.DAY_OF_MONTH) - bDay

        var bMont = ar[1].toInt()
        // Difference between the months; Calendar months are zero-based, so add 1
        difMon = (cal.get(Calendar.MONTH) + 1) - bMont;


        var bYear = ar[2].toInt()
        difYear = (cal.get(Calendar.YEAR)) - bYear
        // The user must be at least 18 years old
        if (difYear - 18 < 0) {
            showToast("You must be above 18 years old")
            return false
        } else if ((difYear - 18) == 0 && difMon < 0) {
            showToast("You must be above 18 years old")
            return false
        } else if ((difYear - 18) == 0 && difMon == 0 && difDay < 0) {
            showToast("You must be above 18 years old")
            return false
        }


        return true
    }

    /**
     * Shows a long snackbar on the view with id content.
     */
    fun showError(message: String) {
        val root: View = requireView().findViewById(R.id.content)
        Utility.showSnackBar(root, message, Snackbar.LENGTH_LONG, true)
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }


    companion object {
        @JvmStatic
        fun newInstance() = ProfileFragmentOne().apply {
            arguments = Bundle()
        }
    }

    /**
     * The six date digit views and the calendar icon all open the same dialog, so a date can only
     * be entered through the picker.
     */
    override fun onClick(v: View?) {
        if (v == getView()?.findViewById(R.id.imgCalendar)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtDate1)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtDate2)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtMonth1)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtMonth2)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtYear1)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtYear2)) {
            datePickerDialog?.show()
        } else if (v == getView()?.findViewById(R.id.txtConfirm)) {
            if (isValidated()) {
                // The update happens only when a user is logged in; otherwise getData stays null
                // and the callback still receives null.
                val getData = PinkyPromiseApp.getLoggedInUser()?.userdata
                getData?.apply {
                    username = requireView().findViewById<EditText>(
                        R.id.etNickName
                    ).text.toString()
                    dob = dateOfBirth
                }

                // The same nickname and date are saved in preferences, whether or not a logged-in
                // user was found.
                PinkyPromiseApp.Companion.preferencePutString(
                    "USER_NICKNAME",
                    requireView().findViewById<EditText>(
                        R.id.etNickName
                    ).text.toString()
                )
                PinkyPromiseApp.Companion.preferencePutString("USER_DOB", dateOfBirth)
                // The false argument is passed to the host as isFinish.
                mCallback!!.onClickConfirmButton(false, getData)
            }
        } else if (v == getView()?.findViewById(R.id.imgBack)) {
            mCallback!!.onClickBackButton(false,this)
        }
    }

    /**
     * Receives the date chosen in the dialog; monthOfYear is zero-based, so 1 is added before
     * padding.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Store the selected date as dd/MM/yyyy and show it digit by digit
        val date: String = String.format("%02d", dayOfMonth)
        val month: String = String.format("%02d", monthOfYear + 1)
        // Day and month are padded to two digits, and the year is at least 1950 because of
        // minDate, so the string always has ten characters, as isValidated requires.
        dateOfBirth = "$date/$month/$year";
        requireView().findViewById<TextView>(R.id.txtDate1).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(0, 1))
        requireView().findViewById<TextView>(R.id.txtDate2).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(1, 2))
        requireView().findViewById<TextView>(R.id.txtMonth1).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(3, 4))
        requireView().findViewById<TextView>(R.id.txtMonth2).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(4, 5))
        requireView().findViewById<TextView>(R.id.txtYear1).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(8, 9))
        requireView().findViewById<TextView>(R.id.txtYear2).text =
            Editable.Factory.getInstance().newEditable(dateOfBirth.substring(9, 10))
    }

    /**
     * Implemented by the host activity: confirm passes the updated user data, and back passes this
     * fragment.
     */
    interface FragmentCallback {
        fun onClickConfirmButton(isFinish: Boolean, user: Userdata?)
        fun onClickBackButton(isFinish: Boolean, fragment: Fragment)
    }
}
