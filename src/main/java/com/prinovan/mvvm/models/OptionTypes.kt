/*
 * Enum giving each option kind a fixed string in its type property.
 */
package com.prinovan.mvvm.models

enum class OptionTypes(val type: String) {
    SINGLE_OPTION("option"), MULTIPLE_OPTION("multi select"), SPINNER("spinner_h"), INTRODUCTION("Intro");

}
