/*
 * Implements UserRepository by forwarding each call to one of four Retrofit services, each built
 * on first use through RetrofitUtils. IUserApi and UserInfoApi each exist in a default and a V5
 * variant, and each method is tied to one of them: profile reads and feedback go through V5, while
 * updates, tickets and invite codes use the default service. Responses pass back unchanged, with
 * no caching or error mapping.
 */
package com.ai.bussiness.profile.repository

import com.ai.bussiness.profile.FeedbackRequest
import com.ai.bussiness.profile.IUserApi
import com.ai.bussiness.profile.InviteCodeResponse
import com.ai.bussiness.profile.UseInviteCodeRequest
import com.ai.bussiness.profile.edit.ChangeTicketData
import com.ai.bussiness.profile.edit.UserInfoApi
import com.ai.bussiness.profile.edit.UserInfoData
import com.ai.bussiness.profile.edit.updateUserInfo
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor() : UserRepository {

    /**
     * Lazy, so no service is built until a method first needs it. The V5 counterparts below come
     * from createV5Service instead.
     */
    private val userApi: IUserApi by lazy { RetrofitUtils.createService(IUserApi::class) }
    private val userV5Api: IUserApi by lazy { RetrofitUtils.createV5Service(IUserApi::class) }

    private val userInfoApi: UserInfoApi by lazy { RetrofitUtils.createService(UserInfoApi::class) }
    private val userInfoV5Api: UserInfoApi by lazy { RetrofitUtils.createV5Service(UserInfoApi::class) }

    override suspend fun getInviteCode(): BaseResponse<InviteCodeResponse> {
        return userApi.getInviteCode()
    }

    override suspend fun useInviteCode(inviteCode: String): BaseResponse<Any> {
        return userApi.useInviteCode(UseInviteCodeRequest(inviteCode))
    }

    override suspend fun getUserInfo(): BaseResponse<UserInfoData> {
        return userInfoV5Api.getXyUserInfo()
    }

    override suspend fun updateUserInfo(
        iconImage: String,
        username: String,
        gender: Int
    ): BaseResponse<Any> {
        // Fully qualified so the call constructs the request data class rather than resolving to
        // this member of the same name.
        return userInfoApi.updateUserInfo(
            com.ai.bussiness.profile.edit.updateUserInfo(
                iconImage,
                username,
                gender
            )
        )
    }

    override suspend fun submitFeedback(content: String, contact: String): BaseResponse<Any> {
        return userV5Api.submitFeedback(
            FeedbackRequest(content, contact)
        )
    }

    override suspend fun changeTicket(): BaseResponse<ChangeTicketData> {
        return userInfoApi.changeTicket()
    }
}
