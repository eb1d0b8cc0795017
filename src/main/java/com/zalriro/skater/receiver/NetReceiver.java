/*
 * When a broadcast arrives, shows a "network disconnected" toast if neither mobile data nor Wi-Fi
 * reports a connection.
 */
package com.zalriro.skater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalriro.skater.R;

import unnamed.ToastUtil;

/**
 * Description: 网络监听Receiver，网络断开时提示
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        // 设备可能没有某种网络, 此时对应的NetworkInfo为null
        if ((mobileNetwork == null || !mobileNetwork.isConnected())
                && (wifiNetwork == null || !wifiNetwork.isConnected())) {
            ToastUtil.show(context.getString(R.string.net_disconnect));
        }

    }
}
