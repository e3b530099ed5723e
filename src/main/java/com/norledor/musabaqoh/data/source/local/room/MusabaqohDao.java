/*
 * Declares the SQL Room runs for the three entity tables. QuestionEntities and QuestionTrEntities
 * get whole-table and by-id reads as observable LiveData, ContributorEntities gets a paged read,
 * and each table gets a batch insert. MusabaqohDao_Impl carries out these statements.
 */
package com.norledor.musabaqoh.data.source.local.room;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;

import java.util.List;

@Dao
public interface MusabaqohDao {

    @Query("SELECT * FROM QuestionEntities")
    LiveData<List<QuestionEntity>> getAllQuestion();

    @Query("SELECT * FROM QuestionTrEntities")
    LiveData<List<QuestionTrEntity>> getAllQuestionTr();

    /**
     * Only the first matching row is used, and the LiveData value is null when no row matches.
     */
    @Query("SELECT * FROM QuestionEntities WHERE question_id = :questionId")
    LiveData<QuestionEntity> getQuestionById(String questionId);

    @Query("SELECT * FROM QuestionTrEntities WHERE question_id = :questionId")
    LiveData<QuestionTrEntity> getQuestionTrById(String questionId);

    @Query("SELECT * FROM ContributorEntities")
    DataSource.Factory<Integer, ContributorEntity> getAllContributor();

    /**
     * REPLACE removes any existing row whose key collides and then inserts the new one.
     * Re-inserting the same question ids therefore overwrites their rows instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuestions(List<QuestionEntity> questionEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuestionsTr(List<QuestionTrEntity> questionTrEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContributors(List<ContributorEntity> contributorEntities);

}
