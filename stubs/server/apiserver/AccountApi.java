package apiserver;

/** The API stand-in's routes for accounts: login, register, SMS codes, passwords, phone, single-device check. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer s) {
    }
}
