/*
 * Bound service that gives Android the account authenticator, so SyncAdapter.obtenerCuenta can add
 * its account and sync requests can be run for it. The authenticator is created once in onCreate,
 * and each bind returns its binder. Every callback returns null, so no login screen, credential
 * check or token is ever produced.
 */
package com.tellabex.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Autenticador mínimo del tipo de cuenta com.tellabex: la cuenta solo existe para que Android
 * ejecute SyncAdapter, no tiene contraseña ni token.
 */
public class AuthenticationService extends Service {

    private Autenticador autenticador;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onBind in the Service lifecycle, so the field is set before it
        // is used.
        autenticador = new Autenticador(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return autenticador.getIBinder();
    }

    /**
     * Static, so it keeps no reference to the enclosing service; it only needs the Context passed
     * to the base class.
     */
    static class Autenticador extends AbstractAccountAuthenticator {

        Autenticador(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // A null result here and in the other callbacks means no result Bundle and no activity
            // for the account manager to start.
            return null;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }
    }
}
