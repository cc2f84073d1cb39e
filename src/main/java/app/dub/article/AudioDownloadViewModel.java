/*
 * Holds the state of one audio and video download screen and runs its network calls through
 * RxJava, doing the work on the io scheduler and delivering results on the Android main thread.
 * fetchWavUrl reads the VIP state and then asks for a WAV URL. convertWavToMp3 sends that WAV URL
 * and videoName as JSON to get an MP3 URL. downloadMp4 and buildDownloadRequest get a video URL by
 * videoId and call initDownload, which picks a new target file; downloadFile then streams a
 * response body into that file. Results reach the caller only through the passed callbacks, and
 * these calls read and write the shared public fields, so videoId, and wavUrl for conversion, must
 * be set first.
 */
package app.dub.article;

import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.ViewModel;

import app.dubbing.LoadCallback;
import app.dubbing.ResultCallback;
import app.dubbing.FinishCallback;
import app.util.CameraFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import rx.functions.Func1;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AudioDownloadViewModel extends ViewModel {
  /**
   * Filled from the VIP state response inside fetchWavUrl, before the WAV URL request is made.
   */
  public VipStateResponse.VipState vipState;

  public VipStateResponse.VipState getVipState() {
    return vipState;
  }

  public void setVipState(VipStateResponse.VipState vipState) {
    this.vipState = vipState;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String videoUrl;

  public String getMp3Url() {
    return mp3Url;
  }

  /**
   * Null until a conversion succeeds; convertWavToMp3 treats any non-null value as done.
   */
  public String mp3Url;

  public String getWavUrl() {
    return wavUrl;
  }

  /**
   * Set by fetchWavUrl on an ok response and sent as the videoUrl field of the conversion request.
   */
  public String wavUrl;

  public File getOutputFile() {
    return outputFile;
  }

  /**
   * Replaced by each initDownload call; it is null when getCameraFile found no existing directory.
   */
  public File outputFile;

  public String getVideoName() {
    return videoName;
  }

  public long getVideoId() {
    return videoId;
  }

  public void setVideoId(long videoId) {
    this.videoId = videoId;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public String videoName;

  /**
   * Sent with every video URL request; stays 0 unless setVideoId was called.
   */
  public long videoId;

  public void setWavUrl(String wavUrl) {
    this.wavUrl = wavUrl;
  }

  public void setMp3Url(String mp3Url) {
    this.mp3Url = mp3Url;
  }

  /**
   * flatMap chains the two calls, so the WAV request starts only after the VIP state has arrived
   * and been stored. An error in either call goes to the throwable handler. The videoId parameter
   * is a String and is separate from the long field.
   */
  public void fetchWavUrl(String videoId, ResultCallback requestCallback) {
    RetrofitHelper.getVipApi().getVipState()
        .flatMap(new Func1<VipStateResponse, Observable<CommonDataResponse>>() {
          @Override
          public Observable<CommonDataResponse> call(VipStateResponse vipStateResponse) {
            // Runs on the io thread because of subscribeOn, before any result is observed on the
            // main thread.
            setVipState(vipStateResponse.getData());
            return RetrofitHelper.getDownloadAudioApi().getWavUrl(videoId);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(commonDataResponse -> {
          // Stores the response data as the WAV URL only when the response is ok.
          if (commonDataResponse.isOk()) {
            this.setWavUrl(commonDataResponse.getData());
            requestCallback.onFinish();
          } else {
            // A response that is not ok leaves wavUrl unchanged and forwards only the server
            // message.
            requestCallback.onError(commonDataResponse.getMessage());
          }
        }, throwable -> {
          requestCallback.onError(throwable.getMessage());
          ExceptionUtil.uploadLogToBugly(throwable);
        });
  }

  /**
   * Sends wavUrl and videoName as a JSON body; call it after fetchWavUrl has succeeded.
   */
  public void convertWavToMp3(ResultCallback requestCallback) {
    // Already converted, no need to repeat the request
    if (getMp3Url() != null) {
      requestCallback.onFinish();
      return;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("videoUrl", getWavUrl());
      jsonObject.put("videoName", getVideoName());
    } catch (JSONException e) {
      // The exception is only printed, so the request is still sent with whatever fields were
      // added.
      e.printStackTrace();
    }
    RequestBody requestBody = buildRequestBody(jsonObject.toString());

    RetrofitHelper.getDownloadAudioApi().transformWavToMP3(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            commonDataResponse -> {
              if (commonDataResponse.isOk()) {
                // Caching the MP3 URL makes later calls finish at once, with no request.
                this.setMp3Url(commonDataResponse.getData());
                requestCallback.onFinish();
              } else {
                requestCallback.onError(commonDataResponse.getMessage());
              }
            }, throwable -> {
              requestCallback.onError(throwable.getMessage());
              ExceptionUtil.uploadLogToBugly(throwable);
            }
        );
  }


  /**
   * Each call makes a new name from the current millisecond clock, for example 1234 gives
   * mmexport1234.mp4. The file itself is not created here.
   */
  public void initDownload(String videoUrl) {
    outputFile = CameraFileUtils.getCameraFile("mmexport" + System.currentTimeMillis() + ".mp4");
    this.videoUrl = videoUrl;
  }

  /**
   * Asks for the URL with both flags true and only records it through initDownload; nothing is
   * downloaded. finishCallback is called only on success, and errors are only uploaded.
   */
  public void buildDownloadRequest(FinishCallback finishCallback) {
    RetrofitHelper.getDownloadAudioApi().getVideoDownloadUrl(getVideoId(), true, true, "torsazo")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            commonDataResponse -> {
              initDownload(commonDataResponse.getData());
              finishCallback.onFinish();
            }, throwable -> {
              ExceptionUtil.uploadLogToBugly(throwable);
            }
        );
  }

  /**
   * String.valueOf accepts any object, so a JSONObject and its string give the same body, and null
   * becomes the text null.
   */
  public RequestBody buildRequestBody(Object jsonObject) {
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    return RequestBody.create(JSON, String.valueOf(jsonObject));
  }

  /**
   * needSubtitle fills the second flag of the URL request. initDownload must run before
   * downloadFile so that the download captures the new outputFile.
   */
  public void downloadMp4(boolean needSubtitle, LoadCallback downloadCallback) {
    RetrofitHelper.getDownloadAudioApi().getVideoDownloadUrl(getVideoId(), true, needSubtitle, "torsazo")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            commonDataResponse -> {
              initDownload(commonDataResponse.getData());
              downloadFile(commonDataResponse.getData(), downloadCallback);
            }, throwable -> {
              downloadCallback.onError(throwable.getMessage());
              ExceptionUtil.uploadLogToBugly(throwable);
            }
        );
  }

  /**
   * Reading outputFile once here keeps a later initDownload from redirecting this download.
   */
  public void downloadFile(String url, LoadCallback downloadCallback) {
    final File targetFile = outputFile;
    // retryWhen sits above doOnNext, so a write error skips the retries and goes straight to
    // onError. doOnSubscribe comes after subscribeOn, so onLoading runs on the thread that
    // subscribes, while the write runs on the io thread.
    RetrofitHelper.getDownloadAudioApi().downloadFile(url)
        // Two retries, 2 s apart; a third failure goes on to onError.
        .retryWhen(observable ->
            observable.zipWith(Observable.range(1, 3), (throwable, attempt) -> {
              // Runs for every failed attempt, including the last one.
              ExceptionUtil.uploadLogToBugly(throwable);
              // zipWith pairs failures with the counts 1, 2 and 3. Counts 1 and 2 return a 2000 ms
              // timer whose tick resubscribes, and count 3 returns an error that ends the chain.
              return attempt < 3 ? Observable.timer(2000L, TimeUnit.MILLISECONDS) : Observable.<Long>error(throwable);
            }).flatMap(retry -> retry)
        )
        .doOnNext(body -> {
          // Writes into the outputFile held when downloadFile was called.
          writeResponseToFile(targetFile, body);
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(downloadCallback::onLoading)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            clientResponse -> {
              // Reached after writeResponseToFile returns without a write error.
              downloadCallback.onLoadFinish();
            }, throwable -> {
              // Handles both a network failure after the retries run out and an unchecked write
              // error.
              ExceptionUtil.uploadLogToBugly(throwable);
              downloadCallback.onError(throwable.getMessage());
            }
        );
  }

  /**
   * Copies the body in 1 KB chunks. IO errors are uploaded and rethrown unchecked; a partial file can
   * remain.
   */
  public void writeResponseToFile(File outputFile, ResponseBody body) {
    String message = "WriteAudioStream: " + body.toString();
    InputStream inputStream = body.byteStream();
    long fileSize = body.contentLength();
    OutputStream outputStream = null;

    try {
      // Creates or truncates the target. A null outputFile makes this constructor throw
      // NullPointerException, which these catches do not handle.
      outputStream = new FileOutputStream(outputFile);
      byte[] fileBuffer = new byte[1024];
      long fileSizeDownloaded = 0;

      while (true) {
        int read;
        // read returns -1 only at end of stream, and it may fill less than the 1024-byte buffer.
        if ((read = inputStream.read(fileBuffer)) == -1) {
          break;
        }
        // Only the bytes actually read are written, so a short last chunk adds no stale buffer
        // bytes.
        outputStream.write(fileBuffer, 0, read);
        fileSizeDownloaded += read;
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      ExceptionUtil.uploadLogToBugly(e);
      throw new RuntimeException(e);
    } catch (IOException e) {
      ExceptionUtil.uploadLogToBugly(e);
      e.printStackTrace();
      throw new RuntimeException(e);
    } finally {
      // The body is closed even when the copy fails. Close errors on the output stream are only
      // printed, so they never replace the rethrown exception.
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
}
