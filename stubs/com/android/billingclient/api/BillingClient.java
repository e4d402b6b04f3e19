/* Stand-in for the Google Play Billing client 4.0.0 (com.android.billingclient:billing, not usable
 * here): an in-memory store that answers "unpaid". Connecting succeeds; SKU queries return only the
 * products a test registered through BillingClient.TestStore; the purchase flow ends USER_CANCELED
 * and purchase history is empty unless a test's own call (TestStore) says a purchase happened.
 * Listener callbacks are delivered on the main looper. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    /** Test hook: what the (absent) Play Store knows. Everything starts empty, i.e. unpaid. */
    public static final class TestStore {
        private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
        private static final List<Purchase> owned = new ArrayList<>();
        private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
        private static boolean approveNext;

        private TestStore() {
        }

        /** Makes a product visible to querySkuDetailsAsync. type is "inapp" or "subs". */
        public static synchronized void addProduct(String type, String sku, String price) {
            products.put(sku, new SkuDetails(sku, type, price));
        }

        /** The next launchBillingFlow ends with a completed purchase of its SKU (quantity 1). */
        public static synchronized void approveNextPurchase() {
            approveNext = true;
        }

        /** Records a purchase made earlier (owned and in the history); returns its purchase token. */
        public static synchronized String addPurchase(String type, String sku, int quantity) {
            return record(type, sku, quantity).getPurchaseToken();
        }

        public static synchronized void reset() {
            products.clear();
            owned.clear();
            history.clear();
            approveNext = false;
        }

        static synchronized Purchase record(String type, String sku, int quantity) {
            String token = UUID.randomUUID().toString();
            Purchase purchase = new Purchase(sku, token, quantity);
            owned.add(purchase);
            history.add(0, new PurchaseHistoryRecord(type, sku, token, quantity));
            return purchase;
        }

        static synchronized boolean takeApproval() {
            boolean approved = approveNext;
            approveNext = false;
            return approved;
        }

        static synchronized List<SkuDetails> find(String type, List<String> skus) {
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : skus) {
                SkuDetails details = products.get(sku);
                if (details != null && details.type.equals(type)) {
                    found.add(details);
                }
            }
            return found;
        }

        static synchronized List<PurchaseHistoryRecord> history(String type) {
            List<PurchaseHistoryRecord> found = new ArrayList<>();
            for (PurchaseHistoryRecord record : history) {
                if (record.type.equals(type)) {
                    found.add(record);
                }
            }
            return found;
        }

        static synchronized boolean consume(String token) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(token)) {
                    owned.remove(purchase);
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        final int code;
        if (state == CLOSED) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            state = CONNECTED;
            code = BillingResponseCode.OK;
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(code)));
    }

    public void endConnection() {
        state = CLOSED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = TestStore.find(params.type, params.skus);
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** Returns OK once the (simulated) flow is shown; the outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (activity == null || params == null || params.skuDetails == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        if (TestStore.takeApproval()) {
            SkuDetails sku = params.skuDetails;
            List<Purchase> purchases = Collections.singletonList(TestStore.record(sku.type, sku.getSku(), 1));
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), purchases));
        } else {
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        final String token = params.purchaseToken;
        final int code;
        if (!isReady()) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else if (TestStore.consume(token)) {
            code = BillingResponseCode.OK;
        } else {
            code = BillingResponseCode.ITEM_NOT_OWNED;
        }
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<PurchaseHistoryRecord> found = TestStore.history(skuType);
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), found));
    }
}
