/*
 * Declares one callback that receives an int result code through onStatus.
 */
package com.evmelin.iMobile2.baseClass;

public interface StatusCallback {
    void onStatus(int retval);
}
