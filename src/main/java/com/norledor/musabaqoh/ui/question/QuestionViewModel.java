/*
 * ViewModel with four pass-through calls to MusabaqohRepository: whole lists and single questions
 * by id, each in a plain and a Tr variant. Plain calls yield QuestionEntity and Tr calls yield
 * QuestionTrEntity, which share the same columns.
 */
package com.norledor.musabaqoh.ui.question;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;
import com.norledor.musabaqoh.vo.Resource;

import java.util.List;

/**
 * Reads both question sets from the cache, refreshed from the server when online.
 */
public class QuestionViewModel extends ViewModel {
    private MusabaqohRepository musabaqohRepository;

    public QuestionViewModel(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    public LiveData<Resource<List<QuestionEntity>>> getAllQuestion(Context context) {
        return musabaqohRepository.getAllQuestion(context);
    }

    public LiveData<Resource<List<QuestionTrEntity>>> getAllQuestionTr(Context context) {
        return musabaqohRepository.getAllQuestionTr(context);
    }

    /**
     * Passes the id and Context to the repository unchanged. The Resource carries the load status
     * along with the single entity.
     */
    public LiveData<Resource<QuestionEntity>> getQuestionById(String id, Context context) {
        return musabaqohRepository.getQuestionById(id, context);
    }

    public LiveData<Resource<QuestionTrEntity>> getQuestionTrById(String id, Context context) {
        return musabaqohRepository.getQuestionTrById(id, context);
    }
}
