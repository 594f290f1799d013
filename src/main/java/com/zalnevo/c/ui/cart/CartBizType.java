/*
 * Plain enum with no fields; the constants in this order have ordinals 0, 1 and 2.
 */
package com.zalnevo.c.ui.cart;

/**
 * Business line a cart checkout is settled for: store delivery, overseas or domestic mail order.
 */
public enum CartBizType {
    O2O,
    WORLD_B2C,
    INNER_B2C
}
