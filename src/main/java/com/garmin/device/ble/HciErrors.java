/*
 * Holds readable text for Bluetooth HCI error codes, arranged so that each code is its own index
 * into the array.
 */
package com.garmin.device.ble;

final class HciErrors {

    /**
     * The private constructor keeps the class a static holder that can't be instantiated.
     */
    private HciErrors() {
        // no instances
    }

    /**
     * Holds 65 entries, one per code from 0x00 through 0x40, so descriptions[8] is "Connection
     * Timeout". "Reserved" entries fill the unused codes so that every later entry stays at its
     * code's index. Reading any code above 0x40, or any negative index, throws
     * ArrayIndexOutOfBoundsException, so callers have to check the range first.
     */
    static final String[] descriptions = {
        // 0x00 - 0x0F
            "Success",
            "Unknown HCI Command",
            "No Connection",
            "Hardware Failure",
            "Page Timeout",
            "Authentication Failure",
            "Key Missing",
            "Memory Full",
            "Connection Timeout",
            "Max Number Of Connections",
            "Max Number Of SCO Connections To A Device",
            "ACL Connection Already Exists",
            "Command Disallowed",
            "Host Rejected Due To Limited Resources",
            "Host Rejected Due To Security Reasons",
            "Host Rejected Due To A Remote Device Only A Personal Device",
        // 0x10 - 0x1F
            "Host Timeout",
            "Unsupported Feature Or Parameter Value",
            "Invalid HCI Command Parameters",
            "Other End Terminated Connection: User Ended Connection",
            "Other End Terminated Connection: Low Resources",
            "Other End Terminated Connection: About To Power Off",
            "Connection Terminated By Local Host",
            "Repeated Attempts",
            "Pairing Not Allowed",
            "Unknown LMP PDU",
            "Unsupported Remote Feature",
            "SCO Offset Rejected",
            "SCO Interval Rejected",
            "SCO Air Mode Rejected",
            "Invalid LMP Parameters",
            "Unspecified Error",
        // 0x20 - 0x2F
            "Unsupported LMP Parameter",
            "Role Change Not Allowed",
            "LMP Response Timeout",
            "LMP Error Transaction Collision",
            "LMP PDU Not Allowed",
            "Encryption Mode Not Acceptable",
            "Unit Key Used",
            "QoS Not Supported",
            "Instant Passed",
            "Pairing With Unit Key Not Supported",
            "Different Transaction Collision",
            "Reserved",
            "QOS Unacceptable Parameter",
            "QOS Reject",
            "Channel Assessment Not Supported",
            "Insufficient Security",
        // 0x30 - 0x40
            "Parameter out of Mandatory Range",
            "Reserved",
            "Role Switch Pending",
            "Reserved",
            "Reserved Slot Violation",
            "Role Switch Failed",
            "Extended Inquiry Response too Large",
            "Simple Pairing Not Supported by Host",
            "Host Busy Pairing",
            "Connection Rejected No Suitable Channel Found",
            "Controller Busy",
            "Unacceptable Connection Parameters",
            "Directed Advertising Timeout",
            "Connection Terminated due to MIC Failure",
            "Connection Failed to Establish",
            "MAC Connection Failed",
            "Coarse Clock Adjust Rejected"
    };
}
