package com.quavifen.yjzhiyun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's offline transfers to a platform bank account; reserved3 is the bank's logo image.
 */
@Getter
@Setter
public class TransferBean {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean implements Parcelable {
        private String id;
        private String transactionDate;
        private String accountNum;
        private String nameOfPayer;
        private String draweeBank;
        private String currency;
        private String amount;
        private String note;
        private String cardholder;
        private String cardNum;
        private String platformBank;
        private String reserved3;

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            id = in.readString();
            transactionDate = in.readString();
            accountNum = in.readString();
            nameOfPayer = in.readString();
            draweeBank = in.readString();
            currency = in.readString();
            amount = in.readString();
            note = in.readString();
            cardholder = in.readString();
            cardNum = in.readString();
            platformBank = in.readString();
            reserved3 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(transactionDate);
            dest.writeString(accountNum);
            dest.writeString(nameOfPayer);
            dest.writeString(draweeBank);
            dest.writeString(currency);
            dest.writeString(amount);
            dest.writeString(note);
            dest.writeString(cardholder);
            dest.writeString(cardNum);
            dest.writeString(platformBank);
            dest.writeString(reserved3);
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
