/*
 * Builds ProfileSettingsViewModel instances for dependency injection, each wired to a
 * UserRepository.
 */
package com.ai.bussiness.profile.settings;

import com.ai.bussiness.profile.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
    public Provider<UserRepository> repositoryProvider;

    @Override
    public ProfileSettingsViewModel get() {
        // Every call takes a UserRepository from repositoryProvider and constructs a new view
        // model, so nothing is cached here.
        return newInstance(this.repositoryProvider.get());
    }

    public static ProfileSettingsViewModel newInstance(UserRepository userRepository) {
        return new ProfileSettingsViewModel(userRepository);
    }
}
