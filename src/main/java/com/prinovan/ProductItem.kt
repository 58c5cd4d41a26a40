/*
 * Product record with mutable text fields, an Int image value, price and currency strings, and a
 * list of image paths.
 */
package com.prinovan

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization writes the whole object, including imagesPath.
 */
data class ProductItem(
    val id: String,
    val image: Int,
    var name: String?,
    var brief: String?,
    var shortDesc: String?,
    var desc: String?,
    val price: String,
    val currency: String,
    var usage: String,
    val imagesPath: ArrayList<String>
) : Serializable {
}
