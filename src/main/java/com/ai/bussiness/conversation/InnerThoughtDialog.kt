/*
 * Each call builds and shows a new title-less dialog with a transparent window background. It
 * displays the given text and a circle-cropped avatar loaded by Glide from the avatar string, and
 * its close button dismisses it.
 */
package com.ai.bussiness.conversation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.ai.conversation.databinding.LayoutInnerThoughtDialogBinding
import com.privelor.utility.dpInt
import com.bumptech.glide.Glide

class InnerThoughtDialog(private val context: Context) {

    fun show(content: String, avatar: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = LayoutInnerThoughtDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // 设置背景透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 关闭按钮点击事件
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        // 设置数据
        binding.contentText.text = content
        Glide.with(context)
            .load(avatar)
            .circleCrop().into(binding.avatarImage)

        // The window is sized after show(), to the screen width less 52 dp converted by dpInt; at
        // density 3 a 1080 px screen gives 1080 − 156 = 924 px.
        dialog.show()

        // 调整对话框宽度
        dialog.window?.setLayout(
            context.resources.displayMetrics.widthPixels - (16+18 + 18).dpInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
