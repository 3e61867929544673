/*
 * One sound that can be sold, read by Gson and Serializable so an activity can receive it as an
 * Intent extra. The price, micros and description come from the store details query, and the
 * purchased flag comes from the purchase restore or from JSON.
 */
package com.zalmero.soundhit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopItem implements Serializable {

    @SerializedName("ref")
    private final String ref;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price = "PRICE_UNKNOWN";

    @SerializedName("priceAmountMicros")
    private int priceAmountMicros;

    @SerializedName("description")
    private String description;

    @SerializedName("purchased")
    private boolean purchased;

    public ShopItem(String title, String ref) {
        this.title = title;
        this.ref = ref;
    }

    public String getTitle() {
        return title;
    }

    public void setPriceAmountMicros(int priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getPlayScreenName() {
        return getTitle() + " play screen";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRef() {
        return ref;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Checks are short-circuited in order. An item that is purchased, or whose priceAmountMicros
     * is 660000, is available without parsing. Otherwise price must parse as the integer 0: "0"
     * gives true, while a price string like "0.99" makes Integer.valueOf throw, and the catch
     * returns false.
     */
    public boolean isAvailable() {
        try {
            return isPurchased() || (660000 == priceAmountMicros) || (price != null && Integer.valueOf(price) == 0);
        } catch (Exception e) {
            return false;
        }
    }

    public String getDescription() {
        return description;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
