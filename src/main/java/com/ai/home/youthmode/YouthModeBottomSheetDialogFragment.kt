/*
 * Shows the youth-mode prompt as a full-screen bottom sheet that the user cannot drag, swipe away
 * or cancel, with its content drawn by the YouthModeBottomSheet composable. Callers use the
 * companion show, which sets a Listener before adding the fragment. A link click in the composable
 * is passed to the listener. The composable's dismiss callback closes the dialog, and onDismiss
 * then reports onYouthModeDismissed.
 */
package com.ai.home.youthmode

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 青少年模式底部弹窗
 */
class YouthModeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onOpenYouthModeRequested()
        fun onYouthModeDismissed()
    }

    /**
     * Held only in memory, so a fragment recreated by the FragmentManager has null here and the
     * safe calls skip both callbacks.
     */
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // A transparent, match-parent window lets the composable draw its own sheet shape and
        // scrim.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        val behavior = dialog.behavior
        // Together with the non-cancelable settings below, the sheet cannot be hidden or dragged,
        // and back or outside taps do nothing, so only the composable's onDismiss closes it.
        behavior.isHideable = false
        behavior.isDraggable = false
        behavior.skipCollapsed = true
        // 3 = expanded state
        behavior.state = 3
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                var show by remember { mutableStateOf(true) }
                YouthModeBottomSheet(
                    visible = show,
                    onDismiss = {
                        dismissAllowingStateLoss()
                    },
                    onLinkClick = {
                        listener?.onOpenYouthModeRequested()
                    }
                )
            }
        }
    }

    /**
     * Runs for every dismissal, including when show replaces this instance, so the old listener is
     * notified too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onYouthModeDismissed()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        const val TAG = "YouthModeBottomSheetDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            listener: Listener,
            tag: String = TAG
        ): YouthModeBottomSheetDialogFragment {
            // Any sheet already under the same tag is dismissed before the new one is added.
            val existing = fragmentManager.findFragmentByTag(tag) as? YouthModeBottomSheetDialogFragment
            existing?.dismissAllowingStateLoss()
            return YouthModeBottomSheetDialogFragment().apply {
                setListener(listener)
                show(fragmentManager, tag)
            }
        }
    }
}
