/*
 * Collects decoded messages into one MessageStore that the router creates and owns. Two feeds
 * write into that store. The first is dispatch, called as a MessageSink with a RawMessage: it
 * reads the message's number, wraps the message in the type paired with that number, and appends
 * it to that type's list. The second is enqueue, called as a DataRecordSink: it appends a
 * DataRecord to dataRecordList without wrapping it. Neither call returns anything, and callers
 * need not use the two feeds in any order. Results build up in the lists in arrival order and are
 * read back through getStore.
 */
package com.garmin.health;

/**
 * Sorts decoded messages into the per-type lists of a {@link MessageStore},
 * keyed by their global message number. Unknown numbers are ignored.
 */
public class MessageRouter implements MessageSink, DataRecordSink {

    /**
     * Created once with the router and never reassigned, so every dispatch and enqueue call made
     * over this router's lifetime appends to the same store. Nothing in this class removes or
     * clears entries. The lists therefore only grow, and every wrapper built stays reachable
     * through the store for as long as the router is. Being protected, the field can also be read
     * or appended to directly by a subclass, bypassing both dispatch and enqueue.
     */
    protected final MessageStore store = new MessageStore();

    /**
     * Runs exactly one append for a message whose number has a case label, then returns. For
     * example, a RawMessage numbered 12 yields new SportMesg(message), which is added to
     * sportMesgList. The wrapper is constructed before add is called, so if a constructor throws,
     * the exception leaves this method and the target list keeps its old size. No other list is
     * touched in that case either. Each call adds at most one entry, and to one list only.
     */
    @Override
    public void dispatch(RawMessage message) {
        // getNumber() is read once, and the switch jumps directly to the matching label, so the
        // work per message does not grow with the number of cases. Every case ends in break. If
        // one break were dropped, control would fall through into the next case and also append a
        // second wrapper, of the next type, to the next list. Java rejects two labels with the
        // same value at compile time, so a number already used here cannot be given to a second
        // type.
        switch (message.getNumber()) {
            // Zero is the lowest label. Repeated numbers are never merged or deduplicated. Two
            // messages numbered 0 leave fileIdMessageList with two separate FileIdMessage entries,
            // in the order dispatch received them, even if their contents are identical.
            case 0:
                store.fileIdMessageList.add(new FileIdMessage(message));
                break;
            // The constructor receives the RawMessage itself. Any field decoding the wrapper does
            // therefore happens inside CapabilitiesMesg and not here. This router looks only at
            // the number and nothing else in the message.
            case 1:
                store.capabilitiesMesgList.add(new CapabilitiesMesg(message));
                break;
            case 2:
                store.displaySettingsList.add(new DisplaySettings(message));
                break;
            case 3:
                store.userProfileList.add(new UserProfile(message));
                break;
            // Lists named only by a number follow the same rule as the named ones. Number 4 builds
            // a Message4 and appends it to message4List, and an entry's index in that list is its
            // arrival rank among the messages numbered 4.
            case 4:
                store.message4List.add(new Message4(message));
                break;
            case 5:
                store.message5List.add(new Message5(message));
                break;
            case 6:
                store.message6List.add(new Message6(message));
                break;
            case 7:
                store.zonesTargetList.add(new ZonesTarget(message));
                break;
            case 8:
                store.message8List.add(new Message8(message));
                break;
            case 9:
                store.message9List.add(new Message9(message));
                break;
            // No range check comes before the switch; the labels alone decide. A number is stored
            // only if it matches a label exactly. There is no nearest match and no catch-all list,
            // so a value such as 10 reaches message10List and nothing else.
            case 10:
                store.message10List.add(new Message10(message));
                break;
            case 11:
                store.deltaZoneMessageList.add(new DeltaZoneMessage(message));
                break;
            case 12:
                store.sportMesgList.add(new SportMesg(message));
                break;
            case 13:
                store.trainingSettingsList.add(new TrainingSettings(message));
                break;
            case 14:
                store.message14List.add(new Message14(message));
                break;
            case 15:
                store.goalMessageList.add(new GoalMessage(message));
                break;
            case 16:
                store.payloadDataList.add(new PayloadData(message));
                break;
            case 17:
                store.message17List.add(new Message17(message));
                break;
            case 18:
                store.message18List.add(new Message18(message));
                break;
            case 19:
                store.message19List.add(new Message19(message));
                break;
            case 20:
                store.deviceMessageBaseList.add(new DecodedRecordMesg(message));
                break;
            case 21:
                store.message21List.add(new Message21(message));
                break;
            case 22:
                store.message22List.add(new Message22(message));
                break;
            case 23:
                store.deviceInfoMessageList.add(new DeviceInfoMessage(message));
                break;
            case 24:
                store.envelopeList.add(new Envelope(message));
                break;
            // The labels pass from 24 straight to 26. A message numbered 25 has no case here, so
            // it reaches default and is not stored in any list.
            case 26:
                store.message26List.add(new Message26(message));
                break;
            case 27:
                store.message27List.add(new Message27(message));
                break;
            case 28:
                store.message28List.add(new Message28(message));
                break;
            case 29:
                store.message29List.add(new Message29(message));
                break;
            case 30:
                store.message30List.add(new Message30(message));
                break;
            case 31:
                store.message31List.add(new Message31(message));
                break;
            case 32:
                store.message32List.add(new Message32(message));
                break;
            case 33:
                store.message33List.add(new Message33(message));
                break;
            case 34:
                store.message34List.add(new Message34(message));
                break;
            // The wrapper type depends only on the number, never on the message's length or
            // content. Two messages numbered 35 that carry different data both become
            // SoftwareMessage entries in softwareMessageList.
            case 35:
                store.softwareMessageList.add(new SoftwareMessage(message));
                break;
            case 36:
                store.message36List.add(new Message36(message));
                break;
            case 37:
                store.message37List.add(new Message37(message));
                break;
            case 38:
                store.message38List.add(new Message38(message));
                break;
            case 39:
                store.message39List.add(new Message39(message));
                break;
            case 40:
                store.message40List.add(new Message40(message));
                break;
            case 41:
                store.message41List.add(new Message41(message));
                break;
            case 42:
                store.debugEventMessageList.add(new DebugEventMessage(message));
                break;
            case 43:
                store.message43List.add(new Message43(message));
                break;
            case 44:
                store.inertialEventMessageList.add(new InertialEventMessage(message));
                break;
            case 45:
                store.strideMessageList.add(new StrideMessage(message));
                break;
            case 46:
                store.message46List.add(new Message46(message));
                break;
            case 47:
                store.hrmDataList.add(new HrmData(message));
                break;
            case 48:
                store.message48List.add(new Message48(message));
                break;
            case 49:
                store.message49List.add(new Message49(message));
                break;
            case 50:
                store.message50List.add(new Message50(message));
                break;
            case 51:
                store.eventMessageList.add(new EventMessage(message));
                break;
            case 52:
                store.message52List.add(new Message52(message));
                break;
            // Neither 54 nor 56 has a label. Messages with those numbers fall to default, while
            // 55, between them, goes to cycleRecordList.
            case 53:
                store.message53List.add(new Message53(message));
                break;
            case CycleRecord.MESG_NUM:
                store.cycleRecordList.add(new CycleRecord(message));
                break;
            case 57:
                store.activityDataMesgList.add(new ActivityDataMesg(message));
                break;
            case 58:
                store.sdmDataList.add(new SdmData(message));
                break;
            case 59:
                store.sessionConfigList.add(new SessionConfig(message));
                break;
            case 60:
                store.message60List.add(new Message60(message));
                break;
            case 61:
                store.message61List.add(new Message61(message));
                break;
            case 62:
                store.glucoseMessageList.add(new GlucoseMessage(message));
                break;
            case 63:
                store.message63List.add(new Message63(message));
                break;
            case 64:
                store.message64List.add(new Message64(message));
                break;
            // The labels are kept in ascending order. Java does not require this, but the order
            // makes a skipped number or a misplaced label easy to see when a case is added or
            // moved.
            case 65:
                store.glucoseSummaryMesgList.add(new GlucoseSummaryMesg(message));
                break;
            case 66:
                store.uiQuestionMessageList.add(new UiQuestionMessage(message));
                break;
            case 67:
                store.message67List.add(new Message67(message));
                break;
            case 68:
                store.message68List.add(new Message68(message));
                break;
            case 69:
                store.message69List.add(new Message69(message));
                break;
            case 70:
                store.message70List.add(new Message70(message));
                break;
            case 71:
                store.routingProfileMesgList.add(new RoutingProfileMesg(message));
                break;
            case 72:
                store.message72List.add(new Message72(message));
                break;
            case 73:
                store.message73List.add(new Message73(message));
                break;
            case 74:
                store.trainingIntervalAlertMesgList.add(new TrainingIntervalAlertMesg(message));
                break;
            case 75:
                store.message75List.add(new Message75(message));
                break;
            case 76:
                store.message76List.add(new Message76(message));
                break;
            case 77:
                store.message77List.add(new Message77(message));
                break;
            case 78:
                store.hrvProfileList.add(new HrvMessage(message));
                break;
            case 79:
                store.firstbeatProfileMessageList.add(new FirstbeatProfileMessage(message));
                break;
            case 80:
                store.message80List.add(new Message80(message));
                break;
            case 81:
                store.sensorEventList.add(new SensorEvent(message));
                break;
            case 82:
                store.dataEventList.add(new DataEvent(message));
                break;
            // Two numbers are skipped in this stretch: 83 is followed by 85, and 86 by 88.
            // Messages numbered 84 or 87 therefore reach default and are dropped.
            case 83:
                store.message83List.add(new Message83(message));
                break;
            // Number 85 fills accelCalMessage2List. This is a different list from
            // accelCalMessageList, which number 439 fills. Each number has its own list even where
            // the type names look alike, so readers of one list never see the other number's
            // messages.
            case 85:
                store.accelCalMessage2List.add(new IndexedAccelCalMessage(message));
                break;
            case 86:
                store.spinCalDataMessageList.add(new SpinCalDataMessage(message));
                break;
            case 88:
                store.ssCalDataMessageList.add(new SsCalDataMessage(message));
                break;
            case 89:
                store.swimDebugEventMesgList.add(new SwimDebugEventMesg(message));
                break;
            case 90:
                store.message90List.add(new Message90(message));
                break;
            case 91:
                store.spindleCalCmdList.add(new SpindleCalCmd(message));
                break;
            // Number 92 goes to statusMessageList, while number 372 goes to the separate
            // statusList. The two are never combined, so code that needs both numbers has to read
            // both lists.
            case 92:
                store.statusMessageList.add(new StatusMessage(message));
                break;
            case 93:
                store.spindleFinishSpinCalMesgList.add(new SpindleFinishSpinCalMesg(message));
                break;
            // After 93 the labels jump to 95 and then to 99. This leaves 94, 96, 97 and 98 without
            // a list; messages with those numbers reach default.
            case 95:
                store.message95List.add(new Message95(message));
                break;
            case 99:
                store.message99List.add(new Message99(message));
                break;
            case 100:
                store.graphDataPointMessageList.add(new GraphDataPointMessage(message));
                break;
            case 101:
                store.message101List.add(new Message101(message));
                break;
            case 102:
                store.sensorDiagnosticsMessageList.add(new SensorDiagnosticsMessage(message));
                break;
            case 103:
                store.calibrationList.add(new Calibration(message));
                break;
            case 104:
                store.batteryStatusMessageList.add(new BatteryStatusMessage(message));
                break;
            case 105:
                store.message105List.add(new Message105(message));
                break;
            case 106:
                store.message106List.add(new Message106(message));
                break;
            // Number 107 feeds bridgeInterCalMessageList, and number 135 feeds
            // bridgeInterCalMesgList. Despite the near-identical names, these are two lists with
            // two wrapper types, and a message goes into one of them based only on its number.
            case 107:
                store.bridgeInterCalMessageList.add(new BridgeInterCalMessage(message));
                break;
            case 108:
                store.message108List.add(new Message108(message));
                break;
            case 109:
                store.message109List.add(new Message109(message));
                break;
            case 110:
                store.spindleTemperatureCalModeMessageList.add(new SpindleTemperatureCalModeMessage(message));
                break;
            case 111:
                store.message111List.add(new Message111(message));
                break;
            case 112:
                store.spindleTemperatureMesgList.add(new SpindleTemperatureMesg(message));
                break;
            case 113:
                store.resultList.add(new Result(message));
                break;
            case 114:
                store.message114List.add(new Message114(message));
                break;
            case 115:
                store.message115List.add(new Message115(message));
                break;
            case 116:
                store.bridgeTempCalMessageList.add(new BridgeTempCalMessage(message));
                break;
            case 117:
                store.accelTempCalList.add(new AccelTempCal(message));
                break;
            case 118:
                store.remoteConfigSourceList.add(new RemoteConfigSource(message));
                break;
            case 119:
                store.message119List.add(new Message119(message));
                break;
            case 120:
                store.bridgeTempCalProfileList.add(new BridgeTempCalProfile(message));
                break;
            // There are no labels for 121 to 124. The next label after 120 is 125, so all four of
            // those numbers fall to default.
            case 125:
                store.message125List.add(new Message125(message));
                break;
            case 126:
                store.saveOffsetsSettingsList.add(new SaveOffsetsSettings(message));
                break;
            case 127:
                store.message127List.add(new Message127(message));
                break;
            case 128:
                store.message128List.add(new Message128(message));
                break;
            case 129:
                store.message129List.add(new Message129(message));
                break;
            case 130:
                store.glucoseTodAlertMesgList.add(new GlucoseTodAlertMesg(message));
                break;
            case 131:
                store.message131List.add(new Message131(message));
                break;
            case 132:
                store.hrMessageList.add(new HrMessage(message));
                break;
            case 133:
                store.csvDataMessageList.add(new CsvDataMessage(message));
                break;
            case 134:
                store.csvInfoMessageList.add(new CsvInfoMessage(message));
                break;
            case 135:
                store.bridgeInterCalMesgList.add(new BridgeInterCalMesg(message));
                break;
            case 136:
                store.spindleForceSelfCheckList.add(new SpindleForceSelfCheck(message));
                break;
            case 137:
                store.message137List.add(new Message137(message));
                break;
            case 138:
                store.fileDescriptionMessageList.add(new FileDescriptionMessage(message));
                break;
            case 139:
                store.message139List.add(new Message139(message));
                break;
            case 140:
                store.message140List.add(new Message140(message));
                break;
            case 141:
                store.message141List.add(new Message141(message));
                break;
            case 142:
                store.message142List.add(new Message142(message));
                break;
            case 143:
                store.message143List.add(new Message143(message));
                break;
            case 144:
                store.message144List.add(new Message144(message));
                break;
            case 145:
                store.message145List.add(new Message145(message));
                break;
            case 146:
                store.message146List.add(new Message146(message));
                break;
            case 147:
                store.message147List.add(new Message147(message));
                break;
            case 148:
                store.message148List.add(new Message148(message));
                break;
            case 149:
                store.message149List.add(new Message149(message));
                break;
            case 150:
                store.message150List.add(new Message150(message));
                break;
            case 151:
                store.message151List.add(new Message151(message));
                break;
            case 152:
                store.message152List.add(new Message152(message));
                break;
            case 153:
                store.message153List.add(new Message153(message));
                break;
            // Numbers 154 through 157 are absent; the label after 153 is 158. A message numbered
            // 155, for example, builds no wrapper and adds nothing to the store.
            case 158:
                store.message158List.add(new Message158(message));
                break;
            case 159:
                store.message159List.add(new Message159(message));
                break;
            case 160:
                store.message160List.add(new Message160(message));
                break;
            case 161:
                store.message161List.add(new Message161(message));
                break;
            case 162:
                store.message162List.add(new Message162(message));
                break;
            case 163:
                store.message163List.add(new Message163(message));
                break;
            case 164:
                store.message164List.add(new Message164(message));
                break;
            case 165:
                store.message165List.add(new Message165(message));
                break;
            case 166:
                store.antTimeoutLogMessageList.add(new AntTimeoutLogMessage(message));
                break;
            case 167:
                store.message167List.add(new Message167(message));
                break;
            case 168:
                store.memoryTransferMesgList.add(new MemoryTransferMesg(message));
                break;
            case 169:
                store.message169List.add(new Message169(message));
                break;
            case 170:
                store.connectIqDataFieldsMesgList.add(new ConnectIqDataFieldsMesg(message));
                break;
            case 171:
                store.message171List.add(new Message171(message));
                break;
            case 172:
                store.message172List.add(new Message172(message));
                break;
            case 173:
                store.message173List.add(new Message173(message));
                break;
            case 174:
                store.message174List.add(new Message174(message));
                break;
            case 175:
                store.runningDynamicsProfileList.add(new RunningDynamicsProfile(message));
                break;
            case 176:
                store.message176List.add(new Message176(message));
                break;
            case 177:
                store.message177List.add(new Message177(message));
                break;
            case 178:
                store.resultEventList.add(new ResultEvent(message));
                break;
            case 179:
                store.bikeLightAutoSettingsList.add(new BikeLightAutoSettings(message));
                break;
            case 180:
                store.bikeLightButtonSettingsList.add(new BikeLightButtonSettings(message));
                break;
            case 181:
                store.bikeLightControllerSettingsList.add(new BikeLightControllerSettings(message));
                break;
            case 182:
                store.message182List.add(new Message182(message));
                break;
            case 183:
                store.menuGroupMessageList.add(new MenuGroupMessage(message));
                break;
            case 184:
                store.message184List.add(new Message184(message));
                break;
            case 185:
                store.message185List.add(new Message185(message));
                break;
            case 186:
                store.message186List.add(new Message186(message));
                break;
            case 187:
                store.message187List.add(new Message187(message));
                break;
            case 188:
                store.message188List.add(new Message188(message));
                break;
            case 189:
                store.message189List.add(new Message189(message));
                break;
            case 190:
                store.roundInfoMessage2List.add(new GolfRoundInfoMessage(message));
                break;
            case 191:
                store.message191List.add(new Message191(message));
                break;
            // Worked case: messages numbered 192, 193 and 192 arrive in that order.
            // powerCurveDataList ends with two entries and courseHoleInfoMesgList with one. Order
            // is kept within each list, but the interleaving across the two lists is lost, because
            // the store keeps no shared sequence.
            case 192:
                store.powerCurveDataList.add(new PowerCurveData(message));
                break;
            case 193:
                store.courseHoleInfoMesgList.add(new CourseHoleInfoMesg(message));
                break;
            case 194:
                store.shotInfoMesgList.add(new ShotInfoMesg(message));
                break;
            case 195:
                store.incidentRecordMessageList.add(new IncidentRecordMessage(message));
                break;
            case 196:
                store.gcQueueInfoList.add(new GcQueueInfo(message));
                break;
            case 197:
                store.callbackDelayMessageList.add(new CallbackDelayMessage(message));
                break;
            case 198:
                store.message198List.add(new Message198(message));
                break;
            case 199:
                store.message199List.add(new Message199(message));
                break;
            case 200:
                store.message200List.add(new Message200(message));
                break;
            case 201:
                store.message201List.add(new Message201(message));
                break;
            case 202:
                store.message202List.add(new Message202(message));
                break;
            case 203:
                store.bikeRadarSettingsList.add(new BikeRadarSettings(message));
                break;
            case 204:
                store.message204List.add(new Message204(message));
                break;
            case 205:
                store.whrmAntDeviceDataMessageList.add(new WhrmAntDeviceDataMessage(message));
                break;
            case 206:
                store.deviceContextList.add(new DeviceContext(message));
                break;
            // Number 207 builds DeveloperDataIdMesg into event2List, and number 361 builds Message361 into
            // event3List. The two lists stay separate, and any other number has its own list as
            // well.
            case 207:
                store.event2List.add(new DeveloperDataIdMesg(message));
                break;
            case 208:
                store.message208List.add(new Message208(message));
                break;
            case 209:
                store.message209List.add(new Message209(message));
                break;
            case 210:
                store.message210List.add(new Message210(message));
                break;
            case 211:
                store.message211List.add(new Message211(message));
                break;
            case 212:
                store.bikeRadarMessageList.add(new BikeRadarMessage(message));
                break;
            case 213:
                store.bikeLightMesgList.add(new BikeLightMesg(message));
                break;
            case 214:
                store.message214List.add(new Message214(message));
                break;
            case 215:
                store.message215List.add(new Message215(message));
                break;
            case 216:
                store.message216List.add(new Message216(message));
                break;
            case 217:
                store.settingsChangeProfileList.add(new SettingsChangeProfile(message));
                break;
            case 218:
                store.videoSettingsMessageList.add(new VideoSettingsMessage(message));
                break;
            case 219:
                store.message219List.add(new Message219(message));
                break;
            case 220:
                store.message220List.add(new Message220(message));
                break;
            case 221:
                store.iopExtMessageList.add(new IopExtMessage(message));
                break;
            case 222:
                store.alarmSettingsMessageList.add(new AlarmSettingsMessage(message));
                break;
            case 223:
                store.message223List.add(new Message223(message));
                break;
            case 224:
                store.dogCorrectionMessageList.add(new DogCorrectionMessage(message));
                break;
            case MesgEvent.MESG_NUM:
                store.mesgEventList.add(new MesgEvent(message));
                break;
            // The labels go from 225 to 227. A message numbered 226 therefore has no list and
            // reaches default.
            case 227:
                store.message227List.add(new Message227(message));
                break;
            case 228:
                store.stressLevelMessageList.add(new ManualStressLevelMessage(message));
                break;
            case 229:
                store.maxMetDataList.add(new MaxMetData(message));
                break;
            case 230:
                store.vectorSettingsList.add(new VectorSettings(message));
                break;
            case 231:
                store.navAlertSettingsMessageList.add(new NavAlertSettingsMessage(message));
                break;
            case 232:
                store.message232List.add(new Message232(message));
                break;
            case 233:
                store.whrDiagMessageList.add(new WhrDiagMessage(message));
                break;
            case 234:
                store.rosterHeaderMessageList.add(new RosterHeaderMessage(message));
                break;
            case 235:
                store.batterProfileList.add(new BatterProfile(message));
                break;
            case 236:
                store.message236List.add(new Message236(message));
                break;
            case 237:
                store.message237List.add(new Message237(message));
                break;
            case 238:
                store.batSwingPathMessageList.add(new BatSwingPathMessage(message));
                break;
            case 239:
                store.mapProfileMesgList.add(new MapProfileMesg(message));
                break;
            case 240:
                store.avtnSettingsMessageList.add(new AvtnSettingsMessage(message));
                break;
            case 241:
                store.metricsInfoList.add(new MetricsInfo(message));
                break;
            case 242:
                store.message242List.add(new Message242(message));
                break;
            case 243:
                store.message243List.add(new Message243(message));
                break;
            case 244:
                store.musicPlayerEventMessageList.add(new MusicPlayerEventMessage(message));
                break;
            case 245:
                store.message245List.add(new Message245(message));
                break;
            case 246:
                store.bleDataExtMessageList.add(new BleDataExtMessage(message));
                break;
            case 247:
                store.message247List.add(new Message247(message));
                break;
            case 248:
                store.message248List.add(new Message248(message));
                break;
            case 249:
                store.strainTempCalConvergenceList.add(new StrainTempCalConvergence(message));
                break;
            case 250:
                store.accelTempCalStartMesgList.add(new AccelTempCalStartMesg(message));
                break;
            case 251:
                store.message251List.add(new Message251(message));
                break;
            case 252:
                store.accelTempCalConvergenceList.add(new AccelTempCalConvergence(message));
                break;
            case 253:
                store.callbackPayloadList.add(new CallbackPayload(message));
                break;
            case 254:
                store.pagesMapMessageList.add(new PagesMapMessage(message));
                break;
            case 255:
                store.message255List.add(new Message255(message));
                break;
            case 256:
                store.interCalSampleList.add(new InterCalSample(message));
                break;
            case 257:
                store.vector3CalMessageList.add(new Vector3CalMessage(message));
                break;
            case 258:
                store.message258List.add(new Message258(message));
                break;
            case 259:
                store.message259List.add(new Message259(message));
                break;
            // 259 is followed by 261, so 260 has no label and is dropped.
            case 261:
                store.message261List.add(new Message261(message));
                break;
            case 262:
                store.message262List.add(new Message262(message));
                break;
            case 263:
                store.deviceFieldMesgList.add(new DeviceFieldMesg(message));
                break;
            case 264:
                store.message264List.add(new Message264(message));
                break;
            case 265:
                store.message265List.add(new Message265(message));
                break;
            case 266:
                store.message266List.add(new Message266(message));
                break;
            case 267:
                store.message267List.add(new Message267(message));
                break;
            case 268:
                store.message268List.add(new Message268(message));
                break;
            case 269:
                store.message269List.add(new Message269(message));
                break;
            case 270:
                store.message270List.add(new Message270(message));
                break;
            case 271:
                store.message271List.add(new Message271(message));
                break;
            case 272:
                store.message272List.add(new Message272(message));
                break;
            case 273:
                store.message273List.add(new Message273(message));
                break;
            case 274:
                store.message274List.add(new Message274(message));
                break;
            case 275:
                store.message275List.add(new Message275(message));
                break;
            case 276:
                store.message276List.add(new Message276(message));
                break;
            case 277:
                store.message277List.add(new Message277(message));
                break;
            case 278:
                store.seaStateMessageList.add(new SeaStateMessage(message));
                break;
            case 279:
                store.message279List.add(new Message279(message));
                break;
            case 280:
                store.message280List.add(new Message280(message));
                break;
            case 281:
                store.message281List.add(new Message281(message));
                break;
            case 282:
                store.message282List.add(new Message282(message));
                break;
            case 283:
                store.message283List.add(new Message283(message));
                break;
            case 284:
                store.message284List.add(new Message284(message));
                break;
            case 285:
                store.message285List.add(new Message285(message));
                break;
            case 286:
                store.message286List.add(new Message286(message));
                break;
            case 287:
                store.message287List.add(new Message287(message));
                break;
            case 288:
                store.message288List.add(new Message288(message));
                break;
            case 289:
                store.actigraphyMessageList.add(new ActigraphyMessage(message));
                break;
            case 290:
                store.message290List.add(new Message290(message));
                break;
            case 291:
                store.message291List.add(new Message291(message));
                break;
            case 292:
                store.message292List.add(new Message292(message));
                break;
            case 293:
                store.message293List.add(new Message293(message));
                break;
            case 294:
                store.message294List.add(new Message294(message));
                break;
            case 295:
                store.setSummaryMesgList.add(new SetSummaryMesg(message));
                break;
            case 296:
                store.sportSettingsMesgList.add(new SportSettingsMesg(message));
                break;
            case 297:
                store.message297List.add(new Message297(message));
                break;
            case 298:
                store.respirationRateWakeAverageMessageList.add(new RespirationRateWakeAverageMessage(message));
                break;
            case 299:
                store.gunProfileList.add(new GunProfile(message));
                break;
            case 300:
                store.shotDataMessageList.add(new ShotDataMessage(message));
                break;
            case 301:
                store.mesgEventHandlerList.add(new Message301(message));
                break;
            case 302:
                store.message302List.add(new Message302(message));
                break;
            case 303:
                store.hsaPpgDataMesgList.add(new HsaPpgDataMesg(message));
                break;
            case 304:
                store.stepMessageList.add(new StepMessage(message));
                break;
            case 305:
                store.message305List.add(new Message305(message));
                break;
            case 306:
                store.stressRecordList.add(new StressRecord(message));
                break;
            case 307:
                store.message307List.add(new Message307(message));
                break;
            case 308:
                store.message308List.add(new Message308(message));
                break;
            case 309:
                store.mtbSettingsMesgList.add(new MtbSettingsMesg(message));
                break;
            case 310:
                store.paceBandMesgList.add(new PaceBandMesg(message));
                break;
            case 311:
                store.message311List.add(new Message311(message));
                break;
            case 312:
                store.message312List.add(new Message312(message));
                break;
            case 313:
                store.message313List.add(new Message313(message));
                break;
            case 314:
                store.message314List.add(new Message314(message));
                break;
            case 315:
                store.hsaEventMesgList.add(new HsaEventMesg(message));
                break;
            case 316:
                store.message316List.add(new Message316(message));
                break;
            case 317:
                store.message317List.add(new Message317(message));
                break;
            case 318:
                store.message318List.add(new Message318(message));
                break;
            case 319:
                store.message319List.add(new Message319(message));
                break;
            case 320:
                store.message320List.add(new Message320(message));
                break;
            case 321:
                store.powerModeProfileList.add(new PowerModeProfile(message));
                break;
            case 322:
                store.message322List.add(new Message322(message));
                break;
            case 323:
                store.message323List.add(new Message323(message));
                break;
            case 324:
                store.message324List.add(new Message324(message));
                break;
            case 325:
                store.gnssSatDataMessageList.add(new GnssSatDataMessage(message));
                break;
            case 326:
                store.message326List.add(new Message326(message));
                break;
            case 327:
                store.gnssConfigList.add(new GnssConfig(message));
                break;
            // 327 is followed by 329; a message numbered 328 reaches default.
            case 329:
                store.message329List.add(new Message329(message));
                break;
            case 330:
                store.message330List.add(new Message330(message));
                break;
            case 331:
                store.eventDataList.add(new EventData(message));
                break;
            case 332:
                store.prrEventDataList.add(new PrrEventData(message));
                break;
            case 333:
                store.message333List.add(new Message333(message));
                break;
            case 334:
                store.exerciseMuscleGroupMapList.add(new ExerciseMuscleGroupMap(message));
                break;
            case 335:
                store.runningTrackList.add(new RunningTrack(message));
                break;
            case 336:
                store.ecgSessionRecordList.add(new EcgSessionRecord(message));
                break;
            case 337:
                store.ecgRawSampleMessageList.add(new EcgRawSampleMessage(message));
                break;
            case 338:
                store.message338List.add(new Message338(message));
                break;
            case 339:
                store.racePredictionsMessageList.add(new RacePredictionsMessage(message));
                break;
            case 340:
                store.mapUserBehaviorMesgList.add(new MapUserBehaviorMesg(message));
                break;
            case 341:
                store.message341List.add(new Message341(message));
                break;
            case 342:
                store.schoolModeSettingsList.add(new SchoolModeSettings(message));
                break;
            // 342 is followed by 344, so 343 has no label. The pattern repeats just below, where
            // 346 is followed by 348.
            case 344:
                store.message344List.add(new Message344(message));
                break;
            case 345:
                store.message345List.add(new Message345(message));
                break;
            case 346:
                store.deviceEventList.add(new DeviceEvent(message));
                break;
            // Number 347 is the last gap below the top label. From 348 up to 467, every number has
            // its own case.
            case 348:
                store.message348List.add(new Message348(message));
                break;
            case 349:
                store.ebikeRangeEstimateMesgList.add(new EbikeRangeEstimateMesg(message));
                break;
            case 350:
                store.ebikeRangeModelInfoMessageList.add(new EbikeRangeModelInfoMessage(message));
                break;
            case 351:
                store.rallyMlrStrainCalMesgList.add(new RallyMlrStrainCalMesg(message));
                break;
            case 352:
                store.powerGuidanceMesgList.add(new PowerGuidanceMesg(message));
                break;
            case 353:
                store.powerGuidanceSplitMessageList.add(new PowerGuidanceSplitMessage(message));
                break;
            case 354:
                store.hotKeySettingsList.add(new HotKeySettings(message));
                break;
            case 355:
                store.message355List.add(new Message355(message));
                break;
            case 356:
                store.performanceCapacityResultsList.add(new PerformanceCapacityResults(message));
                break;
            case 357:
                store.message357List.add(new Message357(message));
                break;
            case 358:
                store.sportingEventList.add(new SportingEvent(message));
                break;
            case 359:
                store.message359List.add(new Message359(message));
                break;
            case 360:
                store.bbpConfigSettingsList.add(new BbpConfigSettings(message));
                break;
            case 361:
                store.event3List.add(new Message361(message));
                break;
            case 362:
                store.message362List.add(new Message362(message));
                break;
            case 363:
                store.message363List.add(new Message363(message));
                break;
            case 364:
                store.message364List.add(new Message364(message));
                break;
            case 365:
                store.message365List.add(new Message365(message));
                break;
            case 366:
                store.message366List.add(new Message366(message));
                break;
            case 367:
                store.message367List.add(new Message367(message));
                break;
            case 368:
                store.message368List.add(new Message368(message));
                break;
            case 369:
                store.message369List.add(new Message369(message));
                break;
            case 370:
                store.message370List.add(new Message370(message));
                break;
            case 371:
                store.hrvValueMessageList.add(new HrvValueMessage(message));
                break;
            case 372:
                store.statusList.add(new Status(message));
                break;
            case 373:
                store.message373List.add(new Message373(message));
                break;
            case 374:
                store.message374List.add(new Message374(message));
                break;
            case 375:
                store.message375List.add(new Message375(message));
                break;
            case 376:
                store.message376List.add(new Message376(message));
                break;
            case 377:
                store.message377List.add(new Message377(message));
                break;
            case 378:
                store.message378List.add(new Message378(message));
                break;
            case 379:
                store.message379List.add(new Message379(message));
                break;
            case 380:
                store.message380List.add(new Message380(message));
                break;
            case 381:
                store.message381List.add(new Message381(message));
                break;
            case 382:
                store.message382List.add(new Message382(message));
                break;
            case 383:
                store.message383List.add(new Message383(message));
                break;
            case 384:
                store.message384List.add(new Message384(message));
                break;
            case 385:
                store.message385List.add(new Message385(message));
                break;
            case 386:
                store.message386List.add(new Message386(message));
                break;
            case 387:
                store.message387List.add(new Message387(message));
                break;
            case 388:
                store.message388List.add(new Message388(message));
                break;
            case 389:
                store.message389List.add(new Message389(message));
                break;
            case 390:
                store.message390List.add(new Message390(message));
                break;
            case 391:
                store.message391List.add(new Message391(message));
                break;
            case 392:
                store.jetLagSettingsList.add(new JetLagSettings(message));
                break;
            case 393:
                store.message393List.add(new Message393(message));
                break;
            case 394:
                store.message394List.add(new Message394(message));
                break;
            case 395:
                store.message395List.add(new Message395(message));
                break;
            case 396:
                store.videoGamingGameInfoMesgList.add(new VideoGamingGameInfoMesg(message));
                break;
            // Number 397 builds SkinTempMessage into skinTempMessageList, while number 409 builds
            // SkinTemperatureMesg into skinTemperatureMesgList. These are separate lists with
            // separate types, kept apart only by number.
            case 397:
                store.skinTempMessageList.add(new SkinTempMessage(message));
                break;
            case 398:
                store.message398List.add(new Message398(message));
                break;
            case 399:
                store.message399List.add(new Message399(message));
                break;
            case 400:
                store.bbiConfidenceMessageList.add(new BbiConfidenceMessage(message));
                break;
            case 401:
                store.historicalHrvMesgList.add(new HistoricalHrvMesg(message));
                break;
            case 402:
                store.hillScoreMessageList.add(new HillScoreMessage(message));
                break;
            case 403:
                store.enduranceScoreMesgList.add(new EnduranceScoreMesg(message));
                break;
            case 404:
                store.enduranceScoreContributorMesgList.add(new EnduranceScoreContributorMesg(message));
                break;
            case 405:
                store.commonActivityMessageList.add(new CommonActivityMessage(message));
                break;
            case 406:
                store.multisportTransitionMesgList.add(new MultisportTransitionMesg(message));
                break;
            case 407:
                store.message407List.add(new Message407(message));
                break;
            case 408:
                store.bodyBatteryDynamicFeedbackMesgList.add(new BodyBatteryDynamicFeedbackMesg(message));
                break;
            case 409:
                store.skinTemperatureMesgList.add(new SkinTemperatureMesg(message));
                break;
            case 410:
                store.sleepNeedMessageList.add(new SleepNeedMessage(message));
                break;
            case 411:
                store.message411List.add(new Message411(message));
                break;
            case 412:
                store.message412List.add(new Message412(message));
                break;
            case 413:
                store.message413List.add(new Message413(message));
                break;
            case 414:
                store.underwaterWaypointMesgList.add(new UnderwaterWaypointMesg(message));
                break;
            case 415:
                store.deviceSettingsList.add(new DeviceSettings(message));
                break;
            case 416:
                store.message416List.add(new Message416(message));
                break;
            case 417:
                store.golfSwingDataProfileList.add(new GolfSwingDataProfile(message));
                break;
            case 418:
                store.message418List.add(new Message418(message));
                break;
            case 419:
                store.message419List.add(new Message419(message));
                break;
            case 420:
                store.groupRideCompetitionSectionList.add(new GroupRideCompetitionSection(message));
                break;
            case 421:
                store.message421List.add(new Message421(message));
                break;
            case 422:
                store.message422List.add(new Message422(message));
                break;
            case 423:
                store.timeZoneMessageList.add(new TimeZoneMessage(message));
                break;
            case 424:
                store.subwaveDiverMessageList.add(new SubwaveDiverMessage(message));
                break;
            case 425:
                store.message425List.add(new Message425(message));
                break;
            // Worked case for a throwing constructor: if new
            // AdaptiveCoachingTrainingPlanMessage(message) throws, the exception propagates out of
            // dispatch before add runs. adaptiveCoachingTrainingPlanMessageList keeps its previous
            // size, and no list for 427 or 428 is touched by this call.
            case 426:
                store.adaptiveCoachingTrainingPlanMessageList.add(new AdaptiveCoachingTrainingPlanMessage(message));
                break;
            case 427:
                store.adaptiveCoachingTrainingPeriodMessageList.add(new AdaptiveCoachingTrainingPeriodMessage(message));
                break;
            case 428:
                store.adaptiveCoachingWorkoutMessageList.add(new AdaptiveCoachingWorkoutMessage(message));
                break;
            case 429:
                store.rawTrackMesgList.add(new RawTrackMesg(message));
                break;
            case 430:
                store.maxHeartRateDataList.add(new MaxHeartRateData(message));
                break;
            case 431:
                store.lhaMinHrDataList.add(new LhaMinHrData(message));
                break;
            case 432:
                store.message432List.add(new Message432(message));
                break;
            case 433:
                store.guestRoundInfoMessageList.add(new GuestRoundInfoMessage(message));
                break;
            case 434:
                store.timingGateMessageList.add(new TimingGateInfoMessage(message));
                break;
            // Number 435 fills timingGateMesgList, and number 434, just above, fills
            // timingGateMessageList. The adjacent numbers and similar names do not share storage.
            case 435:
                store.timingGateMesgList.add(new TimingGateMesg(message));
                break;
            case 436:
                store.eveningReportSettingsRecordList.add(new EveningReportSettingsRecord(message));
                break;
            case 437:
                store.strainCalibrationMesgList.add(new StrainCalibrationMesg(message));
                break;
            case 438:
                store.rallyX10CalInfoMessageList.add(new RallyX10CalInfoMessage(message));
                break;
            case 439:
                store.accelCalMessageList.add(new AccelCalMessage(message));
                break;
            case 440:
                store.rallyGyroCalList.add(new RallyGyroCal(message));
                break;
            case 441:
                store.rallyVerificationDataList.add(new RallyVerificationData(message));
                break;
            case 442:
                store.message442List.add(new Message442(message));
                break;
            case 443:
                store.rallyAccelTempCalMessageList.add(new RallyAccelTempCalMessage(message));
                break;
            case 444:
                store.rallyX10GyroTempCalList.add(new RallyX10GyroTempCal(message));
                break;
            case 445:
                store.sensorResampleMessageList.add(new SensorResampleMessage(message));
                break;
            case 446:
                store.rallyX10TemperatureDataList.add(new RallyX10TemperatureData(message));
                break;
            case 447:
                store.imuSampleConfigMesgList.add(new ImuSampleConfigMesg(message));
                break;
            case 448:
                store.imuSampleDataList.add(new ImuSampleData(message));
                break;
            case 449:
                store.message449List.add(new Message449(message));
                break;
            case 450:
                store.afeSampleMessageList.add(new AfeSampleMessage(message));
                break;
            case 451:
                store.afeSampleExtDataList.add(new AfeSampleExtData(message));
                break;
            case 452:
                store.message452List.add(new Message452(message));
                break;
            case 453:
                store.afeSelfCalDataList.add(new AfeSelfCalData(message));
                break;
            case 454:
                store.tempCalRegistersList.add(new TempCalRegisters(message));
                break;
            case 455:
                store.tempCalQualityMessageList.add(new TempCalQualityMessage(message));
                break;
            case 456:
                store.rallyZeroCalMessageList.add(new RallyZeroCalMessage(message));
                break;
            case 457:
                store.message457List.add(new Message457(message));
                break;
            case 458:
                store.message458List.add(new Message458(message));
                break;
            case 459:
                store.rallyPedalInstallMessageList.add(new RallyPedalInstallMessage(message));
                break;
            case 460:
                store.updateResultList.add(new UpdateResult(message));
                break;
            case 461:
                store.sportingEventLegMesgList.add(new SportingEventLegMesg(message));
                break;
            case 462:
                store.message462List.add(new Message462(message));
                break;
            case 463:
                store.trainingPageFieldDisplayMetadataMesgList.add(new TrainingPageFieldDisplayMetadataMesg(message));
                break;
            case 464:
                store.message464List.add(new Message464(message));
                break;
            case 465:
                store.message465List.add(new Message465(message));
                break;
            // To store a new number, add a label with a constructor call, add a matching list
            // field in MessageStore, and end the case with break. Without the label, the number
            // keeps reaching default; without the break, it would also append to the following
            // case's list.
            case 466:
                store.message466List.add(new Message466(message));
                break;
            // 467 is the highest label. Any larger number, such as 468, reaches default, as does
            // any number below 0.
            case 467:
                store.subSecondRecordList.add(new SubSecondRecord(message));
                break;
            // default has no body. A number without a label produces no wrapper, no list change,
            // no exception and no count, and dispatch returns normally. Callers cannot tell from
            // this router that a message was dropped.
            default:
                break;
        }
    }

    /**
     * Appends the DataRecord unchanged, with no switch and no wrapper, so every record goes to
     * dataRecordList whatever it holds. No null check is made before the add. Records and
     * dispatched messages go to different lists of the same store, so their order relative to each
     * other is not kept, while order within dataRecordList is call order.
     */
    @Override
    public void enqueue(DataRecord item) {
        store.dataRecordList.add(item);
    }

    /**
     * Returns the router's own store instance, not a copy. Callers therefore see entries added by
     * later dispatch and enqueue calls, and any change they make through its lists is seen by this
     * router as well. This is the only public way to read what has been collected.
     */
    public MessageStore getStore() {
        return store;
    }
}
