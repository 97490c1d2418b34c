package com.calnovo.baseapplication.profile.presentation.view

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/** Base of ProfileComposeFragment: a Hilt fragment, so its screen's view model comes from the graph. */
@AndroidEntryPoint(Fragment::class)
open class ProfileBaseFragment : Hilt_ProfileBaseFragment()
