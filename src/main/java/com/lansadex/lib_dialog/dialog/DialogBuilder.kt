/*
 * A reified type argument supplies the binding class, and CustomDialogBuilder keeps one binding
 * callback. Each call to show builds a title-less Dialog with a transparent background around a
 * fresh inflation.
 */
package com.lansadex.lib_dialog.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_base.adapter.binding.inflateBinding

/**
 * Builds dialogs whose content is a view binding.
 */
class DialogBuilder(@PublishedApi internal val context: Context) {

    inline fun <reified VB : ViewBinding> createCustomDialogBuilder(): CustomDialogBuilder<VB> =
        CustomDialogBuilder(context, VB::class.java)

    /**
     * Inflates VB, shows its root as the dialog's content and hands the binding and the dialog to
     * the onBind2 block.
     */
    class CustomDialogBuilder<VB : ViewBinding>(
        private val context: Context,
        private val bindingClass: Class<VB>
    ) {
        // A no-op by default, so show works without onBind2.
        private var onBind: (VB, Dialog) -> Unit = { _, _ -> }

        fun onBind2(block: (binding: VB, dialog: Dialog) -> Unit): CustomDialogBuilder<VB> {
            onBind = block
            return this
        }

        fun show(): Dialog {
            // inflated against a parent, so that the root keeps the size its layout gives it
            val binding = bindingClass.inflateBinding(FrameLayout(context))
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root, binding.root.layoutParams)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs before show, so listeners and values set here are already in place when the
            // dialog first appears.
            onBind(binding, dialog)
            dialog.show()
            return dialog
        }
    }
}
