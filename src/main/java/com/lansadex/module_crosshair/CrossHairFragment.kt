/*
 * Lets the user configure a floating crosshair overlay whose settings live in CrossHairManager.
 * Dragging the X, Y, size and alpha seek bars writes to the manager, and the manager's changeFlow
 * sends size, position and menu-visibility changes back into the bars and the menu label. Two
 * dialogs choose the crosshair style: a preset image grid, or a custom editor with color,
 * thickness and border width. Confirming either dialog sets the preset index (a non-negative
 * position for a preset, -1 for custom) and swaps the layout1/layout2 highlight. Showing the
 * crosshair or the menu starts CrossHairService, after the overlay permission, when it is not
 * already running.
 */
package com.lansadex.module_crosshair

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.SeekBar
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_crosshair.databinding.DialogCrosshairCustomBinding
import com.lansadex.module_crosshair.databinding.DialogCrosshairPresetBinding
import com.lansadex.module_crosshair.databinding.FragmentCrosshairHomeBinding
import com.lansadex.module_crosshair.databinding.ItemCrosshairBinding
import com.lansadex.module_crosshair.databinding.ItemCustomColorBinding

class CrossHairFragment : BaseFragment<BaseViewModel, FragmentCrosshairHomeBinding>(FragmentCrosshairHomeBinding::inflate),
    SeekBar.OnSeekBarChangeListener {
    override fun initView() {
        binding.ad.initInformationFlowAd()

        // Preset mode is any non-negative preset index and custom mode any negative one, so
        // exactly one of the two layouts starts highlighted.
        binding.layout1.isSelected = CrossHairManager.getPresetPosition() >= 0
        binding.layout2.isSelected = CrossHairManager.getPresetPosition() < 0
        // Selected means hidden: the click handler below calls setVisible with the inverse of this
        // flag. Setting it here does not call the manager.
        binding.tvOpenCrossHair.isSelected = true

        initSeekBar()
        // Reset restores the manager's values, then pushes them into the bars. Those progress
        // changes arrive with fromUser false, so nothing is written back.
        binding.tvReset.setOnClickListener {
            CrossHairManager.reset()
            initSeekBar()
        }

        binding.layout1.setOnClickListener {
            showPresetDialog()
        }

        binding.layout2.setOnClickListener {
            showCustomDialog()
        }

        binding.tvOpenCrossHair.setOnClickListener {
            // The flag flips first, and the label and visibility are derived from the new state.
            // For example, selected true becomes false after a click, so setVisible(true) runs and
            // the service may be started.
            it.isSelected = !it.isSelected
            binding.tvOpenCrossHair.text = if (it.isSelected) "开启准星" else "关闭准星"
            CrossHairManager.setVisible(!it.isSelected)
            // The service is only requested when the crosshair becomes visible and no instance is
            // running. It starts only inside onGranted.
            if (!it.isSelected && !CrossHairManager.isRunning()) {
                PermissionBuilder(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .onGranted { CrossHairService.start(requireContext()) }.build(this)
            }
        }

        binding.tvOpenMenu.setOnClickListener {
            // The button text itself is the menu state. This first check only asks for the service
            // when the menu is being turned on.
            if (binding.tvOpenMenu.text == "开启悬浮菜单") {
                if (!CrossHairManager.isRunning()) {
                    PermissionBuilder(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .onGranted { CrossHairService.start(requireContext()) }.build(this)
                }
            }
            // The text flip and setMenuVisible run right away, not inside onGranted, so they
            // happen whether or not the permission is granted.
            if (binding.tvOpenMenu.text == "开启悬浮菜单") {
                binding.tvOpenMenu.text = "关闭悬浮菜单"
                CrossHairManager.setMenuVisible(true)
            } else {
                binding.tvOpenMenu.text = "开启悬浮菜单"
                CrossHairManager.setMenuVisible(false)
            }
        }

        // One listener serves all four bars, and onProgressChanged tells them apart by identity.
        binding.seekBarX.setOnSeekBarChangeListener(this)
        binding.seekBarY.setOnSeekBarChangeListener(this)
        binding.seekBarSize.setOnSeekBarChangeListener(this)
        binding.seekBarAlpha.setOnSeekBarChangeListener(this)

        // Mirrors manager changes, including ones made outside this screen, into the bars and the
        // menu label. Preset, alpha and visibility changes are ignored here.
        launchMain {
            CrossHairManager.changeFlow.collect {
                when (it) {
                    is CrossHairChange.PresetPosition -> {

                    }

                    is CrossHairChange.Size -> {
                        // Inverse of the +40 offset in onProgressChanged: a size of 40 gives
                        // progress 0, and 65 gives 25.
                        binding.seekBarSize.progress = it.value - 40
                    }

                    is CrossHairChange.Alpha -> {

                    }

                    is CrossHairChange.MenuVisible -> {
                        binding.tvOpenMenu.text = if (it.value) "关闭悬浮菜单" else "开启悬浮菜单"
                    }

                    is CrossHairChange.Visible -> {

                    }

                    is CrossHairChange.XPosition -> {
                        // Position is a fraction scaled to 0..100 and truncated, so 0.374 becomes
                        // 37.
                        binding.seekBarX.progress = (it.value * 100).toInt()
                    }

                    is CrossHairChange.YPosition -> {
                        binding.seekBarY.progress = (it.value * 100).toInt()
                    }
                }
            }
        }


    }

    /**
     * Items are drawable resource ids, and the marker is shown only on the selected entry.
     */
    private class CrossHairAdapter : BindingRvSelectAdapter<ItemCrosshairBinding, Int>() {
        override fun onBind(
            binding: ItemCrosshairBinding,
            item: Int,
            position: Int
        ) {
            binding.ivImg.setImageResource(item)
            binding.select.visibility =
                if (isSelected(item, position)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Items are color ints, each drawn as a solid ColorDrawable swatch.
     */
    private class ColorAdapter : BindingRvSelectAdapter<ItemCustomColorBinding, Int>() {
        override fun onBind(
            binding: ItemCustomColorBinding,
            item: Int,
            position: Int
        ) {
            binding.ivColor.setImageDrawable(ColorDrawable(item))
            binding.select.visibility =
                if (isSelected(item, position)) View.VISIBLE else View.GONE
        }
    }

    private fun showCustomDialog() {
        DialogBuilder(requireContext()).createCustomDialogBuilder<DialogCrosshairCustomBinding>()
            .onBind2 { binding, dialog ->
                val params = CrossHairManager.getParams().value
                val adapter = ColorAdapter()
                // Tapping a swatch only recolors the preview. The stored color comes from the
                // adapter's selection when OK is pressed.
                adapter.setOnClickListener {
                    binding.crossHairView.color = it
                }
                binding.rv.adapter = adapter
                adapter.setNewData(
                    listOf(
                        Color.WHITE,
                        Color.parseColor("#FCFF1C"),
                        Color.parseColor("#C4FF00"),
                        Color.parseColor("#00FFFC"),
                        Color.parseColor("#EE00FF"),
                        Color.parseColor("#FF2626")
                    )
                )
                adapter.setSelectItemData(params.color)

                binding.crossHairView.thickness = params.thickness
                binding.crossHairView.borderWidth = params.borderWidth
                binding.crossHairView.color = params.color

                // The ranges are set before the progress, so SeekBar clamps stored values into
                // them. For example, a thickness of 25 shows as 20.
                binding.seekBarThickness.max = 20
                binding.seekBarThickness.min = 1
                binding.seekBarBorder.max = 10
                binding.seekBarBorder.min = 0
                // toInt truncates, so a stored thickness of 2.5 shows as 2, and pressing OK saves
                // 2.
                binding.seekBarThickness.progress = params.thickness.toInt()
                binding.seekBarBorder.progress = params.borderWidth.toInt()
                binding.seekBarThickness.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Live preview only, not saved.
                        binding.crossHairView.thickness = progress.toFloat()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {

                    }
                })
                binding.seekBarBorder.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        binding.crossHairView.borderWidth = progress.toFloat()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {

                    }
                })

                binding.stvCancel.setOnClickListener {
                    dialog.dismiss()
                }

                binding.stvOk.setOnClickListener {
                    // updateParams takes a copy lambda on the current params, so only these three
                    // fields change. The selected pair's second value is the color item.
                    CrossHairManager.updateParams {
                        copy(
                            thickness = binding.seekBarThickness.progress.toFloat(),
                            borderWidth = binding.seekBarBorder.progress.toFloat(),
                            color = adapter.getSelectedItem()!!.second
                        )
                    }
                    // -1 marks custom mode, which initView and showPresetDialog read as "no
                    // preset".
                    CrossHairManager.setPresetPosition(-1)
                    // The qualified this is needed because the dialog lambda's binding parameter
                    // shadows the fragment's binding.
                    this@CrossHairFragment.binding.layout1.isSelected = false
                    this@CrossHairFragment.binding.layout2.isSelected = true
                    dialog.dismiss()
                }
            }.show()
    }

    private fun showPresetDialog() {
        DialogBuilder(requireContext()).createCustomDialogBuilder<DialogCrosshairPresetBinding>()
            .onBind2 { binding, dialog ->
                val adapter = CrossHairAdapter()
                binding.rv.adapter = adapter
                adapter.setNewData(CrossHairManager.getImg())
                val presetPosition = CrossHairManager.getPresetPosition()
                // In custom mode (negative index) the grid highlights the first preset.
                adapter.setSelectItem(if (presetPosition < 0) 0 else presetPosition)

                binding.stvCancel.setOnClickListener {
                    dialog.dismiss()
                }

                binding.stvOk.setOnClickListener {
                    // The selected pair's first value is stored as the preset index, which
                    // switches the manager out of custom mode.
                    CrossHairManager.setPresetPosition(adapter.getSelectedItem()!!.first)
                    this@CrossHairFragment.binding.layout1.isSelected = true
                    this@CrossHairFragment.binding.layout2.isSelected = false
                    dialog.dismiss()
                }
            }
            .show()
    }


    /**
     * Fractions are scaled by 100 to give progress values. Programmatic changes are skipped by the
     * fromUser check.
     */
    private fun initSeekBar() {
        binding.seekBarX.progress = (CrossHairManager.getXPosition() * 100).toInt()
        binding.seekBarY.progress = (CrossHairManager.getYPosition() * 100).toInt()
        // size seek bar starts at 0 for a size of 40
        binding.seekBarSize.progress = CrossHairManager.getSize() - 40
        // An alpha of 0.8 gives progress 80.
        binding.seekBarAlpha.progress = (CrossHairManager.getAlpha() * 100).toInt()
    }


    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Only user drags are written. Progress set by initSeekBar or by changeFlow would
        // otherwise echo back into the manager.
        if (fromUser) {
            if (seekBar == binding.seekBarX) {
                CrossHairManager.setXPosition(progress / 100f)
            } else if (seekBar == binding.seekBarY) {
                CrossHairManager.setYPosition(progress / 100f)
            } else if (seekBar == binding.seekBarSize) {
                // Adds the offset back: progress 0 gives size 40, and progress 25 gives 65.
                CrossHairManager.setSize(progress + 40)
            } else if (seekBar == binding.seekBarAlpha) {
                CrossHairManager.setAlpha(progress / 100f)
            }
        }
    }

    /**
     * Empty because only progress changes matter, but the listener interface requires it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
