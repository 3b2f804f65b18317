/*
 * Dialog and toast helpers for the profile editor. The privacy dialog offers two options,
 * preselects the one matching currentPublic and reports the pick as a Boolean. The photo
 * permission dialog's confirm action opens the system app-details settings screen for the given
 * package, so access can be granted there.
 */
package com.ai.bussiness.aiprofile.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.commonui.widget.OptionMenuDialog

fun showPrivacySettingDialog(context: Context, currentPublic: Boolean, onSelected: (Boolean) -> Unit) {
    OptionMenuDialog(
        context,
        listOf(
            OptionMenuDialog.Option(PRIVATE_OPTION_ID, "私密"),
            OptionMenuDialog.Option(PUBLIC_OPTION_ID, "公开")
        ),
        if (currentPublic) PUBLIC_OPTION_ID else PRIVATE_OPTION_ID,
        { option ->
            onSelected(option.id == PUBLIC_OPTION_ID)
        }
    ).show()
}

fun showPermissionDeniedDialog(context: Context, packageName: String) {
    ConfirmActionDialog(
        context,
        "需要相册权限",
        "请前往设置-应用-权限中开启相册访问权限",
        "去设置",
        "取消",
        {
            openAppSettings(context, packageName)
        }
    ).show()
}

private fun openAppSettings(context: Context, packageName: String) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The package-scheme URI tells the settings screen which app's details page to show.
        data = Uri.fromParts("package", packageName, null)
    }
    context.startActivity(intent)
}

fun Context.toastEditor(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

private const val PRIVATE_OPTION_ID = "private"

private const val PUBLIC_OPTION_ID = "public"
