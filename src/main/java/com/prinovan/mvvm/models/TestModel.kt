/*
 * Mutable record of two badge texts, a badge image Uri and a key.
 */
package com.prinovan.mvvm.models

import android.net.Uri

class TestModel(
    var badges_text_coin: String,
    var badges_img: Uri,
    var badges_text_: String,
    var key: String
)
