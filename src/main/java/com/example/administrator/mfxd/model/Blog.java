/*
 * Carries one feed entry as parsed from a server reply: who wrote it, its text, place, images,
 * kind and time, each as a plain field with a getter and setter that fastjson can fill by key
 * name.
 */
package com.example.administrator.mfxd.model;

/**
 * A post of the feed: type 1 a post, 2 a guide.
 */
public class Blog {

    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    private String content;
    private String address;
    /**
     * One String, not a list, kept exactly as received.
     */
    private String images1_urls;
    /**
     * Plain int; values other than the two named on the class are stored without complaint, and an
     * absent key leaves 0.
     */
    private int type;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String add_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImages1_urls() {
        return images1_urls;
    }

    public void setImages1_urls(String images1_urls) {
        this.images1_urls = images1_urls;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
