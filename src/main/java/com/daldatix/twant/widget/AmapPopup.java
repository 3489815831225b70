/*
 * Holds only two map id constants and the MapAppInfo record, whose public fields the constructor
 * fills in argument order and callers may still change afterwards.
 */
package com.daldatix.twant.widget;

/**
 * 地圖導航：可用的地圖app及其編號
 */
public class AmapPopup {
    public static final int MAP_ID_AMAP = 0;
    public static final int MAP_ID_GOOGLE = 1;

    /**
     * 一個地圖app：是否已安裝可用、編號、名稱、導航uri、包名
     */
    public static class MapAppInfo {
        public boolean available;
        public int id;
        public String name;
        public String uri;
        public String packageName;

        public MapAppInfo(boolean available, int id, String name, String uri, String packageName) {
            this.available = available;
            this.id = id;
            this.name = name;
            this.uri = uri;
            this.packageName = packageName;
        }
    }
}
