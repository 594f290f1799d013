package com.zalnevo.app.global.utils;

/**
 * Blends two ARGB colours by a fraction.
 */
public class ArgbEvaluator extends android.animation.ArgbEvaluator {
}
