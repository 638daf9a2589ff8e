/*
 * Static read helpers over shared tables held elsewhere: single bytes and flags from
 * SettingsStore.stateTable, and byte slices from DateBuffers.primaryBuffer or
 * DateBuffers.dataTable. The slices are handed to SettingsStore.readShortC for 5-byte slices or
 * readShortD for 3-byte slices along with an index. No bounds checks are made, so a bad row,
 * column or offset throws ArrayIndexOutOfBoundsException.
 */
package app.protocol;

import app.schedule.DateBuffers;
import app.schedule.SettingsStore;

public abstract class BitReader {
   public static byte getByteAt(short offset) {
      return DateBuffers.primaryBuffer[offset];
   }

   public static byte getByte(int row, int column) {
      return SettingsStore.stateTable[row][column];
   }

   public static int getSecondByte(int row) {
      return SettingsStore.stateTable[row][1];
   }

   public static boolean checkVersion() {
      // True only when row 23 holds 3 in its first byte and 1 in its second.
      return getByte(23, 0) == 3 && getByte(23, 1) == 1;
   }

   // Tests a single bit of the first byte of the given table row.
   public static boolean hasFlag(int row, int bitIndex) {
      // Asks SettingsStore.extractBits for a field one bit wide at bitIndex; any nonzero result
      // counts as set.
      return SettingsStore.extractBits(bitIndex, 1, getByte(row, 0)) != 0;
   }

   public static boolean isFlagSet(int row) {
      return SettingsStore.checkTableEntry(row);
   }

   public static byte[] readBytes(short offset, int length) {
      byte[] result = new byte[length];

      for(int index = 0; index < length; ++index) {
         // offset + index is computed as an int, so the short offset widens; a negative offset or
         // a slice past the end throws.
         result[index] = DateBuffers.primaryBuffer[offset + index];
      }

      return result;
   }

   public static int readInt5(short offset, int index) {
      // Copies five bytes from primaryBuffer at offset and lets readShortC interpret them with
      // index.
      return SettingsStore.readShortC(index, readBytes(offset, 5));
   }

   public static int readInt3(short offset, int index) {
      return SettingsStore.readShortD(index, readBytes(offset, 3));
   }

   public static byte[] readAltBytes(short offset, int length) {
      byte[] result = new byte[length];

      for(int index = 0; index < length; ++index) {
         // Same copy as readBytes but from dataTable instead of primaryBuffer.
         result[index] = DateBuffers.dataTable[offset + index];
      }

      return result;
   }

   public static int readAltInt5(short offset, int index) {
      return SettingsStore.readShortC(index, readAltBytes(offset, 5));
   }

   public static int readAltInt3(short offset, int index) {
      return SettingsStore.readShortD(index, readAltBytes(offset, 3));
   }
}
