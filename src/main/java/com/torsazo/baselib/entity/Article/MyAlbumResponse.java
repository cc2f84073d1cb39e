package com.torsazo.baselib.entity.Article;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The user's albums. The first album's id is sent as companyId when an article is saved.
 */
public class MyAlbumResponse extends BaseResponse<List<MyAlbumResponse.MyAlbum>> {
    /**
     * One album.
     */
    public static class MyAlbum {
        public int id;

        public int getId() {
            return id;
        }
    }
}
