/*
 * Models one driver-and-truck list entry and supplies fixed sample data. getFindCarList builds
 * five hard-coded entries, and getFindCarListIsKnow calls it and keeps only the entries whose
 * isKnow flag is true.
 */
package com.quavifen.yjzhiyun.bean;

import com.quavifen.yjzhiyun.R;

import java.util.ArrayList;

public class FindCar {
    private int driverImg;//司机头像imageId
    private String driverName;//司机姓名
    private int carStatus;//发车状态
    private double carLength;//车长
    private String carType;//车型
    private double carWeight;//载重
    private String direction;//方向
    private boolean isKnow;//自己司机

    /**
     * Leaves every field at its Java default: 0 for the image id and status, 0.0 for the sizes,
     * null for the strings and false for isKnow.
     */
    public FindCar(){

    }

    public FindCar(int driverImg, String driverName, int carStatus, double carLength, String carType, double carWeight, String direction, boolean isKnow) {
        this.driverImg = driverImg;
        this.driverName = driverName;
        this.carStatus = carStatus;
        this.carLength = carLength;
        this.carType = carType;
        this.carWeight = carWeight;
        this.direction = direction;
        this.isKnow = isKnow;
    }

    public int getDriverImg() {
        return driverImg;
    }

    public void setDriverImg(int driverImg) {
        this.driverImg = driverImg;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public double getCarLength() {
        return carLength;
    }

    public void setCarLength(double carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public double getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(double carWeight) {
        this.carWeight = carWeight;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * The boolean field isKnow is exposed through isKnow() and setKnow(), so tools that follow
     * JavaBeans naming see it as a property named know.
     */
    public boolean isKnow() {
        return isKnow;
    }

    public void setKnow(boolean know) {
        isKnow = know;
    }

    /**
     * Creates new objects and a new list on every call, so changes a caller makes to the returned
     * list or its entries do not carry into the next call.
     */
    public static ArrayList<FindCar> getFindCarList(){
        // Every entry uses the same image resource, sizes, type and route; only the name, status
        // and isKnow flag differ.
        FindCar f1 = new FindCar(R.mipmap.tx1,"王大锤",0,6.5,"半挂",11.5,"陕西省西安市-陕西延安市",false);
        FindCar f2 = new FindCar(R.mipmap.tx1,"李大狗",1,6.5,"半挂",11.5,"陕西省西安市-陕西延安市",true);
        FindCar f3 = new FindCar(R.mipmap.tx1,"张大成",0,6.5,"半挂",11.5,"陕西省西安市-陕西延安市",true);
        FindCar f4 = new FindCar(R.mipmap.tx1,"李四五",1,6.5,"半挂",11.5,"陕西省西安市-陕西延安市",false);
        FindCar f5 = new FindCar(R.mipmap.tx1,"赵六七",0,6.5,"半挂",11.5,"陕西省西安市-陕西延安市",true);


        ArrayList<FindCar> findCars = new ArrayList<>();
        findCars.add(f1);
        findCars.add(f2);
        findCars.add(f3);
        findCars.add(f4);
        findCars.add(f5);
        return findCars;
    }


    //获取自己运输的车辆
    public static ArrayList<FindCar> getFindCarListIsKnow(){
        // Filters in list order: of the five entries, the second, third and fifth have isKnow
        // true, so the result holds those three in that order.
        ArrayList<FindCar> findCars = FindCar.getFindCarList();
        ArrayList<FindCar> findCarsResult = new ArrayList<>();
        for (FindCar car : findCars) {
            if(car.isKnow()){
                findCarsResult.add(car);
            }
        }
        return findCarsResult;
    }
}
