/*
 * Holds a postal address that Gson maps to and from JSON using the capitalized keys in each
 * SerializedName; only the second address line may be null.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class Address (

    @SerializedName("Name"        ) val name       : String,
    @SerializedName("Address1"    ) val address1   : String,
    @SerializedName("Address2"    ) val address2   : String?,
    @SerializedName("City"        ) val city       : String,
    @SerializedName("State"       ) val state      : String,
    @SerializedName("PostalCode"  ) val postalCode : Long,
    @SerializedName("Country"     ) val country    : String,
    @SerializedName("CountryCode" ) val countryCode: String
)
