/*
 * Abstract producer whose subclasses implement fetch to return data of type D.
 */
package com.zalnevo.app.internal.base.tab;

/**
 * 数据源，由子类实现具体的数据获取。
 *
 */
public abstract class DataSource<D> {

  protected abstract D fetch();
}
