/*
 * Mutable account record with eight string fields, filled through setters or rebuilt from a
 * Parcel. writeToParcel writes the fields in a fixed order and the Parcel constructor reads them
 * back in that same order, so CREATOR can rebuild an equal copy on the other side of an Intent.
 * The score is held as text, for example "0" for a new account.
 */
package com.norledor.musabaqoh.data.source.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account as the API sends it; Parcelable so that EditActivity can hand it back to
 * AccountActivity as a result extra.
 */
public class UserResponse implements Parcelable {
    private String id;
    private String username;
    private String name;
    private String region;
    private String gender;
    private String score;
    private String socialMedia;
    private String password;

    /**
     * The no-argument constructor lets callers such as RegisterActivity start from an empty object
     * and fill it through setters.
     */
    public UserResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later value into the wrong
     * field.
     */
    protected UserResponse(Parcel in) {
        id = in.readString();
        username = in.readString();
        name = in.readString();
        region = in.readString();
        gender = in.readString();
        score = in.readString();
        socialMedia = in.readString();
        password = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(Parcel in) {
            return new UserResponse(in);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(region);
        dest.writeString(gender);
        dest.writeString(score);
        dest.writeString(socialMedia);
        dest.writeString(password);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
