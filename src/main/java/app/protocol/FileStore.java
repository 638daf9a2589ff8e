/*
 * Reads and writes app-private files whose contents are encrypted with AesCipher under the key
 * from SecretKeyStore. encryptBytes and decryptBytes log any exception through ConnectionManager
 * and return an empty array instead of throwing. readEncryptedFile expects a file written by
 * writeEncryptedFile for data of the same length as its target, and copies the decrypted bytes
 * into the caller's array.
 */
package app.protocol;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileStore {
   public static byte[] decryptBytes(Context context, byte[] data) {
      byte[] result = new byte[0];

      try {
         result = AesCipher.decrypt(SecretKeyStore.getInstance(context).getKey(), data);
         return result;
      } catch (Exception exception) {
         ConnectionManager.logError(exception);
         return result;
      }
   }

   public static byte[] encryptBytes(Context context, byte[] data) {
      byte[] result = new byte[0];

      try {
         result = AesCipher.encrypt(SecretKeyStore.getInstance(context).getKey(), data);
         return result;
      } catch (Exception exception) {
         ConnectionManager.logError(exception);
         return result;
      }
   }

   public static void deleteFile(Context context, String fileName) {
      File file = context.getFileStreamPath(fileName);
      if(file.exists()) {
         file.delete();
      }
   }

   public static boolean readEncryptedFile(Context context, String fileName, byte[] target) {
      // Encrypted content is padded up to the next full 16-byte block.
      byte[] encrypted = new byte[(target.length / 16 + 1) * 16];
      DataInputStream dataInput = null;

      try {
         InputStream input = context.openFileInput(fileName);
         dataInput = new DataInputStream(input);
         // A single read call fills at most the buffer; a shorter file leaves the trailing bytes
         // zero.
         dataInput.read(encrypted);
         byte[] decrypted = decryptBytes(context, encrypted);

         // If decryption failed, decrypted is empty, so this loop throws and the catch below
         // returns false.
         for(int index = 0; index < target.length; ++index) {
            target[index] = decrypted[index];
         }

         dataInput.close();
         input.close();
         return true;
      } catch (Exception exception) {
         ConnectionManager.logError(exception);
         return false;
      }
   }

   public static boolean writeLong(Context context, String fileName, long value) {
      try {
         // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file; DataOutputStream
         // writes the long as 8 big-endian bytes.
         OutputStream output = context.openFileOutput(fileName, 0);
         DataOutputStream dataOutput = new DataOutputStream(output);
         dataOutput.writeLong(value);
         dataOutput.close();
         output.close();
         return true;
      } catch (Exception exception) {
         return false;
      }
   }

   public static boolean writeEncryptedFile(Context context, String fileName, byte[] data) {
      byte[] padded = new byte[(data.length / 16 + 1) * 16];

      try {
         OutputStream output = context.openFileOutput(fileName, 0);
         DataOutputStream dataOutput = new DataOutputStream(output);
         byte[] encrypted = encryptBytes(context, data);
         // The ciphertext replaces the whole file, which is the layout readEncryptedFile later
         // reads back.
         dataOutput.write(encrypted);
         dataOutput.close();
         output.close();
         return true;
      } catch (Exception exception) {
         return false;
      }
   }
}
