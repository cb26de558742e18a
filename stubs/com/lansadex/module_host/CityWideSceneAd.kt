// Stand-in for the ad network's city-wide scene ad (no ad service is here): it says that no ad is
// available.
package com.lansadex.module_host

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.cityWideSceneToAd() {
    Toast.makeText(requireContext(), "暂无广告", Toast.LENGTH_SHORT).show()
}
