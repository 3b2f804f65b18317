package com.ai.bussiness.profile.account

import com.ai.bussiness.profile.repository.UserRepository
import com.ai.profile.api.IUserAccountInfoProvider
import com.ai.profile.api.UserAccountInfo
import javax.inject.Inject

/**
 * bizprofile 侧 [IUserAccountInfoProvider] 实现。
 *
 * 复用 [UserRepository.getUserInfo]，把其中的账号子集包装为 [UserAccountInfo]。
 */
class UserAccountInfoProviderImpl @Inject constructor(
    private val userRepository: UserRepository,
) : IUserAccountInfoProvider {

    /**
     * Throws IllegalStateException when the response has no data.
     */
    override suspend fun getUserAccountInfo(): UserAccountInfo {
        val resp = userRepository.getUserInfo()
        val data = resp.data
        if (data == null) {
            // 拉不到用户信息时抛出异常，消息为空白时使用默认提示
            error(resp.msg.ifBlank { "账号信息获取失败" })
        }
        // A non-positive uid gives an empty uid, like a missing one; absent VIP info gives
        // status 0 and no rights.
        return UserAccountInfo(
            phone = data.userInfo?.phone.orEmpty(),   // 缺失时为空串
            uid = data.userInfo?.uid?.takeIf { it > 0 }?.toString().orEmpty(),
            status = data.vipInfo?.status ?: 0,
            rightList = data.vipInfo?.rightList ?: emptyList(),
        )
    }
}
