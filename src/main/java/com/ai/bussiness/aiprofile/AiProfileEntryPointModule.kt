/*
 * Dagger module that binds IAiProfileEntryPoint to AiProfileEntryPointImpl, so every injection of
 * the interface gets the one singleton instance.
 */
package com.ai.bussiness.aiprofile

import com.ai.aiprofile.api.IAiProfileEntryPoint
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class AiProfileEntryPointModule {

    @Binds
    @Singleton
    abstract fun bindAiProfileEntryPoint(impl: AiProfileEntryPointImpl): IAiProfileEntryPoint
}
