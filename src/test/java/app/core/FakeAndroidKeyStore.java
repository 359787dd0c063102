/*
 * A JCA Provider named AndroidKeyStore that offers a KeyStore of that type and an AES
 * KeyGenerator, so code asking for either by this provider name gets in-memory keys. The generator
 * takes its alias from a KeyGenParameterSpec, makes a 256-bit AES key with SunJCE and puts it in
 * the static KEYS map. Store reads and edits the same map. install must run before such code, and
 * keys outlive individual KeyStore instances for as long as the class stays loaded.
 */
package app.core;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test stand-in for the device's "AndroidKeyStore" provider, which the host JVM lacks: AES keys
 * made through KeyGenParameterSpec are real software keys kept in memory under their alias.
 */
final class FakeAndroidKeyStore extends Provider {

    /**
     * Shared by every Generator and Store and keyed by alias; a ConcurrentHashMap rejects null
     * keys and values.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /** Installs this sandbox's copy (each Robolectric sandbox loads its own Android classes). */
    static void install() {
        if (!(Security.getProvider("AndroidKeyStore") instanceof FakeAndroidKeyStore)) {
            // Security.addProvider leaves an already installed provider of the same name in place,
            // so any earlier one is removed first.
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new FakeAndroidKeyStore());
        }
    }

    private FakeAndroidKeyStore() {
        super("AndroidKeyStore", 1.0, "test stand-in for the Android key store");
        // Overriding newInstance builds Store directly instead of having the Service load it by
        // class name.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Generator();
            }
        });
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec fails here with a ClassCastException.
            this.alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE takes the JDK's software AES generator whatever the provider
                // order. The key is always 256 bits, whatever key size was requested.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(256);
                SecretKey key = generator.generateKey();
                // The key is stored before it is returned so Store.engineGetKey finds it under the
                // alias. If no spec init set the alias, the alias is null, this put throws, and
                // the catch below wraps the error.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                // engineGenerateKey declares no checked exceptions, so failures are wrapped in an
                // unchecked one.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates or creation dates are kept, so these lookups give null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Replaces any key already under the alias; the password and chain are ignored.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every stored entry is a key entry and never a certificate entry.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Nothing is persisted or read. KeyStore.load must come before other KeyStore calls, and
         * here it succeeds with any arguments, including null.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
