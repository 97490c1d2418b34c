package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.composeView

/**
 * A fragment that shows its content as a Compose view.
 */
class ProfileComposeFragment() : ProfileBaseFragment() {
    /**
     * Builds the view in code, so inflater, container and savedInstanceState go unused;
     * ProfileComposables supplies the content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView(content = ProfileComposables.screen)
    }
}
