package com.torsazo.baselib.entity.tts;

import com.torsazo.baselib.entity.Word.ArticleWord;

import java.util.List;

/**
 * Word segmentation of one paragraph. result holds lists of sentences, each sentence with its
 * words in originWord. Callers change the word lists in place.
 */
public class ArticleWordResponse {
    public List<List<Result>> result;

    public List<List<Result>> getResult() {
        return result;
    }

    /**
     * One sentence of the segmentation.
     */
    public static class Result {
        public List<ArticleWord> originWord;

        public List<ArticleWord> getOriginWord() {
            return originWord;
        }
    }
}
