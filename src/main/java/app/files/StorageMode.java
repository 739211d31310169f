package app.files;

/** Where AppUtil keeps a file: the files dir, the cache dir or external storage. */
public enum StorageMode {
    LOCAL, CACHE, EXTERNAL
}
