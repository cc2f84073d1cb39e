package app.watermark;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.tool.VideoInfo;
import com.torsazo.baselib.network.RetrofitHelper;

import d.p.u_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.e0;

import o.d_2;
import o.k_2;
import o.l.b.a_2;
import o.n.b_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last fetched VideoInfo and both pending request handles so b() can cancel them.
 */
public class VideoToolViewModel extends u_2 {
    public VideoInfo videoInfo;

    public k_2 infoCall;
    public k_2 downloadCall;


    /**
     * Needs videoInfo from a successful fetchVideoInfo; otherwise getUrl is called on null.
     */
    public void downloadVideo(File localFile, CommonListener.LoadDataCallback2 callback) {
        // The body is written to localFile inside the chain, before onLoadFinish runs.
        downloadCall = RetrofitHelper.getDownloadAudioApi().downloadFile(videoInfo.getUrl())
                // 失败后每隔2秒重试
                .d(errors -> errors.b(e -> d_2.b(2000L, TimeUnit.MILLISECONDS)))
                .a((b_2<e0>) responseBody -> writeResponseToFile(localFile, responseBody))
                .b(o.s.a_2.d())
                .a(callback::onLoading)
                .a(a_2.a())
                .a(responseBody -> callback.onLoadFinish(), throwable -> callback.onError(throwable.getMessage()));
    }


    public void fetchVideoInfo(String url, CommonListener.LoadDataCallback3 callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            // A null url removes the key, so the request body becomes {} instead of {"videoUrl":
            // ...}.
            jsonObject.put("videoUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        c0 body = buildJsonBody(json);
        infoCall = RetrofitHelper.getVideoToAudioApi().achieveVideoInfo(body)
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    // videoInfo is replaced only on an ok response; errors leave the previous
                    // value.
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
     * Copies the body into mFile in 1 KB chunks, overwriting any existing content.
     */
    public void writeResponseToFile(File mFile, e0 body) {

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

                String message = "file download: " + fileSizeDownloaded + " of " + fileSize;
            }
        } catch (IOException e) {

            e.printStackTrace();
        } finally {

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Any object goes through String.valueOf, so null is sent as the text "null".
     */
    public c0 buildJsonBody(Object object) {
        return c0.create(k.x.c("application/json; charset=utf-8"), String.valueOf(object));
    }


    @Override
    public void b() {
        super.b();
        // Handles are nulled after unsubscribing, so later calls, such as the fragment's onDetach,
        // skip them.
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
