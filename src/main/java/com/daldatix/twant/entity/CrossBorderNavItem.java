package com.daldatix.twant.entity;

/**
 * 跨境导航项(CrossBorderNavPane的项)；目前没有读取其中的字段
 */
public class CrossBorderNavItem {
}
