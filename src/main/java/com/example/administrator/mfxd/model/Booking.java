/*
 * Holds one booking or order record from a reply: its id and number, status code, route and dates,
 * tags, contact and price, guide details and the ids of the parties involved. All values are plain
 * fields behind getters and setters, so the class enforces no rules of its own; status meaning,
 * date order and price format are left to the code that reads it.
 */
package com.example.administrator.mfxd.model;

/**
 * A guide booking or a product order. States: 1 待服务, 2 抢单中, 3 待付款, 4 待出游, 5 出游中, 6 已失效, 7 待确认, 8 待评价, 9 已完成.
 */
public class Booking {

    /**
     * The int key of the record; booking_number below is a separate String and is not derived from
     * it.
     */
    private int booking_id;
    private String booking_number;
    /**
     * Stored as given: a code outside the nine on the class is accepted, and a reply without the
     * key leaves 0, which is none of them.
     */
    private int state;
    private String from_location;
    private String to_location;
    /**
     * Both dates are Strings; nothing here checks that from_date comes before to_date or that
     * either one parses.
     */
    private String from_date;
    private String to_date;
    /**
     * A single String; MyTagView.setTags takes an ArrayList<String>, so this has to be split into
     * a list before it can be shown there.
     */
    private String tag_info;
    private String remark;
    private String product_name;
    private String contact_name;
    private String contact_phone;
    /**
     * Text, not a number, so it keeps the reply's formatting, and any arithmetic needs a parse
     * first.
     */
    private String price;
    private String note;
    private String images1_urls;
    /**
     * Like every int id below, an unset value reads 0, so a missing key cannot be told apart from
     * an id of 0.
     */
    private int guide_id;
    private String nickname;
    private String avatar;
    private int client_id;
    private int user_id;
    private int identity_id;

    public int getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(int booking_id) {
        this.booking_id = booking_id;
    }

    public String getBooking_number() {
        return booking_number;
    }

    public void setBooking_number(String booking_number) {
        this.booking_number = booking_number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFrom_location() {
        return from_location;
    }

    public void setFrom_location(String from_location) {
        this.from_location = from_location;
    }

    public String getTo_location() {
        return to_location;
    }

    public void setTo_location(String to_location) {
        this.to_location = to_location;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImages1_urls() {
        return images1_urls;
    }

    public void setImages1_urls(String images1_urls) {
        this.images1_urls = images1_urls;
    }

    public int getGuide_id() {
        return guide_id;
    }

    public void setGuide_id(int guide_id) {
        this.guide_id = guide_id;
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

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }
}
