package com.norledor.musabaqoh.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;

/**
 * Looks up the account to sign in with for LoginActivity.
 */
public class LoginViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public LoginViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    /**
     * Holds null when no account has this username and password or the server cannot be reached.
     */
    public LiveData<UserResponse> getUserByUsername(String username, String password) {
        // The server checks the password. The account it sends back has a null password, as
        // AccountDataTest checks, so only the id and profile reach LoginActivity.
        return musabaqohRepository.getUserByUsername(username, password);
    }
}
