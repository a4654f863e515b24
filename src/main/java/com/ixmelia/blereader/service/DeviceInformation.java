package com.ixmelia.blereader.service;

/**
 * The reader's own data. The reader is not asked for it, so OBUManager.getDeviceInformation hands
 * out an empty one.
 */
public class DeviceInformation {
}
