/*
 * Gson root object for the "categories" key. The list stays null when that key is absent from the
 * JSON.
 */
package com.zalmero.soundhit.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryList {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
