/*
 * Stand-in for InAppManager of the AppRock billing library (com.mankirat.approck.lib), which no
 * registry serves. Billing is not rebuilt: no store is reached, no product is offered and every
 * answer is unpaid.
 */
package com.mankirat.approck.lib.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mankirat.approck.lib.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InAppManager {

    private final ArrayList<String> allProductList = new ArrayList<>();

    public InAppManager(String licenseKey, List<String> productIds, String type) {
    }

    /** Answers unpaid through Utils.purchaseCallback, as a store with no purchase would. */
    public void setUpBillingClient(Activity activity) {
        answerUnpaid();
    }

    public boolean isPurchased() {
        return false;
    }

    /** The products the store offers: none. */
    public ArrayList<String> getAllProductList() {
        return allProductList;
    }

    public void purchase(Activity activity, String product) {
        answerUnpaid();
    }

    public void disconnectConnection() {
    }

    private void answerUnpaid() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Function1<Boolean, Unit> callback = Utils.INSTANCE.getPurchaseCallback();
            if (callback != null) {
                callback.invoke(false);
            }
        });
    }
}
