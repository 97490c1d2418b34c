package com.calnovo.baseapplication.profile.presentation.view

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/** Base of the profile's fragments: a Hilt fragment, so their screens' view models come from the graph. */
@AndroidEntryPoint(Fragment::class)
open class ProfileBaseFragment : Hilt_ProfileBaseFragment()
