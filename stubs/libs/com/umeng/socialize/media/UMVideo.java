package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMVideo (com.umeng.socialize.media), which no registry serves: a video
 * page link to share, with title, description and thumbnail (see BaseMediaObject).
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
