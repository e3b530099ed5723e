/*
 * Thin ViewModel over MusabaqohRepository. It keeps the repository that the factory passes in and
 * forwards a single call to it.
 */
package com.norledor.musabaqoh.ui.contributor;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.vo.Resource;

/**
 * Reads the cached contributors, page by page, refreshed from the server when online.
 */
public class ContributorViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public ContributorViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    /**
     * Passes the Context to the repository and returns its LiveData unchanged. The Resource
     * wrapper carries the load status along with the PagedList.
     */
    public LiveData<Resource<PagedList<ContributorEntity>>> getAllContributor(Context context) {
        return musabaqohRepository.getAllContributor(context);
    }
}
