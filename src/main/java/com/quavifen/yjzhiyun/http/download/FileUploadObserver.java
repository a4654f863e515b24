/*
 * Base for upload callbacks, where subclasses supply the success, failure and percent-progress
 * handlers.
 */
package com.quavifen.yjzhiyun.http.download;

public abstract class FileUploadObserver<T> {

    public abstract void onUpLoadSuccess(T response);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);

    public void onComplete(){

    }

    public void onProgressChange(long sendBytes, long totalBytes) {
        // The math runs in long before the int cast and truncates: 512 of 2048 bytes gives
        // 51200/2048 = 25.
        int  progress = (int)(100 * sendBytes/totalBytes);
        onProgress(progress);
    }
}
