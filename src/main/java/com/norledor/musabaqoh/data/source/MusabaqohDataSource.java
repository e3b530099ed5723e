/*
 * Declares the data operations the app's screens use, all returned as LiveData: user lookup,
 * listing, creation and update, plus question lists, single questions and paged contributors. The
 * Context parameter is used by the implementation in this package only to check connectivity
 * before deciding whether to fetch.
 */
package com.norledor.musabaqoh.data.source;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.vo.Resource;

import java.util.List;

public interface MusabaqohDataSource {

    LiveData<UserResponse> getUserByUsername(String username, String password);

    LiveData<Resource<List<UserResponse>>> getAllUser();

    LiveData<String> postUser(UserResponse userResponse);

    LiveData<String> putUser(UserResponse userResponse);

    LiveData<Resource<List<QuestionEntity>>> getAllQuestion(Context context);

    LiveData<Resource<List<QuestionTrEntity>>> getAllQuestionTr(Context context);

    LiveData<Resource<QuestionEntity>> getQuestionById(String id, Context context);

    LiveData<Resource<QuestionTrEntity>> getQuestionTrById(String id, Context context);

    /**
     * Contributors come back as a PagedList, so callers receive rows page by page instead of as
     * one list.
     */
    LiveData<Resource<PagedList<ContributorEntity>>> getAllContributor(Context context);

}
