/*
 * Plain holder pairing a title with a name, set through either constructor or by writing the
 * public fields directly.
 */
package com.hyphenate.easeui.location.bean;

public class LocationBean {
    public String title;
    public String name;

    public LocationBean() {
    }

    public LocationBean(String title, String name) {
        this.title = title;
        this.name = name;
    }
}
