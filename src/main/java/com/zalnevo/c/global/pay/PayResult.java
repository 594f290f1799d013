/*
 * Holds a raw payment result string and, after parseResult runs, the value of its resultStatus
 * item. getResultStatus returns null before that, or when no such item parses.
 */
package com.zalnevo.c.global.pay;

import android.text.TextUtils;

/**
 * Alipay 返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 按 ";" 拆出各项，再取 "key={value}" 中花括号内的值
     */
    public void parseResult() {
        // Null or empty input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Uses the last '}' in the item. For resultStatus={9000} the prefix is 14 characters long,
        // start is 0 and end is 18, so substring(14, 18) gives 9000. With no closing brace the
        // method returns null.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
