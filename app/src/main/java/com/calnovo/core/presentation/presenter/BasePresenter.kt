/*
 * A presenter's single lifecycle hook, called when its screen is destroyed.
 */
package com.calnovo.core.presentation.presenter

interface BasePresenter {
    fun onDestroy()
}
