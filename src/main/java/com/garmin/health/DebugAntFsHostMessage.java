/*
 * Defines message number 73 with thirty-one fields: twenty-nine counters declared as
 * Profile.BaseType.UINT16 under field numbers 0 through 28, plus checksum at 252 and pad at 251. The
 * static block fills the shared PROFILE with this layout once, and each instance wraps a Mesg from
 * MessageFactory or one passed in. Every accessor reads or writes one field by number through
 * inherited Mesg methods, so a constant, its FieldDefinition, its getter and its setter must all
 * name the same number. Accessors appear in no particular order, so search by constant rather than
 * position.
 */
package com.garmin.health;

/**
 * Debug AntFsHost Message - debug for state information specific to Antfs host session
 */
public class DebugAntFsHostMessage extends Mesg {
    
    /**
     * Must be declared above the static block, because static initializers run in textual order
     * and the block fills this object. The number 73 must match the one passed to
     * MessageFactory.create in the no-argument constructor.
     */
    protected static final Mesg PROFILE = new Mesg("debug_antfs_host", 73);

    /**
     * Each constant is a field number, used in the FieldDefinition calls and in the accessors; the
     * counters run without gaps from 0 to 28 in declaration order.
     */
    public static final int SUCCESS = 0;
    public static final int LINK_FAILED = 1;
    public static final int LINK_FAILED_RX_FAIL = 2;
    public static final int LINK_FAILED_RX_SEARCH = 3;
    public static final int LINK_FAILED_RX_TIMEOUT = 4;
    public static final int TRANSFER_ERROR_BEACON_TIMEOUT = 5;
    public static final int TRANSFER_ERROR_BAD_STATE = 6;
    public static final int TRANSFER_ERROR_LINK_RX_FAIL = 7;
    public static final int TRANSFER_ERROR_LINK_RX_SEARCH = 8;
    public static final int TRANSFER_ERROR_LINK_RX_TIMEOUT = 9;
    public static final int TRANSFER_ERROR_AUTH_RX_TIMEOUT = 10;
    public static final int TRANSFER_ERROR_AUTH_RX_SEARCH = 11;
    public static final int TRANSFER_ERROR_TRANSPORT_RX_SEARCH = 12;
    public static final int TRANSFER_ERROR_TRANSPORT_RX_SYNC = 13;
    public static final int TRANSFER_ERROR_TRANSPORT_UPL_RESP_ERROR = 14;
    public static final int TRANSFER_ERROR_TRANSPORT_UPL_READ_ERROR = 15;
    public static final int TRANSFER_ERROR_TRANSPORT_TX_SYNC_ERROR = 16;
    public static final int TRANSFER_ERROR_TRANSPORT_TX_ERROR = 17;
    public static final int TRANSFER_ERROR_TRANSPORT_RX_ERROR = 18;
    public static final int TRANSFER_ERROR_TRANSPORT_UPL_RESP_TIMEOUT = 19;
    public static final int TRANSFER_ERROR_TRANSPORT_DOWN_REQU_ERROR = 20;
    public static final int TRANSFER_ERROR_TRANSPORT_UPLR_REQU_ERROR = 21;
    public static final int TRANSFER_ERROR_TRANSPORT_DISCONNECT_ERROR = 22;
    public static final int TRANSFER_ERROR_TRANSPORT_DOWN_RESP_ERROR = 23;
    public static final int TRANSFER_ERROR_TRANSPORT_CRC_ERROR = 24;
    public static final int TRANSFER_ERROR_TRANSPORT_WRITE_ERROR = 25;
    public static final int TRANSFER_ERROR_TRANSPORT_UPLR_RESP_ERROR = 26;
    public static final int TRANSFER_ERROR_TRANSPORT_UPL_ERROR = 27;
    public static final int TRANSFER_ERROR_TRANSPORT_UPL_REQU_ERROR = 28;
    /**
     * Checksum and pad sit apart from the counters at 252 and 251, and checksum is declared first
     * even though its number is higher.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    static {
        // Every counter definition is identical except for name and number: 132, 1, 0, an empty
        // string, false and Profile.BaseType.UINT16. They are added in field-number order from 0 to
        // 28.
        PROFILE.addField(new FieldDefinition("success", SUCCESS, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("link_failed", LINK_FAILED, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("link_failed_rx_fail", LINK_FAILED_RX_FAIL, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("link_failed_rx_search", LINK_FAILED_RX_SEARCH, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("link_failed_rx_timeout", LINK_FAILED_RX_TIMEOUT, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_beacon_timeout", TRANSFER_ERROR_BEACON_TIMEOUT, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_bad_state", TRANSFER_ERROR_BAD_STATE, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_link_rx_fail", TRANSFER_ERROR_LINK_RX_FAIL, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_link_rx_search", TRANSFER_ERROR_LINK_RX_SEARCH, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_link_rx_timeout", TRANSFER_ERROR_LINK_RX_TIMEOUT, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_auth_rx_timeout", TRANSFER_ERROR_AUTH_RX_TIMEOUT, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_auth_rx_search", TRANSFER_ERROR_AUTH_RX_SEARCH, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_rx_search", TRANSFER_ERROR_TRANSPORT_RX_SEARCH, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_rx_sync", TRANSFER_ERROR_TRANSPORT_RX_SYNC, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_upl_resp_error", TRANSFER_ERROR_TRANSPORT_UPL_RESP_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_upl_read_error", TRANSFER_ERROR_TRANSPORT_UPL_READ_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_tx_sync_error", TRANSFER_ERROR_TRANSPORT_TX_SYNC_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_tx_error", TRANSFER_ERROR_TRANSPORT_TX_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_rx_error", TRANSFER_ERROR_TRANSPORT_RX_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_upl_resp_timeout", TRANSFER_ERROR_TRANSPORT_UPL_RESP_TIMEOUT, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_down_requ_error", TRANSFER_ERROR_TRANSPORT_DOWN_REQU_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_uplr_requ_error", TRANSFER_ERROR_TRANSPORT_UPLR_REQU_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_disconnect_error", TRANSFER_ERROR_TRANSPORT_DISCONNECT_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_down_resp_error", TRANSFER_ERROR_TRANSPORT_DOWN_RESP_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_crc_error", TRANSFER_ERROR_TRANSPORT_CRC_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_write_error", TRANSFER_ERROR_TRANSPORT_WRITE_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_uplr_resp_error", TRANSFER_ERROR_TRANSPORT_UPLR_RESP_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_upl_error", TRANSFER_ERROR_TRANSPORT_UPL_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transfer_error_transport_upl_requ_error", TRANSFER_ERROR_TRANSPORT_UPL_REQU_ERROR, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        // Checksum takes its own arguments and Profile.BaseType.CHECKSUM, and its accessor reads it
        // as a Short rather than an Integer.
        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        // Pad is declared as Profile.BaseType.BYTE and is read back as a Byte by getPadValue.
        PROFILE.addField(new FieldDefinition("pad", PAD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }
    
    public DebugAntFsHostMessage() {
        // Builds a fresh message from the factory using 73, the same number PROFILE is declared
        // with.
        super(MessageFactory.createMesg(73));    
    }
    
    public DebugAntFsHostMessage(Mesg mesg) {
        // Wraps an existing Mesg as this type; this class itself does no check on that message's
        // number.
        super(mesg);
    }
    
/**
* Retrieves the Transfer Error Transport Down Request Error field
* 
* @return Returns Integer representing the Transfer Error Transport Down Request Error field 
*/
    
    public Integer getTransferErrorTransportDownRequError() {
        // Reads field 20 via getFieldIntegerValue with the arguments 0 and SUBFIELD_INDEX_MAIN_FIELD that every
        // counter getter passes.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_DOWN_REQU_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Down Request Error field
*/
    public void setTransferErrorTransportDownRequError(Integer transferErrorTransportDownRequError) {
        // Writes field 20 by literal; the literal must stay equal to
        // TRANSFER_ERROR_TRANSPORT_DOWN_REQU_ERROR, or the getter and setter would touch different
        // fields.
        setFieldValue(20, 0, transferErrorTransportDownRequError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Down Response Error field
* 
* @return Returns Integer representing the Transfer Error Transport Down Response Error field 
*/
    
    public Integer getTransferErrorTransportDownRespError() {
        // Field 23, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_DOWN_RESP_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Down Response Error field
*/
    public void setTransferErrorTransportDownRespError(Integer transferErrorTransportDownRespError) {
        // Literal 23 must match TRANSFER_ERROR_TRANSPORT_DOWN_RESP_ERROR.
        setFieldValue(23, 0, transferErrorTransportDownRespError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Rx Error field
* 
* @return Returns Integer representing the Transfer Error Transport Rx Error field 
*/
    
    public Integer getTransferErrorTransportRxError() {
        // Field 18, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_RX_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Rx Error field
*/
    public void setTransferErrorTransportRxError(Integer transferErrorTransportRxError) {
        // Literal 18 must match TRANSFER_ERROR_TRANSPORT_RX_ERROR.
        setFieldValue(18, 0, transferErrorTransportRxError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Link Failed field
* 
* @return Returns Integer representing the Link Failed field 
*/
    
    public Integer getLinkFailed() {
        // Field 1, reached through its constant.
        return getFieldIntegerValue(LINK_FAILED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Link Failed field
*/
    public void setLinkFailed(Integer linkFailed) {
        // Literal 1 must match LINK_FAILED.
        setFieldValue(1, 0, linkFailed, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error link Rx Fail field
* 
* @return Returns Integer representing the Transfer Error link Rx Fail field 
*/
    
    public Integer getTransferErrorLinkRxFail() {
        // Field 7, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_LINK_RX_FAIL, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error link Rx Fail field
*/
    public void setTransferErrorLinkRxFail(Integer transferErrorLinkRxFail) {
        // Literal 7 must match TRANSFER_ERROR_LINK_RX_FAIL.
        setFieldValue(7, 0, transferErrorLinkRxFail, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error link Rx Search field
* 
* @return Returns Integer representing the Transfer Error link Rx Search field 
*/
    
    public Integer getTransferErrorLinkRxSearch() {
        // Field 8, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_LINK_RX_SEARCH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error link Rx Search field
*/
    public void setTransferErrorLinkRxSearch(Integer transferErrorLinkRxSearch) {
        // Literal 8 must match TRANSFER_ERROR_LINK_RX_SEARCH.
        setFieldValue(8, 0, transferErrorLinkRxSearch, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Link Failed Rx Fail field
* 
* @return Returns Integer representing the Link Failed Rx Fail field 
*/
    
    public Integer getLinkFailedRxFail() {
        // Field 2, reached through its constant.
        return getFieldIntegerValue(LINK_FAILED_RX_FAIL, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Link Failed Rx Fail field
*/
    public void setLinkFailedRxFail(Integer linkFailedRxFail) {
        // Literal 2 must match LINK_FAILED_RX_FAIL.
        setFieldValue(2, 0, linkFailedRxFail, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Link Failed Rx Search field
* 
* @return Returns Integer representing the Link Failed Rx Search field 
*/
    
    public Integer getLinkFailedRxSearch() {
        // Field 3, reached through its constant.
        return getFieldIntegerValue(LINK_FAILED_RX_SEARCH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Link Failed Rx Search field
*/
    public void setLinkFailedRxSearch(Integer linkFailedRxSearch) {
        // Literal 3 must match LINK_FAILED_RX_SEARCH.
        setFieldValue(3, 0, linkFailedRxSearch, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
/**
* Set value for Pad field
*/
    public void setPad(Byte pad) {
        // PAD - 0 evaluates to 251, so this writes the same field getPadValue reads, though it
        // passes a Byte with the same trailing arguments as the counters.
        setFieldValue(PAD - 0, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Success field
* 
* @return Returns Integer representing the Success field 
*/
    
    public Integer getSuccess() {
        // Field 0, the first field added to PROFILE.
        return getFieldIntegerValue(SUCCESS, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Success field
*/
    public void setSuccess(Integer success) {
        // Literal 0 must match SUCCESS.
        setFieldValue(0, 0, success, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error auth Rx Search field
* 
* @return Returns Integer representing the Transfer Error auth Rx Search field 
*/
    
    public Integer getTransferErrorAuthRxSearch() {
        // Field 11, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_AUTH_RX_SEARCH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error auth Rx Search field
*/
    public void setTransferErrorAuthRxSearch(Integer transferErrorAuthRxSearch) {
        // Literal 11 must match TRANSFER_ERROR_AUTH_RX_SEARCH.
        setFieldValue(11, 0, transferErrorAuthRxSearch, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error auth Rx Timeout field
* 
* @return Returns Integer representing the Transfer Error auth Rx Timeout field 
*/
    
    public Integer getTransferErrorAuthRxTimeout() {
        // Field 10, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_AUTH_RX_TIMEOUT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error auth Rx Timeout field
*/
    public void setTransferErrorAuthRxTimeout(Integer transferErrorAuthRxTimeout) {
        // Literal 10 must match TRANSFER_ERROR_AUTH_RX_TIMEOUT.
        setFieldValue(10, 0, transferErrorAuthRxTimeout, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Bad State field
* 
* @return Returns Integer representing the Transfer Error Bad State field 
*/
    
    public Integer getTransferErrorBadState() {
        // Field 6, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_BAD_STATE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Bad State field
*/
    public void setTransferErrorBadState(Integer transferErrorBadState) {
        // Literal 6 must match TRANSFER_ERROR_BAD_STATE.
        setFieldValue(6, 0, transferErrorBadState, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Beacon Timeout field
* 
* @return Returns Integer representing the Transfer Error Beacon Timeout field 
*/
    
    public Integer getTransferErrorBeaconTimeout() {
        // Field 5, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_BEACON_TIMEOUT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Beacon Timeout field
*/
    public void setTransferErrorBeaconTimeout(Integer transferErrorBeaconTimeout) {
        // Literal 5 must match TRANSFER_ERROR_BEACON_TIMEOUT.
        setFieldValue(5, 0, transferErrorBeaconTimeout, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error link Rx Timeout field
* 
* @return Returns Integer representing the Transfer Error link Rx Timeout field 
*/
    
    public Integer getTransferErrorLinkRxTimeout() {
        // Field 9, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_LINK_RX_TIMEOUT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error link Rx Timeout field
*/
    public void setTransferErrorLinkRxTimeout(Integer transferErrorLinkRxTimeout) {
        // Literal 9 must match TRANSFER_ERROR_LINK_RX_TIMEOUT.
        setFieldValue(9, 0, transferErrorLinkRxTimeout, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Rx Sync field
* 
* @return Returns Integer representing the Transfer Error Transport Rx Sync field 
*/
    
    public Integer getTransferErrorTransportRxSync() {
        // Field 13, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_RX_SYNC, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Rx Sync field
*/
    public void setTransferErrorTransportRxSync(Integer transferErrorTransportRxSync) {
        // Literal 13 must match TRANSFER_ERROR_TRANSPORT_RX_SYNC.
        setFieldValue(13, 0, transferErrorTransportRxSync, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Disconnect Error field
* 
* @return Returns Integer representing the Transfer Error Transport Disconnect Error field 
*/
    
    public Integer getTransferErrorTransportDisconnectError() {
        // Field 22, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_DISCONNECT_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Disconnect Error field
*/
    public void setTransferErrorTransportDisconnectError(Integer transferErrorTransportDisconnectError) {
        // Literal 22 must match TRANSFER_ERROR_TRANSPORT_DISCONNECT_ERROR.
        setFieldValue(22, 0, transferErrorTransportDisconnectError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport CRC field
* 
* @return Returns Integer representing the Transfer Error Transport CRC field 
*/
    
    public Integer getTransferErrorTransportCrcError() {
        // Field 24, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_CRC_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport CRC field
*/
    public void setTransferErrorTransportCrcError(Integer transferErrorTransportCrcError) {
        // Literal 24 must match TRANSFER_ERROR_TRANSPORT_CRC_ERROR.
        setFieldValue(24, 0, transferErrorTransportCrcError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Rx Search field
* 
* @return Returns Integer representing the Transfer Error Transport Rx Search field 
*/
    
    public Integer getTransferErrorTransportRxSearch() {
        // Field 12, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_RX_SEARCH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Rx Search field
*/
    public void setTransferErrorTransportRxSearch(Integer transferErrorTransportRxSearch) {
        // Literal 12 must match TRANSFER_ERROR_TRANSPORT_RX_SEARCH.
        setFieldValue(12, 0, transferErrorTransportRxSearch, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Tx Sync field
* 
* @return Returns Integer representing the Transfer Error Transport Tx Sync field 
*/
    
    public Integer getTransferErrorTransportTxSyncError() {
        // Field 16, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_TX_SYNC_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Tx Sync field
*/
    public void setTransferErrorTransportTxSyncError(Integer transferErrorTransportTxSyncError) {
        // Literal 16 must match TRANSFER_ERROR_TRANSPORT_TX_SYNC_ERROR.
        setFieldValue(16, 0, transferErrorTransportTxSyncError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Upl Read Error field
* 
* @return Returns Integer representing the Transfer Error Transport Upl Read Error field 
*/
    
    public Integer getTransferErrorTransportUplReadError() {
        // Field 15, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPL_READ_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Upl Read Error field
*/
    public void setTransferErrorTransportUplReadError(Integer transferErrorTransportUplReadError) {
        // Literal 15 must match TRANSFER_ERROR_TRANSPORT_UPL_READ_ERROR.
        setFieldValue(15, 0, transferErrorTransportUplReadError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Tx Error field
* 
* @return Returns Integer representing the Transfer Error Transport Tx Error field 
*/
    
    public Integer getTransferErrorTransportTxError() {
        // Field 17, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_TX_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Tx Error field
*/
    public void setTransferErrorTransportTxError(Integer transferErrorTransportTxError) {
        // Literal 17 must match TRANSFER_ERROR_TRANSPORT_TX_ERROR.
        setFieldValue(17, 0, transferErrorTransportTxError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Upl Resp Error field
* 
* @return Returns Integer representing the Transfer Error Transport Upl Resp Error field 
*/
    
    public Integer getTransferErrorTransportUplRespError() {
        // Field 14, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPL_RESP_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Upl Resp Error field
*/
    public void setTransferErrorTransportUplRespError(Integer transferErrorTransportUplRespError) {
        // Literal 14 must match TRANSFER_ERROR_TRANSPORT_UPL_RESP_ERROR.
        setFieldValue(14, 0, transferErrorTransportUplRespError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Uplr Request Error field
* 
* @return Returns Integer representing the Transfer Error Transport Uplr Request Error field 
*/
    
    public Integer getTransferErrorTransportUplrRequError() {
        // Field 21, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPLR_REQU_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Uplr Request Error field
*/
    public void setTransferErrorTransportUplrRequError(Integer transferErrorTransportUplrRequError) {
        // Literal 21 must match TRANSFER_ERROR_TRANSPORT_UPLR_REQU_ERROR.
        setFieldValue(21, 0, transferErrorTransportUplrRequError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Uplr Response Error field
* 
* @return Returns Integer representing the Transfer Error Transport Uplr Response Error field 
*/
    
    public Integer getTransferErrorTransportUplrRespError() {
        // Field 26, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPLR_RESP_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Uplr Response Error field
*/
    public void setTransferErrorTransportUplrRespError(Integer transferErrorTransportUplrRespError) {
        // Literal 26 must match TRANSFER_ERROR_TRANSPORT_UPLR_RESP_ERROR.
        setFieldValue(26, 0, transferErrorTransportUplrRespError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Write Error field
* 
* @return Returns Integer representing the Transfer Error Transport Write Error field 
*/
    
    public Integer getTransferErrorTransportWriteError() {
        // Field 25, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_WRITE_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Write Error field
*/
    public void setTransferErrorTransportWriteError(Integer transferErrorTransportWriteError) {
        // Literal 25 must match TRANSFER_ERROR_TRANSPORT_WRITE_ERROR.
        setFieldValue(25, 0, transferErrorTransportWriteError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Upl Request Error field
* 
* @return Returns Integer representing the Transfer Error Transport Upl Request Error field 
*/
    
    public Integer getTransferErrorTransportUplRequError() {
        // Field 28, the last counter, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPL_REQU_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Upl Request Error field
*/
    public void setTransferErrorTransportUplRequError(Integer transferErrorTransportUplRequError) {
        // Literal 28 must match TRANSFER_ERROR_TRANSPORT_UPL_REQU_ERROR.
        setFieldValue(28, 0, transferErrorTransportUplRequError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Upl Response Timeout field
* 
* @return Returns Integer representing the Transfer Error Transport Upl Response Timeout field 
*/
    
    public Integer getTransferErrorTransportUplRespTimeout() {
        // Field 19, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPL_RESP_TIMEOUT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Upl Response Timeout field
*/
    public void setTransferErrorTransportUplRespTimeout(Integer transferErrorTransportUplRespTimeout) {
        // Literal 19 must match TRANSFER_ERROR_TRANSPORT_UPL_RESP_TIMEOUT.
        setFieldValue(19, 0, transferErrorTransportUplRespTimeout, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Transfer Error Transport Upl Error field
* 
* @return Returns Integer representing the Transfer Error Transport Upl Error field 
*/
    
    public Integer getTransferErrorTransportUplError() {
        // Field 27, reached through its constant.
        return getFieldIntegerValue(TRANSFER_ERROR_TRANSPORT_UPL_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Transfer Error Transport Upl Error field
*/
    public void setTransferErrorTransportUplError(Integer transferErrorTransportUplError) {
        // Literal 27 must match TRANSFER_ERROR_TRANSPORT_UPL_ERROR.
        setFieldValue(27, 0, transferErrorTransportUplError, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Checksum field
* 
* @return Returns Short representing the Checksum field 
*/
    
    public Short getChecksum() {
        // Field 252 is read through getFieldShortValue, so it comes back as a Short, unlike the
        // Integer counters.
        return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for Checksum field
*/
    public void setChecksum(Short checksum) {
        // Uses the CHECKSUM constant, so it always matches the getter's field.
        setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the Pad field
* 
* @return Returns Byte representing the Pad field 
*/
    
    public Byte getPadValue() {
        // Named getPadValue while its setter is setPad; both reach field 251.
        return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
/**
* Retrieves the LinkFailed Rx Timeout field
* 
* @return Returns Integer representing the LinkFailed Rx Timeout field 
*/
    
    public Integer getLinkFailedRxTimeout() {
        // Field 4, reached through its constant.
        return getFieldIntegerValue(LINK_FAILED_RX_TIMEOUT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    
/**
* Set value for LinkFailed Rx Timeout field
*/
    public void setLinkFailedRxTimeout(Integer linkFailedRxTimeout) {
        // Uses the constant rather than a literal, so it always matches the getter.
        setFieldValue(LINK_FAILED_RX_TIMEOUT, 0, linkFailedRxTimeout, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
