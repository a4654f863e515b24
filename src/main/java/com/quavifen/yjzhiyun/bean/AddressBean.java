package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Provinces, cities or counties (getProvinces / getCitys / getCountys). Counties carry their
 * coordinates; an item goes back to the caller as the "select_add_result" extra.
 */
@Getter
@Setter
public class AddressBean {
    private List<BeanListBean> beanList;

    @Getter
    @Setter
    public static class BeanListBean implements Parcelable {
        private String id;
        private String placeNames;
        private Double longitude;
        private Double latitude;

        public BeanListBean() {
        }

        protected BeanListBean(Parcel in) {
            id = in.readString();
            placeNames = in.readString();
            longitude = (Double) in.readValue(Double.class.getClassLoader());
            latitude = (Double) in.readValue(Double.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(placeNames);
            dest.writeValue(longitude);
            dest.writeValue(latitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BeanListBean> CREATOR = new Creator<BeanListBean>() {
            @Override
            public BeanListBean createFromParcel(Parcel source) {
                return new BeanListBean(source);
            }

            @Override
            public BeanListBean[] newArray(int size) {
                return new BeanListBean[size];
            }
        };
    }
}
