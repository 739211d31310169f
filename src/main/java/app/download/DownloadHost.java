/*
 * Empty marker type; the download runnables cast it to PlayerCallback.
 */
package app.download;

public interface DownloadHost {
}
