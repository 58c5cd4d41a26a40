/*
 * Describes a country by ISO code and name; its phone code and flag can be changed after creation.
 */
package com.prinovan

data class CountryModel(
    val iso: String,
    val countryName: String,
    var phoneCode: String,
    var countryFlag: String

)
