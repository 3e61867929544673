/*
 * Category mapped by Gson, holding a title, a ref and its shop items. getScreenName derives a name
 * from the title, so "Animals" gives "Animals screen".
 */
package com.zalmero.soundhit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("ref")
    private String ref;

    @SerializedName("items")
    private ArrayList<ShopItem> items;

    public String getTitle() {
        return title;
    }

    public String getScreenName() {
        return title + " screen";
    }

    public ArrayList<ShopItem> getItems() {
        return items;
    }

    public String getRef() {
        return ref;
    }
}
