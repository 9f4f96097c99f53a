/*
 * Maps every server reply onto one flat object: two status fields plus one String per payload key,
 * so any endpoint's reply fits this class and the caller picks the key it expects.
 */
package com.example.yyzlib.net.model;

/**
 * The server's reply: success, message, and the payload under its key. Each payload getter holds
 * the raw JSON of its key, for JSON.parseObject or JSON.parseArray.
 */
public class HttpResponse {

    /**
     * A reply without the key leaves this false, so it reads as a failure.
     */
    private boolean success;
    private String message;
    /**
     * A key absent from a reply stays null; all endpoints share these fields, so only the ones a
     * given reply carried are set.
     */
    private String user;
    private String booking;
    private String bookinggrabs;
    private String object;
    private String productbooking;
    private String productbookings;
    private String blogs;
    private String banners;

    public boolean isSuccess() {
        return success;
    }

    /**
     * fastjson fills fields through setters, matching each setter name to a reply key, so renaming
     * a setter changes which key it reads.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public String getBookinggrabs() {
        return bookinggrabs;
    }

    public void setBookinggrabs(String bookinggrabs) {
        this.bookinggrabs = bookinggrabs;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getProductbooking() {
        return productbooking;
    }

    public void setProductbooking(String productbooking) {
        this.productbooking = productbooking;
    }

    public String getProductbookings() {
        return productbookings;
    }

    public void setProductbookings(String productbookings) {
        this.productbookings = productbookings;
    }

    public String getBlogs() {
        return blogs;
    }

    public void setBlogs(String blogs) {
        this.blogs = blogs;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }
}
