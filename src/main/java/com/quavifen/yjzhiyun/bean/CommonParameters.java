/*
 * Holds a list of key/value string pairs and lets it cross Android process or component boundaries
 * as a Parcelable. writeToParcel flattens the list, and the Parcel constructor rebuilds it through
 * BeanListBean.CREATOR, so the write and read sides must stay in the same order.
 */
package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonParameters implements Parcelable {
    private List<BeanListBean> beanList;

    public List<BeanListBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BeanListBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each pair; a null list is written as
        // count -1, which createTypedArrayList turns back into null rather than an empty list.
        dest.writeTypedList(this.beanList);
    }

    public CommonParameters() {
    }

    protected CommonParameters(Parcel in) {
        // Must read exactly what writeToParcel wrote; using a different CREATOR or reading extra
        // values first would shift every later read in the parcel.
        this.beanList = in.createTypedArrayList(BeanListBean.CREATOR);
    }

    public static final Parcelable.Creator<CommonParameters> CREATOR = new Parcelable.Creator<CommonParameters>() {
        @Override
        public CommonParameters createFromParcel(Parcel source) {
            return new CommonParameters(source);
        }

        @Override
        public CommonParameters[] newArray(int size) {
            return new CommonParameters[size];
        }
    };

    /**
     * Each pair is flattened as two strings, key first and then value, and read back in that same
     * order; swapping either side would swap keys with values.
     */
    public static class BeanListBean implements Parcelable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public BeanListBean() {
        }

        protected BeanListBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<BeanListBean> CREATOR = new Parcelable.Creator<BeanListBean>() {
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
