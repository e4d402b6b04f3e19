/*
 * Holds a titled payment option with an int image reference and a tag.
 */
package com.evtaza.connectworld.model;

public class PaymentMethodModel {
    public String title;
    public  int image;
    public String  tag ;

    /**
     * Leaves image 0 and tag null.
     */
    public PaymentMethodModel(String title) {
        this.title = title;

    }

    public PaymentMethodModel(String title, int image, String tag) {
        this.title = title;
        this.image = image;
        this.tag = tag;
    }
}
