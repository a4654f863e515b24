package com.valvaria.device;

public class JinYiOBUTest extends ObuReadCase {
    public JinYiOBUTest() {
        super("GV_0001", JinYiOBU.class);
    }
}
