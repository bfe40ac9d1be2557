/*
 * Declares an empty class that holds no state and does no work.
 */
package com.syretra.yangqijob.core.init;

public class MainInit {
}
