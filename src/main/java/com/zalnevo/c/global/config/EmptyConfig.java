/*
 * Declares a class with no members, so it holds no state or behaviour.
 */
package com.zalnevo.c.global.config;

public class EmptyConfig {
}
