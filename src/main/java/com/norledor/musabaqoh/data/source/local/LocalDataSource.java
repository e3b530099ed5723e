/*
 * Forwards every read and write of local data straight to a single MusabaqohDao, and is kept as
 * one instance per process. Reads return LiveData or a paging DataSource.Factory, which Room
 * refreshes when the tables change. Writes insert whole lists of QuestionEntity, QuestionTrEntity
 * or ContributorEntity rows.
 */
package com.norledor.musabaqoh.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;
import com.norledor.musabaqoh.data.source.local.room.MusabaqohDao;

import java.util.List;

public class LocalDataSource {
    private static LocalDataSource INSTANCE;
    private final MusabaqohDao musabaqohDao;

    private LocalDataSource(MusabaqohDao musabaqohDao) {
        this.musabaqohDao = musabaqohDao;
    }

    /**
     * The DAO passed on the first call is kept for the life of the process. Arguments on later
     * calls are ignored, so every caller shares that first DAO.
     */
    public static LocalDataSource getInstance(MusabaqohDao musabaqohDao) {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource(musabaqohDao);
        }
        return INSTANCE;
    }

    public LiveData<List<QuestionEntity>> getAllQuestion() {
        return musabaqohDao.getAllQuestion();
    }

    public LiveData<List<QuestionTrEntity>> getAllQuestionTr() {
        return musabaqohDao.getAllQuestionTr();
    }

    /**
     * The DAO's LiveData emits null when no row has this question_id.
     */
    public LiveData<QuestionEntity> getQuestionById(String questionId) {
        return musabaqohDao.getQuestionById(questionId);
    }

    public LiveData<QuestionTrEntity> getQuestionTrById(String questionId) {
        return musabaqohDao.getQuestionTrById(questionId);
    }

    /**
     * Returns a factory rather than a list, so a paged list can load contributors one page at a
     * time.
     */
    public DataSource.Factory<Integer, ContributorEntity> getAllContributor() {
        return musabaqohDao.getAllContributor();
    }

    /**
     * Blocks the caller until the DAO's transaction ends. Room rejects this on the main thread,
     * since the database builder does not allow main-thread queries.
     */
    public void insertQuestions(List<QuestionEntity> questionEntities) {
        musabaqohDao.insertQuestions(questionEntities);
    }

    public void insertQuestionsTr(List<QuestionTrEntity> questionTrEntities) {
        musabaqohDao.insertQuestionsTr(questionTrEntities);
    }

    public void insertContributors(List<ContributorEntity> contributorEntities) {
        musabaqohDao.insertContributors(contributorEntities);
    }
}
