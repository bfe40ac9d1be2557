/*
 * Carries one integer status; setStatus returns this so it can chain.
 */
package com.syretra.yangqijob.bean;

public class UserEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public UserEvent setStatus(int status) {
        this.status = status;
        return this;
    }
}
