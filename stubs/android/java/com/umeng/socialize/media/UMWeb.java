/*
 * Stand-in for UMeng's UMWeb (the UMeng share service can't be had here): the web page a
 * ShareAction shares, with its title and description.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
