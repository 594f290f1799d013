/*
 * Empty class with no fields, so its instances carry no data beyond their type.
 */
package com.zalnevo.c.model.data.entity;

public class O2OCancleOrderBody {
}
