/*
 * Pairs an image's source URL with an input stream of its bytes. The stream is handed out as
 * given, so reading it advances it for every holder.
 */
package com.zaldenex.poweredbydub.model;

import java.io.InputStream;

public class ImageResponse {
    
    private final String url;
    private final InputStream imageInputStream;

    public ImageResponse(String url, InputStream imageInputStream) {
        super();
        this.url = url;
        this.imageInputStream = imageInputStream;
    }

    public String getUrl() {
        return url;
    }

    public InputStream getImageInputStream() {
        return imageInputStream;
    }
}
