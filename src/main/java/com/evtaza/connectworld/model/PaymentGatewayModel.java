/*
 * Holds a payment gateway listing: a boolean status and a list of gateway entries, each with an
 * id, a name and three status strings. Accessors read and write fields directly with no checks.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class PaymentGatewayModel {

    private boolean status;
    /**
     * Null until setPaymentgateway runs; the getter returns this same list, so edits made through
     * it change the model.
     */
    private List<PaymentGatewayBean> paymentgateway;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<PaymentGatewayBean> getPaymentgateway() {
        return paymentgateway;
    }

    public void setPaymentgateway(List<PaymentGatewayBean> paymentgateway) {
        this.paymentgateway = paymentgateway;
    }

    /**
     * Not static, so Java only lets it be created through an enclosing PaymentGatewayModel
     * instance, for example model.new PaymentGatewayBean().
     */
    public class PaymentGatewayBean {

        private String india_status;
        private String international_status;
        private String payment_gateway_id;
        private String payment_gateway_name;
        /**
         * A String, unlike the outer boolean status; the two are separate fields that share a
         * name.
         */
        private String status;

        public String getIndia_status() {
            return india_status;
        }

        public void setIndia_status(String india_status) {
            this.india_status = india_status;
        }

        public String getInternational_status() {
            return international_status;
        }

        public void setInternational_status(String international_status) {
            this.international_status = international_status;
        }

        public String getPayment_gateway_id() {
            return payment_gateway_id;
        }

        public void setPayment_gateway_id(String payment_gateway_id) {
            this.payment_gateway_id = payment_gateway_id;
        }

        public String getPayment_gateway_name() {
            return payment_gateway_name;
        }

        public void setPayment_gateway_name(String payment_gateway_name) {
            this.payment_gateway_name = payment_gateway_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
