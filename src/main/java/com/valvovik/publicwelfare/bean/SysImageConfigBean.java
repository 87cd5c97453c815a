/*
 * Read-only key and value pair of a system image setting; both are strings.
 */
package com.valvovik.publicwelfare.bean;

public class SysImageConfigBean {

    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
