package com.lansadex.lib_base.app

import androidx.lifecycle.ViewModel

/**
 * The ViewModel that the module fragments name as their type; it holds no state of its own.
 */
open class BaseViewModel : ViewModel()
