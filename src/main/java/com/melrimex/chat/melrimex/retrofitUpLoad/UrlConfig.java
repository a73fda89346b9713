/*
 * Declares a public class with no fields or methods.
 */
package com.melrimex.chat.melrimex.retrofitUpLoad;

public class UrlConfig {
}
