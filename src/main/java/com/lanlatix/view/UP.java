/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanlatix.view;

public class UP {
}
