/*
 * Holds one guide's offer on a booking: which booking and guide, the guide's name and picture, the
 * offered price, and whether it was picked.
 */
package com.example.administrator.mfxd.model;

/**
 * One guide's grab of a booking; chosen once the booking's user takes it.
 */
public class Bookinggrab {

    private int id;
    /**
     * Points back to a Booking's booking_id.
     */
    private int booking_id;
    private int guide_id;
    private String nickname;
    private String avatar;
    /**
     * Kept as text, like Booking's price.
     */
    private String price;
    /**
     * Defaults to false, so a grab reads as not chosen until set, also when the reply leaves the
     * key out.
     */
    private boolean chosen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(int booking_id) {
        this.booking_id = booking_id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
