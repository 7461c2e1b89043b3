/*
 * Holds one banner's text, image and click target, read only through getters; nothing in the class
 * assigns them.
 */
package com.km.labs.Models;

public class BannersModel {
    String text;
    String image;
    String onclick;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getOnclick() {
        return onclick;
    }
}
