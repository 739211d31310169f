package app.util;

/**
 * The hosts the app fetches from. The system property tabaye.host (for example http://127.0.0.1:8080, the stubs/
 * backend) points every one of them at that server; unset, the code's own hosts stand.
 */
public final class Hosts {
    private Hosts() {
    }

    public static String of(String host) {
        String override = System.getProperty("tabaye.host");
        return override == null ? host : override;
    }
}
