/*
 * Declares the POST call that returns upload token data wrapped in a base response.
 */
package com.privelor.media.image

import com.privelor.network.BaseResponse

import retrofit2.http.POST

interface IQiniuApi {
    // 获取上传Token
    @POST("upload/getUploadToken")
    suspend fun getUploadToken(): BaseResponse<UploadTokenData>
}
