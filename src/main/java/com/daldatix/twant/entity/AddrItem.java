/*
 * Delivery address with public fields, built either from its values or read back from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * Parcel data has no keys. The platform calls that constructor through CREATOR.
 */
package com.daldatix.twant.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 收货地址；Parcelable，可放进Bundle回传（key "addrItem"）
 */
public class AddrItem implements Parcelable {
    public int addressId;
    public String realName;
    /**
     * 一至四级地区id（areaId1..areaId4），未用到的级别为0
     */
    public ArrayList<Integer> areaIdList;
    public int areaId;  // 最末一级的地区id
    public String areaInfo;
    public String address;
    public String mobileAreaCode;
    public String mobPhone;
    public int isDefault;  // 1 为默认地址

    public AddrItem(int addressId, String realName, ArrayList<Integer> areaIdList, int areaId, String areaInfo,
                    String address, String mobileAreaCode, String mobPhone, int isDefault) {
        this.addressId = addressId;
        this.realName = realName;
        // The list is stored as passed, not copied, so the caller's later changes show here.
        this.areaIdList = areaIdList;
        this.areaId = areaId;
        this.areaInfo = areaInfo;
        this.address = address;
        this.mobileAreaCode = mobileAreaCode;
        this.mobPhone = mobPhone;
        this.isDefault = isDefault;
    }

    protected AddrItem(Parcel in) {
        addressId = in.readInt();
        realName = in.readString();
        // readList adds into the list it is given, so an empty one is created first.
        areaIdList = new ArrayList<>();
        in.readList(areaIdList, Integer.class.getClassLoader());
        areaId = in.readInt();
        areaInfo = in.readString();
        address = in.readString();
        mobileAreaCode = in.readString();
        mobPhone = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeString(realName);
        // Each element is written with its type, so readList can rebuild the Integers.
        dest.writeList(areaIdList);
        dest.writeInt(areaId);
        dest.writeString(areaInfo);
        dest.writeString(address);
        dest.writeString(mobileAreaCode);
        dest.writeString(mobPhone);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AddrItem> CREATOR = new Creator<AddrItem>() {
        @Override
        public AddrItem createFromParcel(Parcel in) {
            return new AddrItem(in);
        }

        @Override
        public AddrItem[] newArray(int size) {
            return new AddrItem[size];
        }
    };

    @Override
    public String toString() {
        // areaIdList, mobileAreaCode and isDefault are not printed.
        return String.format("addressId[%d], realName[%s], areaId[%d], areaInfo[%s], address[%s], mobPhone[%s]",
                addressId, realName, areaId, areaInfo, address, mobPhone);
    }
}
