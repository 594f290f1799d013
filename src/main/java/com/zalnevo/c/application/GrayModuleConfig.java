/*
 * Keeps show flags for two modules, "kx_zpkx" and "yq_yqyl", and stores the list of GrayModuleBean
 * they come from as JSON under a single key in its own LocalConfigStore. The constructor restores
 * the flags from that list. saveModules applies a new list, stores it (an empty string for a null
 * or empty list) and reports whether either flag changed. The flags are volatile so that threads
 * reading them see the latest applied value.
 */
package com.zalnevo.c.application;

import android.text.TextUtils;

import com.zalnevo.app.global.utils.LocalConfigStore;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GrayModuleConfig {

    private static final String ZPKX_MODULE_NAME = "kx_zpkx";
    private static final String YQYL_MODULE_NAME = "yq_yqyl";

    private static final String CONFIG_KEY = "config";

    private LocalConfigStore prefs;

    private volatile boolean zpkxShown;
    private volatile boolean yqylShown;

    public GrayModuleConfig() {
        prefs = new LocalConfigStore("dqg_gray_module_config");
        loadModules();
    }

    /**
     * Flags are applied before writing, so the return value compares against the previous state; a
     * null or empty list is stored as an empty string, which loadModules skips, leaving both flags
     * false.
     */
    public boolean saveModules(List<GrayModuleBean> modules) {
        boolean changed = applyModules(modules);
        String json = "";
        if (modules != null && !modules.isEmpty()) {
            json = GsonProvider.createGson().toJson(modules);
        }
        prefs.putString(CONFIG_KEY, json);
        return changed;
    }

    public void loadModules() {
        String json = prefs.getString(CONFIG_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<GrayModuleBean>>() {
            }.getType();
            List<GrayModuleBean> grayModules = GsonProvider.createGson().fromJson(json, type);
            applyModules(grayModules);
        }
    }

    /**
     * An empty list turns both flags off, and each known name sets its flag. An unknown name turns
     * off whichever known module is absent from the list. For example, with yqylShown true, the
     * list [kx_zpkx show=true] leaves yqylShown true, but [kx_zpkx show=true, other] sets it false
     * and reports a change.
     */
    private boolean applyModules(List<GrayModuleBean> modules) {
        boolean changed = false;
        if (modules == null || modules.isEmpty()) {
            changed = zpkxShown || yqylShown;
            zpkxShown = false;
            yqylShown = false;
        } else {
            for (GrayModuleBean module : modules) {
                String moduleName = module.getModuleName();
                // Switching on a null module name throws NullPointerException.
                switch (moduleName) {
                    case "kx_zpkx":
                        if (zpkxShown != module.isShow()) {
                            changed = true;
                        }
                        zpkxShown = module.isShow();
                        break;
                    case "yq_yqyl":
                        if (yqylShown != module.isShow()) {
                            changed = true;
                        }
                        yqylShown = module.isShow();
                        break;
                    default:
                        if (!containsModule(ZPKX_MODULE_NAME, modules)) {
                            if (zpkxShown) {
                                changed = true;
                            }
                            zpkxShown = false;
                        }
                        if (!containsModule(YQYL_MODULE_NAME, modules)) {
                            if (yqylShown) {
                                changed = true;
                            }
                            yqylShown = false;
                        }
                        break;
                }
            }
        }
        return changed;
    }

    /**
     * Calls equals on the constant, so entries with a null module name are simply treated as no
     * match.
     */
    private boolean containsModule(String module, List<GrayModuleBean> modules) {
        for (GrayModuleBean grayModule : modules) {
            if (module.equals(grayModule.getModuleName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isZpkxShown() {
        return zpkxShown;
    }

    public boolean isYqylShown() {
        return yqylShown;
    }
}
