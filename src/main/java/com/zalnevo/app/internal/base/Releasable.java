/*
 * Single-method contract that screens call when their view is destroyed, so an object such as a
 * presenter can free what it holds.
 */
package com.zalnevo.app.internal.base;

/**
 * 界面销毁时，释放资源
 */

public interface Releasable {
    void release();
}
