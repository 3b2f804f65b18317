/*
 * Dagger binding that supplies ChatBackgroundRepositoryImpl wherever ChatBackgroundRepository is
 * injected, scoped as a singleton in its component.
 */
package com.ai.bussiness.conversation.background

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ChatBackgroundRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindChatBackgroundRepository(
        impl: ChatBackgroundRepositoryImpl
    ): ChatBackgroundRepository
}
