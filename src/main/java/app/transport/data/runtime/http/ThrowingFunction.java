/*
 * Single-method function whose apply may throw the checked exception type TException.
 */
package app.transport.data.runtime.http;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
