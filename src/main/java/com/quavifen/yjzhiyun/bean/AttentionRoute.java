package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Followed routes (origin to destination, by area id); num is the count of supplies or empty
 * trucks on the route where the list asks for it.
 */
@Getter
@Setter
public class AttentionRoute {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean implements Parcelable {
        private String id;
        private String origin;
        private String destination;
        private String originId;
        private String destinationId;
        private int num;

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            id = in.readString();
            origin = in.readString();
            destination = in.readString();
            originId = in.readString();
            destinationId = in.readString();
            num = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(origin);
            dest.writeString(destination);
            dest.writeString(originId);
            dest.writeString(destinationId);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
