/*
 * Records symptoms for a single date. It reads the date from the launching intent and shows it,
 * then asks PeriodTrackerService for that date's section texts and already tracked codes. The
 * reply fills four SymptomsModel lists (flow, sex, vaginal discharge and other symptoms), and each
 * list is shown in its own four-column grid through a SymptomsAdapter whose click listener applies
 * either single-choice or toggle selection. Save gathers the selected codes from all four adapters
 * and posts them with the user id and date. On success it reloads, so the grids show the stored
 * state.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getSymptomsDataRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.SymptomsModel
import com.prinovan.mvvm.models.response.GetSymptomsDataResponse
import com.prinovan.mvvm.models.response.PeriodBaseResponse
import com.prinovan.mvvm.view.adapter.SymptomsAdapter
import com.prinovan.trackSymptomsDataRequest
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.webservice.PeriodTrackerService
import com.prinovan.webservice.ResponseListener
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Listens for clicks on its own back, cancel and save views, which setUpData wires to it.
 */
class TrackSymptomsActivity : BaseActivity(), View.OnClickListener {

    private val today: LocalDate = LocalDate.now()
    /**
     * Codes the server reports as already tracked for the date; a load replaces this list only
     * when the reply carries one.
     */
    private lateinit var trackedSymptoms: ArrayList<String>
    /**
     * Long form for the month heading, for example day 5 gives "5", then the month name in the
     * default locale, then the year.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
    /**
     * Pattern the SYMPTOMS_DATE extra must follow, since setUpData parses it with this formatter.
     */
    var formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Raw date string from the intent, passed unchanged into both the load and the save request.
     */
    private var symptomsDate: String? = null
    private var responseGetSymptomsData: GetSymptomsDataResponse.Data? = null
    /**
     * Option lists created empty in init and never reassigned, which the !! reads below depend on;
     * each successful load clears and refills them.
     */
    private var flowList: ArrayList<SymptomsModel>? = null
    private var vgList: ArrayList<SymptomsModel>? = null
    private var otherSymptomsList: ArrayList<SymptomsModel>? = null
    private var sexList: ArrayList<SymptomsModel>? = null
    /**
     * Adapters stay null until the first successful load builds them; the save handler returns
     * early while any is still null.
     */
    private var symptomsAdapterFlow: SymptomsAdapter? = null
    private var symptomsAdapterSex: SymptomsAdapter? = null
    private var symptomsAdapterVG: SymptomsAdapter? = null
    private var symptomsAdapterOS: SymptomsAdapter? = null
    /**
     * Codes sent on save, rebuilt from scratch on each save in the order flow, sex, discharge,
     * other.
     */
    private lateinit var opt_select_oid: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_symptoms)
        init()

    }

    /**
     * The lists must exist before getsymptomsData fills them, and symptomsDate must be read before
     * setUpData parses it.
     */
    fun init() {
        flowList = ArrayList()
        sexList = ArrayList()
        vgList = ArrayList()
        otherSymptomsList = ArrayList()
        trackedSymptoms = ArrayList()
        // The launching screen must supply this extra as yyyy-MM-dd; setUpData parses it straight
        // away.
        symptomsDate = intent.getStringExtra("SYMPTOMS_DATE")
        setUpData()
        getsymptomsData()
    }

    override fun viewActivity(): Activity {
        return this
    }


    /**
     * Builds a fresh adapter for each of the four grids from the lists' current contents and
     * selection marks. It is called only after a successful load, and each call replaces the
     * adapters from the previous load.
     */
    private fun setUpRecyclerData(){
        // Each grid gets its own GridLayoutManager because one manager can be attached to only one
        // RecyclerView at a time.
        var gridManagerFlow:GridLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        var gridManagerSex:GridLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        var gridManagerVG:GridLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        var gridManagerOS:GridLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        // Flow allows a single choice
        symptomsAdapterFlow = SymptomsAdapter(flowList!!, this, object : SymptomsAdapter.OnSymptomSelectedListener {
            override fun onClick(position: Int) {
                // Clears every mark, then sets the clicked one. With items 0 and 2 marked,
                // clicking 1 leaves only 1 marked, and clicking an already marked item keeps it
                // marked.
                symptomsAdapterFlow!!.data?.forEach { it.isSelected = false }
                symptomsAdapterFlow!!.data!![position].isSelected = true
                symptomsAdapterFlow!!.notifyDataSetChanged()
            }
        })

        // Activity.runOnUiThread runs the block at once when already on the main thread, as it is
        // when called from the load callback; setting the adapter here replaces any earlier one.
        runOnUiThread {
            findViewById<RecyclerView>(R.id.rvFlow)?.adapter = symptomsAdapterFlow
            symptomsAdapterFlow!!.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rvFlow).layoutManager = gridManagerFlow
        }

        // Sex allows a single choice
        symptomsAdapterSex = SymptomsAdapter(sexList!!, this, object : SymptomsAdapter.OnSymptomSelectedListener {
            override fun onClick(position: Int) {
                symptomsAdapterSex!!.data?.forEach { it.isSelected = false }
                symptomsAdapterSex!!.data!![position].isSelected = true
                symptomsAdapterSex!!.notifyDataSetChanged()
            }
        })
        runOnUiThread {
            findViewById<RecyclerView>(R.id.rvSex)?.adapter = symptomsAdapterSex
            symptomsAdapterSex!!.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rvSex).layoutManager = gridManagerSex
        }

        // Vaginal discharge allows several choices, each click toggles
        symptomsAdapterVG = SymptomsAdapter(vgList!!, this, object : SymptomsAdapter.OnSymptomSelectedListener {
            override fun onClick(position: Int) {
                // Flips only the clicked item, so several items can be marked: clicking 2 twice
                // leaves it unmarked, and other items are untouched.
                if(symptomsAdapterVG!!.data!![position].isSelected){
                    symptomsAdapterVG!!.data!![position].isSelected = false
                }
                else{
                    symptomsAdapterVG!!.data!![position].isSelected = true
                }

                symptomsAdapterVG!!.notifyDataSetChanged()
            }
        })
        runOnUiThread {
            findViewById<RecyclerView>(R.id.rvVaginalDischarge)?.adapter = symptomsAdapterVG
            symptomsAdapterVG!!.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rvVaginalDischarge).layoutManager = gridManagerVG
        }

        // Other symptoms allow several choices, each click toggles
        symptomsAdapterOS = SymptomsAdapter(otherSymptomsList!!, this, object : SymptomsAdapter.OnSymptomSelectedListener {
            override fun onClick(position: Int) {
                if(symptomsAdapterOS!!.data!![position].isSelected){
                    symptomsAdapterOS!!.data!![position].isSelected = false
                }
                else{
                    symptomsAdapterOS!!.data!![position].isSelected = true
                }
                symptomsAdapterOS!!.notifyDataSetChanged()
            }
        })
        runOnUiThread {
            findViewById<RecyclerView>(R.id.rvOtherSymptoms)?.adapter = symptomsAdapterOS
            symptomsAdapterOS!!.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rvOtherSymptoms).layoutManager = gridManagerOS
        }

    }


    /**
     * Loads the texts and tracked codes for symptomsDate and rebuilds the four lists and grids. It
     * runs at start and again after each successful save. While offline it sends nothing and
     * leaves the lists and grids unchanged.
     */
    private fun  getsymptomsData(){

        if(ConnectivityReceiver.isNetworkConnected(this)){
            // Requires a logged-in user with an id; the language value is passed as is and may be
            // null.
            val getSymptomsDataRequest = getSymptomsDataRequest(PinkyPromiseApp.loggedInUser?.userdata?.id!!,symptomsDate.toString(),PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage)
            showProgress()
            PeriodTrackerService.getSymptomsData(getSymptomsDataRequest,object : ResponseListener<GetSymptomsDataResponse>{
                override fun onSuccess(dataWrapper: GetSymptomsDataResponse) {
                    // Only success == true is treated as a result; false or null goes to the
                    // failure branch.
                    if(dataWrapper.success == true){
                        hideProgress()
                        responseGetSymptomsData = dataWrapper.data
                        // The list changes, text updates and adapter building all happen inside
                        // this block, so they run on the main thread.
                        runOnUiThread {
                            // All four lists are emptied once the new data has arrived, so the
                            // reload after a save does not add a second copy of each item.
                            flowList!!.clear()
                            sexList!!.clear()
                            vgList!!.clear()
                            otherSymptomsList!!.clear()
                            // The tid of each outer entry chooses the section, and each
                            // sub-entry's code chooses its icon. Items take their label and code
                            // from the server, start unmarked and keep the server's order. A
                            // sub-entry with a code not listed here is skipped, so its section
                            // shows fewer items.
                            dataWrapper.appTexts!!.forEach{_outer->
                                if (_outer.tid == 8){
                                    findViewById<TextView>(R.id.exFlow).text = _outer.text
                                    _outer.subTexts!!.forEach {_inner->
                                        if(_inner.code == "FL_LIT")
                                            // The icon is referenced as an android.resource URI
                                            // built from this app's package name and the
                                            // drawable's resource id.
                                            flowList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_light_flow}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "FL_MED")
                                            flowList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_medium_flow}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "FL_HVY")
                                            flowList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_heavy_flow}"),_inner.name!!, false,_inner.code!!))

                                    }
                                }
                                else if(_outer.tid == 9){
                                    findViewById<TextView>(R.id.exSex).text = _outer.text
                                    _outer.subTexts!!.forEach {_inner->
                                        if(_inner.code == "SX_PR")
                                            sexList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_sex_protected}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "SX_UNPR")
                                            sexList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_sex_unprotected}"),_inner.name!!, false,_inner.code!!))
                                    }
                                }
                                else if(_outer.tid == 10){
                                    findViewById<TextView>(R.id.exVaginalDischarge).text = _outer.text
                                    _outer.subTexts!!.forEach {_inner->
                                        if(_inner.code == "VD_CLR")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_clear}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_WHT")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_white}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_YLW")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_yellow}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_GRN")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.iv_vg_green}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_STK")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_sticky}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_CLM")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_clumpy}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "VD_BLD")
                                            vgList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_vg_bloody}"),_inner.name!!, false,_inner.code!!))
                                    }
                                }
                                else if(_outer.tid == 11){
                                    findViewById<TextView>(R.id.exOtherSymptoms).text = _outer.text
                                    _outer.subTexts!!.forEach {_inner->
                                        if(_inner.code == "OS_SAC")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_stomachache}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "OS_HAC")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_headache}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "OS_BAC")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_backache}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "OS_MSW")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_moodswing}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "OS_TNBR")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_tenderbreast}"),_inner.name!!, false,_inner.code!!))
                                        else if(_inner.code == "OS_NAU")
                                            otherSymptomsList!!.add(SymptomsModel(Uri.parse("android.resource://$packageName/${R.drawable.ic_os_nausea}"),_inner.name!!, false, _inner.code!!))
                                    }
                                }
                                else if(_outer.tid == 7){
                                    // This entry only sets the screen heading; it adds no items.
                                    findViewById<TextView>(R.id.exTrackSymptoms).text = _outer.text
                                }
                            }

                            // Mark the symptoms already tracked for this date as selected
                            if(responseGetSymptomsData!!.trackedSymptoms != null){
                                trackedSymptoms = responseGetSymptomsData?.trackedSymptoms!!
                                trackedSymptoms.forEach {
                                    val code = it
                                    for(i in flowList!!.indices){
                                        if(code == flowList!![i].symptomCode)
                                            flowList!![i].isSelected = true
                                    }
                                    for(i in sexList!!.indices){
                                        if(code == sexList!![i].symptomCode)
                                            sexList!![i].isSelected = true
                                    }
                                    for(i in vgList!!.indices){
                                        if(code == vgList!![i].symptomCode)
                                            vgList!![i].isSelected = true
                                    }
                                    for(i in otherSymptomsList!!.indices){
                                        if(code == otherSymptomsList!![i].symptomCode)
                                            otherSymptomsList!![i].isSelected = true
                                    }
                                }

                                // Adapters are built only after the marks are set, so the grids
                                // open with the stored choices selected.
                                setUpRecyclerData()

                            }else{
                                setUpRecyclerData()
                            }
                        }
                    }else{
                        // On failure the progress indicator is hidden and the lists and grids are
                        // left as they were.
                        showToast("Unable to track symptom data, try later")
                        hideProgress()
                    }

                }

                override fun onError(error: APIError?) {
                    showToast("Unable to track symptom data")
                    hideProgress()
                }

            })
        }else{
            // Offline, no request is made and the lists keep their current contents.
            showToast(getString(R.string.no_internet_message))
        }

    }


    /**
     * Wires the three click targets and shows the date: the day number in tvTodayDate and the long
     * form in exMonthText.
     */
    private fun setUpData(){
        findViewById<RelativeLayout>(R.id.relaBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSave).setOnClickListener(this)

        opt_select_oid = ArrayList()
        // Parsing needs a yyyy-MM-dd string; for a fifth day of a month, tvTodayDate shows "5"
        // because dayOfMonth has no leading zero.
        val date = LocalDate.parse(symptomsDate,formatter)
        findViewById<TextView>(R.id.tvTodayDate).text = date.dayOfMonth.toString()
        findViewById<TextView>(R.id.exMonthText).text = dateFormatter.format(date)



    }

    /**
     * Only save, cancel and the back layout are handled; any other view id does nothing.
     */
    override fun onClick(v: View?) {

        when(v!!.id){
            R.id.tvSave -> {
                opt_select_oid.clear()
                // Reads the selection from the adapters rather than from the fields. If any
                // adapter or its data is still null, as before the first successful load, the
                // click is ignored and nothing is sent.
                val flowList = symptomsAdapterFlow?.data ?: return
                val sexList = symptomsAdapterSex?.data ?: return
                val vgList = symptomsAdapterVG?.data ?: return
                val otherSymptomsList = symptomsAdapterOS?.data ?: return

                // Codes are appended section by section; a medium flow and a headache give FL_MED
                // then OS_HAC, and with nothing marked the list stays empty.
                flowList.forEach {
                    if (it.isSelected)
                        opt_select_oid.add(it.symptomCode)
                }
                sexList.forEach {
                    if (it.isSelected)
                        opt_select_oid.add(it.symptomCode) }
                vgList.forEach {
                    if (it.isSelected)
                        opt_select_oid.add(it.symptomCode) }
                otherSymptomsList.forEach {
                    if (it.isSelected)
                        opt_select_oid.add(it.symptomCode) }
                trackSymptomData()
            }
            // Both cancel and the back layout leave without saving.
            R.id.tvCancel, R.id.relaBack -> {
                onBackPressed()
            }
        }
    }


    /**
     * Posts the whole current selection, possibly an empty list, for the user and date. A
     * successful save starts a reload, and while offline nothing is sent.
     */
    private fun trackSymptomData (){
        if(ConnectivityReceiver.isNetworkConnected(this)){
            val trackSymptomsDataRequest = trackSymptomsDataRequest(opt_select_oid,PinkyPromiseApp.loggedInUser?.userdata?.id!!,symptomsDate)
            showProgress()
            PeriodTrackerService.trackSymptomsData(trackSymptomsDataRequest,object : ResponseListener<PeriodBaseResponse>{
                override fun onSuccess(dataWrapper: PeriodBaseResponse) {
                    if(dataWrapper.success == true){
                        hideProgress()
                        showToast("Symptoms updated")
                        // The reload rebuilds the lists and adapters from the server reply, so the
                        // marks shown afterwards are the stored ones; it shows its own progress
                        // indicator after this one is hidden.
                        getsymptomsData()
                    }else{
                        showToast("Unable to track symptom data, try later")
                        hideProgress()
                    }
                }

                override fun onError(error: APIError?) {
                    showToast("Unable to track symptom data")
                    hideProgress()
                }

            })
        }else{
            // The unsaved selection stays on screen, so save can be pressed again once connected.
            showToast(getString(R.string.no_internet_message))
        }
    }

}
