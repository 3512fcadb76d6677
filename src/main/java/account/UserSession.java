/*
 * Holds the account that ObtainUserInfoTask last fetched; it stays null until then, and
 * TestBackend.reset sets it back to null.
 */
package account;

import androidx.annotation.Nullable;

import com.garnevan.zwyqjjcs.entity.AccountResponse;

/**
 * The logged-in user's account, as last fetched from the server.
 */
public final class UserSession {

    @Nullable
    public AccountResponse account = null;
}
