/*
 * Callbacks a row of the address list fires, with that row's position and address, when
 * set-default, edit or delete is tapped.
 */
package com.zalnevo.c.ui.mine.address.listener;

import com.zalnevo.c.model.data.entity.AddressBean;

public interface AddressListener {

    /**
     * 设为默认
     */
    void setDefault(int index, AddressBean address);

    /**
     * 编辑
     */
    void edit(int index, AddressBean address);

    /**
     * 删除
     */
    void delete(int index, AddressBean address);

}
