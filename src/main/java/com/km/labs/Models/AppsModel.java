/*
 * Holds one catalogue app's name, image, link and category, read only through getters; nothing in
 * the class assigns them.
 */
package com.km.labs.Models;

public class AppsModel {
    String name;
    String image;
    String link;
    String category;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }
}
