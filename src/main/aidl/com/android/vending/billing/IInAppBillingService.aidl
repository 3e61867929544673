package com.android.vending.billing;

import android.os.Bundle;

/**
 * The store's billing service, as far as InAppBillingHelper and BillingQueries call it.
 * Each answer carries RESPONSE_CODE (0 for OK) and the lists or intent asked for.
 */
interface IInAppBillingService {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, in Bundle skusBundle);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);
}
