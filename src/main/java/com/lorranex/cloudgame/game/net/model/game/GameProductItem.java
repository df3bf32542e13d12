/*
 * Holds one product record as plain mutable state: text fields for name, title, sub_title,
 * description, product_type and product_no, a list of image strings, and numeric id, pay_type,
 * price, value and category. Each field has a getter and setter with no checks or conversion, so
 * whatever is set is returned unchanged.
 */
package com.lorranex.cloudgame.game.net.model.game;

import java.util.List;

public final class GameProductItem {
    private String description;
    private String sub_title;
    private List<String> images;
    private String product_type;
    private int id;
    private int pay_type;
    /**
     * price is the only fractional field and is a double, while id, pay_type, value and category
     * are ints that read as 0 until set.
     */
    private double price;
    private int value;
    private int category;
    private String product_no;
    private String name;
    private String title;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getSub_title() {
        return this.sub_title;
    }

    public final void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    /**
     * Returns the stored list reference, not a copy, so adding to or removing from the result
     * changes this item's images; it is null until setImages is called.
     */
    public final List<String> getImages() {
        return this.images;
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    public final String getProduct_type() {
        return this.product_type;
    }

    public final void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getPay_type() {
        return this.pay_type;
    }

    public final void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final int getCategory() {
        return this.category;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final String getProduct_no() {
        return this.product_no;
    }

    public final void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
