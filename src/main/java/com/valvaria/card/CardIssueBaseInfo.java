/*
 * Holds the issue record that the card helpers parse from a card response, with dates and
 * identifiers kept as hex digit strings.
 */
package com.valvaria.card;

import java.io.Serializable;

public class CardIssueBaseInfo implements Serializable {

    public String strIssueFlag;
    public int iCardType;
    public int iVersion;
    public int iCardNetWork;
    public String strCardInnerId;
    public String strStartDate;
    public String strExpireDate;
    public String strVehiclePlateNumber;
    public int iUserType;
    public int iVehiclePlateColor;

}
