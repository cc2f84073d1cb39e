/*
 * Holds one classification entry with a name, a numeric code, an optional description and a type.
 */
package app.model;

public class ClassifyItem {
    public String name;
    public int code;
    public String description;
    public int type;

    public ClassifyItem(String name, int code, int type) {
        this.name = name;
        this.code = code;
        this.type = type;
    }

    /**
     * Sets type to 1 and leaves code at 0, whereas the other constructor leaves description null.
     */
    public ClassifyItem(String name, String description) {
        this.name = name;
        this.type = 1;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
