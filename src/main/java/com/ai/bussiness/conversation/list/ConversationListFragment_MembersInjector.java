package com.ai.bussiness.conversation.list;

import com.ai.profile.api.IUserSessionService;

import unnamed.FieldInjector;
import unnamed.InstanceSource;

public final class ConversationListFragment_MembersInjector implements FieldInjector<ConversationListFragment> {
    public InstanceSource userSessionServiceProvider;

    @Override
    public void injectMembers(ConversationListFragment instance) {
        // The provider's result is cast unchecked, so a source that yields another type throws
        // ClassCastException here.
        injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
    }

    public static void injectUserSessionService(ConversationListFragment instance, IUserSessionService userSessionService) {
        instance.userSessionService = userSessionService;
    }
}
