/*
 * Holds one search result. Of the nine constructor arguments, only sitename, title, download,
 * duration and link are kept.
 */
package com.solvovel.yousounddownloader;

public class Songs_Data {
    String sitename, title, download, duration, link;
    public Songs_Data(String count, String sitename, String image, String title, String download,
                      String browse, String duration, String description, String link) {
        this.sitename = sitename;
        this.title = title;
        this.download = download;
        this.duration = duration;
        this.link = link;
    }
}
