/*
 * Thin view model for the edit screen. It passes putUser straight to the repository given to its
 * constructor and returns that LiveData, whose String value the screen compares with "Success".
 */
package com.norledor.musabaqoh.ui.account.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;

public class EditViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public EditViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    public LiveData<String> putUser(UserResponse user) {
        return musabaqohRepository.putUser(user);
    }
}
