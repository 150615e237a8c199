/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.fenvilin.strongmonitor.utils;

public abstract class BaseHelper {
}
