/*
 * Builds the data layer for a caller. Each call creates a new AppExecutors and JsonHelper, gives
 * the Room DAO to the local source and the JSON helper to the remote source, and then asks the
 * repository's getInstance for a repository over all three.
 */
package com.norledor.musabaqoh.di;

import android.content.Context;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.data.source.local.LocalDataSource;
import com.norledor.musabaqoh.data.source.local.room.MusabaqohDatabase;
import com.norledor.musabaqoh.data.source.remote.JsonHelper;
import com.norledor.musabaqoh.data.source.remote.RemoteDataSource;
import com.norledor.musabaqoh.utils.AppExecutors;

public class Injection {
    public static MusabaqohRepository provideRepo(Context context) {
        AppExecutors appExecutors = new AppExecutors();

        JsonHelper jsonHelper = new JsonHelper(context);

        MusabaqohDatabase database = MusabaqohDatabase.getInstance(context);
        LocalDataSource localDataSource = LocalDataSource.getInstance(database.musabaqohDao());
        RemoteDataSource remoteDataSource = RemoteDataSource.getInstance(jsonHelper);

        return MusabaqohRepository.getInstance(appExecutors, localDataSource, remoteDataSource);
    }
}
