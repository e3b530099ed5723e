/*
 * Plain holder for one contributor as read from the server: id, name, gender and media, each a
 * string that stays null until its setter is called.
 */
package com.norledor.musabaqoh.data.source.remote.response;

public class ContributorResponse {
    private String id;
    private String name;
    private String gender;
    private String media;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
