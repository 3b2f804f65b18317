/*
 * Builds UserAccountInfoProviderImpl instances for dependency injection, each wired to a
 * UserRepository.
 */
package com.ai.bussiness.profile.account;

import com.ai.bussiness.profile.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAccountInfoProviderImpl_Factory implements Factory<UserAccountInfoProviderImpl> {
    public Provider<UserRepository> repositoryProvider;

    @Override
    public UserAccountInfoProviderImpl get() {
        // Each call asks repositoryProvider for a repository and builds a fresh instance from it,
        // so nothing is cached here.
        return newInstance(this.repositoryProvider.get());
    }

    public static UserAccountInfoProviderImpl newInstance(UserRepository userRepository) {
        return new UserAccountInfoProviderImpl(userRepository);
    }
}
