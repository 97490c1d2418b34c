/*
 * Presenter for the third-party licenses screen: it requests licence data from
 * ThirdPartyLicenseInteractor through runTask on the injected dispatchers and passes the result to
 * ThirdPartyLicenseView.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import com.calnovo.baseapplication.profile.domain.ThirdPartyLicenseInteractor
import com.calnovo.baseapplication.profile.presentation.view.ThirdPartyLicenseView
import com.calnovo.baseapplication.profile.presentation.view.ThirdPartyLicensesPresenter
import com.calnovo.core.presentation.presenter.CorePresenter
import coroutines.CoroutineDispatchers
import javax.inject.Inject

class ThirdPartyLicensePresenter @Inject constructor(
    private val view: ThirdPartyLicenseView,
    private val thirdPartyLicenseInteractor: ThirdPartyLicenseInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
) : CorePresenter(), ThirdPartyLicensesPresenter {

    /**
     * Nothing is cached here, so each call starts a new load and, on success, shows the data
     * again.
     */
    override fun getThirdPartyLibrariesLicense() {
        runTask(
            task = thirdPartyLicenseInteractor::getThirdPartyLicences,
            onSuccess = { view.showThirdPartyLicense(it) },
            dispatchers = coroutineDispatchers,
        )
    }
}
