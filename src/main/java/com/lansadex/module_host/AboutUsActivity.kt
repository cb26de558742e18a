/*
 * Builds its only view in code: a centred TextView with the app's name on one line and its version
 * name on the next, both read through AppUtils at creation.
 */
package com.lansadex.module_host

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils

/** The about page that the settings screen opens: its title, the app's name and version. */
@Route(path = "/setting/route/ABOUT_US_PAGE")
class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "${AppUtils.getAppName()}\n版本 ${AppUtils.getAppVersionName()}"
        })
    }
}
