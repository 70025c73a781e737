/*
 * Callback that GetJarUnlock fires once a connection attempt ends, whether it succeeded or failed.
 */
package com.galreto.getjarunlock;

public interface GetJarOnConnected {
	public void Connected();
}
