/*
 * Holds the toolbar plus its amount and order-ID text views, looked up once in the constructor. If
 * the toolbar's layout lacks amountTV or orderIdTV, the matching field is null.
 */
package com.cashfree.pg.ui.web_checkout;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.milky.lite.R;

public class ToolbarViews {
    public TextView amountLabel;
    public TextView orderIdLabel;
    public Toolbar toolbar;

    public ToolbarViews(Toolbar toolbar) {
        this.toolbar = toolbar;
        amountLabel = toolbar.findViewById(R.id.amountTV);
        orderIdLabel = toolbar.findViewById(R.id.orderIdTV);
    }
}
