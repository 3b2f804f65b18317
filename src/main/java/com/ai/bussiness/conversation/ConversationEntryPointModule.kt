/*
 * Binds ConversationEntryPointImpl to IConversationEntryPoint, so anything injecting the interface
 * receives the singleton implementation.
 */
package com.ai.bussiness.conversation

import com.ai.conversation.api.IConversationEntryPoint
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ConversationEntryPointModule {

    @Binds
    @Singleton
    abstract fun bindConversationEntryPoint(
        impl: ConversationEntryPointImpl,
    ): IConversationEntryPoint
}
