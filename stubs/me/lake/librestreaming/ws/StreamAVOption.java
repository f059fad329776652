// Stand-in for the streaming library, which can't be had here: the options of a stream.
package me.lake.librestreaming.ws;

public class StreamAVOption {

    public String streamUrl;
}
