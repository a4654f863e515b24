package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's verified trucks. carPhoto is a comma-separated list of image file names;
 * auditState "01" passed, "02" under review, "03" not submitted, "04" refused.
 */
@Getter
@Setter
public class MineTruck {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean implements Parcelable {
        private String id;
        private String carPhoto;
        private String userName;
        private String licPlateNum;
        private String trailerRegistrationNum;
        private String auditState;
        private String qrivingLicPhoto;
        private String roadTraCerLic;
        private String roadTraBuLicNum;
        private String roadTraCerNum;
        private String vehicleclassificationcode;
        private String carLength;
        private String carLoad;

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            id = in.readString();
            carPhoto = in.readString();
            userName = in.readString();
            licPlateNum = in.readString();
            trailerRegistrationNum = in.readString();
            auditState = in.readString();
            qrivingLicPhoto = in.readString();
            roadTraCerLic = in.readString();
            roadTraBuLicNum = in.readString();
            roadTraCerNum = in.readString();
            vehicleclassificationcode = in.readString();
            carLength = in.readString();
            carLoad = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(carPhoto);
            dest.writeString(userName);
            dest.writeString(licPlateNum);
            dest.writeString(trailerRegistrationNum);
            dest.writeString(auditState);
            dest.writeString(qrivingLicPhoto);
            dest.writeString(roadTraCerLic);
            dest.writeString(roadTraBuLicNum);
            dest.writeString(roadTraCerNum);
            dest.writeString(vehicleclassificationcode);
            dest.writeString(carLength);
            dest.writeString(carLoad);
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
