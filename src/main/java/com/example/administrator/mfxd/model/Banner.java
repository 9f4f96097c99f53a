/*
 * A Realm-stored banner with an id, title, image and url, read and written through plain getters
 * and setters.
 */
package com.example.administrator.mfxd.model;

import io.realm.RealmObject;

public class Banner extends RealmObject {

    /**
     * id carries no primary-key annotation, so Realm does not enforce unique ids, and repeated
     * inserts create duplicate banners.
     */
    private int id;
    private String title;
    private String image;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
