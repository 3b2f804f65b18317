/*
 * Gives other modules one interface for getting this module's fragments and opening its screens
 * from a Context. Opening a detail screen accepts a nullable chatId and profile, while opening the
 * editor needs a non-null profile.
 */
package com.ai.aiprofile.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.ai.bussiness.explore.model.AiProfileItem

/**
 * 模块级入口定义。
 */
interface IAiProfileEntryPoint {
    fun createRecommendListFragment(): Fragment
    fun createMyStarsListFragment(): Fragment
    /**
     * Returns a class, not an instance, unlike the two fragment factories above.
     */
    fun getSearchFragmentClass(): Class<out Fragment>
    fun openSearch(context: Context)
    fun openProfileDetail(context: Context, chatId: String?, profile: AiProfileItem?)
    fun openProfileEditor(context: Context, profile: AiProfileItem)
    fun openCreateProfile(context: Context)
}
