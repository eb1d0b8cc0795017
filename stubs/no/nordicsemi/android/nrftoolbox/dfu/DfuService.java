// Stand-in for the Nordic DFU service (a device update service; the device is not rebuilt): reads the
// firmware file it is given and broadcasts, on the local broadcast manager, its progress in percent
// and then completion (-6), or an error when the file cannot be read.
package no.nordicsemi.android.nrftoolbox.dfu;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DfuService extends IntentService {
    private static final String PREFIX = "no.nordicsemi.android.dfu.";

    public DfuService() {
        super("DfuService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the file is read here and no device is contacted, whereas Nordic's service sends
        // the firmware to the Bluetooth device.
        String path = intent.getStringExtra(PREFIX + "extra.EXTRA_FILE_PATH");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            broadcast(new Intent(PREFIX + "broadcast.BROADCAST_ERROR").putExtra(PREFIX + "extra.EXTRA_DATA", 4098));
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] packet = new byte[20];
                long sent = 0;
                int last = 0, n;
                while ((n = in.read(packet)) > 0) {
                    sent += n;
                    int percent = (int) (sent * 100 / Math.max(file.length(), 1));
                    if (percent != last) {
                        last = percent;
                        broadcast(progress(percent));
                    }
                }
            } finally {
                in.close();
            }
            broadcast(progress(-6));
        } catch (Exception e) {
            broadcast(new Intent(PREFIX + "broadcast.BROADCAST_ERROR").putExtra(PREFIX + "extra.EXTRA_DATA", 4098));
        }
    }

    private Intent progress(int value) {
        return new Intent(PREFIX + "broadcast.BROADCAST_PROGRESS").putExtra(PREFIX + "extra.EXTRA_DATA", value)
                .putExtra(PREFIX + "extra.EXTRA_PART_CURRENT", 1).putExtra(PREFIX + "extra.EXTRA_PARTS_TOTAL", 1);
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
