/*
 * Defines two integer status constants: normal as 1 and recycle as -1.
 */
package com.syretra.yangqijob.core.status;

public class AppStatus {
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_RECYCLE = -1;
}
