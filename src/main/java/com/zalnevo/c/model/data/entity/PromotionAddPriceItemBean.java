/*
 * Empty class that implements Serializable, so it can be passed anywhere a Serializable is
 * required.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;

public class PromotionAddPriceItemBean implements Serializable {
}
