// Stand-in for Play Billing: BillingClient, an offline store. The connection succeeds, products
// come from stubs/billing-products.json, and a purchase flow answers USER_CANCELED unless a test
// has called setNextPurchaseResult.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import c.a.a.a.c_2;
import c.a.a.a.e_2;
import c.a.a.a.f_2;
import c.a.a.a.g_2;

/**
 * Static fields hold the queued purchase result for all clients, so the first flow launched by any
 * client consumes it.
 */
public class BillingClient {
    static final File PRODUCTS = new File("stubs/billing-products.json");

    private static int nextCode = BillingResponseCode.USER_CANCELED;
    private static List<Purchase> nextPurchases;

    private final f_2 purchasesListener;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private BillingClient(f_2 listener) {
        this.purchasesListener = listener;
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private f_2 listener;

        public Builder setListener(f_2 purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        /**
         * Has no effect here.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Test hook: the next launchBillingFlow answers {@code responseCode} with {@code purchases}
     * (null for none); afterwards flows answer USER_CANCELED again.
     */
    public static synchronized void setNextPurchaseResult(int responseCode, List<Purchase> purchases) {
        nextCode = responseCode;
        nextPurchases = purchases == null ? null : new ArrayList<>(purchases);
    }

    /** Test hook: flows answer USER_CANCELED again. */
    public static synchronized void reset() {
        nextCode = BillingResponseCode.USER_CANCELED;
        nextPurchases = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(final c_2 listener) {
        post(() -> listener.a(new e_2(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final g_2 listener) {
        final List<SkuDetails> found = new ArrayList<>();
        try {
            JSONArray products = PRODUCTS.isFile()
                    ? new JSONArray(new String(Files.readAllBytes(PRODUCTS.toPath()), StandardCharsets.UTF_8))
                    : new JSONArray();
            for (int n = 0; n < products.length(); n++) {
                SkuDetails details = new SkuDetails(products.getJSONObject(n).toString());
                if (params.getSkusList().contains(details.getSku())
                        && (params.getSkuType() == null || params.getSkuType().equals(details.getType()))) {
                    found.add(details);
                }
            }
        } catch (Exception e) {
            post(() -> listener.a(new e_2(BillingResponseCode.ERROR), Collections.emptyList()));
            return;
        }
        post(() -> listener.a(new e_2(BillingResponseCode.OK), found));
    }

    /**
     * Activity and params are ignored and no UI appears; the result is always OK, and the queued
     * code and purchases reach the listener on the main looper.
     */
    public e_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int code;
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            code = nextCode;
            purchases = nextPurchases;
            nextCode = BillingResponseCode.USER_CANCELED;
            nextPurchases = null;
        }
        post(() -> purchasesListener.a(new e_2(code), purchases));
        return new e_2(BillingResponseCode.OK);
    }
}
