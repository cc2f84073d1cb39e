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
     * One piece of a message body, parsed from miniContent with fastjson (hence the no-arg
     * constructor and setters). contentType 1 is text, 2 is a link to href; part groups pieces
     * into lines.
     */
    public static class MessageContent {
        public int part;
        public int contentType;
        public String content;
        public String href;

        public MessageContent() {
        }

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
