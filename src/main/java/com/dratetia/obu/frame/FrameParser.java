package com.dratetia.obu.frame;

public class FrameParser {

    private String type;
    private String command;
    private int param1;
    private int param2;
    private String payload;

    /**
     * Offsets are hex characters: type at 6–7, command at 8–9, payload from 10 up to the last two
     * bytes (check byte and end mark). Data under 10 characters throws, and null leaves every
     * field unset.
     */
    public FrameParser(String data) {
        if(data != null) {
            if(data.length() > 10)
                type = data.substring(6, 8);
            command = data.substring(8, 10);

            // Only command "04" parses the params, e.g. "1A" gives 26; other commands keep both at
            // 0.
            if(command.equals("04")) {
                if(data.length() > 12)
                    param1 = Integer.valueOf(data.substring(10, 12), 16);
                if(data.length() > 14)
                    param2 = Integer.valueOf(data.substring(12, 14), 16);
            }

            if(data.length() > 14)
                payload = data.substring(10, data.length() - 4);
        }
    }

    public String getType() {
        return type;
    }

    public String getCommand() {
        return command;
    }

    public int getParam1() {
        return param1;
    }

    public int getParam2() {
        return param2;
    }

    public String getPayload() {
        return payload;
    }
}
