package app.main.core.billing;

import android.content.Context;
import android.util.Log;

import com.farsitel.bazaar.InAppBillingService;

/**
 * The connection to Cafe Bazaar's billing service, and the purchase flow's state: its listener, item type and
 * whether an asynchronous operation runs.
 */
public class BillingService {

    public static class Logger {
        public void logError(String message) {
            Log.e("BillingService", "In-app billing error: " + message);
        }
    }

    public final Logger logger = new Logger();
    public BillingHelper.PurchaseFinishedListener purchaseListener;
    public String itemType = "inapp";
    public boolean asyncInProgress;
    public InAppBillingService service;

    /** Binds Bazaar's billing service; returns its answer to "is billing supported" (0 = yes). */
    public int connect(Context context) {
        service = InAppBillingService.bind(context);
        return service.isBillingSupported(context.getPackageName(), itemType);
    }

    public int consume(Context context, String purchaseToken) {
        return service.consumePurchase(context.getPackageName(), purchaseToken);
    }

    public void endAsync() {
        asyncInProgress = false;
    }

    public void dispose(Context context) {
        service = null;
    }
}
