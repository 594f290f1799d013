/*
 * Read-only entry for a collected store: its data id, name, image, type name, score as text and a
 * list of service strings.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class StoreCollectBean {

    private String dataId;
    private String storeName;
    private String storeImage;
    private String storeTypeName;
    private String score;
    /**
     * The getter returns this same list, so callers see and can change the held list.
     */
    private List<String> services;

    public String getDataId() {
        return dataId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getScore() {
        return score;
    }

    public List<String> getServices() {
        return services;
    }
}
