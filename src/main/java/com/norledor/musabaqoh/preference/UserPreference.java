/*
 * Keeps the signed-in user's profile as strings in a private SharedPreferences file and rebuilds a
 * User from it. setUser writes every field at login. setUpdateUser rewrites only the editable
 * fields and the scores, and the two score setters change only the scores. exitApp clears just the
 * username, which is the field the landing screen checks to decide whether someone is signed in.
 */
package com.norledor.musabaqoh.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.norledor.musabaqoh.model.User;

public class UserPreference {
    private static final String PREF_NAME = "user_pref";
    private static final String USER_ID = "user_id";
    private static final String USERNAME = "username";
    private static final String NAME = "name";
    private static final String REGION = "region";
    private static final String GENDER = "gender";
    private static final String SCORE_LOCAL = "score_local";
    private static final String SCORE_REMOTE = "score_remote";
    private static final String MEDIA = "media";

    private final SharedPreferences sharedPreferences;

    public UserPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All eight keys go through one editor, so they are applied together. apply updates the
     * in-memory values at once and writes them to disk in the background.
     */
    public void setUser(User loginResult) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, loginResult.getUser_id());
        editor.putString(USERNAME, loginResult.getUsername());
        editor.putString(NAME, loginResult.getName());
        editor.putString(REGION, loginResult.getRegion());
        editor.putString(GENDER, loginResult.getGender());
        editor.putString(SCORE_LOCAL, loginResult.getScore_local());
        editor.putString(SCORE_REMOTE, loginResult.getScore_remote());
        editor.putString(MEDIA, loginResult.getSocialMedia());
        editor.apply();
    }

    /**
     * User id, username and gender are not written here, so they keep the values stored by
     * setUser.
     */
    public void setUpdateUser(User loginResult) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(NAME, loginResult.getName());
        editor.putString(REGION, loginResult.getRegion());
        editor.putString(SCORE_LOCAL, loginResult.getScore_local());
        editor.putString(SCORE_REMOTE, loginResult.getScore_remote());
        editor.putString(MEDIA, loginResult.getSocialMedia());
        editor.apply();
    }

    /**
     * Changes only the local score, which lets it run ahead of the remote score. AccountActivity
     * compares the two at sign-out to decide whether to upload first.
     */
    public void setScore(String score) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SCORE_LOCAL, score);
        editor.apply();
    }

    /**
     * Writing the same value to both keys marks the local score as already matching the remote
     * one.
     */
    public void updateScore(String score) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SCORE_LOCAL, score);
        editor.putString(SCORE_REMOTE, score);
        editor.apply();
    }

    /**
     * The other fields stay stored. An empty username is what the landing screen reads as signed
     * out.
     */
    public void exitApp() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USERNAME, "");
        editor.apply();
    }

    /**
     * Each key that was never written defaults to the empty string here, so the returned User
     * never holds null fields.
     */
    public User getUser() {
        User loginResult = new User();
        loginResult.setUser_id(sharedPreferences.getString(USER_ID, ""));
        loginResult.setUsername(sharedPreferences.getString(USERNAME,""));
        loginResult.setName(sharedPreferences.getString(NAME, ""));
        loginResult.setRegion(sharedPreferences.getString(REGION, ""));
        loginResult.setGender(sharedPreferences.getString(GENDER, ""));
        loginResult.setScore_local(sharedPreferences.getString(SCORE_LOCAL, ""));
        loginResult.setScore_remote(sharedPreferences.getString(SCORE_REMOTE, ""));
        loginResult.setSocialMedia(sharedPreferences.getString(MEDIA, ""));

        return loginResult;
    }
}
