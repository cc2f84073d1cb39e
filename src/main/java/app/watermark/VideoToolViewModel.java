/*
 * Holds the state behind the watermark-removal result: fetchVideoInfo posts the source URL and
 * stores the returned VideoInfo, which later supplies the download URL and what the result screen
 * shows. Both requests keep their Subscription so onCleared can stop whichever is still running.
 * The download writes the response body to a local file on the io thread before reporting back on
 * the main thread.
 */
package app.watermark;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.tool.VideoInfo;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last fetched VideoInfo and both pending request handles so onCleared() can cancel them.
 */
public class VideoToolViewModel extends ViewModel {
    public VideoInfo videoInfo;

    public Subscription infoCall;
    public Subscription downloadCall;


    /**
     * Needs videoInfo set by a successful fetchVideoInfo, since the download URL comes from it.
     */
    public void downloadVideo(File localFile, CommonListener.LoadDataCallback2 callback) {
        downloadCall = RetrofitHelper.getDownloadAudioApi().downloadFile(videoInfo.getUrl())
                // 失败后每隔2秒重试，最多重试2次
                .retryWhen(errors -> errors.zipWith(Observable.range(1, 3), (e, attempt) -> attempt < 3
                        ? Observable.timer(2000L, TimeUnit.MILLISECONDS) : Observable.<Long>error(e)).flatMap(retry -> retry))
                .doOnNext(responseBody -> writeResponseToFile(localFile, responseBody))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(callback::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> callback.onLoadFinish(), throwable -> callback.onError(throwable.getMessage()));
    }


    public void fetchVideoInfo(String url, CommonListener.LoadDataCallback3 callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        // The body is a JSON object with a single videoUrl field; if put throws, the object is
        // sent empty.
        RequestBody body = buildJsonBody(json);
        infoCall = RetrofitHelper.getVideoToAudioApi().achieveVideoInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a successful response replaces videoInfo; on failure the previous value
                    // stays.
                    if (response.isOk()) {
                        setVideoInfo(response.getData());
                        callback.onLoadFinish();
                    } else {
                        callback.onError(response.getMessage());
                    }
                }, e -> {
                    callback.onError(e.getMessage());
                });
    }


    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Copies the body to the file in 1 KB chunks until read returns -1, overwriting any existing
     * file. An IOException is rethrown unchecked so the Rx chain reports it through onError; the
     * body and the output stream are closed either way.
     */
    public void writeResponseToFile(File mFile, ResponseBody body) {

        InputStream inputStream = body.byteStream();
        OutputStream outputStream = null;
        long fileSize = body.contentLength();

        try {
            byte[] fileReader = new byte[1024];

            long fileSizeDownloaded = 0;
            outputStream = new FileOutputStream(mFile);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;

            }
        } catch (IOException e) {

            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            body.close();

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public RequestBody buildJsonBody(Object object) {
        // String.valueOf turns a null argument into the text null rather than throwing.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(object));
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Only live subscriptions are unsubscribed, and the fields are cleared, so a second call
        // does nothing.
        if (downloadCall != null && !downloadCall.isUnsubscribed()) {
            downloadCall.unsubscribe();
            downloadCall = null;
        }

        if (infoCall != null && !infoCall.isUnsubscribed()) {
            infoCall.unsubscribe();
            infoCall = null;
        }
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

}
