package app.main.core.billing;

/** The outcome of a billing operation: a response code (0 = success) and its message. */
public class BillingResult {
    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
