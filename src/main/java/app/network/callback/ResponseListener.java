/*
 * Receives either an error text or the parsed response payload as a plain Object.
 */
package app.network.callback;

public interface ResponseListener {

    void onError(String message);

    void onData(Object o);
}
