package com.torsazo.baselib.entity.message;

import java.util.List;

/**
 * One page of the message list.
 */
public class MessageListEntity {
    public List<NoteMsg> results;

    public List<NoteMsg> getResults() {
        return results;
    }

    /**
     * One message. miniContent is a JSON array of MessageContent entries, kept as text.
     */
    public static class NoteMsg {
        public long mesId;
        public String mesTitle;
        public String publishAt;
        public String miniContent;

        public long getMesId() {
            return mesId;
        }

        public String getMesTitle() {
            return mesTitle;
        }

        public String getPublishAt() {
            return publishAt;
        }

        public String getMiniContent() {
            return miniContent;
        }
    }

    /**
     * One piece of a message body, parsed from miniContent with fastjson. contentType 1 is text, 2
     * is a link to href; part groups pieces into lines.
     */
    public static class MessageContent {
        public int part;
        public int contentType;
        public String content;
        public String href;

        public int getPart() {
            return part;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public String getHref() {
            return href;
        }
    }
}
