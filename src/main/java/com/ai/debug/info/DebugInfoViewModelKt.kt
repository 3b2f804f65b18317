/*
 * Builds account info from locally stored login data, giving the screen something to show before
 * any fetch.
 */
@file:JvmName("DebugInfoViewModelKt")

package com.ai.debug.info

import com.ai.profile.api.UserAccountInfo
import com.privelor.utility.app.AppDataManager

/** 未登录时返回 null */
internal fun cachedAccountInfo(): UserAccountInfo? {
    // The right list is copied and sorted so display order does not depend on stored order.
    return if (AppDataManager.isLogin()) UserAccountInfo(
        phone = AppDataManager.getUserPhone(),
        uid = AppDataManager.getUserId(),
        status = AppDataManager.getUserVIP(),
        rightList = AppDataManager.getRightList().toList().sorted()
    ) else null
}
