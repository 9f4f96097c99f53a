/*
 * Stores the signed-in account in Realm, one record per user_id, with its contact details,
 * profile, token and a state flag that tells the current record from earlier ones.
 */
package com.example.administrator.mfxd.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in user as the login reply carries it. state 0 marks the logged-in record, 1 a logged-out one.
 */
public class User extends RealmObject {

    /**
     * Realm keeps one object per key: saving an existing user_id again with copyToRealmOrUpdate
     * replaces it, while copyToRealm throws.
     */
    @PrimaryKey
    private int user_id;
    private String mobile;
    private String email;
    private String nickname;
    private String avatar;
    private int identity_id;
    private String description;
    /**
     * Stored with the rest of the record once the record is saved to Realm.
     */
    private String token;
    /**
     * An int starts at 0, so a freshly built User already counts as the logged-in record under the
     * class's rule until it is set to 1.
     */
    private int state;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
