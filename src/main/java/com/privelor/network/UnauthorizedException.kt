package com.privelor.network

import java.io.IOException

/**
 * HTTP 401 时由拦截器抛出，用于中断上层请求处理的标记异常。
 */
class UnauthorizedException(message: String) : IOException(message)
