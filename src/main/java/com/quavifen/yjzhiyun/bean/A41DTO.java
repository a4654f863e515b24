/*
 * Carries one record as a mutable bean with thirty-one private fields of its own, each read and
 * written only through its own getter and setter, on top of whatever BaseDTO declares. Nothing
 * here validates, converts or copies values. Every setter stores the reference it is given, and
 * every getter hands back that same reference. The numbered fields other than a4114 and a4115 hold
 * text, as do orgId and remark. Those two BigDecimal fields are the only ones that support exact
 * decimal arithmetic without parsing.
 */
package com.quavifen.yjzhiyun.bean;

import java.math.BigDecimal;

/**
 * No constructor is declared, so the implicit no-argument one runs and every field below starts as
 * null until its setter is called.
 */
public class A41DTO extends BaseDTO {

    /**
     * The text fields take any String, including null, with no trimming or format check; callers
     * that need a number or date from one must parse it themselves.
     */
    private String a4101;
    private String a4102;
    private String a4103;
    private String a4104;
    private String a4105;
    private String a4106;
    private String a4107;
    private String a4108;
    private String a4109;
    private String a4110;
    private String a4111;
    private String a4112;
    private String a4113;
    /**
     * Kept as BigDecimal so decimal values stay exact; compare with compareTo rather than equals,
     * since equals also weighs scale, so 1.0 and 1.00 are equal by compareTo but not by equals.
     */
    private BigDecimal a4114;
    /**
     * Like a4114, this stays null until set, so arithmetic such as a4114.add(a4115) throws
     * NullPointerException if either was never assigned.
     */
    private BigDecimal a4115;
    private String a4116;
    private String a4117;
    private String a4118;
    private String a4119;
    private String a4120;
    private String a4121;

    private String a4122;
    private String a4123;

    private String a4124;
    private String a4125;
    private String a4126;
    private String a4127;
    private String a4128;
    private String a4129;
    /**
     * orgId and remark are plain text fields beside the numbered ones and follow the same
     * unchecked get/set pattern.
     */
    private String orgId;
    private String remark;

    public String getA4101() {
        return a4101;
    }

    public void setA4101(String a4101) {
        this.a4101 = a4101;
    }

    public String getA4102() {
        return a4102;
    }

    public void setA4102(String a4102) {
        this.a4102 = a4102;
    }

    public String getA4103() {
        return a4103;
    }

    public void setA4103(String a4103) {
        this.a4103 = a4103;
    }

    public String getA4104() {
        return a4104;
    }

    public void setA4104(String a4104) {
        this.a4104 = a4104;
    }

    public String getA4105() {
        return a4105;
    }

    public void setA4105(String a4105) {
        this.a4105 = a4105;
    }

    public String getA4106() {
        return a4106;
    }

    public void setA4106(String a4106) {
        this.a4106 = a4106;
    }

    public String getA4107() {
        return a4107;
    }

    public void setA4107(String a4107) {
        this.a4107 = a4107;
    }

    public String getA4108() {
        return a4108;
    }

    public void setA4108(String a4108) {
        this.a4108 = a4108;
    }

    public String getA4109() {
        return a4109;
    }

    public void setA4109(String a4109) {
        this.a4109 = a4109;
    }

    public String getA4110() {
        return a4110;
    }

    public void setA4110(String a4110) {
        this.a4110 = a4110;
    }

    public String getA4111() {
        return a4111;
    }

    public void setA4111(String a4111) {
        this.a4111 = a4111;
    }

    public String getA4112() {
        return a4112;
    }

    public void setA4112(String a4112) {
        this.a4112 = a4112;
    }

    public String getA4113() {
        return a4113;
    }

    public void setA4113(String a4113) {
        this.a4113 = a4113;
    }

    /**
     * Returns the stored BigDecimal itself; since BigDecimal is immutable, a caller holding it
     * cannot change this object's value, only replace it through the setter.
     */
    public BigDecimal getA4114() {
        return a4114;
    }

    /**
     * Accepts null, which clears the value; no scale or rounding is applied, so the stored number
     * keeps whatever scale the caller passed in.
     */
    public void setA4114(BigDecimal a4114) {
        this.a4114 = a4114;
    }

    public BigDecimal getA4115() {
        return a4115;
    }

    public void setA4115(BigDecimal a4115) {
        this.a4115 = a4115;
    }

    public String getA4116() {
        return a4116;
    }

    public void setA4116(String a4116) {
        this.a4116 = a4116;
    }

    public String getA4117() {
        return a4117;
    }

    public void setA4117(String a4117) {
        this.a4117 = a4117;
    }

    public String getA4118() {
        return a4118;
    }

    public void setA4118(String a4118) {
        this.a4118 = a4118;
    }

    public String getA4119() {
        return a4119;
    }

    public void setA4119(String a4119) {
        this.a4119 = a4119;
    }

    public String getA4120() {
        return a4120;
    }

    public void setA4120(String a4120) {
        this.a4120 = a4120;
    }

    public String getA4121() {
        return a4121;
    }

    public void setA4121(String a4121) {
        this.a4121 = a4121;
    }

    public String getA4122() {
        return a4122;
    }

    public void setA4122(String a4122) {
        this.a4122 = a4122;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getA4123() {
        return a4123;
    }

    public void setA4123(String a4123) {
        this.a4123 = a4123;
    }

    public String getA4124() {
        return a4124;
    }

    public void setA4124(String a4124) {
        this.a4124 = a4124;
    }

    public String getA4125() {
        return a4125;
    }

    public void setA4125(String a4125) {
        this.a4125 = a4125;
    }

    public String getA4126() {
        return a4126;
    }

    public void setA4126(String a4126) {
        this.a4126 = a4126;
    }

    public String getA4127() {
        return a4127;
    }

    public void setA4127(String a4127) {
        this.a4127 = a4127;
    }

    public String getA4128() {
        return a4128;
    }

    public void setA4128(String a4128) {
        this.a4128 = a4128;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getA4129() {
        return a4129;
    }

    public void setA4129(String a4129) {
        this.a4129 = a4129;
    }
}
