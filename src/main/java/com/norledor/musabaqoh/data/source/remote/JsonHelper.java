/*
 * Calls the quiz server over HTTP and turns its JSON replies into response objects delivered
 * through LiveData. Each method starts its own AsyncHttpClient request and returns a fresh
 * MutableLiveData at once. The value is posted later from the response callback, so callers must
 * observe it rather than read it right away. Reads expect an object whose "data" key holds an
 * array, and they copy named fields into UserResponse, QuestionResponse or ContributorResponse.
 * List reads wrap results in ApiResponse, getUser posts a user or null, and the two write methods
 * post the plain strings "Success" or "Failed".
 */
package com.norledor.musabaqoh.data.source.remote;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norledor.musabaqoh.R;
import com.norledor.musabaqoh.data.source.remote.response.ContributorResponse;
import com.norledor.musabaqoh.data.source.remote.response.QuestionResponse;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Used only to look up the error_result string when a list request fails.
     */
    private Context context;

    public JsonHelper(Context context) {
        this.context = context;
    }

    /**
     * Sends the credentials as request parameters and reads the first element of the reply's data
     * array. An empty array, a missing field, unparsable JSON or a failed request all post null,
     * so observers cannot tell these cases apart.
     */
    public LiveData<UserResponse> getUser(String username, String password){
        final MutableLiveData<UserResponse> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/login";

        AsyncHttpClient client = new AsyncHttpClient();
        // Passed as a request parameter so the username is URL-encoded
        // The server checks the password and answers with the account, which holds no password
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        // The call returns at once, and onSuccess or onFailure runs later. postValue then hands
        // the result to observers on the main thread.
        client.post(urlString, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decodes the bytes with the platform default charset.
                    String result = new String(responseBody);
                    JSONObject responseObject = new JSONObject(result);
                    JSONArray dataArray = responseObject.getJSONArray("data");

                    // Only index 0 is used, and any further accounts in the array are ignored.
                    if (dataArray.length()>0){
                        UserResponse userResponse = new UserResponse();
                        userResponse.setId(dataArray.getJSONObject(0).getString("id"));
                        userResponse.setUsername(dataArray.getJSONObject(0).getString("username"));
                        userResponse.setName(dataArray.getJSONObject(0).getString("name"));
                        userResponse.setRegion(dataArray.getJSONObject(0).getString("region"));
                        userResponse.setGender(dataArray.getJSONObject(0).getString("gender"));
                        // The score is kept as text, because getString turns a JSON number into
                        // its string form.
                        userResponse.setScore(dataArray.getJSONObject(0).getString("score"));
                        userResponse.setSocialMedia(dataArray.getJSONObject(0).getString("media"));
                        resultLiveData.postValue(userResponse);
                    }else {
                        resultLiveData.postValue(null);
                    }

                }catch (JSONException e){
                    resultLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network and HTTP errors land here and post null, the same value as a missing
                // account.
                resultLiveData.postValue(null);
            }
        });

        return resultLiveData;
    }

    /**
     * Reads every account in the data array into a list. An empty array gives SUCCESS with an
     * empty list, not EMPTY. Any exception while parsing, or a failed request, gives ERROR with
     * the error_result text and a null body.
     */
    public LiveData<ApiResponse<List<UserResponse>>> getAllUser(){
        // Each call gets a new holder, so each caller observes only its own request.
        final MutableLiveData<ApiResponse<List<UserResponse>>> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/account";

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    JSONObject responseObject = new JSONObject(result);
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    ArrayList<UserResponse> userResponses = new ArrayList<>();

                    // getString throws on a missing key, so one incomplete entry discards the
                    // whole list instead of skipping that entry.
                    for (int x=0;x<dataArray.length();x++) {
                        UserResponse userResponse = new UserResponse();
                        userResponse.setId(dataArray.getJSONObject(x).getString("id"));
                        userResponse.setUsername(dataArray.getJSONObject(x).getString("username"));
                        userResponse.setName(dataArray.getJSONObject(x).getString("name"));
                        userResponse.setRegion(dataArray.getJSONObject(x).getString("region"));
                        userResponse.setGender(dataArray.getJSONObject(x).getString("gender"));
                        userResponse.setScore(dataArray.getJSONObject(x).getString("score"));
                        userResponse.setSocialMedia(dataArray.getJSONObject(x).getString("media"));
                        userResponses.add(userResponse);
                    }
                    // Posted only after every entry has parsed, so observers never receive a
                    // partial list.
                    resultLiveData.postValue(ApiResponse.success(userResponses));
                }catch (Exception e){
                    // The body is null here, so observers must check status before reading it.
                    resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
            }
        });

        return resultLiveData;
    }

    /**
     * Sends a new account with every field, password included. It posts "Success" or "Failed"
     * depending only on which callback fires, and the reply body is not read.
     */
    public LiveData<String> postUser(final UserResponse user){
        final MutableLiveData<String> resultLiveData = new MutableLiveData<>();
        // Changes the caller's object: an empty social media value becomes "-" before it is sent.
        // The value must not be null, since equals is called on it.
        if (user.getSocialMedia().equals("")) {
            user.setSocialMedia("-");
        }
        String urlString = "https://quizapp.example/api/account";

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("username", user.getUsername());
        params.put("name", user.getName());
        params.put("region", user.getRegion());
        params.put("gender", user.getGender());
        params.put("score", user.getScore());
        params.put("media", user.getSocialMedia());
        params.put("password", user.getPassword());
        client.post(urlString, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                resultLiveData.postValue("Success");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue("Failed");
            }
        });
        return resultLiveData;
    }

    /**
     * Updates an account by sending its id with name, region, score and media; username, gender
     * and password are not sent. Uses PUT on the same endpoint that postUser posts to.
     */
    public LiveData<String> putUser(final UserResponse user){
        // Same empty-to-"-" substitution and non-null requirement as postUser.
        if (user.getSocialMedia().equals("")) {
            user.setSocialMedia("-");
        }
        final MutableLiveData<String> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/account";

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The id is sent as a number. A non-numeric id throws NumberFormatException here, before
        // any request goes out.
        params.put("id", Integer.parseInt(user.getId()));
        params.put("name", user.getName());
        params.put("region", user.getRegion());
        params.put("score", user.getScore());
        params.put("media", user.getSocialMedia());
        client.put(urlString, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                resultLiveData.postValue("Success");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue("Failed");
            }
        });
        return resultLiveData;
    }

    /**
     * Builds the question list from the data array. Reply handling matches getAllUser, including
     * SUCCESS with an empty list for an empty array.
     */
    public LiveData<ApiResponse<List<QuestionResponse>>> getAllQuestion(){
        final MutableLiveData<ApiResponse<List<QuestionResponse>>> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/questions";

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    JSONObject responseObject = new JSONObject(result);
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    ArrayList<QuestionResponse> questionResponses = new ArrayList<>();

                    for (int x=0;x<dataArray.length();x++) {
                        QuestionResponse questionResponse = new QuestionResponse();
                        questionResponse.setId(dataArray.getJSONObject(x).getString("id"));
                        questionResponse.setQuestion(dataArray.getJSONObject(x).getString("question"));
                        questionResponse.setChoice_a(dataArray.getJSONObject(x).getString("choice_a"));
                        questionResponse.setChoice_b(dataArray.getJSONObject(x).getString("choice_b"));
                        questionResponse.setChoice_c(dataArray.getJSONObject(x).getString("choice_c"));
                        questionResponse.setChoice_d(dataArray.getJSONObject(x).getString("choice_d"));
                        questionResponse.setAnswer(dataArray.getJSONObject(x).getString("answer"));
                        // The contributor's name arrives under the key "name" and is stored as
                        // name_contributor.
                        questionResponse.setName_contributor(dataArray.getJSONObject(x).getString("name"));
                        questionResponses.add(questionResponse);
                    }
                    resultLiveData.postValue(ApiResponse.success(questionResponses));
                }catch (Exception e){
                    resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
            }
        });

        return resultLiveData;
    }

    /**
     * Parses exactly like getAllQuestion and returns the same QuestionResponse type; only the
     * endpoint differs.
     */
    public LiveData<ApiResponse<List<QuestionResponse>>> getAllQuestionTr(){
        final MutableLiveData<ApiResponse<List<QuestionResponse>>> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/tr/questions";

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    JSONObject responseObject = new JSONObject(result);
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    ArrayList<QuestionResponse> questionResponses = new ArrayList<>();

                    for (int x=0;x<dataArray.length();x++) {
                        QuestionResponse questionResponse = new QuestionResponse();
                        questionResponse.setId(dataArray.getJSONObject(x).getString("id"));
                        questionResponse.setQuestion(dataArray.getJSONObject(x).getString("question"));
                        questionResponse.setChoice_a(dataArray.getJSONObject(x).getString("choice_a"));
                        questionResponse.setChoice_b(dataArray.getJSONObject(x).getString("choice_b"));
                        questionResponse.setChoice_c(dataArray.getJSONObject(x).getString("choice_c"));
                        questionResponse.setChoice_d(dataArray.getJSONObject(x).getString("choice_d"));
                        questionResponse.setAnswer(dataArray.getJSONObject(x).getString("answer"));
                        questionResponse.setName_contributor(dataArray.getJSONObject(x).getString("name"));
                        questionResponses.add(questionResponse);
                    }
                    resultLiveData.postValue(ApiResponse.success(questionResponses));
                }catch (Exception e){
                    resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
            }
        });

        return resultLiveData;
    }

    /**
     * Reads id, name, gender and media for each contributor, with the same SUCCESS and ERROR
     * handling as the other list reads.
     */
    public LiveData<ApiResponse<List<ContributorResponse>>> getAllContributor(){
        final MutableLiveData<ApiResponse<List<ContributorResponse>>> resultLiveData = new MutableLiveData<>();
        String urlString = "https://quizapp.example/api/contributor";

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    JSONObject responseObject = new JSONObject(result);
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    ArrayList<ContributorResponse> contributorResponses = new ArrayList<>();

                    for (int x=0;x<dataArray.length();x++) {
                        ContributorResponse contributorResponse = new ContributorResponse();
                        contributorResponse.setId(dataArray.getJSONObject(x).getString("id"));
                        contributorResponse.setName(dataArray.getJSONObject(x).getString("name"));
                        contributorResponse.setGender(dataArray.getJSONObject(x).getString("gender"));
                        contributorResponse.setMedia(dataArray.getJSONObject(x).getString("media"));
                        contributorResponses.add(contributorResponse);
                    }
                    resultLiveData.postValue(ApiResponse.success(contributorResponses));
                }catch (Exception e){
                    resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultLiveData.postValue(ApiResponse.error(context.getResources().getString(R.string.error_result), null));
            }
        });

        return resultLiveData;
    }

}
