/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher whose transformation name is
 * produced at call time by helper calls rather than written as a literal. Both methods build the
 * IV the same way, as a new byte array of the cipher's block size, so data from encrypt can be
 * passed back through decrypt with the same key.
 */
package app.protocol;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class AesCipher {
   public static byte[] encrypt(SecretKey key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // The cipher transformation name is stored encoded.
      int seed = u0_2.a();
      // The second argument to u0_2.b is picked by a test on the seed, and the returned name goes
      // straight to Cipher.getInstance.
      final String transformation = u0_2.b(931, seed * 5 % seed == 0?"":StringDecoder.decode("", 73));
      Cipher cipher = Cipher.getInstance(transformation);
      // Mode 1 is Cipher.ENCRYPT_MODE; the IV array is never filled, so it holds Java's default
      // zero bytes.
      cipher.init(1, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
      return cipher.doFinal(data);
   }

   public static byte[] decrypt(SecretKey key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      int seed = StringDecoder.seed();
      // The name passes through StringDecoder.decode with a shift of -47, using an input picked by
      // a seed test.
      final String transformation = StringDecoder.decode(seed * 4 % seed != 0?u0_2.b(71, ""):"", -47);
      Cipher cipher = Cipher.getInstance(transformation);
      // Mode 2 is Cipher.DECRYPT_MODE; the IV matches the one built in encrypt, so the two
      // round-trip.
      cipher.init(2, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
      return cipher.doFinal(data);
   }
}
