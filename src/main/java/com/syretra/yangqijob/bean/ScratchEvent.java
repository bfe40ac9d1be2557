/*
 * Event holder whose setters return this, so fields can be set in one chain such as new
 * ScratchEvent().setStatus(1).setId(id).
 */
package com.syretra.yangqijob.bean;

/**
 * 刮刮卡事件：刮完一张后通知列表刷新
 */
public class ScratchEvent {
    private int status;
    private int id;

    public ScratchEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public ScratchEvent setId(int id) {
        this.id = id;
        return this;
    }
}
