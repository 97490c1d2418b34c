/*
 * Declares the callback a view implements to receive third-party licenses for display.
 */
package com.calnovo.baseapplication.profile.presentation.view

import java.util.ArrayList
import license.ThirdPartyLicense

interface ThirdPartyLicenseView {
    fun showThirdPartyLicense(licenses: ArrayList<ThirdPartyLicense>)
}
