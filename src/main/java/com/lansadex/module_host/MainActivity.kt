/*
 * Two tab views switch a single container between the two fragments, and the tapped tab is marked
 * selected.
 */
package com.lansadex.module_host

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lansadex.module_crosshair.CrossHairFragment

/**
 * The launcher: the crosshair home (准星) and the settings screen (设置) as two tabs.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var tabs: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tab_cross_hair), findViewById(R.id.tab_setting))
        tabs[0].setOnClickListener { show(0, CrossHairFragment()) }
        tabs[1].setOnClickListener { show(1, SettingFragment()) }
        // After recreation the fragment manager restores the shown fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) show(0, CrossHairFragment())
    }

    private fun show(tab: Int, fragment: Fragment) {
        tabs.forEachIndexed { index, view -> view.isSelected = index == tab }
        // Each tap builds a new fragment that replaces the old one, so switching tabs starts that
        // screen afresh.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
