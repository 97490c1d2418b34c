/*
 * Hosts the bottom-navigation tabs. Each selection builds a fresh fragment for that tab and swaps
 * it into the content container. An item with no mapped fragment is refused.
 */
package com.calnovo.baseapplication

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.profile.presentation.view.ProfileFragment
import com.essentialgroom.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

/** The launcher: the shop and the profile, one tab each. */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        // Returning false from showTab keeps the navigation from marking an unmapped item as
        // selected.
        navigation.setOnItemSelectedListener { item -> showTab(item.itemId) }
        // This runs only on a first start. After recreation the fragment manager restores the
        // shown tab itself, and replacing it here would discard that fragment.
        if (savedInstanceState == null) showTab(navigation.selectedItemId)
    }

    private fun showTab(itemId: Int): Boolean {
        val fragment = tabFragment(itemId) ?: return false
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        return true
    }

    private fun tabFragment(itemId: Int): Fragment? = when (itemId) {
        R.id.navigation_shop -> StorefrontFragment()
        R.id.navigation_profile -> ProfileFragment()
        else -> null
    }
}
