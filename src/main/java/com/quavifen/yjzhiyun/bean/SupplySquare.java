/*
 * Holds display text for one supply row, two int counters and a boolean flag, and offers a static
 * helper that returns a fixed list of such rows all sharing one flag value.
 */
package com.quavifen.yjzhiyun.bean;

import java.util.ArrayList;

public class SupplySquare {

    private String supplyRoute;
    private String supplyCarDet;
    private String carLoadTime;
    private int quoteCount;
    private int choseCount;
    /**
     * Set through the full constructor or setOffLien; the static helper copies one caller-supplied
     * value into every row.
     */
    private boolean isOffLien;

    /**
     * Leaves both strings and the load time null, the counters 0 and the flag false.
     */
    public SupplySquare(){

    }

    public SupplySquare(String supplyRoute, String supplyCarDet, String carLoadTime, int quoteCount, int choseCount, boolean isOffLien) {
        this.supplyRoute = supplyRoute;
        this.supplyCarDet = supplyCarDet;
        this.carLoadTime = carLoadTime;
        this.quoteCount = quoteCount;
        this.choseCount = choseCount;
        this.isOffLien = isOffLien;
    }

    public String getSupplyRoute() {
        return supplyRoute;
    }

    public void setSupplyRoute(String supplyRoute) {
        this.supplyRoute = supplyRoute;
    }

    public String getSupplyCarDet() {
        return supplyCarDet;
    }

    public void setSupplyCarDet(String supplyCarDet) {
        this.supplyCarDet = supplyCarDet;
    }


    public String getCarLoadTime() {
        return carLoadTime;
    }

    public void setCarLoadTime(String carLoadTime) {
        this.carLoadTime = carLoadTime;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getChoseCount() {
        return choseCount;
    }

    public void setChoseCount(int choseCount) {
        this.choseCount = choseCount;
    }

    public boolean isOffLien() {
        return isOffLien;
    }

    /**
     * The setter name drops the is prefix of the field, matching the usual boolean bean naming
     * where isOffLien() is the getter.
     */
    public void setOffLien(boolean offLien) {
        isOffLien = offLien;
    }


    // Builds a fixed list of sample entries.
    public static ArrayList<SupplySquare> getPublishSquareList(boolean isOffLien){
        // Each call returns a new ArrayList of five identical rows with quoteCount 1 and
        // choseCount 0, so callers may change it without affecting later calls;
        // getPublishSquareList(true), for example, yields five rows whose isOffLien() returns
        // true.
        ArrayList<SupplySquare> list = new ArrayList<>();
        list.add(new SupplySquare("陕西----云南","煤炭 仓栅式挂车/13.5米", "2018-02-11 13:30",1,0,isOffLien));
        list.add(new SupplySquare("陕西----云南","煤炭 仓栅式挂车/13.5米", "2018-02-11 13:30",1,0, isOffLien));
        list.add(new SupplySquare("陕西----云南","煤炭 仓栅式挂车/13.5米", "2018-02-11 13:30",1,0,isOffLien));
        list.add(new SupplySquare("陕西----云南","煤炭 仓栅式挂车/13.5米", "2018-02-11 13:30",1,0,isOffLien));
        list.add(new SupplySquare("陕西----云南","煤炭 仓栅式挂车/13.5米", "2018-02-11 13:30",1,0,isOffLien));
        return list;
    }

}
