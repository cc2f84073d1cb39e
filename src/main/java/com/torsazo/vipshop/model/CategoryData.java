/*
 * Plain data holders for a category: a title, a list of ItemData entries and a list of Tag
 * entries. Each field is public and also reachable through getters and setters that store and
 * return values without checks. Every reference field stays null until set, so readers of getItems
 * or getTags must allow for null.
 */
package com.torsazo.vipshop.model;

import java.util.List;

/**
 * Holds a titled category's items and tags. Setters store the given lists as they are, so later
 * changes by the caller are seen here.
 */
public class CategoryData {
    public List<ItemData> items;
    public List<Tag> tags;
    public String title;

    public List<ItemData> getItems() {
        return this.items;
    }

    public List<Tag> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(List<ItemData> items) {
        this.items = items;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void onTitleChanged(String value) {
    }

    /**
     * One entry of a category. Its getters return exactly what the matching setter last stored,
     * with id, name, title and imageUrl null by default.
     */
    public static class ItemData {
        /**
         * Stays 0 until setCount is called.
         */
        public int count;
        public String id;
        public String imageUrl;
        public String name;
        public String title;

        public void setCount(int count) {
            this.count = count;
        }

        public String getName() {
            return this.name;
        }

        public String getTitle() {
            return this.title;
        }

        public int getCount() {
            return this.count;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void onImageUrlChanged(String value) {
        }

        public void onCountChanged(int value) {
        }
    }

    /**
     * A tag whose int field name serves as its id and whose title and label are read through
     * differently named getters. For example, new Tag(3, "A", "B") gives getId 3, getName "A",
     * getTitle "A", getDescription "B" and isSelected false.
     */
    public static class Tag {
        public String label;
        public int name;
        public boolean selected;
        public String title;

        /**
         * selected keeps its default of false.
         */
        public Tag(int name, String title, String label) {
            this.name = name;
            this.title = title;
            this.label = label;
        }

        /**
         * The only constructor that sets selected.
         */
        public Tag(int name, String title, String label, boolean selected) {
            this.name = name;
            this.title = title;
            this.label = label;
            this.selected = selected;
        }

        // The last argument is accepted but not stored.
        public Tag(int name, String title, String label, String extra) {
            this.name = name;
            this.title = title;
            this.label = label;
        }

        /**
         * Returns title rather than the int name field, so getName and getTitle always agree.
         */
        public String getName() {
            return this.title;
        }

        /**
         * Returns the label given to the constructor.
         */
        public String getDescription() {
            return this.label;
        }

        /**
         * Returns the int field called name.
         */
        public int getId() {
            return this.name;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isSelected() {
            return this.selected;
        }
    }
}
