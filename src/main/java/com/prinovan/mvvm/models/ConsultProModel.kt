/*
 * Mutable holder pairing an image Uri with a problem description text.
 */
package com.prinovan.mvvm.models

import android.net.Uri

class ConsultProModel(var img: Uri, var problem: String)
