/*
 * Defines the profile data operations the app calls: invite codes, profile read and update,
 * feedback and ticket exchange. Each is a suspend call that returns the raw BaseResponse for the
 * caller to inspect.
 */
package com.ai.bussiness.profile.repository

import com.ai.bussiness.profile.InviteCodeResponse
import com.ai.bussiness.profile.edit.ChangeTicketData
import com.ai.bussiness.profile.edit.UserInfoData
import com.privelor.network.BaseResponse

interface UserRepository {
    suspend fun getInviteCode(): BaseResponse<InviteCodeResponse>
    suspend fun useInviteCode(inviteCode: String): BaseResponse<Any>
    suspend fun getUserInfo(): BaseResponse<UserInfoData>
    suspend fun updateUserInfo(iconImage: String, username: String, gender: Int): BaseResponse<Any>
    suspend fun submitFeedback(content: String, contact: String): BaseResponse<Any>
    suspend fun changeTicket(): BaseResponse<ChangeTicketData>
}
