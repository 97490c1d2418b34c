/*
 * Shows the profile screen in a Hilt-injected fragment and turns the view model's navigation
 * stream into activity launches. Every launched activity returns through onActivityResult, which
 * reloads the profile. Each resume records a screen view.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calnovo.baseapplication.profile.presentation.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.composeView
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    private val viewModel: ProfileViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request and result codes are ignored, so even a cancelled activity triggers a
        // refresh.
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        ProfileScreen(viewModel)
    }

    /**
     * Opens what the rows ask for, for a result, so that onActivityResult refreshes the profile.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop runs in the view's lifecycle scope, so intents are taken and launched only
            // while the fragment has a view.
            for (intent in viewModel.navigation) startActivityForResult(intent, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from activities started by the navigation
        // loop.
        viewModel.trackProfileScreen()
    }

    fun refresh() {
        viewModel.refresh()
    }

}
