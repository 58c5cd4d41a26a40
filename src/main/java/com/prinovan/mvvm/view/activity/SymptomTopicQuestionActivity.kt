/*
 * Displays the activity_symptom_topic_question layout and reads no intent extras and sets no
 * listeners.
 */
package com.prinovan.mvvm.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prinovan.R

class SymptomTopicQuestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symptom_topic_question)
    }
}
