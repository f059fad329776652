// Stand-in for the streaming library, which can't be had here: a beauty filter that renders nothing.
package me.lake.librestreaming.ws.filter.hardfilter;

public class GPUImageBeautyFilter {
}
