/*
 * Creates a new StarChatAppAssemblyFactory on every get() from four raw providers, one for each
 * entry point the constructor takes. newInstance is the direct path when the four values are
 * already in hand.
 */
package com.star.starchat.app;

import com.ai.aiprofile.api.IAiProfileEntryPoint;
import com.ai.conversation.api.IConversationEntryPoint;
import com.ai.profile.api.IProfileEntryPoint;
import com.privelor.home.api.IHomeEntryPoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StarChatAppAssemblyFactory_Factory implements Factory<StarChatAppAssemblyFactory> {
    public Provider aiProfileEntryPointProvider;
    public Provider conversationEntryPointProvider;
    public Provider homeEntryPointProvider;
    public Provider profileEntryPointProvider;

    public static StarChatAppAssemblyFactory newInstance(IAiProfileEntryPoint aiProfileEntryPoint, IConversationEntryPoint conversationEntryPoint, IProfileEntryPoint profileEntryPoint, IHomeEntryPoint homeEntryPoint) {
        return new StarChatAppAssemblyFactory(aiProfileEntryPoint, conversationEntryPoint, profileEntryPoint, homeEntryPoint);
    }

    @Override
    public StarChatAppAssemblyFactory get() {
        // Arguments go in the order ai-profile, conversation, profile, home to match the
        // constructor, not the field order. Each provider's get() runs once per build, and its
        // result is cast to its interface.
        return newInstance((IAiProfileEntryPoint)this.aiProfileEntryPointProvider.get(), (IConversationEntryPoint)this.conversationEntryPointProvider.get(), (IProfileEntryPoint)this.profileEntryPointProvider.get(), (IHomeEntryPoint)this.homeEntryPointProvider.get());
    }
}
