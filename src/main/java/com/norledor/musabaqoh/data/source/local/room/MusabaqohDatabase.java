/*
 * Defines the Room database holding the three entity tables at schema version 1, with no schema
 * file exported. It keeps one lazily built instance per process and exposes the DAO that every
 * read and write passes through.
 */
package com.norledor.musabaqoh.data.source.local.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norledor.musabaqoh.data.source.local.entity.ContributorEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionEntity;
import com.norledor.musabaqoh.data.source.local.entity.QuestionTrEntity;

@Database(entities = {QuestionEntity.class, QuestionTrEntity.class, ContributorEntity.class},
        version = 1,
        exportSchema = false)
public abstract class MusabaqohDatabase extends RoomDatabase {

    private static volatile MusabaqohDatabase INSTANCE;

    // Double-checked locking. The volatile field lets the unsynchronized first check see a fully
    // built instance, and the second check inside the lock stops two threads that both saw null
    // from building two databases.
    public static MusabaqohDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (MusabaqohDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the singleton never holds a caller's
                    // Activity. The data lives in the file Musabaqoh.db, and no migration or
                    // main-thread allowance is configured.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MusabaqohDatabase.class, "Musabaqoh.db")
                            .build();

                }
            }
        }
        return INSTANCE;
    }

    // Room implements this method, returning the DAO bound to this database.
    public abstract MusabaqohDao musabaqohDao();

}
