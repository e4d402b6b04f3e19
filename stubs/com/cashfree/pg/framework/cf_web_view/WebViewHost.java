/* Stand-in for the Cashfree PG SDK's web view host marker (payment gateway, not served by Maven
 * Central): the activity that hosts the checkout web view. */
package com.cashfree.pg.framework.cf_web_view;

public interface WebViewHost {
}
