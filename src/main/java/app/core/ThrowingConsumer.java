/*
 * Consumes one value while letting the checked Java cryptography exceptions for keys, algorithms,
 * padding and block size propagate to the caller.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface ThrowingConsumer<T> {
    void accept(T t) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
