/*
 * Holds a language's name, code and selection flag; its var fields can be changed in place.
 */
package com.prinovan

data class Language (
    var name: String?,
    var isSelected: Boolean?,
    var code: String?
)
