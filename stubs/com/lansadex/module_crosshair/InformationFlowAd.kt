// Stand-in for the ad network's information-flow ad (no ad service is here): the container that
// would hold the ad stays hidden.
package com.lansadex.module_crosshair

import android.view.View
import android.widget.FrameLayout

fun FrameLayout.initInformationFlowAd() {
    visibility = View.GONE
}
