package com.quavifen.yjzhiyun.http;

import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.http.download.FileDownLoadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Builds the parts of multipart requests and runs file downloads. A null value or path gives a
 * null part, which Retrofit leaves out of the request.
 */
public class RequestParameter {

    public static RequestBody getRequestBody(String value) {
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static MultipartBody.Part getFilePart(String partName, String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(String key, List<Img1> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Img1 img : files) {
            parts.add(getFilePart(key, img.getImgUrl()));
        }
        return parts;
    }

    /**
     * Downloads url into destDir/fileName on an io thread; the observer hears of progress and the
     * result on the main thread.
     */
    public static Disposable downloadFile(String url, final String destDir, final String fileName,
                                          final FileDownLoadObserver<File> fileDownLoadObserver) {
        return Http.getHttpService().downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return fileDownLoadObserver.saveFile(responseBody, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(fileDownLoadObserver);
    }
}
