package app.dub.article;

import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import d.p.u_2;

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

import k.c0;
import k.e0;
import k.x;

import o.l.b.a_2;
import o.n.n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the URLs, ids and output file for one download screen. Request callbacks fill them in.
 */
public class AudioDownloadViewModel extends u_2 {
  public VipStateResponse.VipState vipState;

  public VipStateResponse.VipState getVipState2() {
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

  public String mp3Url;

  public String getWavUrl2() {
    return wavUrl;
  }

  public String wavUrl;

  public File getOutputFile() {
    return outputFile;
  }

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

  public long videoId;

  public void setWavUrl(String wavUrl) {
    this.wavUrl = wavUrl;
  }

  public void setMp3Url(String mp3Url) {
    this.mp3Url = mp3Url;
  }

  public void fetchWavUrl(String videoId, ResultCallback requestCallback) {
    RetrofitHelper.getVipApi().getVipState()
        .b(new n<VipStateResponse, o.d_2<CommonDataResponse>>() {
          @Override
          public o.d_2<CommonDataResponse> call(VipStateResponse vipStateResponse) {
            // Stores the VIP state before the WAV request, so it is set even if that request later
            // fails.
            setVipState(vipStateResponse.getData());
            return RetrofitHelper.getDownloadAudioApi().getWavUrl(videoId);
          }
        })
        .b(o.s.a_2.d())
        .a(a_2.a())
        .a(commonDataResponse -> {
          // Stores the response data as the WAV URL without checking isOk.
          this.setWavUrl(commonDataResponse.getData());
          requestCallback.onFinish();
        }, throwable -> {
          requestCallback.onError(throwable.getMessage());
          ExceptionUtil.uploadLogToBugly(throwable);
        });
  }

  public void convertWavToMp3(ResultCallback requestCallback) {
    // Already converted, no need to repeat the request
    if (getMp3Url() != null) {
      requestCallback.onFinish();
      return;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("videoUrl", getWavUrl2());
      jsonObject.put("videoName", getVideoName());
    } catch (JSONException e) {
      // A JSONException is only printed. The request is still sent with whatever fields were
      // added.
      e.printStackTrace();
    }
    c0 requestBody = buildRequestBody(jsonObject.toString());

    RetrofitHelper.getDownloadAudioApi().transformWavToMP3(requestBody)
        .b(o.s.a_2.d())
        .a(a_2.a())
        .a(
            commonDataResponse -> {
              if (commonDataResponse.isOk()) {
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


  public void initDownload(String videoUrl) {
    // The millisecond timestamp gives each call a new name, such as mmexport<millis>.mp4.
    // outputFile is null when the camera directory is missing.
    outputFile = CameraFileUtils.getCameraFile("mmexport" + System.currentTimeMillis() + ".mp4");
    this.videoUrl = videoUrl;
  }

  public void buildDownloadRequest(FinishCallback finishCallback) {
    RetrofitHelper.getDownloadAudioApi().getVideoDownloadUrl(getVideoId(), true, true, "torsazo")
        .b(o.s.a_2.d())
        .a(a_2.a())
        .a(
            commonDataResponse -> {
              initDownload(commonDataResponse.getData());
              finishCallback.onFinish();
            }, throwable -> {
              // On failure the error is only uploaded and finishCallback is never called.
              ExceptionUtil.uploadLogToBugly(throwable);
            }
        );
  }

  public c0 buildRequestBody(Object jsonObject) {
    x JSON = x.c("application/json; charset=utf-8");
    return c0.create(JSON, String.valueOf(jsonObject));
  }

  public void downloadMp4(boolean needSubtitle, LoadCallback downloadCallback) {
    RetrofitHelper.getDownloadAudioApi().getVideoDownloadUrl(getVideoId(), true, needSubtitle, "torsazo")
        .b(o.s.a_2.d())
        .a(a_2.a())
        .a(
            commonDataResponse -> {
              // Must run before downloadFile, which writes to the outputFile field this call sets.
              initDownload(commonDataResponse.getData());
              downloadFile(commonDataResponse.getData(), downloadCallback);
            }, throwable -> {
              downloadCallback.onError(throwable.getMessage());
              ExceptionUtil.uploadLogToBugly(throwable);
              String message = "downloadMP4: throwable" + throwable.toString();
            }
        );
  }

  public void downloadFile(String url, LoadCallback downloadCallback) {
    RetrofitHelper.getDownloadAudioApi().downloadFile(url)
        .d(observable ->
            observable.b(throwable -> {
              String message = "downloadMP4: error =" + throwable.toString();
              ExceptionUtil.uploadLogToBugly(throwable);
              return o.d_2.b(2000L, TimeUnit.MILLISECONDS);
            })
        )
        .a((o.n.b_2<e0>) e0Body -> {
          // Writes into whatever outputFile holds at this point, not a file passed in.
          writeResponseToFile(outputFile, e0Body);
        })
        .b(o.s.a_2.d())
        .a(downloadCallback::onLoading)
        .a(a_2.a())
        .a(
            clientResponse -> {
              // Reached after writeResponseToFile returns, even if it caught a write error.
              downloadCallback.onLoadFinish();
            }, throwable -> {
              ExceptionUtil.uploadLogToBugly(throwable);
              downloadCallback.onError(throwable.getMessage());
              String message = "downloadMP4: throwable" + throwable.toString();
            }
        );
  }

  /**
   * Copies the body in 1 KB chunks. IO errors are uploaded and not rethrown, so a partial file can
   * remain.
   */
  public void writeResponseToFile(File outputFile, e0 body) {
    String message = "WriteAudioStream: " + body.toString();
    InputStream inputStream = body.byteStream();
    // Used only for the progress text; it may not match the bytes actually read.
    long fileSize = body.contentLength();
    OutputStream outputStream = null;

    try {
      outputStream = new FileOutputStream(outputFile);
      byte[] fileBuffer = new byte[1024];
      long fileSizeDownloaded = 0;

      while (true) {
        int read;
        if ((read = inputStream.read(fileBuffer)) == -1) {
          break;
        }
        outputStream.write(fileBuffer, 0, read);
        fileSizeDownloaded += read;
        String progress = "file download: " + fileSizeDownloaded + " of " + fileSize;
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      ExceptionUtil.uploadLogToBugly(e);
    } catch (IOException e) {
      ExceptionUtil.uploadLogToBugly(e);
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
}
