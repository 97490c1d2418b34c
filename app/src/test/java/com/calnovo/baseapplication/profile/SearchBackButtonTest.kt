/*
 * Checks that the search back arrow, set directly as the rule's content, exposes itself to
 * accessibility as an image whose content description is the SDK's back-button string.
 */
package com.calnovo.baseapplication.profile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import com.calnovo.baseapplication.profile.presentation.view.SearchBackButtonComposables
import com.calnovo.sdk.R as SdkR
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchBackButtonTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun backArrowIsAnImageWithItsSpokenDescription() {
        rule.setContent { SearchBackButtonComposables.backArrowIcon() }

        // The description comes from the SDK's resources rather than a literal, so a reworded
        // string still matches; the node must also carry Role.Image.
        val description = RuntimeEnvironment.getApplication().getString(SdkR.string.a11y_back_button_search)
        rule.onNodeWithContentDescription(description)
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
    }
}
