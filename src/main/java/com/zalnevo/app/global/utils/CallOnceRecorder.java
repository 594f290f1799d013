/*
 * Rate-limits repeated calls per key: each distinct key string gets its own ClickThrottler,
 * created on first use and kept in a list, and that record's isIntervalElapsed answer decides
 * whether the caller goes ahead.
 */
package com.zalnevo.app.global.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个方法在多个地方调用，但是某些情况下我们需要控制这个方法在一段时间内只执行一次
 * 防止触发多次时重复执行某项操作（如点击）
 */
public class CallOnceRecorder {

    private List<ClickThrottler> callRecords = new ArrayList<>();

    /**
     *
     * @param key key值一般传入调用者（区别请求者），为null时使用调用方的方法名
     * @return 返回判断间隔时间是否成立
     */
    public boolean shouldExecuteFor(Object key) {
        // A null key falls back to a method name read from a fixed depth of the current stack
        // trace, so calls from the same method share one record.
        String keyStr = key == null ? Thread.currentThread().getStackTrace()[2].getMethodName() : key.toString();
        for (ClickThrottler callRecord : callRecords) {
            if (callRecord.getKey().equals(keyStr))
                return callRecord.isIntervalElapsed();
        }
        ClickThrottler record = new ClickThrottler(keyStr);
        callRecords.add(record);
        return record.isIntervalElapsed();
    }

    public boolean shouldExecute() {
        return shouldExecuteFor(Thread.currentThread().getStackTrace()[2].getMethodName());
    }
}
