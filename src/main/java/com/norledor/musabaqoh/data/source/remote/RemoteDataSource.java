/*
 * Gives the rest of the app one shared entry point to the remote API. It forwards every call
 * unchanged to a JsonHelper and returns that helper's LiveData.
 */
package com.norledor.musabaqoh.data.source.remote;

import androidx.lifecycle.LiveData;

import com.norledor.musabaqoh.data.source.remote.response.ContributorResponse;
import com.norledor.musabaqoh.data.source.remote.response.QuestionResponse;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;

import java.util.List;

public class RemoteDataSource {
    /**
     * Static and never reset here, so it lasts as long as the class stays loaded.
     */
    private static RemoteDataSource INSTANCE;
    private JsonHelper jsonHelper;

    private RemoteDataSource(JsonHelper jsonHelper) {
        this.jsonHelper = jsonHelper;
    }

    /**
     * Only the first caller's JsonHelper is used, and later arguments are ignored once an instance
     * exists.
     */
    public static RemoteDataSource getInstance(JsonHelper jsonHelper) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource(jsonHelper);
        }
        return INSTANCE;
    }

    /**
     * Forwards the password as well as the username. The posted value is null whenever getUser
     * finds no account.
     */
    public LiveData<UserResponse> getUserByUsername(String username, String password){
        return jsonHelper.getUser(username, password);
    }

    public LiveData<ApiResponse<List<UserResponse>>> getAllUser(){
        return jsonHelper.getAllUser();
    }

    public LiveData<String> postUser(final UserResponse user){
        return jsonHelper.postUser(user);
    }

    public LiveData<String> putUser(final UserResponse user){
        return jsonHelper.putUser(user);
    }

    public LiveData<ApiResponse<List<QuestionResponse>>> getAllQuestion(){
        return jsonHelper.getAllQuestion();
    }

    public LiveData<ApiResponse<List<QuestionResponse>>> getAllQuestionTr(){
        return jsonHelper.getAllQuestionTr();
    }

    public LiveData<ApiResponse<List<ContributorResponse>>> getAllContributor(){
        return jsonHelper.getAllContributor();
    }
}
