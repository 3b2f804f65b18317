/*
 * Debug page that reads a CrashInfo from its arguments and prints it as text on a themed
 * background. When no crash was passed, it shows a fixed message instead.
 */
package com.ai.debug.crash

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ai.debug.databinding.FragmentCrashDisplayBinding
import com.privelor.home.api.IAppConfigProvider
import com.privelor.utility.crash.CrashInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows a captured crash (CrashInfo.formatToText) with a hint.
 */
@AndroidEntryPoint
class CrashDisplayFragment : Hilt_CrashDisplayFragment() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    private var binding: FragmentCrashDisplayBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCrashDisplayBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background resource comes from the injected theme config; Hilt fills the field
        // before the view is created.
        view.setBackgroundResource(appConfigProvider.getThemeConfig().pageBackground)
        val crashInfo = crashInfo()
        binding?.crashText?.text = crashInfo?.let { CrashInfo.formatToText(it) } ?: "暂无崩溃信息"
    }

    override fun onDestroyView() {
        // Cleared so that the fragment does not keep holding the destroyed view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns null when there are no arguments or no crash under ARG_CRASH_INFO. From API 33 the
     * typed getParcelable is used; older releases offer only the deprecated untyped form.
     */
    private fun crashInfo(): CrashInfo? {
        val args = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARG_CRASH_INFO, CrashInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARG_CRASH_INFO)
        }
    }

    companion object {
        const val ARG_CRASH_INFO = "crash_info"
    }
}
