/*
 * Holds the nav items of one pane in a list that starts empty.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class CrossBorderNavPane {
    public List<CrossBorderNavItem> crossBorderNavItemList = new ArrayList<>();
}
