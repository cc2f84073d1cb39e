/*
 * Mutable holder for one item's state, image URL, title and count; the fields are public, so
 * callers may read or write them directly as well as through the getters and setters, which add no
 * checks.
 */
package video.model;

public class ItemData {
    public int state;
    public String imageUrl;
    public String title;
    public int count;
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
