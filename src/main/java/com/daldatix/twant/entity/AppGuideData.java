/*
 * Guide settings: an int flag and an image list that starts empty rather than null.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class AppGuideData {
    public int isOpenGuideFrame;
    public List<String> imageList = new ArrayList<>();
}
