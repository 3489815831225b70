/*
 * String constants holding Tangram cell type names for the home page. Each value is the
 * class-style spelling of the type, for example LOGO_CELL holds "LogoCell". Upper snake case
 * fields and HomeV2 camel case fields coexist, so search by value rather than by naming pattern.
 */
package com.daldatix.twant.constant;

/**
 * 首页Tangram各模块的Cell类型常量
 */
public class TangramCellType {
    /**
     * Values are compared as case-sensitive strings, so changing one changes the key that any
     * matching cell is looked up by.
     */
    public static final String CAROUSEL_CELL = "CarouselCell";
    public static final String HomeV2ShareCell = "HomeV2ShareCell";
    public static final String STORE_ITEM_CELL = "StoreItemCell";

    public static final String HomeV2HotZoneCell = "HomeV2HotZoneCell";


    public static final String STICKY_CELL = "StickyCell";

    // logo模块
    public static final String LOGO_CELL = "LogoCell";

    public static final String SLOGAN_CELL = "SloganCell";

    public static final String SHOPPING_ZONE_CELL = "ShoppingZoneCell";

    public static final String HomeV2SeckillCell = "HomeV2SeckillCell";

    public static final String HomeV2GroupCell = "HomeV2GroupCell";
    public static final String HomeV2ActivityCell = "HomeV2ActivityCell";
    public static final String HomeV2BargainCell = "HomeV2BargainCell";

    public static final String HomeV2GoodsCell = "HomeV2GoodsCell";


    public static final String HomeV2TestCell = "HomeV2TestCell";

    public static final String HomeV2TreeHoleCell = "HomeV2TreeHoleCell";

    public static final String HomeV2MemberCell = "HomeV2MemberCell";

    public static final String HomeV2FirmCell = "HomeV2FirmCell";

}
