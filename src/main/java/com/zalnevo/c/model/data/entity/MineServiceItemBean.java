/*
 * Immutable entry for a service tile: a numeric service type, a display name and an icon resource
 * id, all fixed by the constructor.
 */
package com.zalnevo.c.model.data.entity;

public class MineServiceItemBean {

    private int serviceType;
    private String serviceName;
    /**
     * An int resource id, not a loaded image.
     */
    private int iconRes;

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public MineServiceItemBean(int serviceType, String serviceName, int iconRes) {
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.iconRes = iconRes;
    }
}
