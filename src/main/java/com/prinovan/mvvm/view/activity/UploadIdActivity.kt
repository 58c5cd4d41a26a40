/*
 * Only shows the upload-id layout. It holds no logic, listeners or state.
 */
package com.prinovan.mvvm.view.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.prinovan.R

class UploadIdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_id)
    }
}
