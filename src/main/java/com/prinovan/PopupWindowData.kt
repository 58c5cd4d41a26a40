/*
 * Holds one selectable option: nullable identifier, display label and mutable selection flag.
 */
package com.prinovan

data class PopupWindowData(
    val id: String?,
    val displayName: String?,
    var isSelected: Boolean?,
)
