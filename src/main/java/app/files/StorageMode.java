package app.files;

/** Where AppUtil keeps a file; AppUtil switches on the ordinal: 0 files dir, 1 cache dir, 2 external storage. */
public enum StorageMode {
    LOCAL, CACHE, EXTERNAL
}
