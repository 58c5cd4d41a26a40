/*
 * Mutable symptom entry holding an image Uri, a name, a code and a selection flag.
 */
package com.prinovan.mvvm.models

import android.net.Uri

class SymptomsModel(
    var symptomImg: Uri,
    var symptomName: String,
    var isSelected: Boolean,
    var symptomCode: String,
)
