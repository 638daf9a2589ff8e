/*
 * Lazily supplies a SecretKey, loading it from a private app file, or creating and saving a new
 * one when loading yields nothing. getInstance keeps a single KeystoreCipher and overwrites the
 * shared static Context on every call, so file access uses the most recent caller's Context.
 * getKey reads the file, Base64-decodes it and passes the bytes to the subclass's decodeKey. If
 * that returns null, getKey sets keyGenerated, asks createKey for a key, and writes the encodeKey
 * bytes back in Base64.
 */
package app.protocol;

import android.content.Context;
import android.util.Base64;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.SecretKey;

abstract public class SecretKeyStore {

    protected static Context context;
    protected SecretKey key = null;
    protected boolean keyGenerated = false;

    private static SecretKeyStore instance;


    protected SecretKeyStore() {
    }

    public static SecretKeyStore getInstance(Context context) {
        if (instance == null)
            instance = new KeystoreCipher();
        SecretKeyStore.context = context;
        return instance;
    }

    /**
     * Reads with a single read call into a 512-byte buffer, then Base64-decodes the whole buffer
     * rather than only the bytes read; any exception, such as a missing file, yields null.
     */
    private byte[] readStoredBytes() {
        try {
            byte[] buffer = new byte[512];
            Context context;
            int seed;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                buffer = null;
                context = null;
            } else {
                context = SecretKeyStore.context;
                seed = StringDecoder.seed();
            }
            String fileName = seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 74);
            if (Integer.parseInt("0") == 0) {
                fileName = StringDecoder.decode(fileName, 5);
            }
            InputStream fileInputStream = context.openFileInput(fileName);
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);
            if (Integer.parseInt("0") != 0) {
                dataInputStream = null;
            } else {
                dataInputStream.read(buffer);
            }
            dataInputStream.close();
            fileInputStream.close();
            return Base64.decode(buffer, 0);
        } catch (Exception e) {
            return null;
        }
    }

    private SecretKey loadKey() {
        return decodeKey(readStoredBytes());
    }

    /**
     * Returns false for null bytes or for any exception while writing; MODE_PRIVATE replaces
     * whatever the file held before.
     */
    private boolean writeStoredBytes(byte[] bytes) {
        if (bytes == null) return false;
        try {
            Context context = SecretKeyStore.context;
            int seed;
            int nameKey;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                nameKey = 1;
            } else {
                seed = u0_2.a();
                nameKey = -65;
            }
            String filename = u0_2.b(nameKey, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 105));
            OutputStream dataOutputStream = null;
            OutputStream fileOutputStream;
            if (Integer.parseInt("0") != 0) {
                fileOutputStream = null;
            } else {
                fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            }
            OutputStream wrapper = new DataOutputStream(fileOutputStream);
            if (Integer.parseInt("0") == 0) {
                wrapper.write(Base64.encode(bytes, 0));
                dataOutputStream = wrapper;
            }
            dataOutputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private boolean saveKey(SecretKey key) {
        return writeStoredBytes(encodeKey(key));
    }

    /**
     * Checks the cached key first, then the stored one, then creates a new key. The result of
     * saveKey is ignored, so a newly created key is cached and returned even when writing it
     * failed.
     */
    public SecretKey getKey() {
        if (key == null) {
            key = loadKey();
            if (key == null) {
                SecretKeyStore store = null;
                if (Integer.parseInt("0") == 0) {
                    keyGenerated = true;
                    store = this;
                }
                // store is always this, because Integer.parseInt("0") is 0.
                key = store.createKey();
                saveKey(key);
            }
        }
        return key;
    }

    /**
     * Lets callers clear or set the flag that getKey raises after creating a new key.
     */
    public void setKeyGenerated(boolean val) {
        this.keyGenerated = val;
    }

    // Interface implemented by subclasses
    public abstract boolean isAvailable();
    /**
     * A null result makes writeStoredBytes return false, so nothing is saved.
     */
    protected abstract byte[] encodeKey(SecretKey key);
    /**
     * Receives null when the file could not be read; returning null makes getKey create a new key.
     */
    protected abstract SecretKey decodeKey(byte[] keyData);
    protected abstract SecretKey createKey();
}
