package com.zalnevo.app.internal.base.tab;

/**
 * 结果代表一个操作的执行结果，是一个成功或者失败，如果失败，则包含错误信息。
 *
 *
 */
public class Result {
  /**
   * Defaults to success, so new Result() means success with a null message.
   */
  private boolean success = true;
  private String message;

  public Result() {
  }

  /**
   * 这个构造方法，通过指定相关参数，构造一个result对象，表示操作执行的结果。
   *
   * @param success result 是成功还是失败。
   * @param message 操作失败时的错误信息。
   */
  public Result(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }

  public boolean isFailure() {
    return !success;
  }
}
