/*
 * Refreshes the user's cached data in AppDataManager from the repository and swaps the ticket on a
 * schedule. scheduleChangeTicket hands runChangeTicket to TaskScheduler under a fixed key.
 * runChangeTicket fetches a new ticket and writes it both to AppDataManager and to the HTTP
 * header, so later requests use it. updateUserInfo fetches the profile, copies each section that
 * is present into AppDataManager, and only then calls the caller's action on the main thread. Both
 * launch on GlobalScope, so no screen's lifecycle cancels them.
 */
package com.ai.bussiness.profile.sync

import com.ai.bussiness.profile.repository.UserRepositoryImpl
import com.privelor.network.HttpUtil
import com.privelor.utility.TaskScheduler
import com.privelor.utility.app.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 同步用户信息，并定期更换 ticket。
 */
object UserInfoSyncer {
    private const val CHANGE_TICKET_TASK_KEY = "change_ticket_task"
    private val repository = UserRepositoryImpl()

    fun scheduleChangeTicket() {
        TaskScheduler.execute(
            taskKey = CHANGE_TICKET_TASK_KEY,
            frequency = TaskScheduler.Frequency.EVERY_THREE_DAYS,
            action = ::runChangeTicket
        )
    }

    private fun runChangeTicket() {
        GlobalScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { repository.changeTicket() }
                // A null data or ticket leaves the old ticket in place, and the cache and the
                // header are set together so they stay in step.
                response.data?.ticket?.let { newToken ->
                    AppDataManager.ticket = newToken
                    HttpUtil.updateHeader(newToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新用户信息。
     * 它会异步请求并强制更新 AppDataManager 中的数据。
     *
     * @param action 数据更新后在主线程执行的回调
     */
    fun updateUserInfo(action: () -> Unit) {
        GlobalScope.launch {
            // A failed request (no network, a 401 that already opened the login) leaves the
            // cached values as they were, as runChangeTicket does.
            val response = try {
                repository.getUserInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // When data is null, nothing is written and the action is never called.
            response.data?.let { data ->
                // ✅ 强制更新所有用户相关数据，覆盖之前可能存在的旧值
                data.userInfo?.let { userInfo ->
                    AppDataManager.avatarUrl = userInfo.iconImage
                    AppDataManager.userName = userInfo.username
                }
                data.vipInfo?.let { vipInfo ->
                    AppDataManager.userVipDesc = vipInfo.desc.orEmpty()
                    AppDataManager.userVipTitle = vipInfo.title.orEmpty()
                    AppDataManager.userVIP = vipInfo.status
                    AppDataManager.canPlay = vipInfo.canPlay
                    AppDataManager.rightList = vipInfo.rightList.toSet()
                }
                data.aiEnhanceInfo?.let {
                    AppDataManager.aiEnhanceStatus = it.status
                }
                // The coin count is written whenever data is present, unlike the sections above,
                // each of which keeps its old values when its part is missing.
                AppDataManager.userCoinNum = data.coinNum

                // This runs after every write above, so the callback reads the new values.
                withContext(Dispatchers.Main) {
                    action()
                }
            }
        }
    }
}
