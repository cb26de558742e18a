/*
 * Shows the settings screen. initView marks the title view, shows the current cache size and wires
 * the rows to their handlers. Four rows share onClick, which dispatches by view identity to routed
 * pages or to the cache-clear flow. The ad row has its own lambda instead. Clearing asks for
 * confirmation, wipes the cache, then plays timed wait messages before resetting the size label.
 */
package com.lansadex.module_host

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.CacheDataManager
import com.lansadex.module_host.databinding.FragmentSettingBinding
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingFragment : BaseFragment<BaseViewModel, FragmentSettingBinding>(FragmentSettingBinding::inflate), View.OnClickListener {

    override fun initView() {
        setTopView(binding.ivTitle)
        initDisplay()
        initButton()
    }

    override fun onClick(v: View) {
        // Views are matched by equality against the binding's rows. Any other view falls through
        // without effect, and stAD never arrives here because it has its own listener.
        when (v) {
            binding.stHuanCun -> clear()
            binding.stGuanYu -> ARouter.getInstance().build("/setting/route/ABOUT_US_PAGE").navigation()
            binding.stYiJian -> ARouter.getInstance().build("/setting/route/FEEDBACK_PAGE").withInt("position", 0).navigation()
            binding.stYinSi -> ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation()
        }
    }

    private fun initButton() {
        binding.stYiJian.setOnClickListener(this)
        binding.stYinSi.setOnClickListener(this)
        binding.stHuanCun.setOnClickListener(this)
        binding.stGuanYu.setOnClickListener(this)
        binding.stAD.setOnClickListener {
            cityWideSceneToAd()
        }
    }

    private fun initDisplay() {
        // The label is set only when the size lookup succeeds. On failure the row keeps its layout
        // text.
        CacheDataManager.getTotalCacheSize(requireContext())
            .onSuccess { size -> binding.stHuanCun.setRightString(size) }
    }

    private fun clear() {
        MessageDialog.show("清理", "您确定要清除缓存吗?", "确定", "取消")
            .setMessageTextInfo(TextInfo().apply { gravity = Gravity.CENTER })
            .setOkTextInfo(TextInfo().apply { fontColor = Color.RED })
            .setCancelTextInfo(TextInfo().apply { fontColor = Color.GRAY })
            .setOkButtonClickListener { _, _ ->
                WaitDialog.show("清理中!")
                // The clear runs synchronously inside the click callback, before the coroutine
                // starts. The one-second delays below are fixed display timings and do not wait on
                // this call.
                CacheDataManager.clearAllCache(requireContext())
                // This coroutine is bound to the fragment's lifecycle. If the fragment is
                // destroyed during the delays, it is cancelled, and the wait dialog and label
                // reset are skipped.
                lifecycleScope.launch {
                    delay(1000)
                    WaitDialog.show("清理完成!")
                    delay(1000)
                    WaitDialog.dismiss()
                    // The label is set to a literal value here rather than re-measured with
                    // getTotalCacheSize.
                    binding.stHuanCun.setRightString("0B")
                }
                // Returning false lets the confirmation dialog close normally after the OK tap.
                false
            }
    }
}
