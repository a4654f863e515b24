/*
 * Describes a membership plan as a duration label with a current price and a second price, and
 * builds a fixed list of such plans on demand.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.ArrayList;

public class Member {

    private String duration;
    private float price;
    private float delPrice;

    public Member() {
    }

    public Member(String duration, float price, float delPrice) {
        this.duration = duration;
        this.price = price;
        this.delPrice = delPrice;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDelPrice() {
        return delPrice;
    }

    public void setDelPrice(float delPrice) {
        this.delPrice = delPrice;
    }

    /**
     * Builds a new list on every call, so one caller may change it without affecting others. It
     * holds six plans from one month to three years, each with price 200 and delPrice 300.
     */
    public static ArrayList<Member> getMemberList() {
        ArrayList<Member> members = new ArrayList<>();
        members.add(new Member("1个月", 200, 300));
        members.add(new Member("3个月", 200, 300));
        members.add(new Member("6个月", 200, 300));
        members.add(new Member("1年", 200, 300));
        members.add(new Member("2年", 200, 300));
        members.add(new Member("3年", 200, 300));
        return members;
    }
}
