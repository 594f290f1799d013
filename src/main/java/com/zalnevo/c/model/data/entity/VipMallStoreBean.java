/*
 * Declares a class with no fields or methods of its own.
 */
package com.zalnevo.c.model.data.entity;

public class VipMallStoreBean {
}
