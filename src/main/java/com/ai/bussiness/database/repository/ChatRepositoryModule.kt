/*
 * Has Dagger supply ChatRepositoryImpl wherever ChatRepository is injected, as one
 * singleton-scoped instance.
 */
package com.ai.bussiness.database.repository

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ChatRepositoryModule {

    // 绑定接口实现
    @Binds
    @Singleton // 确保在整个应用范围内只有一个实例
    abstract fun bindChatRepository(
        impl: ChatRepositoryImpl
    ): ChatRepository
}
