package com.privelor.media.image

import com.privelor.network.BaseResponse

import unnamed.tx2

/**
 * Supplies the token and host that ImageUtils uses to upload files.
 */
interface IQiniuApi {
    // 获取上传Token
    @tx2("upload/getUploadToken")
    suspend fun getUploadToken(): BaseResponse<UploadTokenData>
}
