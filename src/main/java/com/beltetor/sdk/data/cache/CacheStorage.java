/*
 * Declares CacheStorage as an empty class with no fields or methods.
 */
package com.beltetor.sdk.data.cache;

public class CacheStorage {
}
