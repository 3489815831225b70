/*
 * Pairs a numeric id with a code that says which kind of business-circle id it is.
 */
package com.daldatix.twant.entity;

public class BizCircleId {
    /**
     * Zero marks an id whose kind is unknown.
     */
    public static final int ID_TYPE_UNKNOWN = 0;
    // ID类型：商圈专区Id
    public static final int ID_TYPE_CIRCLE_AREA_ID = 1;
    // ID类型：商圈Id
    public static final int ID_TYPE_CIRCLE_ID = 2;
    // ID类型：商圈区域Id
    public static final int ID_TYPE_AREA_ID = 3;

    // id类型，ID_TYPE_xxxx
    public int idType;
    /**
     * Read according to idType; the constructor stores both values without checking idType against
     * the constants.
     */
    public int id;

    public BizCircleId(int idType, int id) {
        this.idType = idType;
        this.id = id;
    }

}
