/*
 * Gathers what one card read yields: holder identity, the nested issue record (built up front so
 * parsers can fill it), the balance and the transaction records.
 */
package com.valvaria.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EtcCard implements Serializable {

    public CardIssueBaseInfo cardIssueBaseInfo = new CardIssueBaseInfo();
    public String strUserIdentityFlag;
    public String strSysStaffFlag;
    public String strUserName;
    public String strUserIdentityType;
    public String strUserIdentityNumber;

    public int iBalance;
    public List<TransRecord> listTransRecord = new ArrayList<TransRecord>();
}
