/*
 * Runs one-time startup work when a logged-in user launches the app. It fetches banner and event
 * config into local settings, fetches the voice list into a shared store, preloads emojis after a
 * delay, and schedules a ticket change. The three fetch/preload tasks start as separate coroutines
 * on the injected application scope, so `onAppLaunch` returns before any of them finishes and no
 * order among them holds. Only the ticket call runs directly on the caller's thread.
 */
package com.ai.home.coldlaunch

import com.ai.bussiness.voice.VoiceLibraryRepository
import com.ai.bussiness.voice.VoiceLibraryStore
import com.ai.conversation.api.IConversationEntryPoint
import com.ai.home.FloatingEventConfigStore
import com.ai.profile.api.IUserSessionService
import com.ai.vip.api.ActiveEventData
import com.ai.vip.api.VipRepository
import com.privelor.home.api.IColdLaunchService
import com.privelor.home.api.ILoginStateProvider
import com.privelor.network.oneGson
import com.privelor.utility.storage.MMKVUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Cold-launch aggregator. `IColdLaunchService.onAppLaunch` runs only for logged-in users and is
 * one-shot via `isColdLaunch`; subsequent calls no-op.
 *
 * Failure isolation: 每个 launched block wraps in try/catch — 单个 fetcher 失败不影响其他。
 */
@Singleton
class ColdLaunchServiceImpl @Inject constructor(
    private val vipRepository: VipRepository,
    private val voiceLibraryRepository: VoiceLibraryRepository,
    private val userSessionService: IUserSessionService,
    private val loginStateProvider: ILoginStateProvider,
    private val conversationEntryPoint: IConversationEntryPoint,
    private val applicationScope: CoroutineScope,
) : IColdLaunchService {

    /**
     * Lives on a singleton, so once cleared it stays false until a new instance is created.
     */
    private var isColdLaunch = true

    override fun onAppLaunch() {
        // A logged-out call leaves the flag true, so a later call after login still runs the
        // tasks.
        if (!loginStateProvider.isLoggedIn() || !isColdLaunch) return
        // Cleared before any task starts, so a repeat call while the tasks are running also
        // returns early.
        isColdLaunch = false
        getMixClient()
        getVoiceList()
        preloadEmojisDelayed()
        changeTicket()
    }

    private fun changeTicket() {
        userSessionService.scheduleChangeTicket()
    }

    /**
     * 启动接口 — vipBanner / aiVipBanner 写入本地缓存;
     * active 活动配置解析后写入 FloatingEventConfigStore (解析失败用默认值)。
     */
    private fun getMixClient() {
        applicationScope.launch {
            try {
                val response = vipRepository.getMixClient()
                val banner = response.data
                // A missing `data` or field becomes "", so an earlier cached banner is overwritten
                // with "" rather than kept.
                val vipbanner = banner?.vipBanner ?: ""
                val aivipbanner = banner?.aiVipBanner ?: ""
                MMKVUtils.putSettings("vipbanner", vipbanner)
                MMKVUtils.putSettings("aivipbanner", aivipbanner)
                val activeJson = banner?.active ?: ""
                // Gson yields null for "" and throws on malformed JSON. Both cases fall back to a
                // default `ActiveEventData`, so the store below is still updated.
                val active = runCatching { oneGson.fromJson(activeJson, ActiveEventData::class.java) }
                    .getOrNull() ?: ActiveEventData()
                FloatingEventConfigStore.update(active.icon, active.url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 声音列表接口 — 结果 (空则为空列表) → VoiceLibraryStore.updateVoices. */
    private fun getVoiceList() {
        applicationScope.launch {
            try {
                val response = voiceLibraryRepository.getVoiceList()
                // A null `data` or list becomes an empty list, which is still passed on and
                // replaces any voices held in the store.
                val voiceList = response.data?.voiceConfigList.orEmpty()
                VoiceLibraryStore.updateVoices(voiceList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 2s 延迟后触发表情包预加载。
     */
    private fun preloadEmojisDelayed() {
        applicationScope.launch {
            // The wait runs outside the try, so only failures from the preload call itself are
            // caught and printed.
            delay(EMOJI_PRELOAD_DELAY_MILLIS)
            try {
                conversationEntryPoint.preloadEmojiList()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val EMOJI_PRELOAD_DELAY_MILLIS = 2_000L
    }
}
