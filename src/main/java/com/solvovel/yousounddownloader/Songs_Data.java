package com.solvovel.yousounddownloader;

public class Songs_Data {
    String count, sitename, image, title, download, browse, duration, description, link;
    public Songs_Data(String count, String sitename, String image, String title, String download,
                      String browse, String duration, String description, String link) {
        this.count = count;
        this.sitename = sitename;
        this.image = image;
        this.title = title;
        this.download = download;
        this.browse = browse;
        this.duration = duration;
        this.description = description;
        this.link = link;
    }
}
