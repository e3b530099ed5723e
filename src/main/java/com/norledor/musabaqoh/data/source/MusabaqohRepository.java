/*
 * Combines a remote source and a local database behind the MusabaqohDataSource contract, as a
 * single process-wide instance. User calls go straight to the remote source, and getAllUser only
 * wraps its ApiResponse into a Resource. Each question and contributor read builds an anonymous
 * NetworkBoundResource. That resource loads cached rows and asks shouldFetch whether the device is
 * online (and, for by-id reads, whether the row is missing). It then calls a remote list endpoint,
 * converts each response into an entity on the disk thread, stores the batch and reloads from the
 * database. These reads must be started on the main thread, because the base constructor sets
 * LiveData values.
 */
package com.norledor.musabaqoh.data.source;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norledor.musabaqoh.data.source.local.LocalDataSource;
import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;
import com.norledor.musabaqoh.data.source.remote.ApiResponse;
import com.norledor.musabaqoh.data.source.remote.RemoteDataSource;
import com.norledor.musabaqoh.data.source.remote.response.ContributorResponse;
import com.norledor.musabaqoh.data.source.remote.response.QuestionResponse;
import com.norledor.musabaqoh.data.source.remote.response.UserResponse;
import com.norledor.musabaqoh.utils.AppExecutors;
import com.norledor.musabaqoh.vo.Resource;

import java.util.ArrayList;
import java.util.List;

import static com.norledor.musabaqoh.vo.Resource.error;
import static com.norledor.musabaqoh.vo.Resource.loading;
import static com.norledor.musabaqoh.vo.Resource.success;

public class MusabaqohRepository implements MusabaqohDataSource {

    /**
     * Volatile, so a thread that passes the unsynchronized null check in getInstance sees a fully
     * constructed repository rather than one that is only partly published.
     */
    private volatile static MusabaqohRepository INSTANCE = null;

    private RemoteDataSource remoteDataSource;
    private LocalDataSource localDataSource;
    private AppExecutors appExecutors;

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private MusabaqohRepository(AppExecutors appExecutors, LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.appExecutors = appExecutors;
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Double-checked locking: the first call creates the instance, and every later call returns it
     * and ignores its arguments, so executors or sources passed after the first call have no
     * effect.
     */
    public static MusabaqohRepository getInstance(AppExecutors appExecutors, LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (MusabaqohRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MusabaqohRepository(appExecutors, localDataSource, remoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the remote LiveData unchanged, with no Resource wrapping and no local caching.
     */
    @Override
    public LiveData<UserResponse> getUserByUsername(String username, String password) {
        return remoteDataSource.getUserByUsername(username, password);
    }

    @Override
    public LiveData<Resource<List<UserResponse>>> getAllUser() {
        // The mediator turns each remote ApiResponse into a Resource. It observes the remote
        // LiveData only while the returned value has an active observer.
        MediatorLiveData<Resource<List<UserResponse>>> liveDataUser = new MediatorLiveData<>();
        LiveData<ApiResponse<List<UserResponse>>> liveDataSource = remoteDataSource.getAllUser();
        liveDataUser.addSource(liveDataSource, response -> {
            // Each response first emits loading(null) and then, in the same call, its final state,
            // so an active observer sees both in turn.
            liveDataUser.setValue(loading(null));
            switch (response.status) {
                case SUCCESS:
                // EMPTY falls through to SUCCESS, so an empty answer reaches callers as a success
                // that carries the response body.
                case EMPTY:
                    liveDataUser.setValue(success(response.body));
                    break;
                case ERROR:
                    // Errors keep the response body alongside the message instead of dropping it.
                    liveDataUser.setValue(error(response.msg, response.body));
                    break;
            }
        });

        return liveDataUser;
    }

    /**
     * Like putUser below, this delegates directly to the remote source and writes nothing locally.
     */
    @Override
    public LiveData<String> postUser(UserResponse userResponse) {
        return remoteDataSource.postUser(userResponse);
    }

    @Override
    public LiveData<String> putUser(UserResponse userResponse) {
        return remoteDataSource.putUser(userResponse);
    }

    @Override
    public LiveData<Resource<List<QuestionEntity>>> getAllQuestion(Context context) {
        // When online, the whole list is always refetched, so cached questions appear only as the
        // loading value until the network result is stored and reloaded. Offline, the cache is
        // returned as success.
        return new NetworkBoundResource<List<QuestionEntity>, List<QuestionResponse>>(appExecutors) {
            @Override
            protected LiveData<List<QuestionEntity>> loadFromDb() {
                return localDataSource.getAllQuestion();
            }

            @Override
            protected boolean shouldFetch(List<QuestionEntity> data) {
                // The captured context is used only here, to read connectivity when the first
                // cached value arrives.
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                // Only connectivity decides, and the cached data is ignored, so even a full cache
                // is refreshed on every call while online. A null ConnectivityManager or no active
                // network yields false and serves the cache.
                return connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting();
            }

            @Override
            protected LiveData<ApiResponse<List<QuestionResponse>>> makeCall() {
                return remoteDataSource.getAllQuestion();
            }

            @Override
            protected void saveCallResult(List<QuestionResponse> data) {
                // Runs on the disk-I/O executor. It passes eight response fields, in order, to the
                // entity constructor and inserts the whole batch in one call.
                ArrayList<QuestionEntity> listQuestion = new ArrayList<>();
                for (QuestionResponse response : data) {
                    QuestionEntity questionEntity = new QuestionEntity(response.getId(),
                            response.getQuestion(),
                            response.getName_contributor(),
                            response.getChoice_a(),
                            response.getChoice_b(),
                            response.getChoice_c(),
                            response.getChoice_d(),
                            response.getAnswer());
                    listQuestion.add(questionEntity);
                }
                localDataSource.insertQuestions(listQuestion);
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<QuestionEntity>> getQuestionById(String id, Context context) {
        // Reads one cached question, but when a fetch is needed it downloads the full question
        // list and then re-reads the row by id.
        return new NetworkBoundResource<QuestionEntity, List<QuestionResponse>>(appExecutors) {
            @Override
            protected LiveData<QuestionEntity> loadFromDb() {
                return localDataSource.getQuestionById(id);
            }

            @Override
            protected boolean shouldFetch(QuestionEntity data) {
                // Fetches only when the id lookup produced null and the device is online. Example:
                // row cached → success(row) with no network call; row missing and online → fetch;
                // row missing and offline → success with the null lookup result.
                boolean shouldFetch = false;

                if (data == null) {
                    ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
                        shouldFetch = true;
                    }
                }
                return shouldFetch;
            }

            @Override
            protected LiveData<ApiResponse<List<QuestionResponse>>> makeCall() {
                // There is no per-id endpoint, so a single missing row causes the whole question
                // list to be downloaded and stored.
                return remoteDataSource.getAllQuestion();
            }

            // Same mapping as getAllQuestion. After the insert, the base class reloads by id, so
            // the final value depends on whether the server list contained that id.
            @Override
            protected void saveCallResult(List<QuestionResponse> data) {
                ArrayList<QuestionEntity> listQuestion = new ArrayList<>();
                for (QuestionResponse response : data) {
                    QuestionEntity questionEntity = new QuestionEntity(response.getId(),
                            response.getQuestion(),
                            response.getName_contributor(),
                            response.getChoice_a(),
                            response.getChoice_b(),
                            response.getChoice_c(),
                            response.getChoice_d(),
                            response.getAnswer());
                    listQuestion.add(questionEntity);
                }
                localDataSource.insertQuestions(listQuestion);
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<PagedList<ContributorEntity>>> getAllContributor(Context context) {
        // Contributors are served as a paged list built over the local table, using the same
        // connectivity rule as the question lists.
        return new NetworkBoundResource<PagedList<ContributorEntity>, List<ContributorResponse>>(appExecutors) {
            @Override
            protected LiveData<PagedList<ContributorEntity>> loadFromDb() {
                // Loads pages of five: both the initial load and each later page request five
                // rows, and with placeholders off the list grows only by rows actually loaded.
                // Example: twelve contributors arrive as pages of 5, 5 and 2.
                PagedList.Config config = new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(5)
                        .setPageSize(5)
                        .build();
                // Each loadFromDb call builds a new LivePagedList, so after a successful fetch the
                // base class observes a new pager over the updated table instead of the first one.
                return new LivePagedListBuilder<>(localDataSource.getAllContributor(), config).build();
            }

            @Override
            protected boolean shouldFetch(PagedList<ContributorEntity> data) {
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                // As with questions, this refetches whenever the device is online, whatever is
                // already cached.
                return connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting();
            }

            @Override
            protected LiveData<ApiResponse<List<ContributorResponse>>> makeCall() {
                return remoteDataSource.getAllContributor();
            }

            @Override
            protected void saveCallResult(List<ContributorResponse> data) {
                // Copies four response fields into each entity in constructor order and inserts
                // the batch through the local source.
                ArrayList<ContributorEntity> listContributor = new ArrayList<>();
                for (ContributorResponse response : data) {
                    ContributorEntity contributorEntity = new ContributorEntity(response.getId(),
                            response.getName(),
                            response.getGender(),
                            response.getMedia());
                    listContributor.add(contributorEntity);
                }
                localDataSource.insertContributors(listContributor);
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<List<QuestionTrEntity>>> getAllQuestionTr(Context context) {
        // Same flow as getAllQuestion but against the separate QuestionTr endpoint and table. Both
        // use QuestionResponse as the remote type.
        return new NetworkBoundResource<List<QuestionTrEntity>, List<QuestionResponse>>(appExecutors) {
            @Override
            protected LiveData<List<QuestionTrEntity>> loadFromDb() {
                return localDataSource.getAllQuestionTr();
            }

            @Override
            protected boolean shouldFetch(List<QuestionTrEntity> data) {
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                return connMgr != null
                        && connMgr.getActiveNetworkInfo() != null
                        && connMgr.getActiveNetworkInfo().isConnectedOrConnecting();
            }

            @Override
            protected LiveData<ApiResponse<List<QuestionResponse>>> makeCall() {
                return remoteDataSource.getAllQuestionTr();
            }

            @Override
            protected void saveCallResult(List<QuestionResponse> data) {
                ArrayList<QuestionTrEntity> listQuestion = new ArrayList<>();
                for (QuestionResponse response : data) {
                    QuestionTrEntity questionTrEntity = new QuestionTrEntity(response.getId(),
                            response.getQuestion(),
                            response.getName_contributor(),
                            response.getChoice_a(),
                            response.getChoice_b(),
                            response.getChoice_c(),
                            response.getChoice_d(),
                            response.getAnswer());
                    listQuestion.add(questionTrEntity);
                }
                localDataSource.insertQuestionsTr(listQuestion);
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<QuestionTrEntity>> getQuestionTrById(String id, Context context) {
        // Per-id counterpart of getAllQuestionTr, with the same rule as getQuestionById: the full
        // list is fetched only when the row is missing and the device is online.
        return new NetworkBoundResource<QuestionTrEntity, List<QuestionResponse>>(appExecutors) {
            @Override
            protected LiveData<QuestionTrEntity> loadFromDb() {
                return localDataSource.getQuestionTrById(id);
            }

            @Override
            protected boolean shouldFetch(QuestionTrEntity data) {
                boolean shouldFetch = false;

                if (data == null) {
                    ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
                        shouldFetch = true;
                    }
                }
                return shouldFetch;
            }

            @Override
            protected LiveData<ApiResponse<List<QuestionResponse>>> makeCall() {
                return remoteDataSource.getAllQuestionTr();
            }

            @Override
            protected void saveCallResult(List<QuestionResponse> data) {
                // Stores the entire downloaded list, not just the requested id, and then the base
                // class re-reads the single row.
                ArrayList<QuestionTrEntity> listQuestion = new ArrayList<>();
                for (QuestionResponse response : data) {
                    QuestionTrEntity questionTrEntity = new QuestionTrEntity(response.getId(),
                            response.getQuestion(),
                            response.getName_contributor(),
                            response.getChoice_a(),
                            response.getChoice_b(),
                            response.getChoice_c(),
                            response.getChoice_d(),
                            response.getAnswer());
                    listQuestion.add(questionTrEntity);
                }
                localDataSource.insertQuestionsTr(listQuestion);
            }
        }.asLiveData();
    }


}
