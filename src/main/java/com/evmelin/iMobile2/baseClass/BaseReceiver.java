/*
 * Logs each broadcast in two steps. First it writes the intent's action, behind a prefix, under a
 * tag from u0_2.b. Then it sorts the action into one of three known kinds and writes a second line
 * whose tag and message depend on that kind. For kind 0, an int extra of the intent chooses
 * between two text pairs. Other actions, or other extra values, stop after the first line, and no
 * state is kept between deliveries.
 */
package com.evmelin.iMobile2.baseClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.u0_2;

import strings.StringDecoder;

/**
 * Logs each received broadcast action and the state it reports.
 */
public class BaseReceiver extends BroadcastReceiver {
    /**
     * Runs once per delivery. The intent needs a non-null action, because action.hashCode() below
     * is called without a null check and a null action would throw NullPointerException.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer.parseInt("0") is zero, so this guard and the later parseInt guards always take
        // their else branches. As a result the tag comes from u0_2.b with key 6.
        int guard = Integer.parseInt("0");
        int seed = 1;
        int tagSeed;
        int tagDivisor;
        int tagKey;
        if (guard != 0) {
            tagSeed = 1;
            tagDivisor = 1;
            tagKey = 1;
        } else {
            tagSeed = u0_2.a();
            tagDivisor = tagSeed;
            tagKey = 6;
        }
        int multiplier = 3;
        // tagCheck is tagSeed*3 modulo tagSeed. This is zero for any nonzero tagSeed unless the
        // product overflows; with tagSeed 7, 21 % 7 is 0, so an empty string is passed. A zero
        // tagSeed would throw ArithmeticException here.
        int tagCheck = tagSeed * 3 % tagDivisor;
        int stateKey = 109;
        String tag = u0_2.b(tagKey, tagCheck != 0 ? u0_2.b(109, "") : "");
        int builderGuard = Integer.parseInt("0");
        String action = null;
        String zero = "0";
        String guardText;
        int builderStep;
        StringBuilder builder;
        if (builderGuard != 0) {
            guardText = "0";
            builderStep = 6;
            builder = null;
        } else {
            // The builder is created here. It stays null only in the other branch, which the zero
            // guard rules out, so builder.append below always has an object to act on.
            builder = new StringBuilder();
            guardText = "0";
            builderStep = 10;
        }
        int altMultiplier = 4;
        int prefixKey;
        if (builderStep != 0) {
            guardText = "0";
            prefixKey = 4;
        } else {
            prefixKey = 1;
        }
        int prefixSeed;
        int prefixDivisor;
        int prefixFactor;
        if (Integer.parseInt(guardText) != 0) {
            prefixSeed = 1;
            prefixDivisor = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = u0_2.a();
            prefixDivisor = prefixSeed;
            prefixFactor = 5;
        }
        // part is u0_2.b(4, "") under the same divisibility test, here prefixSeed*5 % prefixSeed.
        // It becomes the prefix of the first log message.
        String part = u0_2.b(prefixKey, prefixSeed * prefixFactor % prefixDivisor == 0 ? "" : StringDecoder.decode("", 96));
        int logStep;
        if (Integer.parseInt("0") != 0) {
            zero = "0";
            logStep = 7;
        } else {
            // The prefix is appended before part is reused for the action, so the message reads
            // prefix then action. A null action would be appended as the text "null".
            builder.append(part);
            part = intent.getAction();
            logStep = 3;
        }
        if (logStep != 0) {
            // The first log line is written at error level before the action is classified, so
            // unknown actions are logged too.
            Log.e(tag, builder.append(part).toString());
            zero = "0";
        }
        if (Integer.parseInt(zero) == 0) {
            action = intent.getAction();
        }
        // Maps the action to a branch by its hash, as a string switch would.
        int hashCode = action.hashCode();
        int pairMultiplier = 2;
        int kind;
        // Three hash values lead to kinds 0, 2 and 1. Each match is confirmed with equals against
        // a u0_2.b value, since different strings can share a hash. For example, an action hashing
        // to 1878357501 that differs from u0_2.b(1443, "") still gets -1, as does any other hash.
        if (hashCode != -1875733435) {
            if (hashCode != -1456210482) {
                if (hashCode == 1878357501) {
                    int divisor = u0_2.a();
                    if (action.equals(u0_2.b(1443,
                            divisor * 4 % divisor != 0 ? StringDecoder.decode("", 24) : ""))) {
                        kind = 1;
                    } else {
                        kind = -1;
                    }
                } else {
                    kind = -1;
                }
            } else {
                int divisor = u0_2.a();
                if (action.equals(u0_2.b(2835,
                        divisor * 3 % divisor != 0 ? StringDecoder.decode("", 30)
                        : ""))) {
                    kind = 2;
                } else {
                    kind = -1;
                }
            }
        } else {
            int divisor = u0_2.a();
            if (action.equals(u0_2.b(-50,
                    divisor * 5 % divisor != 0 ? StringDecoder.decode("", 26)
                    : ""))) {
                kind = 0;
            } else {
                kind = -1;
            }
        }
        int branchStep = 13;
        int offStep = 8;
        int enabledKey = 59;
        String status;
        String statusText;
        // kind picks the second log pair. Kind 1 uses keys 2499 and 85, kind 2 uses 19 and 23, and
        // kind 0 reads an int extra first.
        if (kind != 0) {
            int textKey;
            String suffix;
            if (kind != 1) {
                if (kind != 2) {
                    // Kind -1 ends here, so only the first log line exists for it.
                    return;
                }
                int statusSeed;
                int statusDivisor;
                int statusKey;
                if (Integer.parseInt("0") != 0) {
                    statusSeed = 1;
                    statusDivisor = 1;
                    statusKey = 1;
                } else {
                    statusSeed = u0_2.a();
                    statusKey = 19;
                    statusDivisor = statusSeed;
                }
                // status becomes the tag of the final Log.e call. The text key and its suffix
                // below form the message.
                status = u0_2.b(statusKey, statusSeed * 5 % statusDivisor != 0 ? StringDecoder.decode("", 81) : "");
                if (Integer.parseInt("0") != 0) {
                    textKey = 1;
                } else {
                    textKey = 23;
                    branchStep = 8;
                }
                int textDivisor;
                if (branchStep != 0) {
                    seed = u0_2.a();
                    textDivisor = seed;
                } else {
                    textDivisor = 1;
                    altMultiplier = 1;
                }
                // suffix is empty whenever seed*altMultiplier divides evenly by seed. With seed 9
                // and altMultiplier 4, 36 % 9 is 0, so statusText becomes u0_2.b(23, "").
                suffix = seed * altMultiplier % textDivisor != 0 ? StringDecoder.decode("", 92)
                        : "";
            } else {
                int statusSeed;
                int statusDivisor;
                int statusKey;
                if (Integer.parseInt("0") != 0) {
                    statusSeed = 1;
                    statusDivisor = 1;
                    statusKey = 1;
                } else {
                    statusSeed = u0_2.a();
                    statusKey = 2499;
                    statusDivisor = statusSeed;
                }
                status = u0_2.b(statusKey, statusSeed * 3 % statusDivisor != 0 ? StringDecoder.decode("", 118) : "");
                if (Integer.parseInt("0") != 0) {
                    textKey = 1;
                    multiplier = 7;
                } else {
                    textKey = 85;
                }
                int textDivisor;
                if (multiplier != 0) {
                    seed = u0_2.a();
                    textDivisor = seed;
                } else {
                    textDivisor = 1;
                    pairMultiplier = 1;
                }
                suffix = seed * pairMultiplier % textDivisor != 0 ? StringDecoder.decode("", 59)
                        : "";
            }
            // Kinds 1 and 2 meet here: the text key chosen in the branch, combined with its
            // suffix, gives the message.
            statusText = u0_2.b(textKey, suffix);
        } else {
            int divisor = u0_2.a();
            // Reads an int extra under a key from u0_2.b(4, ...) with default 1, so an intent
            // lacking that extra is handled like value 1.
            int statusExtra = intent.getIntExtra(u0_2.b(4, divisor * 2 % divisor != 0 ? u0_2.b(50, "") : ""), 1);
            // Only extra values 1 and 3 produce a second line. Value 1 uses keys 2583 and 109,
            // value 3 uses 59 and multiplier, and any other value returns.
            if (statusExtra != 1) {
                if (statusExtra != 3) {
                    return;
                }
                int statusSeed;
                int statusDivisor;
                if (Integer.parseInt("0") != 0) {
                    statusSeed = 1;
                    statusDivisor = 1;
                    enabledKey = 1;
                } else {
                    statusSeed = u0_2.a();
                    statusDivisor = statusSeed;
                }
                status = u0_2.b(enabledKey,
                        statusSeed * 2 % statusDivisor == 0 ? ""
                        : u0_2.b(43, ""));
                if (Integer.parseInt("0") != 0) {
                    branchStep = 12;
                    multiplier = 1;
                }
                int textDivisor;
                if (branchStep != 0) {
                    seed = u0_2.a();
                    textDivisor = seed;
                } else {
                    textDivisor = 1;
                    altMultiplier = 1;
                }
                // multiplier still holds 3 from the top of the method, so the message comes from
                // u0_2.b(3, ...).
                statusText = u0_2.b(multiplier,
                        seed * altMultiplier % textDivisor == 0 ? "" : u0_2.b(15, ""));
            } else {
                int statusSeed;
                int statusDivisor;
                int statusKey;
                if (Integer.parseInt("0") != 0) {
                    statusSeed = 1;
                    statusDivisor = 1;
                    statusKey = 1;
                } else {
                    statusSeed = u0_2.a();
                    statusKey = 2583;
                    statusDivisor = statusSeed;
                }
                status = u0_2.b(statusKey, statusSeed * 2 % statusDivisor == 0 ? "" : StringDecoder.decode("", 6));
                if (Integer.parseInt("0") != 0) {
                    stateKey = 1;
                } else {
                    offStep = 10;
                }
                int textDivisor;
                if (offStep != 0) {
                    seed = u0_2.a();
                    textDivisor = seed;
                } else {
                    textDivisor = 1;
                    multiplier = 1;
                }
                // stateKey is still the 109 set at the top, because its guarded reassignment is
                // skipped.
                statusText = u0_2.b(stateKey,
                        seed * multiplier % textDivisor != 0 ? u0_2.b(10, "")
                        : "");
            }
        }
        // Second log line, written with status as the tag and statusText as the message.
        Log.e(status, statusText);
    }
}
