/*
 * Application.onCreate runs once per process before any activity is created, which is why both
 * libraries are initialised here.
 */
package com.lansadex.baseproject

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.DialogX

/**
 * Sets up what the screens need before any of them opens: DialogX for the settings dialogs and
 * ARouter for the settings pages' routes.
 */
class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)
        ARouter.init(this)
    }
}
