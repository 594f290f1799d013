package com.zalnevo.c.ui.mine.membercode.callback;

/**
 * 会员码刷新回调
 */
public interface MemberCodeListener {
    /**
     * @param code:会员码
     */
    void pushCode(String code);
}
