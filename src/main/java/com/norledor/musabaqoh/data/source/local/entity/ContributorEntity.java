/*
 * Room row for one contributor in the ContributorEntities table, keyed by a non-null
 * contributor_id. The constructor sets every value once and getters read them; the class has no
 * setters.
 */
package com.norledor.musabaqoh.data.source.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ContributorEntities")
public class ContributorEntity {
    /**
     * Room needs a non-null primary key, and each contributor_id names one row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "contributor_id")
    private String contributor_id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "gender")
    private String gender;

    @ColumnInfo(name = "media")
    private String media;

    /**
     * Room builds rows through this constructor because there are no setters; its parameter names
     * match the fields.
     */
    public ContributorEntity(@NonNull String contributor_id, String name, String gender, String media) {
        this.contributor_id = contributor_id;
        this.name = name;
        this.gender = gender;
        this.media = media;
    }

    @NonNull
    public String getContributor_id() {
        return contributor_id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getMedia() {
        return media;
    }
}
