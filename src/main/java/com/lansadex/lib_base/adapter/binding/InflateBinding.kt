package com.lansadex.lib_base.adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates this binding class through its static inflate(LayoutInflater, ViewGroup, boolean),
 * against parent (for the root's layout params) without attaching to it.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Class<VB>.inflateBinding(parent: ViewGroup): VB =
    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
