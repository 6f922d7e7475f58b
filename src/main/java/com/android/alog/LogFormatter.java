package com.android.alog;

/**
 * 収集した端末状態をログ文字列 (CSV 1行) に整形する
 * 列の並びはAlogReadLogsが出力するCSVヘッダーと同じ
 */
class LogFormatter {

    /**
     * ログバージョン (先頭列 logV)
     */
    static final int LOG_VERSION = 4;

    /**
     * CSVの列名
     */
    static final String[] COLUMNS = {
            "logV", "os", "osV", "model", "apn", "service", "serviceV", "sdkV", "opr", "rsrp",
            "rsrq", "sinr", "enbid", "sid", "pci", "tCode", "Anpic", "cAtv", "wSsid", "ChannelNum",
            "nwTypS", "nwTypE", "cIfS", "cIfE", "lat", "lon", "spd", "high", "direct", "press",
            "accH", "accV", "prv", "gSet", "gCnt", "gSnrs", "gTime", "cSts", "cCTime", "cTTime",
            "dSize", "errTyp", "dateMinutes", "tState", "pressTrend", "logType", "wBssid", "n1Reg",
            "n1Pci", "n1Rsrp", "n1Rsrq", "n2Reg", "n2Pci", "n2Rsrp", "n2Rsrq", "n3Reg", "n3Pci",
            "n3Rsrp", "n3Rsrq", "ca", "cpu", "mem", "temperature", "humidity", "charging",
            "battery", "ipVer", "rtt1", "rtt1Err", "rtt2", "rtt2Err", "event", "eventT",
            "stateBef", "stateAft", "nwTypBef", "nwTypAft", "cIfBef", "cIfAft", "rsrv1", "rsrv2",
            "rsrv3", "rsrv4", "rsrv5", "rsrv6", "rsrv7", "rsrv8", "rsrv9", "rsrv10", "nrMcc",
            "nrMnC", "nrCellID", "nrChNum", "nrPCI", "nrTAC", "asu", "csiRsrp", "csiRsrq",
            "csiSinr", "sStrength", "antennaLv", "ssRsrp", "ssRsrq", "ssSinr", "dSBandwidth",
            "uSBandwidth", "nrN1Reg", "nrN1Pci", "nrN1CsiRsrp", "nrN1CsiRsrq", "nrN1SsRsrp",
            "nrN1SsRsrq", "nrN2Reg", "nrN2Pci", "nrN2CsiRsrp", "nrN2CsiRsrq", "nrN2SsRsrp",
            "nrN2SsRsrq", "nrN3Reg", "nrN3Pci", "nrN3CsiRsrp", "nrN3CsiRsrq", "nrN3SsRsrp",
            "nrN3SsRsrq", "nrN4Reg", "nrN4Pci", "nrN4CsiRsrp", "nrN4CsiRsrq", "nrN4SsRsrp",
            "nrN4SsRsrq", "nrN5Reg", "nrN5Pci", "nrN5CsiRsrp", "nrN5CsiRsrq", "nrN5SsRsrp",
            "nrN5SsRsrq", "nrN6Reg", "nrN6Pci", "nrN6CsiRsrp", "nrN6CsiRsrq", "nrN6SsRsrp",
            "nrN6SsRsrq", "rsrv11", "rsrv12", "rsrv13", "rsrv14", "rsrv15", "rsrv16", "rsrv17",
            "rsrv18", "rsrv19", "rsrv20", "rsrv21", "rsrv22", "rsrv23", "rsrv24", "rsrv25",
            "rsrv26", "rsrv27", "rsrv28", "rsrv29", "rsrv30", "rsrv31", "rsrv32", "rsrv33",
            "rsrv34", "rsrv35", "rsrv36", "rsrv37", "rsrv38", "rsrv39", "rsrv40"
    };

    private LogFormatter() {
    }

    /**
     * @param target 出力先 (1: ログテーブル, 2: 送信テーブル)
     * @param logData 収集データ
     * @return ログ文字列、出力先または収集データが不正な場合null
     */
    static String format(int target, LogData logData) {
        if (logData == null || (target != 1 && target != 2)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < COLUMNS.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            String value;
            if (i == 0) {
                value = String.valueOf(LOG_VERSION);
            } else {
                value = logData.get(COLUMNS[i]);
            }
            if (value != null) {
                // 区切り文字・改行は値に含めない
                sb.append(value.replace(',', ' ').replace('\n', ' ').replace('\r', ' '));
            }
        }
        return sb.toString();
    }
}
