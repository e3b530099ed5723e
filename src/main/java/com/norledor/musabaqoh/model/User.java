/*
 * The signed-in account as the app keeps it in preferences, filled field by field through setters.
 * Unlike UserResponse it has no password and keeps two scores. At sign-in, LoginActivity sets both
 * score_local and score_remote to the server's score.
 */
package com.norledor.musabaqoh.model;

public class User {
    private String user_id;
    private String username;
    private String name;
    private String region;
    private String gender;
    /**
     * Both scores are strings, like UserResponse's score, so code that compares or adds them has
     * to parse them first.
     */
    private String score_local;
    private String score_remote;
    private String socialMedia;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getScore_local() {
        return score_local;
    }

    public void setScore_local(String score_local) {
        this.score_local = score_local;
    }

    public String getScore_remote() {
        return score_remote;
    }

    public void setScore_remote(String score_remote) {
        this.score_remote = score_remote;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }
}
