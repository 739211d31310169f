package tabaye.backend;

/** Accounts: login, sign-up, tokens, profile (backend-contract §1.1, §1.2). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
    }
}
