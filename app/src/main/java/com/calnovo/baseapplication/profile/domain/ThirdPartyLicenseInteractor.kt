package com.calnovo.baseapplication.profile.domain

import android.app.Application
import com.essentialgroom.R
import com.google.gson.Gson
import license.ThirdPartyLicense
import javax.inject.Inject

/** The licences of the libraries that ship with the app (res/raw/third_party_licenses.json). */
class ThirdPartyLicenseInteractor @Inject constructor(private val application: Application) {
    fun getThirdPartyLicences() = application.resources.openRawResource(R.raw.third_party_licenses).reader().use {
        Gson().fromJson(it, Array<ThirdPartyLicense>::class.java).toCollection(ArrayList())
    }
}
