/*
 * Declares the account operations, namely registration, login, password changes, VIP updates and
 * key purchase, that a backend client implements.
 */
package app.account;

public interface AccountApi {
    void register(String username, String password);

    void changePassword(String username, String password);

    void changeVip(String vip, String startTime);

    void purchaseKey(int keyCount);

    void setVip(String vipExpireTime);

    void resetPassword(String username, String newPassword);

    void login(String username, String password);
}
