/*
 * Builds EditUserViewModel instances for dependency injection, each wired to a UserRepository.
 */
package com.ai.bussiness.profile.edit;

import com.ai.bussiness.profile.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditUserViewModel_Factory implements Factory<EditUserViewModel> {
    public Provider<UserRepository> repositoryProvider;

    @Override
    public EditUserViewModel get() {
        // Each call fetches a repository from repositoryProvider and constructs a new view model
        // around it.
        return newInstance(this.repositoryProvider.get());
    }

    public static EditUserViewModel newInstance(UserRepository userRepository) {
        return new EditUserViewModel(userRepository);
    }
}
