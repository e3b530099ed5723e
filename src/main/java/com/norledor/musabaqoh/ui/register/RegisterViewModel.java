package com.norledor.musabaqoh.ui.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;

/**
 * Forwards a new account to the repository for RegisterActivity.
 */
public class RegisterViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public RegisterViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    /**
     * Returns the repository's LiveData; only the value "Success" means the account was created.
     */
    public LiveData<String> postUser(UserResponse user) {
        // The account is sent without an id. AccountDataTest shows that it can then be found by
        // signing in with the same username and password.
        return musabaqohRepository.postUser(user);
    }
}
