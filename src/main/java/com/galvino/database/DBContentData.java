/*
 * Carries one stored business row as plain strings. Values go in through setters and come out
 * through getters unchanged, with no parsing, checking or defaults, so a field never set stays
 * null. Ten fields, from the id through the calculated distance, have both a getter and a setter.
 * The other thirteen, from the person's name through the listing date, have a setter only.
 * Instances share no state.
 */
package com.galvino.database;

/**
 * One favourites row as read by DBHandler; every column is kept as text.
 */
public class DBContentData {

    private String bid;
    private String bname;
    private String baddress;
    /**
     * Rating as text, for example "4". Nothing here turns it into a number, so a reader that needs
     * one must parse it and handle null or malformed text.
     */
    private String rating;
    /**
     * Latitude and longitude stay as text, for example "-41.27" and "173.28". Anything that
     * computes a distance or a map link from them has to parse both.
     */
    private String blatitude;
    private String blongitude;
    private String bcontact;
    private String bwebsite;
    private String bemail;
    /**
     * Distance kept as the stored text, for example "2.5", with no unit. It is not recomputed when
     * the coordinates are set again.
     */
    private String calculatedMilles;
    private String name;
    private String email;
    private String phone;
    private String bcity;
    private String bcountry;
    private String bpostcode;
    private String btype;
    private String keywords;
    private String substype;
    private String total;
    private String status;
    private String listing;
    private String datelisted;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getBlatitude() {
        return blatitude;
    }

    public void setBlatitude(String blatitude) {
        this.blatitude = blatitude;
    }

    public String getBlongitude() {
        return blongitude;
    }

    public void setBlongitude(String blongitude) {
        this.blongitude = blongitude;
    }

    public String getBcontact() {
        return bcontact;
    }

    public void setBcontact(String bcontact) {
        this.bcontact = bcontact;
    }

    public String getBwebsite() {
        return bwebsite;
    }

    public void setBwebsite(String bwebsite) {
        this.bwebsite = bwebsite;
    }

    public String getBemail() {
        return bemail;
    }

    public void setBemail(String bemail) {
        this.bemail = bemail;
    }

    public String getCalculatedMilles() {
        return calculatedMilles;
    }

    public void setCalculatedMilles(String calculatedMilles) {
        this.calculatedMilles = calculatedMilles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBcity(String bcity) {
        this.bcity = bcity;
    }

    public void setBcountry(String bcountry) {
        this.bcountry = bcountry;
    }

    public void setBpostcode(String bpostcode) {
        this.bpostcode = bpostcode;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSubstype(String substype) {
        this.substype = substype;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public void setDatelisted(String datelisted) {
        this.datelisted = datelisted;
    }
}
