/*
 * Pairs each permission overlay kind with the string resources for its title and body, which
 * showPermissionOverlay resolves to build the overlay.
 */
package com.privelor.commonui.widget

import androidx.annotation.StringRes
import unnamed.PermissionStrings

enum class PermissionOverlayType(
    @param:StringRes internal val titleRes: Int,
    @param:StringRes internal val contentRes: Int,
) {
    IMAGES(
        titleRes = PermissionStrings.ImagesTitle,
        contentRes = PermissionStrings.ImagesContent,
    ),
    MICROPHONE(
        titleRes = PermissionStrings.MicrophoneTitle,
        contentRes = PermissionStrings.MicrophoneContent,
    ),
}
