/*
 * ViewModel that forwards one call to the repository unchanged.
 */
package com.norledor.musabaqoh.ui.ranking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.vo.Resource;

import java.util.List;

/**
 * Reads every account, with its score, for the ranking.
 */
public class RankingViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public RankingViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    /**
     * Unlike the question and contributor calls, this takes no Context and yields UserResponse
     * objects rather than Room entities, each carrying its score as a string.
     */
    public LiveData<Resource<List<UserResponse>>> getAllUser() {
        return musabaqohRepository.getAllUser();
    }
}
