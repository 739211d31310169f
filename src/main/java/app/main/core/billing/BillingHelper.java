package app.main.core.billing;

import android.content.Context;

/**
 * Cafe Bazaar in-app billing helper: connects to Bazaar's billing service, keeps the helper's state and consumes
 * purchases the server has verified. ExamsActivity handles the purchase results itself (onActivityResult).
 */
public class BillingHelper {

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
    }

    public interface ConsumeFinishedListener {
    }

    public interface SetupFinishedListener {
    }

    /** request code of Bazaar's purchase screen result */
    public int requestCode = 1001;
    /** base64 RSA key that purchase signatures are verified with; the app holds none */
    public String publicKey;
    public BillingService billingService = new BillingService();
    public Context context;
    public boolean disposed;
    public boolean setupDone;

    public BillingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startSetup(SetupFinishedListener listener) {
        checkNotDisposed();
        int response = billingService.connect(context);
        setupDone = response == 0;
        if (!setupDone) billingService.logger.logError("Billing is not available: " + describeResponse(response));
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("The billing helper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            billingService.logger.logError("Illegal state for operation (" + operation + "): billing is not set up.");
            throw new IllegalStateException("Billing is not set up. Can't perform operation: " + operation);
        }
    }

    public static String describeResponse(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "User canceled";
            case 8:
                return "Item not owned";
            default:
                return (code < 0 ? "Billing helper error " : "Bazaar response ") + code;
        }
    }

    /** Consumes a purchase, so it can be bought again. */
    public void consume(BillingPurchase purchase, ConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        int response = billingService.consume(context, purchase.purchaseToken);
        if (response != 0) {
            billingService.logger.logError("Error consuming sku " + purchase.productId + ". " + describeResponse(response));
        }
    }
}
