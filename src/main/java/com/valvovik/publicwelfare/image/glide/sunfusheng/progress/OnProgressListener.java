/*
 * Callback reporting a URL's download progress as a percentage and byte counts.
 */
package com.valvovik.publicwelfare.image.glide.sunfusheng.progress;

public interface OnProgressListener {

    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
