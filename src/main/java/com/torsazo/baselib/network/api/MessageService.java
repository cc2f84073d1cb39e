/*
 * A user's messages, all keyed by userId: unread state, a page of the message list, and recording
 * which messages were read. getMessageList fixes size=10 in its path, so page moves through the
 * list ten at a time.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.message.MessageListEntity;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageService {
    //获取未读信息
    @GET("apis/tts-web-api/v1/web/mes/userUnread/list?platformType=2")
    Observable<BaseResponse<String>> getUnreadMessage(@Query("userId") String userId);

    //获取消息列表
    @GET("apis/tts-web-api/v1/web/mes/web/list?platformType=2&size=10")
    Observable<BaseResponse<MessageListEntity>> getMessageList(
            @Query("userId") String userId, @Query("page") int page);

    /**
     * mesIds is a single query string that Retrofit sends exactly as the caller builds it.
     */
    @GET("apis/tts-web-api/v1/web/mes/userRead/record")
    Observable<BaseResponse<String>> recordMessage(
            @Query("userId") String userId, @Query("mesIds") String mesIds);
}
