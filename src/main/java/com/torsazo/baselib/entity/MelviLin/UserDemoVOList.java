/*
 * Serializable record of one demo entry, holding a name, a URL, a like count, a source, an int id,
 * and front and back image strings. Each field is public and also has an accessor.
 */
package com.torsazo.baselib.entity.MelviLin;

import java.io.Serializable;

public class UserDemoVOList implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization accept a stream as long as this value
     * matches. Changing it makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 8423546620363452900L;
    public String demoName;
    public String demoUrl;
    /**
     * Like count is text, so sorting or arithmetic needs parsing first.
     */
    public String likeCount;
    public String source;
    public int id;
    public String imageFront;
    public String imageBack;


    public String getDemoName() {
        return demoName;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getSource() {
        return source;
    }

    public int getId() {
        return id;
    }

    public void setDemoName(String demoName) {
        this.demoName = demoName;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageFront() {
        return imageFront;
    }

    public void setImageFront(String imageFront) {
        this.imageFront = imageFront;
    }

    public String getImageBack() {
        return imageBack;
    }

    public void setImageBack(String imageBack) {
        this.imageBack = imageBack;
    }

    /**
     * Placed apart from getId, but it writes the same id field.
     */
    public void setId(int id) {
        this.id = id;
    }
}
