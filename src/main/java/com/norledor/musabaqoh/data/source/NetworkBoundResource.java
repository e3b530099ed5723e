/*
 * Coordinates a cache-then-network load and publishes its progress through one MediatorLiveData of
 * Resource values. The constructor emits loading(null), waits for the first database value and
 * asks the subclass's shouldFetch. If that returns false, the database source is attached again
 * and each value is reported as success. Otherwise fetchFromNetwork shows cached data as loading
 * while makeCall runs. On success it saves the body on the disk executor and reloads; on empty it
 * reloads without saving; on error it reports cached data with the message.
 */
package com.norledor.musabaqoh.data.source;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.norledor.musabaqoh.data.source.remote.ApiResponse;
import com.norledor.musabaqoh.utils.AppExecutors;
import com.norledor.musabaqoh.vo.Resource;

import static com.norledor.musabaqoh.vo.Resource.loading;
import static com.norledor.musabaqoh.vo.Resource.success;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private AppExecutors appExecutors;
    /**
     * The single output stream for callers; database and network sources are added to it and
     * removed from it as the load moves through its stages.
     */
    private MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * Calls setValue and the abstract loadFromDb during construction, so it must be built on the
     * main thread. loadFromDb overrides cannot rely on subclass fields set by initializers or
     * constructor bodies, because those have not run yet.
     */
    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        result.setValue(loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType resultType) {
                // Detaching first makes the fetch decision run only once, on the first database
                // value.
                result.removeSource(dbSource);
                if (shouldFetch(resultType)) {
                    fetchFromNetwork(dbSource);
                } else {
                    // Adding the same source again hands its current value to the new observer, so
                    // success(cached) follows immediately, and later database changes follow after
                    // it.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(ResultType resultType) {
                            result.setValue(success(resultType));
                        }
                    });
                }
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> remoteSource = makeCall();
        // While the call is in flight, cached data is republished as loading so it can be shown
        // together with a progress state.
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType resultType) {
                result.setValue(loading(resultType));
            }
        });
        result.addSource(remoteSource, new Observer<ApiResponse<RequestType>>() {
            @Override
            public void onChanged(final ApiResponse<RequestType> newData) {
                // Both sources are removed before branching, so a late cached value cannot
                // overwrite the final state.
                result.removeSource(dbSource);
                result.removeSource(remoteSource);
                switch (newData.status) {
                    case SUCCESS:
                        // saveCallResult writes off the main thread, and the reload hops back to
                        // the main executor because addSource must run on the main thread.
                        appExecutors.getDiskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                saveCallResult(newData.body);
                                appExecutors.getMainThread().execute(() -> {
                                    // loadFromDb is called again to get a new LiveData that
                                    // reflects the rows just stored, rather than reusing dbSource.
                                    result.addSource(loadFromDb(), newResultType -> result.setValue(success(newResultType)));
                                });
                            }
                        });
                        break;
                    case EMPTY:
                        // There is no body to save, so the database is only re-read and its value
                        // reported as success.
                        appExecutors.getMainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                result.addSource(loadFromDb(), new Observer<ResultType>() {
                                    @Override
                                    public void onChanged(ResultType resultType) {
                                        result.setValue(success(resultType));
                                    }
                                });
                            }
                        });
                        break;
                    case ERROR:
                        // The error carries the message together with the cached value, which the
                        // re-added dbSource delivers at once.
                        result.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(ResultType resultType) {
                                result.setValue(Resource.error(newData.msg, resultType));
                            }
                        });
                        break;
                }
            }
        });
    }

    protected abstract LiveData<ApiResponse<RequestType>> makeCall();

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract void saveCallResult(RequestType data);

    /**
     * Returns the same mediator on every call; its sources are observed only while it has an
     * active observer.
     */
    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }
}
