/*
 * Holds a payment credential response: a boolean status and one nested bean with a key id and a
 * key secret for each of a test setup and a production setup. Values are stored and returned as
 * given; nothing here chooses between test and production.
 */
package com.evtaza.connectworld.model;

public class RazorPayCredentialsModel {


    /**
     * Null until setPayment_credentials runs, because the outer class relies on its implicit
     * no-arg constructor.
     */
    private PaymentCredentialsBean payment_credentials;
    private boolean status;

    public PaymentCredentialsBean getPayment_credentials() {
        return payment_credentials;
    }

    public void setPayment_credentials(PaymentCredentialsBean payment_credentials) {
        this.payment_credentials = payment_credentials;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer model and attached later.
     */
    public static class PaymentCredentialsBean {

        private String razorpay_test_key_id;
        private String razorpay_test_key_secret;
        private String razorpay_production_key_id;
        private String razorpay_production_key_secret;

        /**
         * The only constructor, so every bean needs all four values, in the order test id, test
         * secret, production id, production secret. All four are Strings, so swapping an id and a
         * secret still compiles without error.
         */
        public PaymentCredentialsBean(String razorpay_test_key_id, String razorpay_test_key_secret, String razorpay_production_key_id, String razorpay_production_key_secret) {
            this.razorpay_test_key_id = razorpay_test_key_id;
            this.razorpay_test_key_secret = razorpay_test_key_secret;
            this.razorpay_production_key_id = razorpay_production_key_id;
            this.razorpay_production_key_secret = razorpay_production_key_secret;
        }

        public String getRazorpay_production_key_id() {
            return razorpay_production_key_id;
        }

        public void setRazorpay_production_key_id(String razorpay_production_key_id) {
            this.razorpay_production_key_id = razorpay_production_key_id;
        }

        public String getRazorpay_production_key_secret() {
            return razorpay_production_key_secret;
        }

        public void setRazorpay_production_key_secret(String razorpay_production_key_secret) {
            this.razorpay_production_key_secret = razorpay_production_key_secret;
        }

        public String getRazorpay_test_key_id() {
            return razorpay_test_key_id;
        }

        public void setRazorpay_test_key_id(String razorpay_test_key_id) {
            this.razorpay_test_key_id = razorpay_test_key_id;
        }

        public String getRazorpay_test_key_secret() {
            return razorpay_test_key_secret;
        }

        public void setRazorpay_test_key_secret(String razorpay_test_key_secret) {
            this.razorpay_test_key_secret = razorpay_test_key_secret;
        }
    }
}
