// Stand-in for the streaming library (camera, encoder and RTMP), which can't be had here: the
// callbacks of a stream's connection.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {

    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
