/*
 * Base for fragments that own a view binding. The binding is created in onCreateView, handed to
 * initView once the view exists, and dropped in onDestroyView so that a fragment kept on the back
 * stack does not hold its old views. Coroutines started through launchMain follow the view's
 * lifecycle, not the fragment's.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Inflates VB with its three-argument inflate and calls initView() once the view exists. The
 * binding is only valid between onCreateView and onDestroyView.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a callback that
     * runs after the view is gone.
     */
    protected val binding: VB get() = _binding!!

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Runs block on the main thread until the view is destroyed. */
    protected fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main, block = block)

    /** Moves view below the status bar. */
    protected fun setTopView(view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }
}
