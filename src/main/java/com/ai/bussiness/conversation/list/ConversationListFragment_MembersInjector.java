/*
 * Injects the user session service into a ConversationListFragment: injectMembers takes one value
 * from userSessionServiceProvider, casts it to IUserSessionService and hands it to the static
 * setter that writes the fragment's field.
 */
package com.ai.bussiness.conversation.list;

import com.ai.profile.api.IUserSessionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
    public Provider userSessionServiceProvider;

    @Override
    public void injectMembers(ConversationListFragment instance) {
        injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
    }

    /**
     * Static, so a component can set the field without an injector instance; each call overwrites
     * whatever value the field held before.
     */
    public static void injectUserSessionService(ConversationListFragment instance, IUserSessionService userSessionService) {
        instance.userSessionService = userSessionService;
    }
}
