/*
 * Generic interface over input and result types that declares no methods.
 */
package app.transport.data.runtime.core.retry;

public interface ResultMapper<TInput, TResult> {
}
