package com.norledor.musabaqoh.ui.home;

import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;

/**
 * Holds the shared repository for the home screen.
 */
public class HomeViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    /**
     * Takes the repository from its caller, as every view model here does.
     */
    public HomeViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }
}
