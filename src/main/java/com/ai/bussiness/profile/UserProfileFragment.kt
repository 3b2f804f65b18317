/*
 * Shows the user's profile page: name, coin count, round avatar, a VIP block and a grouped menu of
 * account and about options. initView wires the tap targets to the edit, coin recharge and VIP
 * screens, builds the menu once and fills the VIP block from cached data. onResume rebinds the
 * cached name, coins and avatar each time the page returns. When the user is logged in, it also
 * asks UserInfoSyncer to refresh and rebinds both blocks in its callback. Every bound value is
 * read from AppDataManager at bind time, and the injected services supply the theme, privacy
 * links, and the VIP, debug and about screens.
 */
package com.ai.bussiness.profile

import android.content.Intent
import android.net.Uri
import com.ai.bussiness.profile.edit.EditUserActivity
import com.ai.bussiness.profile.settings.CoinRechargeFragment
import com.ai.bussiness.profile.settings.FeedbackFragment
import com.ai.bussiness.profile.settings.InviteFriendFragment
import com.ai.bussiness.profile.settings.youth.YouthModeIntroFragment
import com.ai.bussiness.profile.sync.UserInfoSyncer
import com.ai.common.EmptyViewModel
import com.ai.common.router.RouterUtils
import com.ai.common.ui.FragmentContainerActivity
import com.ai.debug.api.IDebugEntryPoint
import unnamed.R
import com.ai.profile.databinding.ActivityUserHomeBinding
import com.ai.vip.api.IVipEntryPoint
import com.privelor.about.IAboutApi
import com.privelor.commonui.widget.menu.OptionItem
import com.privelor.commonui.widget.menu.SectionItem
import com.privelor.home.api.IAppConfigProvider
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.BuildConfigBase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.VipNavigator

/**
 * Hilt fills the lateinit fields below at injection time, so none of them may be read before the
 * fragment is injected; the Hilt base class supplies binding and the initView hook.
 */
@AndroidEntryPoint
class UserProfileFragment : Hilt_UserProfileFragment<ActivityUserHomeBinding, EmptyViewModel>() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Inject
    lateinit var vipEntryPoint: IVipEntryPoint

    @Inject
    lateinit var debugEntryPoint: IDebugEntryPoint

    @Inject
    lateinit var aboutApi: IAboutApi

    /**
     * The two VIP strings are fallbacks for users who are not VIP or whose stored text is blank;
     * the URL is the event page that receives the uid query.
     */
    companion object {
        private const val DEFAULT_VIP_TITLE = "开通会员"
        private const val DEFAULT_VIP_DESC = "年度会员限时优惠"
        private const val SEND_COIN_EVENT_URL = "https://app.example/h5/send-coin-event"
    }

    /**
     * Reads the theme config on each call, so the page takes the background current at that
     * moment.
     */
    override fun getBackground(): Int =
        appConfigProvider.getThemeConfig().pageBackground

    /**
     * Binds only cached values with no network call; Glide loads the avatar into the view with a
     * circular crop.
     */
    private fun bindUserSnapshot() {
        binding.tvUsername.text = AppDataManager.getUserName()
        binding.tvCoinNum.text = AppDataManager.getUserCoinNum().toString()
        Glide.with(requireContext())
            .load(AppDataManager.getAvatarUrl())
            .transform(CircleCrop())
            .into(binding.ivAvatar)
    }

    private fun bindVipBlock() {
        // takeIf keeps the stored text only for a VIP with non-blank text: a non-VIP with a stored
        // title, or a VIP with a blank one, gets null here, so the default is shown.
        val title = AppDataManager.userVipTitle.takeIf { AppDataManager.isVIP() && !it.isNullOrBlank() }
        val desc = AppDataManager.userVipDesc.takeIf { AppDataManager.isVIP() && !it.isNullOrBlank() }
        binding.vipBlockTitle.text = title ?: DEFAULT_VIP_TITLE
        binding.vipBlockDesc.text = desc ?: DEFAULT_VIP_DESC
    }

    /**
     * 使用 GroupedMenuView 渲染分组菜单
     */
    private fun setupGroupedMenu() {
        val sections = listOf(
            // 第一组：账号
            SectionItem(
                title = "账号",
                options = listOf(
                    OptionItem(
                        text = "青少年模式",
                        action = { YouthModeIntroFragment().show(parentFragmentManager, "YouthModeIntro") }
                    ),
                    OptionItem(
                        text = "注销账号",
                        action = { aboutApi.startAboutActivity(requireContext()) }
                    )
                )
            ),
            // 第二组：关于
            SectionItem(
                title = "关于",
                options = buildList {
                    // The action builds the link at tap time: for user id 42 it opens the event
                    // URL with uid=42 appended, and Uri.Builder encodes the value.
                    add(
                        OptionItem(
                            text = "种草送福利",
                            trailingBadgeResId = R.drawable.profile_ic_interactive_ca,
                            action = {
                                val url = Uri.parse(SEND_COIN_EVENT_URL)
                                    .buildUpon()
                                    .appendQueryParameter("uid", AppDataManager.getUserId())
                                    .build()
                                    .toString()
                                RouterUtils.open(url)
                            }
                        )
                    )
                    // Opens the invite screen hosted in FragmentContainerActivity with the given
                    // title.
                    add(
                        OptionItem(
                            text = "邀请好友送会员",
                            trailingBadgeResId = R.drawable.profile_ic_interactive_jxhy,
                            action = {
                                FragmentContainerActivity.start(requireContext(), InviteFriendFragment::class.java, "邀请好友", true)
                            }
                        )
                    )
                    add(
                        OptionItem(
                            text = "帮助与反馈",
                            action = {
                                FragmentContainerActivity.start(requireContext(), FeedbackFragment::class.java, "帮助与反馈", true)
                            }
                        )
                    )
                    // The privacy and agreement URLs are read from the config when tapped, not
                    // when the menu is built, so later config changes are used.
                    add(
                        OptionItem(
                            text = "隐私政策",
                            action = { RouterUtils.open(appConfigProvider.getPrivacyConfig().privacyUrl) }
                        )
                    )
                    add(
                        OptionItem(
                            text = "用户协议",
                            action = { RouterUtils.open(appConfigProvider.getPrivacyConfig().userAgreementUrl) }
                        )
                    )
                    add(
                        OptionItem(
                            text = "关于我们",
                            action = { aboutApi.startAboutActivity(requireContext()) }
                        )
                    )
                }
            )
        )
        // The menu view renders the sections in list order, each with its options in the order
        // added.
        binding.groupedMenuView.setSections(sections)
    }

    /**
     * Only onResume calls this, and only for a logged-in user; when the sync completes, its
     * callback rebinds the snapshot and the VIP block with the refreshed data.
     */
    private fun updateVipInfo() {
        // 刷新用户信息
        UserInfoSyncer.updateUserInfo {
            bindUserSnapshot()
            bindVipBlock()
        }
    }

    /**
     * The name row, edit button, username, photo button and avatar all open the same edit screen.
     */
    override fun initView() {
        binding.llEditNameContainer.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }

        binding.editButton.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }

        binding.tvUsername.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }

        binding.takePhoto.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }

        binding.ivAvatar.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }

        binding.coinBlock.setOnClickListener {
            FragmentContainerActivity.start(requireContext(), CoinRechargeFragment::class.java, "星币充值", true)
        }

        binding.vipBlock.setOnClickListener {
            VipNavigator.openVip(vipEntryPoint, requireContext())
        }

        // The debug screen opens only in debug builds; in release builds the handler returns
        // false, so the long press is not consumed.
        binding.vipBlock.setOnLongClickListener {
            if (BuildConfigBase.DEBUG) {
                debugEntryPoint.startDebugActivity(requireContext())
                true
            } else {
                false
            }
        }

        // The menu is built once per view creation, and the VIP block first shows cached data
        // until a sync replaces it.
        setupGroupedMenu()
        bindVipBlock()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume shows edits made in EditUserActivity on return; logged-out
        // users still get the cached snapshot but no sync.
        bindUserSnapshot()
        if (AppDataManager.isLogin()) {
            updateVipInfo()
        }
    }
}
