/*
 * Holds a single read-only message string, which is null until filled from outside.
 */
package com.zalnevo.c.model.data.entity;

public class OnlyMessageBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
