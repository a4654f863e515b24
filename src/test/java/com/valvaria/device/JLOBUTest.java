package com.valvaria.device;

public class JLOBUTest extends ObuReadCase {
    public JLOBUTest() {
        super("JL-0001", JLOBU.class);
    }
}
