package com.valvovik.publicwelfare.util;

/**
 * Each event is a separate callback. onProgressChange carries the same triple taken by
 * CircleProgressDialog.setProgress(long, long, int).
 */
public interface DownloadFileListener{
    void onStart();  //下载开始
    void onFinish(String localPath); //下载完成
    void onProgressChange(long currentLength, long totalLength, int percent); //下载进度
    void onFailure(Throwable e);   //下载失败


}
