/*
 * Result that also carries an optional payload; hasData is true only for a non-null payload, and
 * the no-argument form starts as success.
 */
package com.zalnevo.app.internal.base.tab;

/**
 * 数据结果，对数据操作结果的封装。
 *
 */
public class DataResult<T> extends Result {

  private T data;

  public DataResult() {
  }

  public DataResult(boolean success, String message) {
    super(success, message);
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }

  public boolean hasData() {
    return data != null;
  }
}
