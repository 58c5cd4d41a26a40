/*
 * Callback with one method per media source, either gallery or camera.
 */
package com.prinovan.mvvm.models.listner

interface ChooseMediaListener {
    fun onGalleryChoose()
    fun onCameraChoose()
}
