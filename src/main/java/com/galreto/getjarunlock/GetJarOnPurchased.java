/*
 * Callback that receives the developer product id after GetJarUnlock has stored the purchase flag.
 */
package com.galreto.getjarunlock;

public interface GetJarOnPurchased {
	public void Purchased(String productId);
}
