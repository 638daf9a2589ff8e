/*
 * Handles outgoing protocol frames and the UI broadcasts around them. handleFrame and
 * handleFrameFallback queue a frame through FrameHandler unless AppFlags.firstRun is set. They set
 * LoadingDialog timeouts and broadcast an int response flag through sendIntExtra, with the flag
 * taken from the frame type byte at index 3. sendFrame routes a frame by its header bytes at
 * indices 0 and 2 to processPacket, either as plain bytes or XORed with the rolling key byte
 * sBox[sendKeyIndex], which it advances after each marker frame.
 */
package app.protocol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.appcompat.widget.u0_2;

import com.evmelin.iMobile2.baseClass.AppState;
import com.evmelin.iMobile2.baseClass.LoadingDialog;
import com.evmelin.iMobile2.iMobile_AppGlobalVar;

import config.AppFlags;
import config.FrameTypes;
import encoding.StringDecoder;

public abstract class ActivityBroadcasts {
   /**
    * Puts value into a fresh Bundle under a computed key, then broadcasts it with a computed
    * action string through BroadcastHelper.
    */
   public static void sendIntExtra(Activity activity, int value) {
      Bundle extras = new Bundle();
      int seed = u0_2.a();
      String key = u0_2.b(72, (seed * 2 % seed == 0 ? "" : u0_2.b(123, "")));
      extras.putInt(key, value);
      int actionSeed = u0_2.a();
      String action = u0_2.b(77, (actionSeed * 5 % actionSeed == 0 ? "" : StringDecoder.decode("", 45)));
      BroadcastHelper.sendBroadcast(activity, action, extras);
   }

   /**
    * Registers receiver through BroadcastHelper for a single computed action string.
    */
   public static void registerReceiver(Activity activity, BroadcastReceiver receiver) {
      int seed = u0_2.a();
      String action = u0_2.b(117, (seed * 5 % seed == 0 ? "" : u0_2.b(114, "")));
      BroadcastHelper.registerReceiver(activity, action, receiver);
   }

   /**
    * Requires rawFrame to hold at least four bytes, since byte 3 is the frame type. Returns
    * whether the frame was accepted; LoadingDialog ends in state 2 on rejection, state 1 on first
    * run, otherwise stays at 0.
    */
   public static boolean handleFrame(byte[] rawFrame) {
      LoadingDialog.setState(0);
      // Short-circuit: while AppFlags.firstRun is true the frame is not enqueued at all and counts
      // as valid.
      boolean valid = AppFlags.firstRun || FrameHandler.enqueueOrReplace(rawFrame);
      int frameType = rawFrame[3];
      // The slow type gets 4000 ms for both timeouts; every other type gets 7000 ms here and a
      // 2000 ms default.
      LoadingDialog.timeoutMillis = (frameType == FrameTypes.slowFrameType ? 4000 : 7000);
      LoadingDialog.defaultTimeout = (frameType != FrameTypes.slowFrameType ? 2000 : 4000);
      // Type 6 yields response 0 and every other type yields 1; this is the value sendIntExtra
      // broadcasts.
      int responseType = (frameType != (byte)6) ? 1 : 0;
      // Event 200 goes out before the response flag here, the reverse of the order in
      // handleFrameFallback.
      FrameHandler.broadcastEvent(200, 0);
      sendIntExtra(AppState.getInstance(), responseType);
      if (AppFlags.firstRun) {
         LoadingDialog.setState(1);
      }
      // Only reachable outside first run, since valid is forced true then.
      if (!valid) {
         LoadingDialog.setState(2);
      }
      return valid;
   }

   /**
    * Same acceptance rule as handleFrame but with no dialog, timeout or broadcast side effects.
    */
   public static boolean enqueueFrame(byte[] frame) {
      return AppFlags.firstRun || FrameHandler.enqueueOrReplace(frame);
   }

   /**
    * Variant of handleFrame that uses 2000 ms for both timeouts regardless of frame type.
    */
   public static boolean handleFrameFallback(byte[] rawFrame) {
      LoadingDialog.setState(0);
      boolean valid = AppFlags.firstRun || FrameHandler.enqueueOrReplace(rawFrame);
      int fallbackType;
      // parseInt yields 0, so the else branch runs and fallbackType is 0.
      if (Integer.parseInt("0") != 0) {
         fallbackType = 1;
      } else {
         LoadingDialog.timeoutMillis = 2000;
         fallbackType = 0;
      }
      LoadingDialog.defaultTimeout = 2000;
      // Byte 3 equal to 6 gives 0 and any other value gives 1, matching handleFrame.
      int responseType = (rawFrame[3] != (byte)6) ? 1 : fallbackType;
      sendIntExtra(AppState.getInstance(), responseType);
      FrameHandler.broadcastEvent(200, 0);
      if (AppFlags.firstRun) {
         LoadingDialog.setState(1);
      }
      if (!valid) {
         LoadingDialog.setState(2);
      }
      return valid;
   }

   /**
    * Copies rawFrame first so the in-place XOR below never alters the caller's array. Needs at
    * least three bytes for the header checks; an empty array throws on frame[0]. Returns
    * processPacket's result, or true for frames that match no branch and are not passed on.
    */
   public static boolean sendFrame(byte[] rawFrame) {
      byte[] frame = new byte[rawFrame.length];
      for(int i = 0; i < rawFrame.length; ++i) {
         frame[i] = rawFrame[i];
      }
      // Header 228 or 229 with byte 2 equal to 1 also raises timeSyncDue; these frames bypass
      // encryption.
      if ((frame[0] == (byte)229 || frame[0] == (byte)228) && frame[2] == (byte)1) {
         iMobile_AppGlobalVar.timeSyncDue = true;
         ConnectionManager.logPacket(frame, frame.length, true);
         return iMobile_AppGlobalVar.processPacket(frame);
      } else if ((frame[0] == (byte)229 || frame[0] == (byte)228) && frame[2] == (byte)0) {
         ConnectionManager.logPacket(frame, frame.length, true);
         return iMobile_AppGlobalVar.processPacket(frame);
      } else if (iMobile_AppGlobalVar.cipherState == 85) {
         ConnectionManager.logPacket(frame, frame.length, true);

         // Encrypt the frame with the current rolling key byte
         for(int i = 0; i < frame.length; ++i) {
            // Every byte uses the same key byte; sendKeyIndex is read on each iteration but does
            // not change inside the loop.
            frame[i] = (byte)(frame[i] ^ iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.sendKeyIndex]);
         }
         long compareVal = Integer.parseInt("0") != 0 ? 1L : (long)iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.sendKeyIndex];
         // frame[0] now holds the original byte XOR the key, so this matches exactly when the
         // original first byte was (byte)246; for key 0x10 both sides are 0xF6 ^ 0x10 = 0xE6.
         // Casting back to byte keeps sign extension from the long widening out of the comparison.
         long keyedByte = (long)((byte)(compareVal ^ (long)246));
         if ((long)frame[0] == keyedByte) {
            // Marker matched: move on to the next key byte
            int inc = iMobile_AppGlobalVar.sendKeyIndex;
            if (Integer.parseInt("0") == 0) {
               inc++;
               iMobile_AppGlobalVar.sendKeyIndex = inc;
            }
            // Wraps at 256, so sBox needs at least 256 entries; index 255 advances to 0.
            iMobile_AppGlobalVar.sendKeyIndex = inc % 256;
            StringBuilder diag = Integer.parseInt("0") != 0 ? null : new StringBuilder();
            int labelSeed = StringDecoder.seed();
            String byteStr = labelSeed * 2 % labelSeed != 0 ? u0_2.b(82, "") : "";
            if (Integer.parseInt("0") == 0) {
               byteStr = StringDecoder.decode(byteStr, 1711);
            }
            // Two diagnostic lines follow: a label with the new key index, then a label with the
            // key byte at that index.
            diag.append(byteStr);
            diag.append(iMobile_AppGlobalVar.sendKeyIndex);
            if (Integer.parseInt("0") == 0) {
               ConnectionManager.logLine(diag.toString());
               diag = new StringBuilder();
            }
            int keySeed = StringDecoder.seed();
            String keyStr = keySeed * 2 % keySeed != 0 ? StringDecoder.decode("", 4) : "";
            if (Integer.parseInt("0") == 0) {
               keyStr = StringDecoder.decode(keyStr, -85);
            }
            diag.append(keyStr);
            ConnectionManager.logLine(diag.append(iMobile_AppGlobalVar.sBox[iMobile_AppGlobalVar.sendKeyIndex]).toString());
         }
         // The encrypted frame goes out with the old key byte; the index change only affects later
         // frames.
         return iMobile_AppGlobalVar.processPacket(frame);
      } else if (frame[0] == (byte)243 && frame[2] == (byte)0) {
         return iMobile_AppGlobalVar.processPacket(frame);
      } else {
         // Any other frame is not sent, yet it is reported as success.
         return true;
      }
   }
}
