/*
 * Callback that receives the FAIL_REDEEM or FAIL_PURCHASE code from GetJarUnlock.
 */
package com.galreto.getjarunlock;

public interface GetJarOnFail {
	public void Fail(int code);
}
