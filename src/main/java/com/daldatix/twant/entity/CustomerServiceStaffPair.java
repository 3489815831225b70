/*
 * Two staff entries shown side by side; both fields stay null until assigned.
 */
package com.daldatix.twant.entity;

/**
 * 客服员工对，用于左右展示
 */
public class CustomerServiceStaffPair {
    public CustomerServiceStaff left;
    public CustomerServiceStaff right;
}
