/*
 * Declares presenter operations for loading third-party library licenses, cancelling a given task,
 * and cleaning up in onDestroy.
 */
package com.calnovo.baseapplication.profile.presentation.view

import com.calnovo.core.presentation.presenter.BasePresenter
import task.CancellableTask

interface ThirdPartyLicensesPresenter : BasePresenter {
    fun getThirdPartyLibrariesLicense()

    fun cancelTask(task: CancellableTask)

    override fun onDestroy()
}
