package com.valvaria.device;

public class ArtsOBUTest extends ObuReadCase {
    public ArtsOBUTest() {
        super("Artc-0001", ArtsOBU.class);
    }
}
