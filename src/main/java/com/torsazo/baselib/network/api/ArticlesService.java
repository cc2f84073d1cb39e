/*
 * Retrofit calls to create, update, read, list and delete articles, plus word pronunciations for
 * article text. Create and update send multipart forms built from a map in which each key becomes
 * a part name. Update and delete take the article ID as a long in the path, while getArticles and
 * convertArticleId take it as a string. convertArticleId returns a Long inside BaseResponse, which
 * matches the long parameter of the other calls. Every call returns an Observable, so no request
 * is sent until something subscribes.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.Article.ArticlesResponse;
import com.torsazo.baselib.entity.Article.MineWorksResponse;
import com.torsazo.baselib.entity.Article.MyAlbumResponse;
import com.torsazo.baselib.entity.Article.WorksData;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Word.WordPronResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;
import com.torsazo.baselib.entity.tts.ArticleWordResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ArticlesService {
    //新建文章
    @Multipart
    @POST("apis/tts-web-api/v1/articles")
    Observable<ArticlesResponse> createNewArticles(@PartMap Map<String, RequestBody> body);

    //更新文章
    @Multipart
    @PUT("apis/tts-web-api/v1/articles/{articleId}")
    Observable<ArticlesResponse> updateArticles(@Path("articleId") long articleId,
                                          @PartMap Map<String, RequestBody> body);

    //获取文章的属性
    @GET("apis/tts-web-api/v1/articles/{articleId}")
    Observable<ArticlesResponse> getArticles(@Path("articleId") String articleId);

    //根据文章id删除文章
    @DELETE("apis/tts-web-api/v1/articles/{articleId}")
    Observable<CommonDataResponse> deleteArticle(@Path("articleId") long articleId);

    //获取我的作品
    @GET("apis/tts-web-api/v1/articles/getALLArticles")
    Observable<BaseResponse<WorksData>> getAllArticles(@QueryMap() Map<String, String> query);

    //旧id转新id
    @GET("apis/tts-web-api/v1/articles/history/{articleId}")
    Observable<BaseResponse<Long>> convertArticleId(@Path("articleId") String articleId);

    //获取单词的读音
    @GET("tts/getWords")
    Observable<WordPronResponse> getWordPron(@Query("lang") String lang,
                                       @Query("word") String words);

    //给文章的每个单词标注读音
    @POST("tts/frontend/word")
    Observable<ArticleWordResponse> updateArticlesWord(@Body RequestBody body);

    /**
     * Lists the caller's albums filtered by status; Retrofit leaves the status parameter out when
     * albumType is null.
     */
    @GET("apis/tts-web-api/v1/meet-voice/albums/my")
    Observable<MyAlbumResponse> getMyAlbums(@Query("status") String albumType);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value in the
     * map.
     */
    @GET("apis/tts-web-api/v1/meet-voice/articles/page/my")
    Observable<MineWorksResponse> getMineWorksData(@QueryMap() Map<String, String> query);
}
