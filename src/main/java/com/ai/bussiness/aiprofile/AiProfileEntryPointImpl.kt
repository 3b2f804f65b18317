/*
 * Implements the cross-module profile entry point as a Hilt singleton. The list and search screens
 * are handed out as Fragment instances or classes for the caller to host. The open methods launch
 * FragmentContainerActivity with a target fragment class, a title, and an optional argument bundle
 * or animation. Only profile creation consults the injected session service, and it is refused
 * with a toast while youth mode is on.
 */
package com.ai.bussiness.aiprofile

import android.content.Context
import androidx.fragment.app.Fragment
import com.ai.aiprofile.api.IAiProfileEntryPoint
import com.ai.bussiness.aiprofile.detail.AiProfileDetailFragment
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.explore.AiProfileListFragment
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.explore.search.AiProfileSearchFragment
import com.ai.common.ui.FragmentContainerActivity
import com.ai.profile.api.IUserSessionService
import com.privelor.utility.ToastUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * IAiProfileEntryPoint 真实实现：承接跨模块入口，隐藏具体 Fragment 实现。
 */
@Singleton
class AiProfileEntryPointImpl @Inject constructor(
    private val userSessionService: IUserSessionService,
) : IAiProfileEntryPoint {

    private companion object {
        /**
         * This message is shown only by openCreateProfile when it refuses to open.
         */
        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"
    }

    override fun createMyStarsListFragment(): Fragment {
        // This list and the recommend list use the same fragment, built with the argument pair
        // swapped: (1, 2) here and (2, 1) there.
        return AiProfileListFragment.newInstance(1, 2)
    }

    override fun createRecommendListFragment(): Fragment {
        return AiProfileListFragment.newInstance(2, 1)
    }

    /**
     * This returns the class rather than an instance, so the caller decides when and how the
     * fragment is created.
     */
    override fun getSearchFragmentClass(): Class<out Fragment> {
        return AiProfileSearchFragment::class.java
    }

    override fun openCreateProfile(context: Context) {
        // The check runs before anything is started, so no editor opens in youth mode; editing,
        // detail and search are not gated here.
        if (userSessionService.isYouthModeEnabled) {
            ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
            return
        }
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = AiProfileEditorFragment::class.java,
            title = "创建星伴",
            animationType = FragmentContainerActivity.AnimationType.SLIDE_RIGHT,
        )
    }

    override fun openProfileDetail(
        context: Context,
        chatId: String?,
        profile: AiProfileItem?,
    ) {
        // No animation type is passed here, unlike creation and search; both chatId and profile
        // may be null and are forwarded unchanged into the argument bundle.
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = AiProfileDetailFragment::class.java,
            title = "资料",
            args = AiProfileDetailFragment.args(chatId, profile),
        )
    }

    override fun openProfileEditor(context: Context, profile: AiProfileItem) {
        // This uses the same editor fragment as creation, but adds an argument bundle built from
        // the profile; creation passes no arguments.
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = AiProfileEditorFragment::class.java,
            title = "编辑星伴",
            args = AiProfileEditorFragment.editArgs(profile),
        )
    }

    override fun openSearch(context: Context) {
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = AiProfileSearchFragment::class.java,
            title = "搜索",
            animationType = FragmentContainerActivity.AnimationType.SLIDE_RIGHT,
        )
    }
}
