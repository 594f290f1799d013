/*
 * Builds one display string from an AddressBean's province, city, area, address and POI parts, and
 * recognises the four municipalities Beijing, Shanghai, Tianjin and Chongqing, whose province name
 * getFullAddress leaves out.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

import com.zalnevo.c.model.data.entity.AddressBean;

public class AddressUtils {

    public static String getFullAddress(AddressBean address) {
        StringBuilder fullAddress = new StringBuilder();
        if (!TextUtils.isEmpty(address.getProvinceName())) {
            if (!AddressUtils.isDirectCity(address)) {
                fullAddress.append(address.getProvinceName());
            }
        }
        // Parts are joined with no separators; only the area is checked for emptiness, so other
        // parts are appended as returned.
        fullAddress.append(address.getCityName())
                .append(TextUtils.isEmpty(address.getAreaName()) ? "" : address.getAreaName())
                .append(address.getAddress())
                .append(address.getPoiAddr());
        return fullAddress.toString();

    }

    public static boolean isDirectCity(AddressBean address) {
        // Matches by substring, so both 北京 and 北京市 count.
        return !TextUtils.isEmpty(address.getProvinceName()) && (address.getProvinceName().contains("北京") || address.getProvinceName().contains("上海") || address.getProvinceName().contains("天津") || address.getProvinceName().contains("重庆"));

    }
}
