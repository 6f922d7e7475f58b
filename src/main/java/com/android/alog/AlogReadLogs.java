/*
 * Builds CSV text from the held AlogEntry list: a fixed header row, then one line per entry's
 * content. The no-argument getLog writes every non-null entry in list order. getLogIDList returns
 * the IDs of those entries, and getLog(List) writes only the entries whose IDs it is given,
 * finding each one with the private linear lookup getAlog. The constructor stores the caller's
 * list reference as it is, so all three methods read whatever that list holds when they are
 * called. Both getLog variants return null, not a header-only CSV, when no entry adds a line.
 */
package com.android.alog;

import java.util.ArrayList;
import java.util.List;

/**
 * ログ読み出し処理
 */
public class AlogReadLogs {

    /**
     * ログリスト
     */
    List<AlogEntry> logs;

    /**
     * コンストラクタ
     * @param logs ログリスト
     */
    AlogReadLogs(List<AlogEntry> logs) {

        // 引数のログリストをリストに保持
        this.logs = logs;
    }

    /**
     * ログ取得処理
     * @param logID 取得するログID
     * @return ログ
     */
    private AlogEntry getAlog(String logID) {
        AlogLog.debug("AlogReadLogs", "getAlog start logID:" + logID);

        // 異常系の処理
        // ログ情報またはログIDがnullの場合、処理終了
        if (logs == null || logID == null) {
            AlogLog.info("AlogReadLogs", "getLog end null check");

            return null;
        }

        // 内部に保持しているログを一つ一つチェック
        for (AlogEntry alogEntry : logs) {
            // ログがnullの場合、処理をコンテニューする
            if (alogEntry == null) {
                continue;
            }
            // equals is called on the argument, so an entry whose getID() returns null simply
            // fails to match. With duplicate IDs, the first entry in list order wins.
            if (logID.equals(alogEntry.getID())) {
                AlogLog.info("AlogReadLogs", "getAlog end logID:" + logID);
                return alogEntry;
            }
        }
        AlogLog.debug("AlogReadLogs", "getAlog end no exists");
        // A null result here makes getLog(List) skip that ID rather than fail.
        return null;
    }

    /**
     * ログ取得処理(全てのログを取得する)
     * @return ログ
     */
    public String getLog() {
        AlogLog.debug("AlogReadLogs", "getLog all start");

        // 異常系の処理
        // ログ情報がnullの場合、処理終了
        if (logs == null) {
            AlogLog.info("AlogReadLogs", "getLog all end null check");
            return null;
        }

        // 出力するログ情報
        StringBuilder outputStrings = new StringBuilder();

        // csv ヘッダー
        outputStrings.append("logV,os,osV,model,apn,service,serviceV,sdkV,opr,rsrp,rsrq,sinr,enbid,sid,pci,tCode,Anpic,cAtv,wSsid,ChannelNum,nwTypS,nwTypE,cIfS,cIfE,lat,lon,spd,high,direct,press,accH,accV,prv,gSet,gCnt,gSnrs,gTime,cSts,cCTime,cTTime,dSize,errTyp,dateMinutes,tState,pressTrend,logType,wBssid,n1Reg,n1Pci,n1Rsrp,n1Rsrq,n2Reg,n2Pci,n2Rsrp,n2Rsrq,n3Reg,n3Pci,n3Rsrp,n3Rsrq,ca,cpu,mem,temperature,humidity,charging,battery,ipVer,rtt1,rtt1Err,rtt2,rtt2Err,event,eventT,stateBef,stateAft,nwTypBef,nwTypAft,cIfBef,cIfAft,rsrv1,rsrv2,rsrv3,rsrv4,rsrv5,rsrv6,rsrv7,rsrv8,rsrv9,rsrv10,nrMcc,nrMnC,nrCellID,nrChNum,nrPCI,nrTAC,asu,csiRsrp,csiRsrq,csiSinr,sStrength,antennaLv,ssRsrp,ssRsrq,ssSinr,dSBandwidth,uSBandwidth,nrN1Reg,nrN1Pci,nrN1CsiRsrp,nrN1CsiRsrq,nrN1SsRsrp,nrN1SsRsrq,nrN2Reg,nrN2Pci,nrN2CsiRsrp,nrN2CsiRsrq,nrN2SsRsrp,nrN2SsRsrq,nrN3Reg,nrN3Pci,nrN3CsiRsrp,nrN3CsiRsrq,nrN3SsRsrp,nrN3SsRsrq,nrN4Reg,nrN4Pci,nrN4CsiRsrp,nrN4CsiRsrq,nrN4SsRsrp,nrN4SsRsrq,nrN5Reg,nrN5Pci,nrN5CsiRsrp,nrN5CsiRsrq,nrN5SsRsrp,nrN5SsRsrq,nrN6Reg,nrN6Pci,nrN6CsiRsrp,nrN6CsiRsrq,nrN6SsRsrp,nrN6SsRsrq,rsrv11,rsrv12,rsrv13,rsrv14,rsrv15,rsrv16,rsrv17,rsrv18,rsrv19,rsrv20,rsrv21,rsrv22,rsrv23,rsrv24,rsrv25,rsrv26,rsrv27,rsrv28,rsrv29,rsrv30,rsrv31,rsrv32,rsrv33,rsrv34,rsrv35,rsrv36,rsrv37,rsrv38,rsrv39,rsrv40");
        // The header ends in a newline so the first record starts on its own row; every record
        // below also ends in a newline.
        outputStrings.append("\n");

        // Records are gathered apart from the header so the length check below can tell whether
        // any entry was written.
        final StringBuilder outputLogs = new StringBuilder();

        for (AlogEntry alogEntry : logs) {
            // ログがnullの場合、処理を続ける
            if (alogEntry == null) {
                continue;
            }

            // ログ文字列を取得
            String logString = alogEntry.getContent();
            // Entries are appended in list order, so two entries with contents "a" and "b" give
            // the header, then "a\n", then "b\n".
            AlogLog.info("AlogReadLogs", "getLog log:" + logString);

            // ログ文字列を保持
            outputLogs.append(logString);
            outputLogs.append("\n");
        }

        // ログ文字列が存在しない場合、処理を終了させる
        if (outputLogs.length() <= 0) {
            // Reached when logs is empty or holds only nulls. For example, [null, null] gives
            // null.
            AlogLog.debug("AlogReadLogs", "getLog all end no logs");
            return null;
        }

        // 出力ログ文字列に追記する
        outputStrings.append(outputLogs.toString());

        AlogLog.debug("AlogReadLogs", "getLog all end");
        return outputStrings.toString();
    }

    /**
     * 出力を行うログIDのリスト取得
     * @return 出力ログIDのリスト
     */
    public List<String> getLogIDList() {
        AlogLog.debug("AlogReadLogs", "getLogIDList start");

        // ログIDのリスト
        List<String> logIDs = new ArrayList<>();

        // 異常系の処理
        // ログ情報がnullの場合、処理終了
        if (logs == null) {
            AlogLog.info("AlogReadLogs", "getLogIDList end null check");
            return null;
        }

        for (AlogEntry alogEntry : logs) {
            // ログがnullの場合、処理を続ける
            if (alogEntry == null) {
                continue;
            }
            // ログIDを取得
            String logID = alogEntry.getID();
            // IDs are added in list order without checks, so duplicate or null IDs from getID()
            // appear in the result as they are.
            AlogLog.info("AlogReadLogs", "getLogIDList add id:" + logID);

            // リストに保持
            logIDs.add(logID);
        }

        AlogLog.debug("AlogReadLogs", "getLogIDList end");
        // An empty list here means logs held no non-null entries, which is distinct from the null
        // returned when logs itself is null.
        return logIDs;
    }

    /**
     * 処理を行うログをListから受け取るパターンのログ取得処理
     * @param outputLogIDList ログIDリスト
     * @return ログ
     */
    public String getLog(List<String> outputLogIDList) {
        AlogLog.debug("AlogReadLogs", "getLog start");

        // 異常系の処理
        // 出力ログのIDリストがnullの場合、処理終了
        if (outputLogIDList == null) {
            AlogLog.info("AlogReadLogs", "getLog end null check");
            return null;
        }

        // 出力ログ文字列
        StringBuilder outputStrings = new StringBuilder();

        // csv ヘッダー
        outputStrings.append("logV,os,osV,model,apn,service,serviceV,sdkV,opr,rsrp,rsrq,sinr,enbid,sid,pci,tCode,Anpic,cAtv,wSsid,ChannelNum,nwTypS,nwTypE,cIfS,cIfE,lat,lon,spd,high,direct,press,accH,accV,prv,gSet,gCnt,gSnrs,gTime,cSts,cCTime,cTTime,dSize,errTyp,dateMinutes,tState,pressTrend,logType,wBssid,n1Reg,n1Pci,n1Rsrp,n1Rsrq,n2Reg,n2Pci,n2Rsrp,n2Rsrq,n3Reg,n3Pci,n3Rsrp,n3Rsrq,ca,cpu,mem,temperature,humidity,charging,battery,ipVer,rtt1,rtt1Err,rtt2,rtt2Err,event,eventT,stateBef,stateAft,nwTypBef,nwTypAft,cIfBef,cIfAft,rsrv1,rsrv2,rsrv3,rsrv4,rsrv5,rsrv6,rsrv7,rsrv8,rsrv9,rsrv10,nrMcc,nrMnC,nrCellID,nrChNum,nrPCI,nrTAC,asu,csiRsrp,csiRsrq,csiSinr,sStrength,antennaLv,ssRsrp,ssRsrq,ssSinr,dSBandwidth,uSBandwidth,nrN1Reg,nrN1Pci,nrN1CsiRsrp,nrN1CsiRsrq,nrN1SsRsrp,nrN1SsRsrq,nrN2Reg,nrN2Pci,nrN2CsiRsrp,nrN2CsiRsrq,nrN2SsRsrp,nrN2SsRsrq,nrN3Reg,nrN3Pci,nrN3CsiRsrp,nrN3CsiRsrq,nrN3SsRsrp,nrN3SsRsrq,nrN4Reg,nrN4Pci,nrN4CsiRsrp,nrN4CsiRsrq,nrN4SsRsrp,nrN4SsRsrq,nrN5Reg,nrN5Pci,nrN5CsiRsrp,nrN5CsiRsrq,nrN5SsRsrp,nrN5SsRsrq,nrN6Reg,nrN6Pci,nrN6CsiRsrp,nrN6CsiRsrq,nrN6SsRsrp,nrN6SsRsrq,rsrv11,rsrv12,rsrv13,rsrv14,rsrv15,rsrv16,rsrv17,rsrv18,rsrv19,rsrv20,rsrv21,rsrv22,rsrv23,rsrv24,rsrv25,rsrv26,rsrv27,rsrv28,rsrv29,rsrv30,rsrv31,rsrv32,rsrv33,rsrv34,rsrv35,rsrv36,rsrv37,rsrv38,rsrv39,rsrv40");
        outputStrings.append("\n");

        // ログ文字列
        final StringBuilder outputLogs = new StringBuilder();

        // Each ID triggers a full scan of logs in getAlog, so the work grows with IDs times
        // entries. An ID given twice writes its line twice. If logs is null, every lookup returns
        // null and the method ends up returning null.
        for (String outputLogID : outputLogIDList) {
            // 各ログIDに対応するログを取得
            AlogEntry alogEntry = getAlog(outputLogID);
            // nullチェック
            if (alogEntry == null) {
                // IDs with no matching entry are dropped, so the output can have fewer records
                // than the ID list.
                AlogLog.info("AlogReadLogs", "getLog alog is null");
                continue;
            }

            // ログ情報を取得
            String logString = alogEntry.getContent();

            // ログIDとログ情報を出力
            AlogLog.info("AlogReadLogs", "getLog logID: " + outputLogID + "log:" + logString);

            // nullチェック
            if (logString == null) {
                // Null content is skipped here, so it adds no line to the output.
                AlogLog.info("AlogReadLogs", "getLog log is null");
                continue;
            }

            // 出力用のログ文字列に追加していく
            outputLogs.append(logString);
            outputLogs.append("\n");
        }

        // ログ文字列が存在しない場合、処理を終了させる
        if (outputLogs.length() <= 0) {
            // For example, IDs ["x"] with no entry "x", or entries whose content is null, leave
            // outputLogs empty and return null.
            AlogLog.debug("AlogReadLogs", "getLog end no logs");
            return null;
        }

        // ヘッダーのログ情報に出力用ログ文字列を追記する
        outputStrings.append(outputLogs.toString());
        AlogLog.debug("AlogReadLogs", "getLog end");
        // The result is the header line followed by the matched records, in the order of
        // outputLogIDList rather than the order of logs.
        return outputStrings.toString();
    }
}
