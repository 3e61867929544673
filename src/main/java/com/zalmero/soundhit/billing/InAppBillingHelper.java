/*
 * Holds the binding to the in-app billing service and the calls that use it. connect asks for the
 * bind on a background thread. When the system calls onServiceConnected, the binder is wrapped and
 * a new thread runs queryInventory, which loads prices first and then restores purchases.
 * getBuyIntent and disconnect both depend on the service field, which is null before the service
 * connects and again after it disconnects.
 */
package com.zalmero.soundhit.billing;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.zalmero.soundhit.model.ShopItem;

public class InAppBillingHelper {

    private final String tag = InAppBillingHelper.class.getSimpleName();
    private final Context context;
    private IInAppBillingService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            InAppBillingHelper.this.service = IInAppBillingService.Stub.asInterface(service);
            // The queries run off the calling thread because BillingQueries makes blocking remote
            // calls.
            new Thread(new Runnable() {
				public void run() {
					queryInventory();
				}
			}).start();
			}

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the field cleared, getBuyIntent returns null until the service connects again.
            InAppBillingHelper.this.service = null;
        }
    };

    public InAppBillingHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the PendingIntent that starts the purchase flow. It returns null when the service
     * isn't connected, when the remote call throws, or when the response code isn't 0.
     */
    public PendingIntent getBuyIntent(ShopItem item) {

        String ref = "com.zalmero.soundhit." + item.getRef();
        Log.d(tag, "Buy item :: " + ref);
        Bundle buyIntentBundle = null;
        if (service != null) {
            try {
                buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), ref, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                int response = buyIntentBundle.getInt("RESPONSE_CODE");
                if (response == 0) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    return pendingIntent;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent billingService = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Setting the package makes this an explicit intent, which bindService requires on
                // newer Android versions.
                billingService.setPackage("com.android.vending");
                context.bindService(billingService, connection, Context.BIND_AUTO_CREATE);
            }
        }).start();
    }

    public void disconnect() {
        // Unbinds only while a service is held, and an IllegalArgumentException from a connection
        // that isn't registered is swallowed.
        if (service != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // ignored - service not registered
            }
        }
    }

    /**
     * Passes the current service field straight through, so both queries depend on
     * onServiceConnected having set it.
     */
    public void queryInventory() {
        BillingQueries.querySkuDetails(context, service);
        BillingQueries.restorePurchases(context, service);
    }
}
