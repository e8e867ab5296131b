package com.ixvoro.filemaster.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.pririvo.common.prefs.SettingsStore;

public class ConnectionUtils {
    /** The FTP server's port when the setting ftp_port was never set. */
    public static final int DEFAULT_FTP_PORT = 2121;

    /**
     * "ftp://" + this device's Wi-Fi IPv4 address + ":" + the server's port, e.g.
     * ftp://192.168.1.5:2121. Without a Wi-Fi connection the address reads 0.0.0.0.
     */
    public static String getFtpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        return "ftp://" + ip + ":" + SettingsStore.getInt(context, "ftp_port", DEFAULT_FTP_PORT);
    }
}
