/*
 * Debug screen that shows the stored test phone number in an editable field, writes the edited
 * text back to DebugUtils.debugPhone on confirm, and toasts the value read back from it.
 */
package com.ai.debug

import android.view.View
import android.widget.Toast

import com.ai.common.BaseAutoBindingActivity
import com.ai.common.EmptyViewModel
import com.ai.debug.api.DebugUtils
import com.ai.debug.databinding.ActivityDebugBinding

class DebugActivity : BaseAutoBindingActivity<ActivityDebugBinding, EmptyViewModel>() {

    override fun initView() {
        binding.ivBack.setOnClickListener { closeScreen(it) }
        // Prefills from the current value, so confirming without edits keeps it.
        binding.etPhone.setText(DebugUtils.debugPhone)
        binding.btnConfirm.setOnClickListener { applyDebugPhone(it) }
    }

    /**
     * 关闭界面
     */
    fun closeScreen(view: View) {
        this.finish()
    }

    /**
     * 设置测试手机号
     */
    fun applyDebugPhone(view: View) {
        DebugUtils.debugPhone = binding.etPhone.text.toString()
        Toast.makeText(this, "手机号已更新为: ${DebugUtils.debugPhone}", Toast.LENGTH_SHORT).show()
    }
}
