/*
 * Serves as a plain data holder with public fields and matching getters and setters in two groups:
 * speaker listing data (name, title, tags, count, index) and word data (value, start, end, word,
 * pinyins). Because the fields are public, callers can also bypass the accessors.
 */
package app.speaker;

import java.util.List;

public class SpeakerInfo {
    public String name;
    public String title;
    public List<String> tags;
    public int count;
    public int index;

    public int getIndex() {
        return index;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getTags; the same applies to setPinyins.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Nothing in this class links these word fields to the speaker fields above; any relationship
     * between them is left to callers.
     */
    public String value;
    public int start;
    public int end;
    public String word;
    public List<String> pinyins;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<String> getPinyins() {
        return pinyins;
    }

    public void setPinyins(List<String> pinyins) {
        this.pinyins = pinyins;
    }
}
