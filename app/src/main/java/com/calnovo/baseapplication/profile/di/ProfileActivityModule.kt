package com.calnovo.baseapplication.profile.di

import android.app.Activity
import com.calnovo.baseapplication.profile.presentation.view.ThirdPartyLicenseView
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** The licence list is shown by the activity that asks for it (ProfileActivity). */
@Module
@InstallIn(ActivityComponent::class)
object ProfileActivityModule {
    @Provides
    fun provideThirdPartyLicenseView(activity: Activity) = activity as ThirdPartyLicenseView
}
