/*
 * Stand-in for UMeng's UMWeb (the UMeng share service can't be had here): the web page a
 * ShareAction shares, with its title and description; nothing is sent, so it keeps none of them.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
