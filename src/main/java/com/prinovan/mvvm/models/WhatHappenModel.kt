/*
 * Mutable pair of question text and answer text, both non-null Strings.
 */
package com.prinovan.mvvm.models

class WhatHappenModel(
    var que: String,
    var ans: String
)
